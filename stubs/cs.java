// Stand-in: libGDX's scene2d TransformDrawable under its ProGuard name cs; the transformed draw
// is the ProGuard method c.
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface cs extends TransformDrawable {
    void c(Batch batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);

    @Override
    default void draw(Batch batch, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
        c(batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
