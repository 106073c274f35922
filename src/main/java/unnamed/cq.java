package unnamed;

/**
 * Declaration order fixes the ordinals: enabled 0, disabled 1, childrenOnly 2.
 */
public enum cq {
    enabled, disabled, childrenOnly;

    private cq() {
    }
}
