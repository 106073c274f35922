package unnamed;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Keeps one pool of reusable objects per class.
 */
public class Pools {
    /**
     * Keyed by exact runtime class, so a subclass never shares its parent's pool.
     */
    public final static ObjectMap<Class, ObjectPool> pools = new ObjectMap<Class, ObjectPool>();
    private final static int DEFAULT_POOL_SIZE = 100;

    /**
     * Returns the object to the pool of its class, if there is one.
     */
    public static void free(Object object) {
        if (object == null)
            throw new IllegalArgumentException("Object cannot be null.");
        ObjectPool pool = pools.get(object.getClass());
        // Objects whose class has no pool are dropped silently.
        if (pool == null)
            return;
        pool.free(object);
    }

    /**
     * Frees all non-null objects. If samePool is true, the pool found for the first pooled object is used for the rest.
     */
    public static void freeAll(Array objects, boolean samePool) {
        if (objects == null)
            throw new IllegalArgumentException("Objects cannot be null.");
        ObjectPool pool = null;
        for (int i = 0, n = objects.size; i < n; i++) {
            Object object = objects.get(i);
            if (object == null)
                continue;
            // With samePool, the first pooled object's class decides the pool for every later
            // object.
            if (pool == null) {
                pool = pools.get(object.getClass());
                if (pool == null)
                    continue; // Ignore freeing an object that has no pool.
            }
            pool.free(object);
            // Without samePool, the pool is looked up again for each object.
            if (!samePool)
                pool = null;
        }
    }

    public static <T> ObjectPool<T> getPool(Class<T> type) {
        return getPoolOfSize(type, DEFAULT_POOL_SIZE);
    }

    /**
     * Returns the pool for the type, creating one with the given maximum size if none exists yet.
     */
    public static <T> ObjectPool<T> getPoolOfSize(Class<T> type, int maxSize) {
        ObjectPool<T> pool = pools.get(type);
        if (pool == null) {
            // Starts with capacity 4. A later call with a different maxSize returns the existing
            // pool unchanged.
            pool = new ReflectionPool<T>(type, 4, maxSize);
            pools.put(type, pool);
        }
        return pool;
    }

    public static <T> T obtain(Class<T> type) {
        // The first obtain creates the pool with the default maximum of 100.
        return getPool(type).obtain();
    }
}
