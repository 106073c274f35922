/*
 * Wraps a libGDX RunnableAction through LibraryAction; setRunnable hands the runnable to that
 * wrapped action, which the inherited action field holds.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

/**
 * Runs the runnable once, on its first update, and finishes (libGDX RunnableAction). A restart lets
 * it run again.
 */
public class CallbackAction extends LibraryAction<RunnableAction> {

    public CallbackAction() {
        super(new RunnableAction());
    }

    public void setRunnable(Runnable runnable) {
        action.setRunnable(runnable);
    }
}
