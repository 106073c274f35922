/*
 * A game-over dialog that settles coins and removes the save in its constructor, plays the result
 * sound after a delay, and routes both Done and the back key through leave to the main menu.
 */
package unnamed;

/**
 * Game over, for both tables: shows whether the player won or lost, pays the winnings and leaves
 * for the main menu. The caller passes coins as the payout on a win (twice the bet, which was
 * taken when the game started) and as the lost bet on a loss, which pays nothing. The table has
 * already counted the game; the saved game is deleted here, so Play starts a new game.
 */
public class RoundEndScene extends DialogScene {
    public final boolean won;
    public final int coins;

    public RoundEndScene(final CribbageGame game, final boolean won, int coins) {
        super(game, 560, 330);
        this.won = won;
        this.coins = coins;

        // Settled at once, so the result stands even if the app is left before Done is tapped.
        if (won) {
            game.addCoins(coins);
        }
        HandLogic.deleteSave();

        addText(won ? "YOU WON!" : "YOU LOST", game.titleFont, 240);
        // The same coins value reads as winnings or as the lost bet, depending on won.
        addText(won ? "You won " + coins + " coins" : "You lost " + coins + " coins", game.font, 160);
        addButton(imageFace("Done"), box.getWidth() / 2, 25, new Callback() {
            @Override
            public void run() {
                leave();
            }
        });

        // The result sound follows the dialog's pop-in.
        game.delayCallback(0.35f, new Callback() {
            @Override
            public void run() {
                // Checked when the delay ends, so a sound switched off in the meantime stays
                // silent.
                if (game.isSoundStatus()) {
                    (won ? game.winSound : game.loseSound).play();
                }
            }
        });
    }

    /** The game is over, so the back key leaves for the menu as Done does. */
    @Override
    public void back() {
        // The enabled flag makes a second back press, or one made after the dialog is disabled, do
        // nothing.
        if (!enabled) return;
        enabled = false;
        leave();
    }

    public final void leave() {
        closeThen(new Callback() {
            @Override
            public void run() {
                backToMenu();
            }
        });
    }

    /**
     * The menu is drawn in landscape only. From the portrait table the window turns back without
     * changing the stored play mode, so the next game starts in the mode the player chose.
     */
    public final void backToMenu() {
        // Only the portrait window needs turning.
        if (!CribbageGame.landscape) {
            // Read before the switch and written back after it, so the switch cannot alter the
            // stored choice.
            boolean playingLandscape = game.isPlayingLandscape();
            game.showLandscape();
            game.setPlayingLandscape(playingLandscape);
        }
        game.setScreen(game.mainMenuScreen);
    }
}
