/*
 * Base for pooled actions run on an actor: subclasses implement update, setTarget makes the target
 * the default owner, and detaching with a pool set frees the action back to that pool. reset
 * clears every link, then calls onReset.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class GameAction implements ObjectPool.Poolable {

	public Actor target;
	public Actor owner;
	public ObjectPool next;
	
	public ObjectPool getNext() {
		return next;
	}
	
	public void setTarget (Actor target) {	
		this.target = target;
		if (owner == null) {
			setOwner(target);
		}

		// Once detached, the action goes back to its pool
		if (target == null && next != null) {
			next.free(this);
			next = null;
		}
	}
	
	public void setNext (ObjectPool next) {
		this.next = next;
	}
	
	public void setOwner (Actor owner) {
		this.owner = owner;
	}
	
	public abstract boolean update (float delta);
	
	@Override
	public void reset() {
		target = null;
		owner = null;
		next = null;
		onReset();
	}
	
	public void onReset() {}
	
	@Override
	public String toString () {
		String name = getClass().getName();
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex != -1) name = name.substring(dotIndex + 1);
		// For example, FadeAction prints as "Fade".
		if (name.endsWith("Action")) name = name.substring(0, name.length() - 6);
		return name;
	}
}
