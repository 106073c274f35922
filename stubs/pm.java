// Stand-in: libGDX's g2d Sprite under its ProGuard name pm, with the ProGuard getters and setters
// that LogoSprite and SpriteActor use. It is a GameImage, so the tween accessor registered for
// GameImage.class drives it too.
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class pm extends GameImage {
    public pm(TextureRegion region) {
        super(region);
    }

    public pm(Sprite sprite) {
        super(sprite);
    }

    /** getWidth() */
    public float B() {
        return getWidth();
    }

    /** getHeight() */
    public float u() {
        return getHeight();
    }

    /** getX() */
    public float C() {
        return getX();
    }

    /** getY() */
    public float D() {
        return getY();
    }

    /** getRotation() */
    public float x() {
        return getRotation();
    }

    /** getScaleX() */
    public float y() {
        return getScaleX();
    }

    /** getScaleY() */
    public float z() {
        return getScaleY();
    }

    /** getColor(), as a copy: set it back with J (setColor) after changing it. */
    public Color t() {
        return new Color(getColor());
    }

    /** setScale(scaleX, scaleY) */
    public void P(float scaleX, float scaleY) {
        setScale(scaleX, scaleY);
    }

    /** setRotation(degrees) */
    public void O(float degrees) {
        setRotation(degrees);
    }

    /** setAlpha(alpha) */
    public void G(float alpha) {
        setAlpha(alpha);
    }

    /** setBounds(x, y, width, height) */
    public void H(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    /** setOrigin(originX, originY) */
    public void L(float originX, float originY) {
        setOrigin(originX, originY);
    }

    /**
     * draw(batch) for the ProGuard batch type: the draw that LogoSprite overrides. A draw through
     * r(Batch2) or draw(Batch) comes here too when the batch is a gm (every batch the game makes).
     */
    public void r(gm batch) {
        super.r(batch);
    }

    @Override
    public void r(Batch2 batch) {
        if (batch instanceof gm) {
            r((gm) batch);
        } else {
            super.r(batch);
        }
    }

    /** setColor(color) */
    public void J(Color color) {
        setColor(color);
    }
}
