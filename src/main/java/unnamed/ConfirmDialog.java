package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * A two-choice dialog: submit switches back to game.lastScreen, and not-now only closes the
 * dialog.
 */
public class ConfirmDialog extends GameScreen {
    public CribbageGame game;
    /**
     * This layout is portrait, 720 by 1280, which is the reverse of CribbageScreen's 1280 by 720
     * stage.
     */
    public float screenWidth = 720f;
    public float screenHeight = 1280f;
    public er stage;
    /**
     * This flag is set false on the first tap of either button and is never reset, so the dialog
     * accepts only one choice.
     */
    public boolean active = true;

    public ConfirmDialog(CribbageGame game) {
        this.game = game;
        if (game.isSoundStatus()) game.popUpSound.play();
        stage = new er();
        stage.l0(screenWidth, screenHeight);
        stage.g0(1);
        stage.M0(true);
        vp box = new tq(game.skin.getDrawable("blue-box"));
        box.l0(550, 380);
        box.i0(screenWidth / 2 - box.K() / 2, screenHeight / 2 - box.y() / 2);
        stage.w0(box);

        vp white = new tq(game.skin.getDrawable("white-box"));
        white.i0(box.L()+box.K()/2 - white.K()/2, screenHeight/2 - white.y() / 2);
        stage.w0(white);

        vp exit2 = new tq(game.skin.getDrawable("exit"));
        // Unlike the other pieces, this one uses a fixed y of 755 instead of centring on
        // screenHeight.
        exit2.i0(screenWidth / 2 - exit2.K() / 2, 755);
        stage.w0(exit2);

        vp exit1 = new tq(game.skin.getDrawable("exit2"));
        exit1.i0(screenWidth / 2 - exit1.K() / 2, screenHeight/2 - exit1.y() / 2);
        stage.w0(exit1);
        CardHighlight submit = new CardHighlight(game, game.skin.getDrawable("submit"));
        submit.i0(screenWidth / 2 - submit.K() / 2 + 120, box.N() + 15);
        stage.w0(submit);
        submit.C0(new ClickListener() {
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
                            // The screen switch happens 0.2f after u1, which is 0.55f after the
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
                                    game.hideDialog();
                                }
                            });
                        }
                    });
                }
            }
        });
        CardHighlight notNow = new CardHighlight(game, game.skin.getDrawable("not-now"));
        notNow.i0(screenWidth / 2 - notNow.K() / 2 - 120, box.N() + 15);
        stage.w0(notNow);
        notNow.C0(new ClickListener() {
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
                            game.hideDialog();
                        }
                    });
                }
            }
        });
        w0(stage);
    }

    /**
     * This becomes true only in the runnable at the end of the B1 action. The submit button never
     * sets it.
     */
    public boolean submitted;

    @Override
    public GameScreen enter(Batch host, GameAction action) {
        stage.j(Actions.sequence(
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
    public void draw(Batch2 batch, float parentAlpha) {
        game.drawOverlayAlt(batch, 0, 0, screenWidth, screenHeight, 0.5f);
        super.draw(batch, parentAlpha);
    }

    @Override
    public void hide(GameAction action) {
        stage.j(Actions.sequence(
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
        // This goes straight to u1, without the active check or the 0.35f delay the buttons use.
        close();
    }
}
