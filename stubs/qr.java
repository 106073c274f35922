// Stand-in: libGDX's scene2d BaseDrawable under its ProGuard name qr, as the game's Bounded, with
// the ProGuard members SpriteActor uses: a/b and m/l = get/set min width/height; h, d, g, e and
// k, o, p, j = get/set left width, right width, top height, bottom height; f = the plain draw.
// setOriginX/setRotation/setScaleX/setScaleY (called by TextureSprite.createSprite) are plain
// values, as on SpriteBase.
package unnamed;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public class qr extends BaseDrawable implements Bounded {
    public float x, y;
    public float originX, originY;
    public float rotation;
    public float scaleX = 1, scaleY = 1;

    public qr() {
    }

    public qr(com.badlogic.gdx.scenes.scene2d.utils.Drawable drawable) {
        super(drawable);
    }

    /** The plain draw into a rectangle (BaseDrawable draws nothing). */
    public void f(gm batch, float x, float y, float width, float height) {
    }

    @Override
    public void draw(Batch2 batch, float x, float y, float width, float height) {
        f((gm) batch, x, y, width, height);
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        f((gm) batch, x, y, width, height);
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

    /** getMinWidth() */
    @Override
    public float getWidth() {
        return getMinWidth();
    }

    /** getMinHeight() */
    @Override
    public float getHeight() {
        return getMinHeight();
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public float getOriginX() {
        return originX;
    }

    public void setOriginX(float originX) {
        this.originX = originX;
    }

    @Override
    public float getOriginY() {
        return originY;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
}
