/*
 * Pops up a round summary dialog over the cribbage table, then steps through three score panels,
 * one for each hand and one for the crib, before running a completion callback. enter scales the
 * dialog in and, when the animation ends, opens the first panel: the opponent's hand when the
 * player dealt, the player's own otherwise. The panels' listeners share the handState field to
 * decide where Next and Previous lead, and draw shows a points table once showingScores is set.
 * Finishing any panel closes it and runs onDone 0.2 seconds later.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;

public class RoundSummaryScreen extends GameScreen {

    /**
     * Portrait design size; both the overlay and the root group span it.
     */
    public float designWidth = 720;
    public float designHeight = 1280;
    public CribbageGame game;
    public Group root;
    public Hand playerHand;
    public Hand opponentHand;
    public Hand cribHand;
    public Callback onDone;
    public boolean showingScores = false;
    public int playerScore;
    public int opponentScore;
    public int cribScore;
    /**
     * Which hand owns -1 depends on the deal: the opponent's when playerIsDealer is true, the
     * player's otherwise. Listeners read this field when a button is pressed, not when their panel
     * was built.
     */
    public int handState = -1; // -1: first hand shown, 0: second hand shown, 1: crib

    public RoundSummaryScreen(CribbageGame game, Hand playerHand, Hand opponentHand, Hand cribHand, Callback onDone) {
        this.game = game;
        this.playerHand = playerHand;
        this.opponentHand = opponentHand;
        this.cribHand = cribHand;
        this.onDone = onDone;

        if (game.isSoundStatus()) {
            game.popUpSound.play();
        }
        // Hand scores are taken once, at construction, and reused by draw.
        playerScore = playerHand.getScore();
        opponentScore = opponentHand.getScore();
        cribScore = cribHand.getScore();

        root = new Group();
        root.setSize(designWidth, designHeight);
        // A centred origin with transform enabled lets the scale actions in enter and hide grow
        // and shrink the dialog about its middle.
        root.setOrigin(Align.center);
        root.setTransform(true);

        AlignedImage board = new AlignedImage(game.skin.getDrawable("Round-Summery-board"));
        board.setPosition(designWidth / 2 - board.getWidth() / 2, designHeight / 2 - board.getHeight() / 2);
        root.addActor(board);

        // Swallow touches on the dialog
        addListener(new TouchDownListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Stopping the touch-up keeps it from propagating beyond this screen.
                event.stop();
            }
        });

        addActor(root);
    }

    @Override
    public GameScreen enter(Stage host, GameAction id) {

        // Pop-in sequence: the dialog scales to 0 at once, overshoots to 1.1 over 0.2 s and
        // settles to 1 over 0.15 s, then shows the table and first panel about 0.35 s after entry.
        root.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1, 1, 0.15f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        showingScores = true;

                        if (game.cribbageScreen.playerIsDealer) {
                            showOpponentHand();
                        } else {
                            showYourHand();
                        }
                    }
                })
        ));
        super.enter(host, id);
        return this;
    }

    /**
     * Opens the crib panel as the last step; its Next does nothing, Previous reopens whichever
     * hand came second, and Finish ends the summary.
     */
    public final void showCrib() {
        handState = 1;

        GameScreen screen = new RoundScoreScreen(game, cribHand, game.cribbageScreen.playerIsDealer ? "Your Crib" : "Opponent Crib", new PanelListener() {
            @Override
            public void onFinish() {
                close();
                game.delayCallback(0.2f, new Callback() {
                    @Override
                    public void run() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
            }

            @Override
            public void onPrevious() {
                // The player's hand is second when the player dealt, the opponent's otherwise.
                if (game.cribbageScreen.playerIsDealer) {
                    showYourHand();
                } else {
                    showOpponentHand();
                }
            }

            @Override
            public void onNext() {

            }
        }, 1);
        screen.show(game.cribbageScreen.stage);
    }

    public final void showOpponentHand() {
        // Example: when the player dealt, this panel is first (-1) and Next opens the player's
        // hand; otherwise it is second (0), where Next opens the crib and Previous returns to the
        // player's hand.
        int state = game.cribbageScreen.playerIsDealer ? -1 : 0;
        handState = state;
        RoundScoreScreen screen = new RoundScoreScreen(game, opponentHand, "Opponent Hand", new PanelListener() {
            @Override
            public void onPrevious() {
                if (handState == 0) {
                    showYourHand();
                }
            }

            @Override
            public void onNext() {
                if (handState == 0) {
                    showCrib();
                } else if (handState == -1) {
                    showYourHand();
                }
            }

            @Override
            public void onFinish() {
                close();
                game.delayCallback(0.2f, new Callback() {
                    @Override
                    public void run() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
            }
        }, state);
        screen.show(game.cribbageScreen.stage);
    }

    public final void showYourHand() {
        // Mirror of showOpponentHand: second (0) when the player dealt, first (-1) otherwise;
        // Previous acts only on the second panel.
        int state = game.cribbageScreen.playerIsDealer ? 0 : -1;
        handState = state;
        RoundScoreScreen screen = new RoundScoreScreen(game, playerHand, "Your Hand", new PanelListener() {
            @Override
            public void onPrevious() {
                if (handState == 0) {
                    showOpponentHand();
                }
            }

            @Override
            public void onNext() {
                if (handState == 0) {
                    showCrib();
                } else if (handState == -1) {
                    showOpponentHand();
                }
            }

            @Override
            public void onFinish() {
                close();
                game.delayCallback(0.2f, new Callback() {
                    @Override
                    public void run() {
                        if (onDone != null) {
                            onDone.run();
                        }
                    }
                });
            }
        }, state);
        screen.show(game.cribbageScreen.stage);
    }

    @Override
    public void draw(Batch batch, float delta) {
        // The overlay is drawn before super.draw so the board and panels appear above the dimmed
        // background.
        game.drawOverlayAlt(batch, 0, 0, designWidth, designHeight, 0.5f);
        super.draw(batch, delta);

        // Table layout: centred (align 1) columns 97 wide at x 208, 305, 402 and 499 hold round
        // points, hand score, crib score and total; the player's row is at y 848 and the
        // opponent's at 792.
        if (showingScores) {
            game.titleFont.setColor(Color.WHITE);
            game.titleFont.draw(batch, game.cribbageScreen.playerRoundPoints + "", 208, 848, 97, 1, false);
            game.titleFont.draw(batch, game.cribbageScreen.opponentRoundPoints + "", 208, 792, 97, 1, false);
            game.titleFont.draw(batch, playerScore + "", 305, 848, 97, 1, false);
            game.titleFont.draw(batch, opponentScore + "", 305, 792, 97, 1, false);
            // Only the dealer's row gets the crib score; the other row shows 0.
            game.titleFont.draw(batch, cribScore + "", 402, game.cribbageScreen.playerIsDealer ? 848 : 792, 97, 1, false);
            game.titleFont.draw(batch, 0 + "", 402, game.cribbageScreen.playerIsDealer ? 792 : 848, 97, 1, false);
            // Total example: a player who dealt, with 5 round points, a hand of 8 and a crib of 4,
            // gets 5 + 8 + 4 = 17; an opponent with 3 and 6 gets 9.
            game.titleFont.draw(batch, game.cribbageScreen.playerRoundPoints + playerScore + ((game.cribbageScreen.playerIsDealer ? cribScore : 0)) + "", 499, 848, 97, 1, false);
            game.titleFont.draw(batch, game.cribbageScreen.opponentRoundPoints + opponentScore + ((game.cribbageScreen.playerIsDealer ? 0 : cribScore)) + "", 499, 792, 97, 1, false);

        }
    }

    @Override
    public void hide(final GameAction id) {
        // Cleared first so the numbers vanish before the dialog shrinks.
        showingScores = false;
        root.addAction(Actions.sequence(
                Actions.scaleTo(0, 0, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The qualified super is needed inside the anonymous Runnable; the real
                        // hide runs only after the 0.2 s shrink, so the dialog stays on stage
                        // while it animates.
                        RoundSummaryScreen.super.hide(id);
                    }
                })
        ));
    }

}
