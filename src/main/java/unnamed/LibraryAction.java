/*
 * Wraps a libGDX scene2d Action so it can run as a GameAction, forwarding frames, actor binding,
 * restarts and pool resets to the wrapped action.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A GameAction whose work is done by a libGDX scene2d Action. The GameAction's target (the actor it
 * is attached to) is the libGDX action's actor, and its owner (the actor it changes) is the libGDX
 * action's target. Restarting (onReset) restarts the libGDX action; returning to the pool (reset)
 * resets it too.
 */
public abstract class LibraryAction<A extends Action> extends GameAction {

    /**
     * Created once by the subclass constructor and kept for the object's life; reset clears its
     * state rather than replacing it.
     */
    public final A action;

    protected LibraryAction(A action) {
        this.action = action;
    }

    @Override
    public boolean update(float delta) {
        // act returns true once the libGDX action has finished, and that becomes this action's
        // finished result.
        return action.act(delta);
    }

    @Override
    public void setTarget(Actor target) {
        // Before super.setTarget, which may hand this action (and so the libGDX one) back to the pool.
        action.setActor(target);
        super.setTarget(target);
    }

    @Override
    public void setOwner(Actor owner) {
        action.setTarget(owner);
        super.setOwner(owner);
    }

    @Override
    public void onReset() {
        action.restart();
    }

    @Override
    public void reset() {
        super.reset();
        action.reset();
    }
}
