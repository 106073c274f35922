/*
 * Decides how a Finish tap ends once the delay is over. If muggins is on and unclaimed combos
 * remain, it opens a CribbageScoreScreen for the other side with those combos, and a
 * FinishCallback does the scoring and closing afterwards. Otherwise it adds only the points
 * already claimed, slides the hand onto the cut card and closes the scoring screen.
 */
package unnamed;

public class FinishTransition implements Callback {

    public final FinishTapHandler tapHandler;

    public FinishTransition(FinishTapHandler tapHandler) {
        this.tapHandler = tapHandler;
    }

    @Override
    public void run() {
        if (tapHandler.game.isMugginsStatus() && tapHandler.screen.combos.size() > 0) {
            // Show muggins screen:
            new CribbageScoreScreen(tapHandler.game, tapHandler.player == tapHandler.game.cribbageScreen.playerSide ? (tapHandler.game.cribbageScreen.opponentSide) : (tapHandler.game.cribbageScreen.playerSide),
                    tapHandler.screen.combos, new FinishCallback(this)).show(
                    tapHandler.game.cribbageScreen.stage);
        } else {
            // Only add points we earned:
            tapHandler.game.cribbageScreen.addScore(tapHandler.player, tapHandler.screen.points, "");

            // Gather the cards on the cut card:
            for (Card c : tapHandler.cards) {
                HandLogic.animateCard(c, tapHandler.cutCard.getX(), tapHandler.cutCard.getY(), 0.5f, null);
            }

            tapHandler.screen.close();
        }
    }
}
