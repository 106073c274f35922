/*
 * Shows a centred reward dialog on a fixed 1280×720 layout: a blue box with a white inner box, a
 * free-chips heading, a received-coins message and a Done button. enter pops the root in with a
 * scale bounce, draw paints a half-transparent overlay first, and hide shrinks the root to zero
 * before the base hide runs. Tapping Done plays a click, blocks further taps and closes after 0.35
 * s.
 */
package unnamed;

import com.badlogic.gdx.utils.Align;
import static unnamed.ActionFactory.*;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class RewardScreen extends GameScreen {
    public Table root;
    public boolean enabled;
    public boolean actionDone;
    public CribbageGame game;

    public RewardScreen(CribbageGame game) {
        enabled = true;

        this.game = game;
        if (game.isSoundStatus()) game.popUpSound.play();

        root = new Table();
        root.setSize(1280, 720);
        root.setOrigin(Align.center);
        // A transformable root with a centred origin scales around the screen centre rather than
        // the corner.
        root.setTransform(true);
        Actor background = new AlignedImage(game.skin.getDrawable("blue-box"));
        background.setSize(550, 380);
        // Centred on (640, 360), the middle of 1280×720; e.g. 550×380 gives x = 365, y = 170.
        background.setPosition(640 - background.getWidth() / 2, 360 - background.getHeight() / 2);
        root.addActor(background);

        Actor whiteBox = new AlignedImage(game.skin.getDrawable("white-box"));
        // Centred horizontally within the background, which comes to 640 because the background
        // itself is centred.
        whiteBox.setPosition(background.getX() + background.getWidth() / 2 - whiteBox.getWidth() / 2, 360 - whiteBox.getHeight() / 2);
        root.addActor(whiteBox);

        Actor headIt = new AlignedImage(game.skin.getDrawable("free-chips"));
        headIt.setPosition(640 - headIt.getWidth() / 2, 475);
        root.addActor(headIt);

        Actor message = new AlignedImage(game.skin.getDrawable("recived-500-coins"));
        message.setPosition(640 - message.getWidth() / 2, whiteBox.getY() + 20);
        root.addActor(message);

        CardHighlight done = new CardHighlight(game, game.skin.getDrawable("Done"));
        // Done sits 15 above the background's bottom edge, i.e. at y = 170 + 15 = 185.
        done.setPosition(640 - done.getWidth() / 2, background.getY() + 15);
        root.addActor(done);

        done.setTapListener(new ClickListener() {

            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();

                if (!enabled)
                    return;

                if (game.isSoundStatus()) game.clickSound.play();
                // enabled is cleared at once, before the 0.35 s delay, so taps in that gap return
                // early.
                enabled = false;

                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        close();
                    }
                });
            }
        });

        addActor(root);
    }

    // Pops the dialog in with a short scale bounce.
    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // Scale snaps to 0, overshoots to 1.1 in 0.2 s and settles at 1 in 0.15 s; actionDone
        // turns true only after the settle.
        root.addAction(new GameActionRunner(sequenceOfFour(scaleTo(0, 0), scaleRotateTo(1.1f, 1.1f, 0.2f), scaleRotateTo(1, 1, 0.15f), runCallback(new Runnable() {

            @Override
            public void run() {
                actionDone = true;
            }
        }))));

        super.enter(host, action);

        return this;
    }

    @Override
    public void draw(Batch batch, float deltaTime) {
        game.drawOverlay(batch, 0, 0, 1280, 720, 0.5f);
        super.draw(batch, deltaTime);
    }

    @Override
    public void hide(final GameAction action) {
        // Shrinks to 0 over 0.2 s and only then calls the base hide, so the dialog stays on stage
        // while scaling down.
        root.addAction(new GameActionRunner(sequence(scaleRotateTo(0, 0, 0.2f), runCallback(new Runnable() {

            @Override
            public void run() {
                // The qualified super reaches GameScreen's hide from inside the anonymous
                // Runnable.
                RewardScreen.super.hide(action);
            }
        }))));
    }

    @Override
    public void back() {
        // Back closes immediately, without the enabled check, click sound or delay used by Done.
        close();
    }

}
