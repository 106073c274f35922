/*
 * A single no-argument task that the game stores and runs later.
 */
package unnamed;

/**
 * A piece of work run later: after a delay, at the end of an animation or when a dialog closes.
 */
public interface Callback {
    void run();
}
