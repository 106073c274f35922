/*
 * Supplies ObjectPool with new objects by calling the type's no-argument constructor, which is
 * looked up once when the pool is built.
 */
package unnamed;

import java.lang.reflect.Constructor;

/**
 * Pool that makes its objects through the type's no-argument constructor, found by reflection.
 * Pools.getPool creates one for each class it is asked about.
 */
public class ReflectionPool<T> extends ObjectPool<T> {
    public final Class<T> type;
    private final Constructor<T> constructor;

    public ReflectionPool(Class<T> type, int initialCapacity, int maxCapacity) {
        super(initialCapacity, maxCapacity);
        this.type = type;
        try {
            // A class without such a constructor fails here, when the pool is built, rather than
            // on the first object requested.
            constructor = type.getDeclaredConstructor();
            // Non-public constructors (of nested or package-private classes) are allowed.
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class cannot be created (missing no-arg constructor): " + type.getName(), e);
        }
    }

    @Override
    public T newObject() {
        try {
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            // Checked reflection failures, such as a constructor that throws, are rethrown
            // unchecked with the class name.
            throw new IllegalStateException("Unable to create new instance: " + type.getName(), e);
        }
    }
}
