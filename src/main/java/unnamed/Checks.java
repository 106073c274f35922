/*
 * Static null guards that fail fast: requireSet reports a missing dependency as an
 * IllegalStateException naming the class, while the other two throw NullPointerException and
 * return the argument so calls can be chained.
 */
package unnamed;

public final class Checks {

    public static <T> void requireSet(T obj, Class<T> targetClass) {
        if (obj == null) {
            throw new IllegalStateException(targetClass.getCanonicalName() + " must be set");
        }
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    public static <T> T requireNonNullWithMessage(T obj, String s) {
        if (obj == null) {
            throw new NullPointerException(s);
        }
        return obj;
    }
}
