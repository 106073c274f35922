package unnamed;

import java.util.ArrayList;

/**
 * Runs 0.35f after the finish tap. It restores input, then either hands missed points to the other
 * player or scores directly.
 */
public class FinishCallback implements Callback {
    public final FinishClickListener listener;

    public FinishCallback(FinishClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call() {
        listener.screen.inputEnabled = true;
        // The CountingScreen receives the combinations still unclaimed. Points for this player are
        // added later, in ScoreCallback.
        if (listener.game.isMugginsStatus() && listener.screen.remainingHands.size() > 0) {
            // the other player may claim the points that were missed
            CountingScreen counting = new CountingScreen(listener.game, listener.player == listener.game.gameScreen.youPile
                    ? listener.game.gameScreen.opponentPile
                    : listener.game.gameScreen.youPile, listener.screen.remainingHands,
                    new ScoreCallback(this));
            counting.A1(listener.game.sceneManager);
        } else {
            listener.game.gameScreen.addScore(listener.player, listener.screen.points, "");
            // The cast is unchecked because the field is a raw ArrayList.
            for (Card c : (ArrayList<Card>) listener.cards) {
                // Each hand card moves toward the starter card passed in as card, over 0.5f.
                HandLogic.animateCard(c, listener.card.k(), listener.card.l(), 0.5f, null);
            }
            listener.screen.u1();
        }
    }

}
