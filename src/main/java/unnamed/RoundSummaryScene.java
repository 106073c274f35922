/*
 * Shows the end-of-round score board over a dimmed screen and walks through a score dialog for
 * each hand and the crib. Hand and crib scores are computed once, at construction. enter() scales
 * the board in from zero, then turns on the score table and opens the first dialog. The three show
 * methods chain through the shared handState, so Next and Previous move between the two hands and
 * the crib, and Finish in any dialog closes the scene and runs onFinished 0.2 later. hide() stops
 * drawing the numbers and shrinks the board before handing over to GameScreen.hide.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class RoundSummaryScene extends GameScreen {
    public CribbageGame game;
    public Hand yourHand, opponentHand, crib;
    public Callback onFinished;
    public Table root;

    public int yourHandPoints, opponentHandPoints, cribPoints;

    public RoundSummaryScene(CribbageGame game, Hand yourHand, Hand opponentHand, Hand crib, Callback callback) {
        this.game = game;
        this.yourHand = yourHand;
        this.opponentHand = opponentHand;
        this.crib = crib;
        this.onFinished = callback;
        if(game.isSoundStatus()) game.popUpSound.play();
        // These are cached here, so later changes to the hands are not reflected in the table.
        yourHandPoints = yourHand.getScore();
        opponentHandPoints = opponentHand.getScore();
        cribPoints = crib.getScore();

        root = new Table();
        root.setSize(1280, 720);
        root.setOrigin(Align.center);
        // Transform must be on for the table's scale actions to affect its children, and the
        // centre origin makes them scale about the middle.
        root.setTransform(true);

        var board = new AlignedImage(game.skin.getDrawable("Round-Summery-board"));
        // Centres the board on 640,360, the middle of the 1280x720 root.
        board.setPosition(640 - board.getWidth()/2, 360 - board.getHeight()/2);
        root.addActor(board);

        addListener(new TouchDownListener(){
           @Override
           public void onTouchDown(InputEvent e, float x, float y, int p, int button){
               // Every touch-down on the scene stops here, so it goes no further, and its local
               // coordinates are printed.
               e.stop();
               System.out.println(x + " " + y);
           }
        });
        addActor(root);
    }

    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // The board snaps to scale 0, grows to 1.1 over 0.2 and settles at 1.0 over 0.15. Only
        // then are the numbers drawn and the first dialog opened.
        root.addAction(new GameActionRunner(ActionFactory.sequenceOfFour(ActionFactory.scaleTo(0, 0), ActionFactory.scaleRotateTo(1.1f, 1.1f, 0.2f), ActionFactory.scaleRotateTo(1.0f, 1.0f , 0.15f), ActionFactory.runCallback(new Runnable() {
            @Override
            public void run() {
                summaryVisible = true;
                // When the player deals, the opponent's hand is shown first; otherwise the
                // player's own hand is.
                if(game.gameScreen.playerIsDealer) showOpponentHand();
                else showYourHand();
            }
        }))));
        super.enter(host, action);
        return this;
    }

    /**
     * Gates drawing of the score numbers: true only after the intro animation, false from the
     * start of hide().
     */
    public boolean summaryVisible = false;

    /**
     * -1 marks the first hand panel, 0 the second and 1 the crib. Each show method sets it before
     * opening its dialog, and the listeners read it when a button is pressed.
     */
    public int handState = -1;

    public final void showCribPanel(){
        handState = 1;
        // onPrevious() steps back to the dealer's hand. onFinish() closes the scene and fires onFinished 0.2
        // later; a null onFinished is skipped.
        new RoundScoreDialog(game, crib, game.gameScreen.playerIsDealer ? "Your Crib" : "Opponent Crib", new PanelListener(){
            @Override
            public void onNext(){

            }

            @Override
            public void onPrevious(){
                if(game.gameScreen.playerIsDealer) showYourHand();
                else showOpponentHand();
            }

            @Override
            public void onFinish(){
                close();
                game.delayCallback(0.2f, new Callback(){
                    @Override
                    public void run(){
                        if(onFinished != null) onFinished.run();
                    }
                });
            }
        }, 1).show(game.stage);
    }

    public final void showOpponentHand(){
        // The opponent's hand is first (-1) when the player deals, otherwise second (0). onNext() then
        // opens the player's hand or the crib.
        handState = game.gameScreen.playerIsDealer ? -1 : 0;
        new RoundScoreDialog(game, opponentHand, "Opponent Hand", new PanelListener(){
            @Override
            public void onNext(){
                // From the second panel Next goes to the crib, and from the first it goes to the
                // other hand.
                if(handState == 0) showCribPanel();
                else if(handState == -1) showYourHand();
            }

            @Override
            public void onPrevious(){
                // Only the second panel has a previous one, so Previous does nothing on the first.
                if(handState == 0) showYourHand();
            }

            @Override
            public void onFinish(){
                close();

                game.delayCallback(0.2f, new Callback(){
                    @Override
                    public void run(){
                        if(onFinished != null) onFinished.run();
                    }
                });
            }
        }, handState).show(game.stage);
    }

    public final void showYourHand(){
        // Mirrors showOpponentHand: the player's hand comes second when the player deals.
        handState = game.gameScreen.playerIsDealer ? 0 : -1;
        new RoundScoreDialog(game, yourHand, "Your Hand", new PanelListener(){
            @Override
            public void onNext(){
                if(handState == 0) showCribPanel();
                else if(handState == -1) showOpponentHand();
            }

            @Override
            public void onPrevious(){
                if(handState == 0) showOpponentHand();
            }

            @Override
            public void onFinish(){
                close();
                game.delayCallback(0.2f, new Callback(){
                    @Override
                    public void run(){
                        if(onFinished != null) onFinished.run();
                    }
                });
            }
        }, handState).show(game.stage);
    }

    @Override
    public void draw(Batch batch, float dt) {
        // Dims the whole 1280x720 screen at 0.5 before the root draws over it.
        game.drawOverlay(batch, 0, 0, 1280, 720, 0.5f);
        super.draw(batch, dt);

        if(summaryVisible){
            game.font.setColor(Color.WHITE);
            // Columns start at x 487, 584, 681 and 778, each 97 wide with centred text; the rows
            // sit at y 569 and 513.
            game.font.draw(batch, game.gameScreen.oppRoundScore + "", 487, 569, 97, 1, false);
            game.font.draw(batch, game.gameScreen.myRoundScore + "", 487, 513, 97, 1, false);

            game.font.draw(batch, yourHandPoints + "", 584, 569, 97, 1, false);
            game.font.draw(batch, opponentHandPoints + "", 584, 513, 97, 1, false);

            // Crib points go in the top row when the player deals and in the bottom row otherwise,
            // and the other row shows 0.
            game.font.draw(batch, cribPoints + "", 681, game.gameScreen.playerIsDealer ? 569 : 513, 97, 1, false);
            game.font.draw(batch, "0" + "", 681, game.gameScreen.playerIsDealer ? 513 : 569, 97, 1, false);

            // The leading plus is unary and the terms are ints, so they are summed before the
            // trailing "" makes a string: round score 5, hand 8 and crib 4 with the player dealing
            // draw 17.
            game.font.draw(batch,   + game.gameScreen.oppRoundScore +  yourHandPoints + (game.gameScreen.playerIsDealer ? cribPoints : 0) + "", 778, 569, 97, 1, false);
            game.font.draw(batch,   + game.gameScreen.myRoundScore +  opponentHandPoints + (game.gameScreen.playerIsDealer ? 0 : cribPoints) + "", 778, 513, 97, 1, false);
        }
    }

    @Override
    public void hide(final GameAction action) {
        // Numbers are hidden first so they are not drawn over the shrinking board. super.hide waits
        // for the 0.2 shrink to finish.
        summaryVisible = false;
        root.addAction(new GameActionRunner(ActionFactory.sequence(ActionFactory.scaleRotateTo(0, 0, 0.2f), ActionFactory.runCallback(new Runnable(){
            public void run(){
                // The qualified super call reaches GameScreen.hide from inside the anonymous
                // Runnable.
                RoundSummaryScene.super.hide(action);
            }
        }))));
    }
}
