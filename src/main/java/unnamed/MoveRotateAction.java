/*
 * A pooled GameAction that slides an actor to a set position by driving its own libGDX
 * MoveToAction.
 */
package unnamed;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Moves the owner's bottom left corner from where it is at the start to the given position (libGDX
 * MoveToAction).
 */
public class MoveRotateAction extends LibraryAction<MoveToAction> {

    /**
     * Each instance owns its own MoveToAction, so pooled copies never share movement state.
     */
    public MoveRotateAction() {
        super(new MoveToAction());
    }

    public void setPosition(float x, float y) {
        action.setPosition(x, y);
    }

    /**
     * ActionFactory passes the third argument of moveRotateTo here, and every caller means it as the
     * time the move takes (HowToPlayScreen: moveRotateTo(0, 0, 0.3f) "slides it to 0 over 0.3 s"),
     * so it is the duration in seconds; 0 moves at once.
     */
    public void setRotation(float duration) {
        // Nothing is rotated here; only the length of the move changes.
        action.setDuration(duration);
    }

    /** Null means linear. */
    public void setInterpolation(Interpolation interpolation) {
        action.setInterpolation(interpolation);
    }
}
