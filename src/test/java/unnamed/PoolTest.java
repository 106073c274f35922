/*
 * Exercises the static Pools registry and ObjectPool. free resets an object and returns it to the
 * pool of its exact class, and drops it when that class has no pool. freeAll routes objects one by
 * one or all to one pool. A pool capped by getPoolOfSize drops objects past its size. Pools is
 * reached only through static calls, so its pools outlive a test, and each test counts in pools of
 * classes the others never fill.
 */
package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class PoolTest {
    static class Item implements ObjectPool.Poolable {
        int resets;

        @Override
        public void reset() {
            resets++;
        }
    }

    static class Sub extends Item {
    }

    static class A extends Item {
    }

    static class B extends Item {
    }

    static class Small extends Item {
    }

    @Test
    public void aFreedObjectIsResetAndObtainedAgainFromItsClassPool() {
        Item made = Pools.obtain(Item.class); // new, through the reflection pool
        Pools.free(made);
        assertEquals(1, made.resets);
        // The freed object comes back first; with the pool now empty, the next obtain makes a new
        // one.
        assertSame(made, Pools.obtain(Item.class));
        assertNotSame(made, Pools.obtain(Item.class));
        Sub sub = new Sub(); // not its parent's pool: without one of its own it is dropped
        Pools.free(sub);
        assertEquals(0, sub.resets);
        // Zero: made was taken back out by the first obtain, and sub never entered the Item pool.
        assertEquals(0, Pools.getPool(Item.class).freeObjects.size);
        assertThrows(IllegalArgumentException.class, () -> Pools.free(null));
    }

    @Test
    public void freeAllSendsEachObjectToItsPoolOrAllToTheFirstPooledOnesPool() {
        ObjectPool<A> a = Pools.getPool(A.class);
        ObjectPool<B> b = Pools.getPool(B.class);
        // With false, the null is skipped, Sub has no pool and is dropped, and A and B each reach
        // their own pool.
        Pools.freeAll(Array.with(null, new Sub(), new A(), new B()), false);
        assertEquals(1, a.freeObjects.size);
        assertEquals(1, b.freeObjects.size);
        // With true, Sub is skipped again and every later object goes to A's pool: a grows by two
        // to 3, while b stays at 1.
        Pools.freeAll(Array.with(new Sub(), new A(), new B()), true);
        assertEquals(3, a.freeObjects.size);
        assertEquals(1, b.freeObjects.size);
    }

    @Test
    public void aFullPoolDropsFreedObjectsButStillResetsThem() {
        ObjectPool<Small> pool = Pools.getPoolOfSize(Small.class, 1);
        assertSame(pool, Pools.getPoolOfSize(Small.class, 50)); // the first size stays
        Small kept = new Small(), dropped = new Small(), alsoDropped = new Small();
        pool.free(kept);
        pool.free(dropped);
        // The pool already holds kept, so alsoDropped is reset and dropped like dropped, and the
        // null is skipped.
        pool.freeAll(Array.with(alsoDropped, null));
        assertEquals(1, pool.freeObjects.size);
        assertEquals(1, pool.peak);
        // Each dropped object was still reset once: 1 + 1.
        assertEquals(2, dropped.resets + alsoDropped.resets);
        assertSame(kept, pool.obtain());
    }
}
