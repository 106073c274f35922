/*
 * Holds one side's cards and flags and lays its cards out in a row. layRow finds which table and
 * side own this Player by comparing it with both screens' piles. It then spaces the cards evenly
 * around that table's centre, either placing them at once or animating them through HandLogic.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;

import java.util.ArrayList;

/**
 * One side of the table, the human's or the computer's: the cards in hand, a copy of the four
 * cards kept for the show (countCards), and the dealer and GO flags.
 * <p>
 * The hand row is centred on the table. Which row a pile uses follows from the screen that owns
 * it: landscape (1280x720) rows at y 20 (human) and 540 (computer), centred on x 725 with 123
 * between cards; portrait (720x1280) rows at y 270 and 860, centred on x 360 with 115 between
 * cards.
 */
public class Player {

    private static final float LANDSCAPE_CENTER = 725, LANDSCAPE_WIDTH = 118, LANDSCAPE_GAP = 5;
    private static final float LANDSCAPE_HUMAN_Y = 20, LANDSCAPE_OPPONENT_Y = 540;
    private static final float PORTRAIT_CENTER = 360, PORTRAIT_WIDTH = 105, PORTRAIT_GAP = 10;
    private static final float PORTRAIT_HUMAN_Y = 270, PORTRAIT_OPPONENT_Y = 860;

    public ArrayList<Card> hand = new ArrayList<Card>();
    public ArrayList<Card> countCards = new ArrayList<Card>();

    private boolean dealer;
    private boolean saidGo;

    public Player(boolean isDealer) {
        this.dealer = isDealer;
    }

    public boolean isDealer() {
        return dealer;
    }

    public void setDealer(boolean dealer) {
        this.dealer = dealer;
    }

    /** True once this side has said GO in the current sequence. */
    public boolean saidGo() {
        return saidGo;
    }

    public void setSaidGo(boolean saidGo) {
        this.saidGo = saidGo;
    }

    /** Lays the hand out in its row, animated over duration seconds (0: at once). */
    public void arrangeCards(float duration) {
        layRow(hand, duration);
    }

    /**
     * Before a manual count: lays the four kept cards face up and undimmed in this side's row, so
     * the count screens can show them and hit-test them.
     */
    public void showCards(float duration) {
        // Each card flips face up over the same time that the row move takes.
        for (Card card : countCards) {
            card.setPlayed(false);
            card.flipUp(duration, null);
        }
        layRow(countCards, duration);
    }

    /** Draws the cards in hand, left to right. */
    public void draw(Batch batch) {
        // Only hand is drawn; the count cards are not drawn here.
        for (Card card : hand)
            card.draw(batch);
    }

    private void layRow(ArrayList<Card> cards, float duration) {
        // The running application listener is taken as the game. When it is null, both table
        // lookups are skipped.
        CribbageGame game = (CribbageGame) Gdx.app.getApplicationListener();
        boolean portrait;
        boolean human;
        CribbageScreen2 portraitTable = game == null ? null : game.cribbageScreen;
        CribbageGameScreen landscapeTable = game == null ? null : game.gameScreen;
        if (portraitTable != null && (portraitTable.playerSide == this || portraitTable.opponentSide == this)) {
            portrait = true;
            human = portraitTable.playerSide == this;
        } else if (landscapeTable != null && (landscapeTable.youPile == this || landscapeTable.opponentPile == this)) {
            portrait = false;
            human = landscapeTable.youPile == this;
        } else {
            // A pile owned by neither table uses the current orientation and the human row.
            portrait = !CribbageGame.landscape;
            human = true;
        }

        float center = portrait ? PORTRAIT_CENTER : LANDSCAPE_CENTER;
        float width = portrait ? PORTRAIT_WIDTH : LANDSCAPE_WIDTH;
        float gap = portrait ? PORTRAIT_GAP : LANDSCAPE_GAP;
        float y;
        if (portrait)
            y = human ? PORTRAIT_HUMAN_Y : PORTRAIT_OPPONENT_Y;
        else
            y = human ? LANDSCAPE_HUMAN_Y : LANDSCAPE_OPPONENT_Y;

        // An empty list gives a negative total, but the loop places nothing.
        int count = cards.size();
        // Four cards in landscape are 4*118 + 3*5 = 487 wide, so x starts at 725 - 243.5 = 481.5
        // and steps by 123 to 604.5, 727.5 and 850.5. In portrait the same four start at 360 - 225
        // = 135 and step by 115.
        float total = count * width + (count - 1) * gap;
        float x = center - total / 2;
        for (Card card : cards) {
            // Negative durations also place the cards at once.
            if (duration <= 0)
                card.setPosition(x, y);
            else
                HandLogic.animateCard(card, x, y, duration, null);
            x += width + gap;
        }
    }
}
