/*
 * Handles the Finish button of a ScoringScreen. A tap plays the click sound if sound is on and
 * turns off the screen's input. After 0.35 seconds it hands itself to a FinishTransition, which
 * decides how counting ends.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import java.util.ArrayList;

/**
 * The Finish button.
 */
public class FinishTapHandler extends ClickListener {

    public final ScoringScreen screen;
    public final CribbageGame game;
    public final Player player;
    public final ArrayList<Card> cards;
    public final Card cutCard;

    public FinishTapHandler(ScoringScreen screen, CribbageGame game, Player player, ArrayList<Card> cards, Card cutCard) {
        this.screen = screen;
        this.game = game;
        this.player = player;
        this.cards = cards;
        this.cutCard = cutCard;
    }

    @Override
    public void onClick(InputEvent event, float x, float y) {
        event.stop();
        // A second tap during the delay is ignored, because the flag is already false.
        if (screen.inputEnabled) {
            if (game.isSoundStatus()) game.clickSound.play();

            // Blocks every button of the screen, which closes after FinishTransition.
            screen.inputEnabled = false;
            game.delayCallback(0.35f, new FinishTransition(this));
        }
    }
}
