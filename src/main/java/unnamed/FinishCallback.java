package unnamed;

/**
 * Muggins continuation. It awards only the points the player claimed, the same as the non-muggins
 * branch.
 */
public class FinishCallback implements Callback {

    public final FinishTransition transition;

    public FinishCallback(FinishTransition transition) {
        this.transition = transition;
    }

    @Override
    public void run() {
        transition.tapHandler.game.l.addScore(transition.tapHandler.player,
                transition.tapHandler.screen.points, "");

        // Gather the cards on the cut card:
        for (Object item : transition.tapHandler.cards) {
            Card c = (Card) item;
            HandLogic.animateCard(c, transition.tapHandler.cutCard.k(),
                    transition.tapHandler.cutCard.l(), 0.5f, null);
        }

        transition.tapHandler.screen.u1();
    }
}
