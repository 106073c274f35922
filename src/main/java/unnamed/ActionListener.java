/*
 * Declares two callbacks: one for a change to an active flag, one for completion.
 */
package unnamed;

public interface ActionListener {
    void onStateChanged(boolean active);
    void onComplete();
}
