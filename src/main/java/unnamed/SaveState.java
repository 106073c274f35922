/*
 * Holds one saved game as plain public fields so Java serialization can write and read the whole
 * object graph; the save and load code fill and read these fields directly, and there is no logic
 * here.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A game in progress, written to the save file by HandLogic.saveGame. The peg and round scores
 * named "my" are the computer's, those named "opp" the human's. turnPile is the same object as
 * opponentPile or youPile, which Java serialization keeps.
 */
public class SaveState implements Serializable {
    /**
     * Fixed at 1 so that files saved earlier still load; a changed value makes Java serialization
     * reject them.
     */
    private static final long serialVersionUID = 1L;

    public int myPegScore;
    public int oppPegScore;
    public int myRoundScore;
    public int oppRoundScore;

    public boolean playerIsDealer;
    public boolean canPlay;
    public boolean roundOver;
    public boolean isDimmed;
    public boolean opponentTurn;
    public boolean countingPhase;
    public boolean isDragging;

    public GamePhase phase;

    public PileState opponentPile;
    public PileState youPile;
    public PileState turnPile;

    /**
     * Each card list starts empty, so code that fills a new state can add to it straight away.
     */
    public ArrayList<SettingsSnapshot> cardsInFlight = new ArrayList<SettingsSnapshot>();
    public ArrayList<SettingsSnapshot> cribCards = new ArrayList<SettingsSnapshot>();
    public ArrayList<SettingsSnapshot> sequenceCards = new ArrayList<SettingsSnapshot>();
    public ArrayList<SettingsSnapshot> pastSequenceCards = new ArrayList<SettingsSnapshot>();
    public ArrayList<SettingsSnapshot> deckCards = new ArrayList<SettingsSnapshot>();
    public SettingsSnapshot lastPlayedCard;
}
