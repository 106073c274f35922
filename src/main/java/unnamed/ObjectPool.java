package unnamed;

import com.badlogic.gdx.utils.Array;

/**
 * Pool of reusable instances
 *
 * @param <T> pooled object type
 */
public abstract class ObjectPool<T> {

	public final Array<T> freeObjects;
	public final int maxSize;
	/**
	 * Highest number of free objects held at once. Only free and freeAll update it.
	 */
	public int peak;

	/**
	 * Creates a pool with an initial capacity of {@code 16} and no maximum.
	 */
	public ObjectPool () {
		this(16, Integer.MAX_VALUE);
	}

	/**
	 * Creates pool with specified initial capacity and maximum number of free objects kept.
	 *
	 * @param initialCapacity number of initial entries in the pool
	 * @param maxCapacity     capacity of the pool
	 */
	public ObjectPool (int initialCapacity, int maxCapacity) {
		freeObjects = new Array<T>(false, initialCapacity);
		this.maxSize = maxCapacity;
	}

	/**
	 * Returns a new instance of the pooled type
	 */
	public abstract T newObject ();

	/**
	 * Gets an object either from the pool or by instantiating a new one,
	 * or the overridden method {@link #newObject()}
	 */
	public T obtain () {
		// Pooled objects were reset when freed, so nothing is reset here. newObject runs only when
		// the pool is empty.
		return freeObjects.size == 0 ? newObject() : freeObjects.pop();
	}

	/**
	 * Frees a single object back into the pool
	 *
	 * @param object instance to be freed
	 */
	public void free (T object) {
		if (object == null) {
			throw new IllegalArgumentException("object cannot be null.");
		}
		Array<T> freeObjects = this.freeObjects;
		// When the pool is full the object is dropped but still reset. Callers must not use an
		// object after freeing it.
		if (freeObjects.size < maxSize) {
			freeObjects.add(object);
			peak = Math.max(peak, freeObjects.size);
		}
		resetObject(object);
	}

	/**
	 * Returns the given objects to the pool while it has room, skipping nulls,
	 * and calls {@link #resetObject(Object) reset} on each of them.
	 *
	 * @param objects list of instances to be freed
	 */
	public void freeAll (Array<T> objects) {
		if (objects == null) {
			throw new IllegalArgumentException("objects cannot be null.");
		}
		final Array<T> freeObjects = this.freeObjects;
		final int max = this.maxSize;
		for (int i = 0; i < objects.size; i++) {
			T object = objects.get(i);
			if (object == null) continue;
			if (freeObjects.size < max) freeObjects.add(object);
			resetObject(object);
		}
		// Updated once after the loop, which is enough because the size only grows inside it.
		peak = Math.max(peak, freeObjects.size);
	}

	/**
	 * This is called on object free {@link #free(Object)} or freeAll {@link #freeAll(Array)}.
	 * Subclasses may override this to reset the object internals.
	 */
	public void resetObject (T object) {
		// Only Poolable objects are reset by default; other types come back unchanged.
		if (object instanceof Poolable) ((Poolable)object).reset();
	}

	/**
	 * Objects implementing this interface are reset in the {@link ObjectPool#free(Object)} and
	 * {@link ObjectPool#freeAll(Array)} methods.
	 */
	public interface Poolable {
		/**
		 * @see ObjectPool#resetObject(Object)
		 */
		void reset ();
	}
}
