// Stand-in: libGDX's scene2d TransformDrawable (a drawable that can draw scaled and rotated)
// under the name the code uses, drawing into the game's Batch2. The real draw(Batch, ...) hands on
// to it, so these drawables also work where libGDX expects a TransformDrawable.
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface TransformDrawable extends com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable {
    void draw(Batch2 batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);

    @Override
    default void draw(Batch batch, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
        draw((Batch2) batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
