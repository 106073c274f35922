/*
 * A two-button dialog for a player who is short of coins. It states the balance against the
 * minimum bet, and its buttons either close it and open the store on the same stage, or just close
 * it.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Shown by Play when there is no saved game and the coins do not cover the smallest bet (1000).
 * The player can go to the store or close the message.
 */
public class LogEntryScene extends DialogScene {
    /** The smallest amount on the bet screen. */
    public static final int SMALLEST_BET = 1000;

    public LogEntryScene(final CribbageGame game) {
        super(game, 650, 300);
        addText("NOT ENOUGH COINS", game.titleFont, 230);
        addText("You need at least " + SMALLEST_BET + " coins to play.\nYou have "
                + game.getAvailableCoins() + ".", game.font, 120);
        // The two buttons sit 120 to either side of the box centre, at y 20.
        addButton(textFace("BUY COINS"), box.getWidth() / 2 - 120, 20, new Callback() {
            @Override
            public void run() {
                // Read now, so the callback that runs after the dialog has closed still has the
                // stage to show the store on.
                final Stage stage = host;
                closeThen(new Callback() {
                    @Override
                    public void run() {
                        new BuyScreen(game).show(stage);
                    }
                });
            }
        });
        addButton(textFace("CLOSE"), box.getWidth() / 2 + 120, 20, new Callback() {
            @Override
            public void run() {
                close();
            }
        });
    }
}
