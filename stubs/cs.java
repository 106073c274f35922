// Stand-in: libGDX's scene2d TransformDrawable under its ProGuard name cs, for SpriteActor, whose transformed
// draw takes the game's gm batch: the game's draw(Batch2, ...) hands on to draw(gm, ...). It can go once gm and
// Batch2 are the one libGDX Batch.
package unnamed;

public interface cs extends TransformDrawable {
    void draw(gm batch, float x, float y, float originX, float originY, float width, float height,
            float scaleX, float scaleY, float rotation);

    @Override
    default void draw(Batch2 batch, float x, float y, float originX, float originY, float width,
            float height, float scaleX, float scaleY, float rotation) {
        draw((gm) batch, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
    }
}
