// Stand-in: libGDX scene2d Stage under the name Batch, the host stage the screens and dialogs are shown on.
// It draws with the game's DefaultBatch. e0 = getViewport, K = act, U = draw, a = dispose,
// clearScreens = clear.
package unnamed;

public class Batch extends bq {

    public Batch(com.badlogic.gdx.utils.viewport.Viewport viewport) {
        super(viewport, new DefaultBatch());
    }

    public com.badlogic.gdx.utils.viewport.Viewport e0() {
        return getViewport();
    }

    public void K() {
        act();
    }

    public void U() {
        draw();
    }

    public void clearScreens() {
        clear();
    }

    /** dispose; the stage does not own the batch it was given, so that is disposed here too. */
    public void a() {
        dispose();
        getBatch().dispose();
    }
}
