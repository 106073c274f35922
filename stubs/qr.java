// Stand-in: libGDX's scene2d BaseDrawable under its ProGuard name qr (the same drawable as SpriteBase),
// with the ProGuard members SpriteActor uses: a/b and m/l = get/set min width/height; h, d, g, e and
// k, o, p, j = get/set left width, right width, top height, bottom height; f = the plain draw.
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;

public class qr extends SpriteBase {

    /** The plain draw into a rectangle (BaseDrawable draws nothing). */
    public void f(Batch batch, float x, float y, float width, float height) {
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        f(batch, x, y, width, height);
    }

    /** getMinWidth() */
    @Override
    public float a() {
        return getMinWidth();
    }

    /** getMinHeight() */
    @Override
    public float b() {
        return getMinHeight();
    }

    /** setMinWidth(width) */
    public void m(float width) {
        setMinWidth(width);
    }

    /** setMinHeight(height) */
    public void l(float height) {
        setMinHeight(height);
    }

    /** getLeftWidth() */
    public float h() {
        return getLeftWidth();
    }

    /** getRightWidth() */
    public float d() {
        return getRightWidth();
    }

    /** getTopHeight() */
    public float g() {
        return getTopHeight();
    }

    /** getBottomHeight() */
    public float e() {
        return getBottomHeight();
    }

    /** setLeftWidth(width) */
    public void k(float width) {
        setLeftWidth(width);
    }

    /** setRightWidth(width) */
    public void o(float width) {
        setRightWidth(width);
    }

    /** setTopHeight(height) */
    public void p(float height) {
        setTopHeight(height);
    }

    /** setBottomHeight(height) */
    public void j(float height) {
        setBottomHeight(height);
    }
}
