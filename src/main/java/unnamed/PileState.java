/*
 * A serializable copy of one Player's flags and cards for the saved game, with the cards held as
 * SettingsSnapshot entries.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Saved state of one player's pile: its dealer and GO flags, the cards still in hand and the
 * four cards kept for counting.
 */
public class PileState implements Serializable {
    /**
     * Fixed, so saves written earlier still deserialize as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public boolean dealer;
    public boolean saidGo;
    public ArrayList<SettingsSnapshot> hand;
    public ArrayList<SettingsSnapshot> countCards;

    public PileState(boolean dealer, boolean saidGo, ArrayList<SettingsSnapshot> hand, ArrayList<SettingsSnapshot> countCards) {
        this.dealer = dealer;
        this.saidGo = saidGo;
        this.hand = hand;
        // Both lists are kept by reference, not copied.
        this.countCards = countCards;
    }
}
