/*
 * Finish-button tap handler that keeps the screen, game, player, hand list and starter card so
 * that FinishCallback can read them later through this listener.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import java.util.ArrayList;

public class FinishClickListener extends ClickListener {
    public final CribbageScreen screen;
    public final CribbageGame game;
    public final Player player;
    public final ArrayList cards;
    public final Card card;

    public FinishClickListener(CribbageScreen screen, CribbageGame game, Player player, ArrayList cards, Card card) {
        this.screen = screen;
        this.game = game;
        this.player = player;
        this.cards = cards;
        this.card = card;
    }

    @Override
    public void onClick(InputEvent event, float x, float y) {
        event.stop();
        // Uses the screen's inputEnabled lock, so the tap is ignored while an add or hint delay is
        // pending; it sets the lock false before its 0.35s wait.
        if (screen.inputEnabled) {
            if (game.isSoundStatus()) game.clickSound.play();
            screen.inputEnabled = false;
            game.delayCallback(0.35f, new FinishCallback(this));
        }
    }

}
