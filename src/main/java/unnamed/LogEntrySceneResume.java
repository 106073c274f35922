/*
 * A dialog offering to resume a saved game or discard it. Resume switches to the table of the
 * stored play mode. New Game deletes the save at once, then, after the close, re-runs the coin
 * check that chooses between the bet screen and the low-coins scene.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Shown by Play when a saved game exists: resume it, or start a new game, which deletes the save
 * and goes on as Play does without one (the bet screen, or the low-coins scene).
 */
public class LogEntrySceneResume extends DialogScene {

    public LogEntrySceneResume(final CribbageGame game) {
        super(game, 650, 300);
        addText("SAVED GAME", game.titleFont, 230);
        addText("You have a game in progress.\nResume it or start a new one?", game.font, 120);
        addButton(textFace("RESUME"), box.getWidth() / 2 - 120, 20, new Callback() {
            @Override
            public void run() {
                closeThen(new Callback() {
                    @Override
                    public void run() {
                        resumeGame();
                    }
                });
            }
        });
        addButton(textFace("NEW GAME"), box.getWidth() / 2 + 120, 20, new Callback() {
            @Override
            public void run() {
                final Stage stage = host;
                // Deleted before closing, so whichever screen follows starts without a saved game.
                HandLogic.deleteSave();
                closeThen(new Callback() {
                    @Override
                    public void run() {
                        // Uses the same threshold as LogEntryScene: 1000 coins or more opens the
                        // bet screen, and 999 or fewer opens the low-coins scene.
                        if (game.getAvailableCoins() >= LogEntryScene.SMALLEST_BET) {
                            new BetScreen(game).show(stage);
                        } else {
                            new LogEntryScene(game).show(stage);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the table of the remembered play mode; its show() loads the save and restores the
     * hands, crib, played cards, scores and turn. No bet is charged for a resumed game.
     */
    public void resumeGame() {
        if (game.isPlayingLandscape()) {
            game.setScreen(game.gameScreen);
        } else {
            // A resumed portrait game skips the tutorial, unlike a first game chosen in
            // PlayModeScreen.
            CribbageScreen2.tutorialPending = false;
            game.showPortrait();
            game.setScreen(game.cribbageScreen);
        }
    }
}
