/*
 * Draws a dimmed portrait overlay with a box, a Done button and the help text, which is drawn each
 * frame straight with the game fonts. The button and the back key both go through startPlay, whose
 * started flag lets the game begin only once even if both fire.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * First screen of a portrait game. CribbageScreen2.show shows it instead of starting play while
 * CribbageScreen2.tutorialPending holds. It explains the portrait table in a few lines; its button
 * (or Back) clears tutorialPending and starts the game through CribbageScreen2.beginGame.
 */
public class TutorialScreen extends GameScreen {
    public static final String TEXT = "Six cards are dealt to each side. Pick two of yours for the crib "
            + "and tap Send.\n\nThen play in turn: tap a card, or drag it onto the table. The count may "
            + "not pass 31. Fifteens, pairs, runs, 31 and the last card score.\n\nAfter the play the "
            + "hands and the crib are counted. The first to pass 120 points wins.";

    /**
     * The fixed portrait virtual size; the box and text positions come from it.
     */
    public float screenWidth = 720, screenHeight = 1280;
    public CribbageGame game;
    public AlignedImage box;
    public boolean started = false;

    public TutorialScreen(final CribbageGame game) {
        this.game = game;

        box = new AlignedImage(game.skin.getDrawable("blue-box"));
        box.setSize(600, 560);
        // Centred: 720 / 2 - 300 = 60 and 1280 / 2 - 280 = 360, so the box spans x 60 to 660 and y
        // 360 to 920.
        box.setPosition(screenWidth / 2 - box.getWidth() / 2, screenHeight / 2 - box.getHeight() / 2);
        addActor(box);

        CardHighlight play = new CardHighlight(game, game.skin.getDrawable("done2"));
        // The button is centred 20 above the box bottom, so it lies inside the box.
        play.setPosition(screenWidth / 2 - play.getWidth() / 2, box.getY() + 20);
        addActor(play);
        play.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (game.isSoundStatus())
                    game.clickSound.play();
                startPlay();
            }
        });
    }

    /**
     * Runs once: the screen closes and the portrait game begins. CribbageScreen2.show skipped
     * loading a save on this path, so beginGame takes the bet and deals a fresh game.
     */
    public final void startPlay() {
        if (started)
            return;
        started = true;
        // Cleared before beginGame, so the portrait screen does not show the tutorial again.
        CribbageScreen2.tutorialPending = false;
        close();
        game.cribbageScreen.beginGame();
    }

    @Override
    public void back() {
        startPlay();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        game.drawOverlayAlt(batch, 0, 0, screenWidth, screenHeight, 0.5f);
        super.draw(batch, parentAlpha);
        game.titleFont.setColor(Color.WHITE);
        // Halign 1 is Align.center, so the title is centred across the box width, 30 below the box
        // top.
        game.titleFont.draw(batch, "How to play", box.getX(), box.getY() + box.getHeight() - 30,
                box.getWidth(), 1, false);
        game.font.setColor(Color.WHITE);
        // The text wraps (last argument true) at 540 wide, 30 in from each side, and starts 100
        // below the box top.
        game.font.draw(batch, TEXT, box.getX() + 30, box.getY() + box.getHeight() - 100,
                box.getWidth() - 60, 1, true);
    }
}
