/*
 * Reads the played and won totals once, when the dialog is built, so they stay fixed while it is
 * open; Done closes it.
 */
package unnamed;

/**
 * Shows how many games the player has played and won, from the totals kept in the preferences.
 */
public class StatsScene extends DialogScene {

    public StatsScene(final CribbageGame game) {
        super(game, 650, 300);
        int played = game.getTotalGamesPlayed();
        int won = game.getTotalGamesWon();
        addText("STATISTICS", game.titleFont, 230);
        addText("Games played: " + played + "\nGames won: " + won, game.font, 120);
        addButton(imageFace("Done"), box.getWidth() / 2, 20, new Callback() {
            @Override
            public void run() {
                close();
            }
        });
    }
}
