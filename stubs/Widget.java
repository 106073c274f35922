// Stand-in: libGDX scene2d.ui.Widget under the name the code uses. The real draw call is bridged to the
// ProGuard hooks the subclasses override: s(Batch2, float) and draw(Batch2, float) draw.
package unnamed;

public class Widget extends com.badlogic.gdx.scenes.scene2d.ui.Widget {

    @Override
    public void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float parentAlpha) {
        s((Batch2) batch, parentAlpha);
    }

    /** Draw hook (ProGuard name); hands on to draw(Batch2, float). */
    public void s(Batch2 batch, float parentAlpha) {
        draw(batch, parentAlpha);
    }

    /** Draw hook with the game's batch type; validates the layout. */
    public void draw(Batch2 batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
