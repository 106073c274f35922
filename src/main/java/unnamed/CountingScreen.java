/*
 * Shows a pop-up that totals a player's scoring combinations and adds that total to the player's
 * score. The constructor sums each combination's score, both overall and per category, and builds
 * the box, the total label and a done button inside a scalable root table. enter() grows the table
 * in, then sets scoreVisible, which lets draw() print one line per scoring category. Tapping done
 * waits 0.35 s, adds the total through game.gameScreen.addScore and calls close(). hide() shrinks
 * the table and only then runs the base hide and onFinished.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

public class CountingScreen extends GameScreen {

    public CribbageGame game;
    public Callback onFinished;
    public Table root;
    public final AlignedImage blueBox;
    public boolean scoreVisible = false;
    public boolean inputEnabled = true;

    /**
     * Per-category sums for the breakdown text; a category that stays 0 gets no line in draw().
     */
    public int fifteenPoints = 0;
    public int pairPoints = 0;
    public int runPoints = 0;
    public int flushPoints = 0;
    public int superFlushPoints = 0;
    public int knobPoints = 0;

    public CountingScreen(final CribbageGame game, final Player player,
                          ArrayList<Hand2> combinations, Callback onFinished) {

        this.game = game;
        this.onFinished = onFinished;

        if (game.isSoundStatus()) {
            game.popUpSound.play();
        }

        int total = 0;

        // Every combination adds to the total, but only the six listed types feed a category.
        // Example: two FIFTEEN entries of 2 and one PAIR of 2 give total 6, fifteenPoints 4 and
        // pairPoints 2.
        for (Hand2 c : combinations) {
            total += c.getScore();
            if (c.type == Hand2.HandType.FIFTEEN) {
                fifteenPoints += c.getScore();
            } else if (c.type == Hand2.HandType.PAIR) {
                pairPoints += c.getScore();
            } else if (c.type == Hand2.HandType.RUN) {
                runPoints += c.getScore();
            } else if (c.type == Hand2.HandType.FLUSH) {
                flushPoints += c.getScore();
            } else if (c.type == Hand2.HandType.SUPER_FLUSH) {
                superFlushPoints += c.getScore();
            } else if (c.type == Hand2.HandType.KNOB) {
                knobPoints += c.getScore();
            }
        }

        root = new Table();
        // The table covers the full 1280×720 area with its origin at the centre, so the scale
        // actions grow and shrink it from the middle of the screen.
        root.setSize(1280, 720);
        root.setOrigin(Align.center);
        // Transform must be on for the table's scale to apply to its children when drawn.
        root.setTransform(true);

        blueBox = new AlignedImage(game.skin.getDrawable("blue-box"));
        blueBox.setSize(350, 260);
        // Centres the 350×260 box, then shifts it 85 right and 30 up: x = 640 - 175 + 85 = 550, y
        // = 360 - 130 + 30 = 260.
        blueBox.setPosition(640 - blueBox.getWidth()/2 + 85, 360 - blueBox.getHeight()/2 + 30);
        root.addActor(blueBox);

        AlignedImage muggins_text = new AlignedImage(game.skin.getDrawable("muggins_text"));
        muggins_text.setPosition(blueBox.getX()+blueBox.getWidth()/2 - muggins_text.getWidth()/2, blueBox.getY() + 210);
        root.addActor(muggins_text);

        AlignedImage small = new AlignedImage(game.skin.getDrawable("small-2"));
        small.setSize(130, 90);
        small.setPosition(blueBox.getX()+blueBox.getWidth()/2 - small.getWidth()/2, blueBox.getY() + 125);
        root.addActor(small);

        // The label is sized from its text when created, so getWidth() on the next line already
        // centres the number over the small box.
        Label totales = new Label(total+"", new Label.LabelStyle(game.fontLarge, Color.WHITE));
        totales.setPosition(small.getX()+small.getWidth()/2 - totales.getWidth()/2, small.getY() + 35);
        root.addActor(totales);

        Label points = new Label("Points", new Label.LabelStyle(game.font, Color.WHITE));
        points.setPosition(small.getX()+small.getWidth()/2 - points.getWidth()/2, small.getY() + 10);
        root.addActor(points);

        final CardHighlight done = new CardHighlight(game, game.skin.getDrawable("done2"));
        done.setPosition(640 - done.getWidth()/2 + 85, blueBox.getY() + 10);
        root.addActor(done);

        // Copies total into a final local because the anonymous listener cannot capture total,
        // which the loop reassigns.
        final int finalTotal = total;
        done.setTapListener(new ClickListener()
        {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                // Stops the tap here so listeners further along the event path do not also react
                // to it.
                event.stop();

                if (inputEnabled) {
                    if (game.isSoundStatus()) {
                        game.clickSound.play();
                    }

                    // Cleared before the 0.35 s delay so repeated taps can't add the score twice.
                    // Input stays off: the screen closes.
                    inputEnabled = false;
                    // addScore runs before close() in the same callback, so the score is added
                    // before the screen starts hiding.
                    game.delayCallback(.35f, new Callback() {
                        @Override
                        public void run() {
                            game.gameScreen.addScore(player, finalTotal, "");
                            close();
                        }
                    });
                }
            }
        });

        addActor(root);
    }

    @Override
    public GameScreen enter(Stage host, final GameAction action) {

        // Snaps to zero scale, overshoots to 1.1 in 0.2 s and settles to 1 in 0.15 s; the
        // breakdown appears only after this 0.35 s pop-in.
        root.addAction(
            Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(1.1f, 1.1f, .2f),
                Actions.scaleTo(1, 1, .15f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        scoreVisible = true;
                    }
                })
            )
        );

        super.enter(host, action);
        return this;
    }

    @Override
    public void draw(Batch batch, float delta) {
        // Dims the whole screen at half opacity before the pop-up is drawn over it.
        game.drawOverlay(batch, 0, 0, 1280, 720, .5f);
        super.draw(batch, delta);

        if (scoreVisible) {
            game.font.setColor(Color.WHITE);
            float lineHeight = 25.0f;
            // The breakdown text is drawn straight onto the batch, not by an actor in root, so the
            // table's scale animation does not affect it. Lines stack downward 25 px apart and
            // empty categories are skipped. Example: fifteen and run only put "Fifteen" at box y +
            // 125 and "Run" at box y + 100.
            float startY = blueBox.getY() + 125;

            if (fifteenPoints > 0) {
                // Width equal to the box plus alignment 1 (centre) centres each line horizontally
                // in the blue box.
                game.font.draw(batch, "Fifteen for " + fifteenPoints, blueBox.getX(), startY, blueBox.getWidth(), 1, false);
                startY -= lineHeight;
            }

            if (pairPoints > 0) {
                game.font.draw(batch, "Pair for " + pairPoints, blueBox.getX(), startY, blueBox.getWidth(), 1, false);
                startY -= lineHeight;
            }

            if (runPoints > 0) {
                game.font.draw(batch, "Run for " + runPoints, blueBox.getX(), startY, blueBox.getWidth(), 1, false);
                startY -= lineHeight;
            }

            if (flushPoints > 0) {
                game.font.draw(batch, "Flush for " + flushPoints, blueBox.getX(), startY, blueBox.getWidth(), 1, false);
                startY -= lineHeight;
            }

            if (superFlushPoints > 0) {
                game.font.draw(batch, "Super Flush for " + superFlushPoints, blueBox.getX(), startY, blueBox.getWidth(), 1, false);
                startY -= lineHeight;
            }

            if (knobPoints > 0) {
                game.font.draw(batch, "Knob for " + knobPoints, blueBox.getX(), startY, blueBox.getWidth(), 1, false);
            }
        }
    }

    @Override
    public void hide(final GameAction action) {
        // Cleared at once because the text does not shrink with the table; it would otherwise stay
        // on screen during the 0.2 s shrink.
        scoreVisible = false;
        root.addAction(
            Actions.sequence(
                Actions.scaleTo(0, 0, .2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The base hide runs only once the shrink has finished. onFinished follows
                        // it, so the next step starts after this screen is gone.
                        CountingScreen.super.hide(action);
                        if (onFinished != null)
                            onFinished.run();
                    }
                })
            )
        );
    }
}
