/*
 * A modal pop-up laid out for a 720 by 1280 portrait area, drawn over a full-size overlay, that
 * grows in from scale 0 on enter and shrinks back to 0 on hide. Its two buttons share the active
 * flag. After the first accepted tap both ignore further taps, and nothing in this class sets the
 * flag back. Each button plays a click, waits 0.35s and calls close(). Submit then switches the
 * game to mainMenuScreen in landscape after another 0.2s and hides the dialog, while not-now only
 * hides the dialog.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class ConfirmDialog extends GameScreen {
    public CribbageGame game;
    /**
     * The root table and the overlay use these two sizes, and the centred actors are placed from
     * their halves, 360 and 640.
     */
    public float screenWidth = 720f;
    public float screenHeight = 1280f;
    public Table root;
    /**
     * A one-shot gate shared by both buttons: the first accepted tap sets it false.
     */
    public boolean active = true;

    public ConfirmDialog(CribbageGame game) {
        this.game = game;
        if (game.isSoundStatus()) game.popUpSound.play();
        root = new Table();
        root.setSize(screenWidth, screenHeight);
        root.setOrigin(Align.center);
        // Transform must be on for the scale actions in enter and hide to affect the children, and
        // the centre origin makes them grow and shrink about the middle.
        root.setTransform(true);
        Actor box = new AlignedImage(game.skin.getDrawable("blue-box"));
        box.setSize(550, 380);
        // Centres the 550x380 box: x = 360 - 275 = 85, y = 640 - 190 = 450.
        box.setPosition(screenWidth / 2 - box.getWidth() / 2, screenHeight / 2 - box.getHeight() / 2);
        root.addActor(box);

        Actor white = new AlignedImage(game.skin.getDrawable("white-box"));
        // The white panel keeps its drawable's own size and is centred on the box, whose centre x
        // is 360.
        white.setPosition(box.getX()+box.getWidth()/2 - white.getWidth()/2, screenHeight/2 - white.getHeight() / 2);
        root.addActor(white);

        Actor exit2 = new AlignedImage(game.skin.getDrawable("exit"));
        exit2.setPosition(screenWidth / 2 - exit2.getWidth() / 2, 755);
        root.addActor(exit2);

        Actor exit1 = new AlignedImage(game.skin.getDrawable("exit2"));
        exit1.setPosition(screenWidth / 2 - exit1.getWidth() / 2, screenHeight/2 - exit1.getHeight() / 2);
        root.addActor(exit1);
        CardHighlight submit = new CardHighlight(game, game.skin.getDrawable("submit"));
        // Submit sits 120 right of centre and not-now 120 left of it, both 15 above the box's
        // bottom edge, at y = 465.
        submit.setPosition(screenWidth / 2 - submit.getWidth() / 2 + 120, box.getY() + 15);
        root.addActor(submit);
        submit.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                // Stopping the event keeps the tap from propagating to other listeners.
                event.stop();
                if (active) {
                    if (game.isSoundStatus()) game.clickSound.play();
                    active = false;
                    // The 0.35s wait comes before close(), so the dialog stays on screen for a
                    // moment after the tap.
                    game.delayCallback(0.35f, new Callback() {
                        @Override
                        public void run() {
                            // The 0.2f wait that follows close() equals the length of the shrink
                            // action in hide.
                            close();
                            // The screen switch happens 0.2f after close(), which is 0.55f after the
                            // tap.
                            game.delayCallback(0.2f, new Callback() {
                                @Override
                                public void run() {
                                    // The menu is landscape: the window turns back, and the
                                    // remembered play mode stays as it was.
                                    boolean playingLandscape = game.isPlayingLandscape();
                                    game.showLandscape();
                                    game.setPlayingLandscape(playingLandscape);
                                    game.setScreen(game.mainMenuScreen);
                                    // The dialog is hidden only after the new screen has been set.
                                    game.hideDialog();
                                }
                            });
                        }
                    });
                }
            }
        });
        CardHighlight notNow = new CardHighlight(game, game.skin.getDrawable("not-now"));
        notNow.setPosition(screenWidth / 2 - notNow.getWidth() / 2 - 120, box.getY() + 15);
        root.addActor(notNow);
        notNow.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (active) {
                    if (game.isSoundStatus()) game.clickSound.play();
                    active = false;
                    game.delayCallback(0.35f, new Callback() {
                        @Override
                        public void run() {
                            close();
                            // Not-now closes and hides in the same callback, with no screen change
                            // and no orientation calls.
                            game.hideDialog();
                        }
                    });
                }
            }
        });
        addActor(root);
    }

    /**
     * This becomes true only in the runnable at the end of the enter action. The submit button never
     * sets it.
     */
    public boolean submitted;

    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // Starts at scale 0, overshoots to 1.1 over 0.2s and settles at 1 over 0.15s, so the
        // pop-in lasts 0.35s. The action is queued before the parent enter runs.
        root.addAction(Actions.sequence(
                Actions.scaleTo(0f, 0f),
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1f, 1f, 0.15f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        submitted = true;
                    }
                })));
        super.enter(host, action);
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The overlay covers the whole 720x1280 area and is drawn before the children, so the
        // dialog's actors appear over it.
        game.drawOverlayAlt(batch, 0, 0, screenWidth, screenHeight, 0.5f);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void hide(GameAction action) {
        // The parent hide runs only after the 0.2s shrink finishes. This method returns at once,
        // with the action still queued.
        root.addAction(Actions.sequence(
                Actions.scaleTo(0f, 0f, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ConfirmDialog.super.hide(action);
                    }
                })));
    }

    @Override
    public void back() {
        // This goes straight to close(), without the active check or the 0.35f delay the buttons use.
        close();
    }
}
