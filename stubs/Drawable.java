// Stand-in: libGDX's scene2d Drawable under the name the code uses (readable spelling), as the
// game's Bounded: a plain draw into a rectangle is drawSimple, and it can also draw transformed.
package unnamed;

public interface Drawable extends Bounded, TransformDrawable {
    void drawSimple(Batch2 batch, float x, float y, float width, float height);

    @Override
    default void draw(Batch2 batch, float x, float y, float width, float height) {
        drawSimple(batch, x, y, width, height);
    }
}
