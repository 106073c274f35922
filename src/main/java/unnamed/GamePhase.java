package unnamed;

/**
 * Where a deal stands. It is saved with the game, so a resumed game knows whether the crib still
 * has to be chosen.
 */
public enum GamePhase {
    /** Dealing, up to the crib choice. */
    INITIAL,
    /** The player picks the two cards for the crib. */
    SENDING_CARDS_TO_CRIB,
    /** The starter is turned; pegging and counting. */
    PLAYING
}
