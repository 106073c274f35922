/*
 * Each setter forwards to the wrapped AlphaAction held in the inherited action field, through
 * LibraryAction. None of them touches the owner's colour until the action runs.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

/**
 * Changes the alpha of the owner's color from its value at the start to the end alpha over the
 * duration (libGDX AlphaAction).
 */
public class FadeAction extends LibraryAction<AlphaAction> {

    public FadeAction() {
        super(new AlphaAction());
    }

    public void setEnd(float alpha) {
        action.setAlpha(alpha);
    }

    public void setDuration(float duration) {
        action.setDuration(duration);
    }

    /** Null means linear. */
    public void setInterpolation(Interpolation interpolation) {
        action.setInterpolation(interpolation);
    }
}
