/*
 * Shows the scoring of one cribbage hand or crib as a popup. The Hand built from the cards and
 * starter is split into Hand2 scoring groups, and scoreNextHand counts them one at a time, bumping
 * each group's cards and adding its score to a running total and to a per-type tally. enter pops
 * the panel in and starts the count, and draw paints the cards and one line per non-zero category.
 * The finished flag opens the Finish and Recount buttons only after every group is counted, and
 * hide shrinks the panel before running onDone.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

public class ScoreScreen extends GameScreen {

    /**
     * Layout space for root; every position below is computed from these two values.
     */
    public float designWidth = 720, designHeight = 1280;
    /**
     * Set once the pop-in animation ends and cleared by hide; it gates drawing of the cards and
     * the breakdown text.
     */
    public boolean showing = false;
    /**
     * True only after scoreNextHand finds no groups left; both buttons require it and reset it at
     * once, so a second tap during their 0.35 s delay does nothing.
     */
    public boolean finished = false;

    public CribbageGame game;
    public Table root;
    public Callback onDone;
    public ArrayList<Card> handCards;
    public Card starterCard;
    public Hand cardPile;

    /**
     * Groups still to count, taken from the front; scoreNextHand moves each one into countedHands,
     * and Recount moves them all back.
     */
    public ArrayList<Hand2> remainingHands;
    public ArrayList<Hand2> countedHands;

    public AlignedImage blueBox;

    public int pointTotal = 0;
    /**
     * Per-type tallies that draw turns into breakdown lines; Recount zeroes them together with
     * pointTotal.
     */
    public int fifteenPoints = 0, pairPoints = 0, runPoints = 0, flushPoints = 0, superFlushPoints = 0, knobPoints = 0;

    public final Label scoreLabel;


    public ScoreScreen(final CribbageGame game, ArrayList<Card> handCards, boolean cutActive, Card starterCard, final Player plr, boolean isCrib, final Callback onDone) {
        this.game = game;
        this.onDone = onDone;
        this.handCards = handCards;
        this.starterCard = starterCard;

        this.cardPile = new Hand(handCards, starterCard, cutActive, isCrib);
        remainingHands = this.cardPile.getHands();
        countedHands = new ArrayList<Hand2>();

        if (game.isSoundStatus())
            game.popUpSound.play();
        
        // When the cut is active, the hand cards are turned face up over 0.3 s.
        if (cutActive) {
            for (Card c : handCards)
                c.flipUp(0.3f, null);
        }

        root = new Table();
        root.setSize(designWidth, designHeight);
        root.setOrigin(Align.center);
        // Transform must be on for the scaleTo actions in enter and hide to scale the children;
        // the centered origin makes the panel grow and shrink about its middle.
        root.setTransform(true);

        blueBox = new AlignedImage(game.skin.getRegion("blue-box"));
        blueBox.setSize(350, 260);
        // Centers the 350x260 box in the 720x1280 space: x = 360 - 175 = 185, y = 640 - 130 = 510.
        blueBox.setPosition(designWidth / 2 - blueBox.getWidth() / 2,
                designHeight / 2 - blueBox.getHeight() / 2);
        root.addActor(blueBox);

        Actor points = new AlignedImage(game.skin.getRegion("small-2"));
        points.setSize(130, 90);
        // The badge is centered over the box, 150 above the box's bottom: with the box at (185,
        // 510) that gives x = 185 + 175 - 65 = 295 and y = 660.
        points.setPosition(blueBox.getX() + blueBox.getWidth() / 2 - points.getWidth() / 2, blueBox.getY() + 150);
        root.addActor(points);

        Color textColor = Color.WHITE;
        Label.LabelStyle style = new Label.LabelStyle(game.fontLarge, textColor);
        scoreLabel = new Label("" + pointTotal, style);
        // Both labels are centered horizontally on the badge, the score 35 above its bottom and
        // the caption 10 above it.
        scoreLabel.setPosition(points.getX() + points.getWidth() / 2 - scoreLabel.getWidth() / 2, points.getY() + 35);
        root.addActor(scoreLabel);

        Label.LabelStyle style2 = new Label.LabelStyle(game.font, textColor);
        Actor pointsIndicator = new Label("Points", style2);
        pointsIndicator.setPosition(points.getX() + points.getWidth() / 2 - pointsIndicator.getWidth() / 2, points.getY() + 10);
        root.addActor(pointsIndicator);


        CardHighlight finish = new CardHighlight(game, game.skin.getDrawable("finish"));
        // Finish and Recount sit 80 to the left and right of center, 15 above the box's bottom.
        finish.setPosition(designWidth / 2 - finish.getWidth() / 2 - 80, blueBox.getY() + 15);
        root.addActor(finish);
        finish.setTapListener(new ClickListener() {
            @Override
            public void onClick (InputEvent event, float x, float y) {
                event.stop();

                if (finished) {
                    if (game.isSoundStatus())
                        game.clickSound.play();

                    finished = false;

                    game.delayCallback(0.35f, new Callback() {
                        @Override
                        public void run() {
                            // After the delay, the total is credited to plr on the cribbage
                            // screen, the hand cards slide over 0.5 s to the starter's position,
                            // and the popup closes.
                            game.cribbageScreen.addScore(plr, pointTotal, "");

                            for (Card c : handCards)
                                HandLogic.animateCard(c, starterCard.getX(), starterCard.getY(), 0.5f, null);

                            close();
                        }
                    });
                }
            }
        });

        CardHighlight recount = new CardHighlight(game, game.skin.getDrawable("recount"));
        recount.setPosition(designWidth / 2 - recount.getWidth() / 2 + 80, blueBox.getY() + 15);
        root.addActor(recount);
        recount.setTapListener(new ClickListener() {
            @Override
            public void onClick (InputEvent event, float x, float y) {
                event.stop();

                if (finished) {
                    if (game.isSoundStatus())
                        game.clickSound.play();

                    finished = false;

                    game.delayCallback(0.35f, new Callback() {
                        @Override
                        public void run() {
                            finished = true;

                            // Clears every tally and the label, then appends the counted groups
                            // back to remainingHands. Because finished is only true once
                            // remainingHands is empty, the groups return in their original order
                            // and the count restarts from the first one.
                            pointTotal = 0;
                            fifteenPoints = 0;
                            pairPoints = 0;
                            runPoints = 0;
                            flushPoints = 0;
                            superFlushPoints = 0;
                            knobPoints = 0;
                            scoreLabel.setText("0");
                            remainingHands.addAll(countedHands);
                            countedHands.clear();

                            finished = false;
                            scoreNextHand();
                        }
                    });
                }
            }
        });

        addActor(root);
    }

    @Override public GameScreen enter(Stage host, GameAction action) {

        // Pop-in: jump to scale 0, overshoot to 1.1 in 0.2 s, then settle at 1 in 0.15 s; only
        // after that is showing set and, 0.5 s later, the count started.
        root.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1, 1, 0.15f), Actions.run(new Runnable() {
            @Override public void run() {
                showing = true;
                game.delayCallback(0.5f, new Callback() {
                    @Override
                    public void run() {
                        scoreNextHand();
                    }
                });
            }
        })));

        super.enter(host, action);
        return this;
    }

    public final void scoreNextHand() {
        // An empty list ends the count and enables the buttons; with no groups at all this happens
        // on the first call and the total stays 0.
        if (remainingHands.size() == 0) {
            finished = true;
            return;
        }

        final Hand2 hand = remainingHands.get(0);
        remainingHands.remove(hand);
        countedHands.add(hand);

        for (final Card c : hand.cards) {
            // Each card rises 30 over 0.25 s, then drops 30 over another 0.25 s, reading its
            // position again when the rise ends.
            HandLogic.animateCard(c, c.getX(), c.getY() + 30, 0.25f, new Callback() {
                @Override
                public void run() {
                    HandLogic.animateCard(c, c.getX(), c.getY() - 30, 0.25f, null);
                }
            });
        }

        // At 0.6 s, after the 0.5 s bump, the group's score is added; the next group starts 0.35 s
        // later, so each group takes about 0.95 s.
        game.delayCallback(0.6f, new Callback() {
            @Override
            public void run() {
                pointTotal += hand.getScore();
                scoreLabel.setText("" + pointTotal);

                // A group whose type is not one of these six still adds to pointTotal but gets no
                // breakdown line.
                if (hand.type == Hand2.HandType.FIFTEEN)
                    fifteenPoints += hand.getScore();
                else if (hand.type == Hand2.HandType.PAIR)
                    pairPoints += hand.getScore();
                else if (hand.type == Hand2.HandType.RUN)
                    runPoints += hand.getScore();
                else if (hand.type == Hand2.HandType.FLUSH)
                    flushPoints += hand.getScore();
                else if (hand.type == Hand2.HandType.SUPER_FLUSH)
                    superFlushPoints += hand.getScore();
                else if (hand.type == Hand2.HandType.KNOB)
                    knobPoints += hand.getScore();

                game.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        scoreNextHand();
                    }
                });
            }
        });
    }

    @Override public void draw(Batch batch, float delta) {

        game.drawOverlayAlt(batch, 0, 0, designWidth, designHeight, 0.5f);

        if (showing) {
            for (Card card : handCards)
                card.draw(batch);

            starterCard.draw(batch);
        }

        // Actors (box, badge, labels, buttons) are drawn over the cards, and the breakdown text is
        // drawn over the actors.
        super.draw(batch, delta);

        if (showing) {
            game.font.setColor(Color.WHITE);
            // Lines start 140 above the box's bottom, centered across its width, and step down 30
            // each, skipping zero categories. With the box at y = 510 and only pairs and runs
            // scored, Pair is drawn at 650 and Run at 620.
            float yStart = blueBox.getY() + 140;


            if (fifteenPoints > 0) {
                game.font.draw(batch, "Fifteen for " + fifteenPoints, blueBox.getX(), yStart, blueBox.getWidth(), 1, false);
                yStart -= 30;
            }
            if (pairPoints > 0) {
                game.font.draw(batch, "Pair for " + pairPoints, blueBox.getX(), yStart, blueBox.getWidth(), 1, false);
                yStart -= 30;
            }
            if (runPoints > 0) {
                game.font.draw(batch, "Run for " + runPoints, blueBox.getX(), yStart, blueBox.getWidth(), 1, false);
                yStart -= 30;
            }
            if (flushPoints > 0) {
                game.font.draw(batch, "Flush for " + flushPoints, blueBox.getX(), yStart, blueBox.getWidth(), 1, false);
                yStart -= 30;
            }
            if (superFlushPoints > 0) {
                game.font.draw(batch, "Super Flush for " + superFlushPoints, blueBox.getX(), yStart, blueBox.getWidth(), 1, false);
                yStart -= 30;
            }
            if (knobPoints > 0) {
                game.font.draw(batch, "Knob for " + knobPoints, blueBox.getX(), yStart, blueBox.getWidth(), 1, false);
            }
        }
    }

    @Override public void hide(final GameAction action) {
        // Clearing showing first stops the cards and breakdown text from drawing while the panel
        // shrinks.
        showing = false;

        // Shrinks to 0 over 0.2 s; only then does the parent's hide run and onDone fire, if it is
        // set.
        root.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.run(new Runnable() {
            @Override public void run() {
                ScoreScreen.super.hide(action);

                if (onDone != null)
                    onDone.run();
            }
        })));
    }

}
