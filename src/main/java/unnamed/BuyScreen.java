/*
 * Shows a purchase panel that slides in from the left over a half-dark overlay. It offers a close
 * control, a no-ads tap, a rewarded-video tap that grants 500 coins, and four price images, each
 * of which passes a product id to the game. Every click handler shares the enabled flag: it
 * cancels the event, returns while enabled is false, and clears the flag before acting, so one
 * action runs at a time until something sets it back. enter slides the root in, hide slides it out
 * before handing off to the base screen, and back and the outside-touch listener both go through
 * close.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class BuyScreen extends GameScreen {
    public CribbageGame game;
    public Table root;
    /**
     * Starts false and turns true only when the slide-in in enter finishes.
     */
    public boolean ready;
    /**
     * Starts true and is cleared by any click handler. In this class it is set back only by the
     * price handlers after their delay, and by the watch-ad handler when no ad is available.
     */
    public boolean enabled = true;

    public BuyScreen(final CribbageGame game) {
        this.game = game;
        // Stops whatever is playing, then plays game.music only when sound is on.
        this.game.stopMusic();
        if(this.game.isSoundStatus()){
            this.game.music.play();
        }

        root = new Table();
        root.setSize(1280, 720);
        root.setOrigin(Align.center);

        // The transform and the centred origin make scale or rotation on root pivot around the
        // panel's middle; the slide actions only move it.
        root.setTransform(true);

        final AlignedImage board = new AlignedImage(this.game.skin.getRegion("Buy-board"));
        board.setPosition(0, 0);
        root.addActor(board);

        //X Button
        AlignedImage coins = new AlignedImage(this.game.skin.getRegion("buy-coins"));
        // This image at the top-left corner is what closes the screen, and enabled stays false
        // afterwards.
        coins.setPosition(-3, 673);
        root.addActor(coins);
        coins.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();
                if (!enabled) return;
                enabled = false;
                close();
            }
        });

        CardHighlight removeAdsButton = new CardHighlight(this.game, this.game.skin.getDrawable("no-ads"));
        removeAdsButton.setPosition(470, 660);
        root.addActor(removeAdsButton);
        removeAdsButton.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();
                if (!enabled) return;
                // Logs the tap, then waits 0.35 s before calling notifyListenerA. enabled is not
                // restored on this path.
                game.logEvent("CLICKED_NO_ADS_FROM_BUY_SCREEN", true);
                if (game.isSoundStatus()) game.clickSound.play();
                enabled = false;
                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        game.notifyListenerA();
                    }
                });}

        });

        final CardHighlight watchAdButton = new CardHighlight(this.game, this.game.skin.getDrawable("Watch-video"));
        watchAdButton.setPosition(540, 660);
        root.addActor(watchAdButton);
        watchAdButton.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();
                if (!enabled) return;
                game.logEvent("CLICKED_WATCH_VIDEO_FROM_BUY_SCREEN", true);
                if (game.isSoundStatus()) game.clickSound.play();
                enabled = false;
                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        // The result of notifyListenerBigI(true) picks the branch. On true the
                        // panel closes, and 0.3 s later, the length of the slide-out,
                        // notifyListenerX runs with the reward listener. On false a toast shows
                        // and taps are re-enabled so the user can try again.
                        if (game.notifyListenerBigI(true)) {
                            close();
                            game.delayCallback(0.3f, new Callback() {
                                @Override
                                public void run() {
                                    game.notifyListenerX(true, new ResultListener() {
                                        @Override
                                        public void onClose() {
                                        }

                                        @Override
                                        public void onReward(boolean b) {
                                            // The coins are added before RewardScreen is shown on
                                            // game.stage. onReward ignores its boolean, and
                                            // onClose does nothing.
                                            game.addCoins(500L);
                                            new RewardScreen(game).show(game.stage);
                                        }
                                    });
                                }
                            });
                        } else {
                            game.showToast("Ad not available.");
                            enabled = true;
                        }
                    }
                });
            }
        });

        final AlignedImage price25k = new AlignedImage(this.game.skin.getRegion("25000"));
        price25k.setPosition(28, 500);
        root.addActor(price25k);

        final AlignedImage price50k = new AlignedImage(this.game.skin.getRegion("50000"));
        // Each pack sits 165 below the one before, so the y values run 500, 335, 170 and 5.
        price50k.setPosition(28, price25k.getY() - 165);
        root.addActor(price50k);

        final AlignedImage price75k = new AlignedImage(this.game.skin.getRegion("75000"));
        price75k.setPosition(28, price50k.getY() - 165);
        root.addActor(price75k);

        final AlignedImage price100k = new AlignedImage(this.game.skin.getRegion("1L"));
        price100k.setPosition(28, price75k.getY() - 165);
        root.addActor(price100k);

        price25k.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();
                if (!enabled) return;
                enabled = false;
                // The pack goes to the platform's billing (none on the desktop, where nothing is
                // granted); the buttons take taps again after the usual 0.35 s.
                game.notifyListenerB();
                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        enabled = true;
                        game.notifyListenerS("chips_25k");
                    }
                });
            }
        });

        // Follows the same pattern as the first pack; only the product id differs.
        price50k.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();
                if (!enabled) return;
                enabled = false;
                game.notifyListenerB();
                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        enabled = true;
                        game.notifyListenerS("chips_50k_doubledeal");
                    }
                });
            }
        });

        // Follows the same pattern again, with the 75k id.
        price75k.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();
                if (!enabled) return;
                enabled = false;
                game.notifyListenerB();
                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        enabled = true;
                        game.notifyListenerS("chips_75k");
                    }
                });
            }
        });

        // This is the last pack, sitting at y 5, with the same delay and re-enable as the others.
        price100k.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.cancel();
                if (!enabled) return;
                enabled = false;
                game.notifyListenerB();
                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        enabled = true;
                        game.notifyListenerS("chips_100k");
                    }
                });
            }
        });

        // a touch to the right of the board closes the screen
        addListener(new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.cancel();
                // The board sits at x 0 inside root, so only touches past its right edge close the
                // screen. Touches on the board itself do nothing here.
                if (x > board.getWidth()) close();
            }
        });
        // root is attached last, once every actor and listener is in place.
        addActor(root);
    }

    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // The root starts one full screen width (1280) to the left and slides to 0 over 0.3 s.
        // Ready turns true only after it arrives.
        root.addAction(Actions.sequence(
                Actions.moveTo(-1280, 0),
                Actions.moveTo(0, 0, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ready = true;
                        // Audio is switched off through the game only after the panel has arrived,
                        // not when enter is called.
                        game.setAudioEnabled(false);
                    }
                })
        ));
        // The instant first move puts root off screen on its first act, so the slide always starts
        // from the left, whatever root's earlier position.
        super.enter(host, action);
        return this;
    }

    @Override
    public void draw(Batch b2, float delta) {
        // The full-screen overlay at 0.5 alpha is drawn before the children, so the panel sits on
        // top of it.
        game.drawOverlay(b2, 0, 0, 1280, 720, 0.5f);
        super.draw(b2, delta);
    }

    @Override
    public void hide(final GameAction action) {
        // Music stops at once, but super.hide runs only after the 0.3 s slide back to -1280, so
        // the screen stays attached while it moves. game.pause and game.resume then run in that
        // order.
        game.stopMusic();
        root.addAction(Actions.sequence(
                Actions.moveTo(-1280, 0, 0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        BuyScreen.super.hide(action);
                        game.pause();
                        game.resume();
                    }
                })
        ));
    }

    @Override
    public void back() {
        // Back goes through close, the same as an outside touch, and does not check enabled.
        close();
    }
}
