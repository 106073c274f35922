/*
 * Adapts libGDX Sprites to the Universal Tween Engine: the engine calls getValues to read a
 * sprite's starting numbers for a tween type, then setValues with interpolated ones as the tween
 * runs.
 */
package unnamed;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Lets the tween engine animate a Sprite. Tween types: POSITION_XY (x, y), SCALE_XY (scale x,
 * scale y), ROTATION (degrees) and POSITION_Y (y only).
 */
public class ImageTweenAccessor implements TweenAccessor<Sprite> {
    /**
     * The ids are arbitrary, but they must be the ones passed when tweens are created. Each maps
     * to one case in both switches.
     */
    public static final int POSITION_XY = 1;
    public static final int SCALE_XY = 3;
    public static final int ROTATION = 4;
    public static final int POSITION_Y = 7;

    @Override
    public int getValues(Sprite target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                // The returned count tells the engine how many slots of returnValues are in use,
                // and it must match how many setValues reads for the same type.
                return 2;
            case SCALE_XY:
                returnValues[0] = target.getScaleX();
                returnValues[1] = target.getScaleY();
                return 2;
            case ROTATION:
                returnValues[0] = target.getRotation();
                return 1;
            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            default:
                throw new IllegalArgumentException("Unknown tween type " + tweenType);
        }
    }

    @Override
    public void setValues(Sprite target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_XY:
                target.setPosition(newValues[0], newValues[1]);
                break;
            case SCALE_XY:
                target.setScale(newValues[0], newValues[1]);
                break;
            case ROTATION:
                target.setRotation(newValues[0]);
                break;
            case POSITION_Y:
                // Only y is written; x keeps whatever it had.
                target.setY(newValues[0]);
                break;
            default:
                throw new IllegalArgumentException("Unknown tween type " + tweenType);
        }
    }
}
