/*
 * Builds the leave dialog on top of DialogScene: a white panel, an exit icon and a question whose
 * text depends on inGame. Two image buttons sit at the bottom, 120 units either side of the box
 * centre. Submit closes the box and, once it has shrunk, either sets the main menu screen or calls
 * exitApp; not-now only closes the dialog.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

/**
 * Landscape twin of ConfirmDialog: asks whether to leave. From the menu (inGame false) yes quits
 * the application; from a game (inGame true) yes returns to the main menu, and the saved game
 * stays for Play to resume. Not now only closes the dialog.
 */
public class ExitDialogScene extends DialogScene {
    public final boolean inGame;

    public ExitDialogScene(final CribbageGame game, final boolean inGame) {
        super(game, 550, 380);
        this.inGame = inGame;
        // Positions are in box space: in the 380-high box, the white panel's bottom is at 40 and
        // the question's bottom is at 175.
        addImage("white-box", box.getHeight() / 2 - 150);
        addImage("exit", box.getHeight() - 95);
        // Dark text, as it sits on the white box.
        addText(inGame ? "Leave this game and return to the menu?" : "Do you want to exit the game?",
                game.font, box.getHeight() / 2 - 15).setColor(Color.DARK_GRAY);
        addButton(imageFace("submit"), box.getWidth() / 2 + 120, 15, new Callback() {
            @Override
            public void run() {
                closeThen(new Callback() {
                    @Override
                    public void run() {
                        if (inGame) {
                            game.setScreen(game.mainMenuScreen);
                        } else {
                            game.exitApp();
                        }
                    }
                });
            }
        });
        addButton(imageFace("not-now"), box.getWidth() / 2 - 120, 15, new Callback() {
            @Override
            public void run() {
                close();
            }
        });
    }
}
