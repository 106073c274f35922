/*
 * Adapts a libGDX ScaleToAction to the game's action layer: each setter forwards to the wrapped
 * action, which does the per-frame scaling once the action runs on an actor.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;

/**
 * Scales the owner from its scale at the start to the given scale (libGDX ScaleToAction).
 */
public class ScaleRotateAction extends LibraryAction<ScaleToAction> {

    public ScaleRotateAction() {
        // The wrapped action is made here and passed to LibraryAction; the setters below reach it
        // as action.
        super(new ScaleToAction());
    }

    public void setScale(float scaleX, float scaleY) {
        action.setScale(scaleX, scaleY);
    }

    /**
     * ActionFactory passes the third argument of scaleRotateTo here, and every caller means it as the
     * time the scaling takes (RewardScreen: "Grows from 0 to 1.1 in 0.2 s"), so it is the duration in
     * seconds; 0 scales at once.
     */
    public void setRotation(float duration) {
        action.setDuration(duration);
    }

    /** Null means linear. */
    public void setInterpolation(Interpolation interpolation) {
        action.setInterpolation(interpolation);
    }
}
