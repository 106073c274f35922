/*
 * Chains GameActions so they run one at a time. update passes the frame delta to the action at
 * index, moves index on when that action reports done, and reports the sequence done once index
 * passes the last action. addAction and the setTarget and setOwner overrides keep every child on
 * the same target and owner as the sequence. onReset rewinds the children and the index, while
 * reset also empties the list.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

/**
 * Runs its actions one after another, each from the update after the one before it finished, and
 * finishes with the last. Target and owner pass on to every action in it; when it is detached its
 * actions go back to their pools along with it.
 */
public class ActionSequence extends GameAction {

    public final Array<GameAction> actions = new Array<GameAction>(4);
    /** The action now running. */
    public int index;

    public void addAction(GameAction action) {
        actions.add(action);
        if (owner != null) action.setOwner(owner);
        if (target != null) action.setTarget(target);
    }

    @Override
    public boolean update(float delta) {
        // An empty sequence, or one already past its last action, is done at once without touching
        // any child.
        if (index >= actions.size) return true;
        // Out of its pool while an action runs: an action that detaches this sequence must not
        // have it reset under it.
        ObjectPool pool = getNext();
        setNext(null);
        try {
            if (actions.get(index).update(delta)) {
                // Detached while the action ran.
                if (target == null) return true;
                // The next action starts only on a later update. So three actions that each finish
                // on their first call need three updates, and the third call returns true.
                index++;
                return index >= actions.size;
            }
            return false;
        } finally {
            setNext(pool);
        }
    }

    @Override
    public void setTarget(Actor target) {
        for (int i = 0; i < actions.size; i++) {
            actions.get(i).setTarget(target);
        }
        super.setTarget(target);
    }

    @Override
    public void setOwner(Actor owner) {
        for (int i = 0; i < actions.size; i++) {
            actions.get(i).setOwner(owner);
        }
        super.setOwner(owner);
    }

    /** Restarts the sequence from its first action. */
    @Override
    public void onReset() {
        for (int i = 0; i < actions.size; i++) {
            actions.get(i).onReset();
        }
        index = 0;
    }

    @Override
    public void reset() {
        super.reset();
        actions.clear();
    }

    @Override
    public String toString() {
        return super.toString() + actions;
    }
}
