/*
 * Callbacks that a round-summary panel calls as the player steps through it; implementers decide
 * what each step shows.
 */
package unnamed;

/**
 * Listener of the round-summary panels (RoundScoreScreen in portrait, RoundScoreDialog in
 * landscape). The right arrow steps to the next panel, the left arrow to the previous one, and the
 * Next Round button finishes the summary.
 */
public interface PanelListener {
    void onNext();

    void onPrevious();

    void onFinish();
}
