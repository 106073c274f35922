// Stand-in: libGDX's scene2d BaseDrawable under its ProGuard name qr (the same drawable as SpriteBase), for
// SpriteActor, whose plain draw takes the game's gm batch: the game's draw(Batch2, ...) hands on to draw(gm, ...),
// which draws nothing here (as BaseDrawable's draw). It can go once gm and Batch2 are the one libGDX Batch.
package unnamed;

public class qr extends SpriteBase {

    /** The plain draw into a rectangle (BaseDrawable draws nothing). */
    public void draw(gm batch, float x, float y, float width, float height) {
    }

    @Override
    public void draw(Batch2 batch, float x, float y, float width, float height) {
        draw((gm) batch, x, y, width, height);
    }
}
