/*
 * Wraps a DelayAction with nothing inside it; only the duration can be set from here.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

/**
 * Does nothing for its duration, then finishes (libGDX DelayAction); in a sequence it holds back the
 * actions after it.
 */
public class WaitAction extends LibraryAction<DelayAction> {

    public WaitAction() {
        super(new DelayAction());
    }

    public void setDuration(float duration) {
        action.setDuration(duration);
    }
}
