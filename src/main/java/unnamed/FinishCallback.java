package unnamed;

import java.util.ArrayList;

/**
 * Continuation of a count dialog's Finish tap, for both tables. Built from a FinishClickListener
 * (landscape CribbageScreen) it runs the finish itself; built from a FinishTransition (portrait
 * ScoringScreen) it runs after the muggins screen.
 */
public class FinishCallback implements Callback {

    public final FinishTransition transition;
    public final FinishClickListener listener;

    public FinishCallback(FinishTransition transition) {
        this.transition = transition;
        this.listener = null;
    }

    public FinishCallback(FinishClickListener listener) {
        this.listener = listener;
        this.transition = null;
    }

    @Override
    public void run() {
        if (listener != null) {
            finish();
        } else {
            finishMuggins();
        }
    }

    /**
     * Muggins continuation. It awards only the points the player claimed, the same as the non-muggins
     * branch.
     */
    public void finishMuggins() {
        transition.tapHandler.game.cribbageScreen.addScore(transition.tapHandler.player,
                transition.tapHandler.screen.points, "");

        // Gather the cards on the cut card:
        for (Card c : transition.tapHandler.cards) {
            HandLogic.animateCard(c, transition.tapHandler.cutCard.getX(),
                    transition.tapHandler.cutCard.getY(), 0.5f, null);
        }

        transition.tapHandler.screen.close();
    }

    /**
     * Runs 0.35f after the finish tap. It either hands missed points to the other player or scores
     * directly; input stays off, as the screen closes either way.
     */
    public void finish() {
        // The CountingScreen receives the combinations still unclaimed. Points for this player are
        // added later, in ScoreCallback.
        if (listener.game.isMugginsStatus() && listener.screen.remainingHands.size() > 0) {
            // the other player may claim the points that were missed
            CountingScreen counting = new CountingScreen(listener.game, listener.player == listener.game.gameScreen.youPile
                    ? listener.game.gameScreen.opponentPile
                    : listener.game.gameScreen.youPile, listener.screen.remainingHands,
                    new ScoreCallback(this));
            counting.show(listener.game.stage);
        } else {
            listener.game.gameScreen.addScore(listener.player, listener.screen.points, "");
            // The cast is unchecked because the field is a raw ArrayList.
            for (Card c : (ArrayList<Card>) listener.cards) {
                // Each hand card moves toward the starter card passed in as card, over 0.5f.
                HandLogic.animateCard(c, listener.card.getX(), listener.card.getY(), 0.5f, null);
            }
            listener.screen.close();
        }
    }

}
