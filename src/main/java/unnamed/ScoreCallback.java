/*
 * Adds the screen's points to the player's score through game.gameScreen with an empty string,
 * slides every hand card to the starter card's position over 0.5s, then closes the screen.
 */
package unnamed;

import java.util.ArrayList;

public class ScoreCallback implements Callback {
    public final FinishCallback finish;

    public ScoreCallback(FinishCallback finish) {
        this.finish = finish;
    }

    @Override
    public void run() {
        finish.listener.game.gameScreen.addScore(finish.listener.player, finish.listener.screen.points, "");
        for (Card c2 : (ArrayList<Card>) finish.listener.cards) {
            HandLogic.animateCard(c2, finish.listener.card.getX(), finish.listener.card.getY(), 0.5f, null);
        }
        finish.listener.screen.close();
    }
}
