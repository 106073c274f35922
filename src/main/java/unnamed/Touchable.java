/*
 * A plain enum with no state; its private constructor adds nothing.
 */
package unnamed;

/**
 * Declaration order fixes the ordinals: enabled 0, disabled 1, childrenOnly 2.
 */
public enum Touchable {
    enabled, disabled, childrenOnly;

    private Touchable() {
    }
}
