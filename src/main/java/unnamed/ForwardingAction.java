package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Base class for an action that wraps a child action and passes
 * restarts and actor changes on to it.
 */
public abstract class ForwardingAction extends GameAction {

	public GameAction child;

	@Override
	public final boolean update(float delta) {
		// the pool is cleared while stepping and restored afterwards
		final ObjectPool next = getNext();
		setNext(null);
		try {
			return step(delta);
		} finally {
			// Runs in finally, so the pool is restored even if step throws.
			setNext(next);
		}
	}

	public abstract boolean step(float delta);

	@Override
	public void onReset() {
		if (child != null) child.onReset();
	}

	@Override
	public void setTarget(Actor newTarget) {
		// The child is updated before this action, so both always share the same target and owner.
		if (child != null) child.setTarget(newTarget);
		super.setTarget(newTarget);
	}

	@Override
	public void setOwner(Actor newOwner) {
		if (child != null) child.setOwner(newOwner);
		super.setOwner(newOwner);
	}

	public void setChild(GameAction adoptedChild) {
		this.child = adoptedChild;
	}

	@Override
	public void reset() {
		super.reset();
		// Drops the child reference. Restarting the child is left to onReset.
		child = null;
	}

	@Override
	public String toString() {
		return super.toString()
			+ (child == null ? "" : "(" + child + ")");
	}

}
