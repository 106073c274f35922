/*
 * A one-time dialog whose two buttons both go through choose. choose records the mode and then,
 * once the dialog has closed, opens the landscape cut for deal or the portrait table.
 */
package unnamed;

/**
 * Asked once, on the first game: play in landscape or in portrait. The choice is remembered and
 * the question is not asked again; then the game goes on as BetScreen.leaveBetScreen does for the
 * chosen mode (the cut for deal in landscape, the portrait table through its tutorial).
 */
public class PlayModeScreen extends DialogScene {

    public PlayModeScreen(final CribbageGame game) {
        super(game, 650, 300);
        addText("PLAY MODE", game.titleFont, 230);
        addText("How do you want to play?\nThe rotate button switches later.", game.font, 120);
        addButton(textFace("LANDSCAPE"), box.getWidth() / 2 - 120, 20, new Callback() {
            @Override
            public void run() {
                choose(true);
            }
        });
        addButton(textFace("PORTRAIT"), box.getWidth() / 2 + 120, 20, new Callback() {
            @Override
            public void run() {
                choose(false);
            }
        });
    }

    public void choose(final boolean landscape) {
        // Cleared first, so the question is never shown again, whichever mode is picked.
        game.setCanAskForPlaymode(false);
        game.setPlayingLandscape(landscape);
        // The mode is stored both as a flag and as a name string.
        game.setPlayingMode(landscape ? "landscape" : "portrait");
        closeThen(new Callback() {
            @Override
            public void run() {
                if (landscape) {
                    new CribScreen(game).show(game.stage);
                } else {
                    // A first portrait game starts with the tutorial; resuming a saved game clears
                    // this flag instead.
                    CribbageScreen2.tutorialPending = true;
                    game.showPortrait();
                    game.setScreen(game.cribbageScreen);
                }
            }
        });
    }
}
