// Stand-in: libGDX's scene2d TransformDrawable under its ProGuard name cs; the transformed draw
// is the ProGuard method c.
package unnamed;

public interface cs extends TransformDrawable {
    void c(gm batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);

    @Override
    default void draw(Batch2 batch, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
        c((gm) batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
