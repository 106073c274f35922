// Stand-in: libGDX's scene2d BaseDrawable under the readable name the code uses (SpriteBase), as
// the game's Bounded. Width and height are the drawable's minimum size (getMinWidth/Height);
// the origin, rotation and scale are plain values kept for whoever reads them; x and y, which
// nothing sets, are 0.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public abstract class SpriteBase extends BaseDrawable implements Bounded {
    public float originX, originY;
    public float rotation;
    public float scaleX = 1, scaleY = 1;

    public SpriteBase() {
    }

    public SpriteBase(SpriteBase other) {
        super(other);
        originX = other.originX;
        originY = other.originY;
        rotation = other.rotation;
        scaleX = other.scaleX;
        scaleY = other.scaleY;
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
        return 0;
    }

    @Override
    public float getY() {
        return 0;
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

    public void setOriginY(float originY) {
        this.originY = originY;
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
