/*
 * Runs the portrait hand-counting panel, where the player earns points by picking out each scoring
 * combination. The constructor deals the cards into a row, gets the combos from a Hand and builds
 * the panel. Card touches go through toggleCardSelection, which shows Tap to add only while the
 * selection equals an unclaimed combo. Claiming a combo moves it from combos to placedCombos and
 * adds its score to the total and to one per-type tally that draw lists. Every button checks the
 * shared inputEnabled flag, and FinishTapHandler reads points and combos when counting ends.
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

public class ScoringScreen extends GameScreen {

    /**
     * Every position below is in this 720 by 1280 portrait space, so 360 is the horizontal centre.
     */
    public float screenWidth = 720;
    public float screenHeight = 1280;

    public final AlignedImage blueBox;

    public CribbageGame game;

    public Callback onFinished;

    public CardHighlight hintButton = null;
    public boolean revealed = false, inputEnabled = true;
    /**
     * points is the running total, and each claimed combo also adds its score to exactly one of
     * the per-type tallies, so the tallies sum to points. Everything starts at zero, so nothing is
     * listed until a combo is claimed.
     */
    public int points = 0, fifteenPoints = 0, pairPoints = 0, runPoints = 0, flushPoints = 0, superFlushPoints = 0, knobPoints = 0;

    public ArrayList<Card> cards, selectedCards;
    public Card cutCard;
    public Table root;
    public Hand hand;
    /**
     * combos holds the combos still to be found and placedCombos the claimed ones. A combo is only
     * ever moved from the first list to the second, never copied.
     */
    public ArrayList<Hand2> combos, placedCombos;

    /**
     * Hidden except while the current selection matches an unclaimed combo.
     */
    public final CardHighlight tapToAddButton;

    public ScoringScreen(CribbageGame g, ArrayList<Card> cards, boolean shouldAnimate, Card cutCard, Player scoreFor, boolean myCrib, Callback onFinished) {
        if (shouldAnimate) {
            // Deal out cards:
            float baseX = 360 - (cards.size() * 105 + (cards.size() - 1) * 10) / 2;
            for (Card card : cards) {
                card.flipUp(0.3f, null);
                card.setPlayed(false);
                HandLogic.animateCard(card, baseX, 270, 0.3f, null);
                baseX += 115;
            }
        }

        this.game = g;
        this.onFinished = onFinished;

        this.cards = cards;
        this.cutCard = cutCard;

        this.selectedCards = new ArrayList<Card>();

        this.hand = new Hand(cards, cutCard, shouldAnimate, myCrib);

        // The scoring combos for these cards plus the cut card, which the player must find one by
        // one.
        combos = hand.getHands();
        placedCombos = new ArrayList<Hand2>();

        if (game.isSoundStatus()) game.popUpSound.play();

        // Build the root:
        root = new Table();
        root.setSize(screenWidth, screenHeight);
        root.setOrigin(Align.center);
        // Transform is required for the scale actions in enter and hide to affect the children,
        // and the centre origin makes the panel grow and shrink about its middle.
        root.setTransform(true);

        // Blue box:
        blueBox = new AlignedImage(g.skin.getDrawable("blue-box"));
        blueBox.setSize(350, 260);
        // Centres the 350 by 260 box, which puts it at (185, 510).
        blueBox.setPosition(screenWidth / 2 - blueBox.getWidth() / 2, screenHeight / 2 - blueBox.getHeight() / 2);
        root.addActor(blueBox);

        // Points background:
        AlignedImage points = new AlignedImage(g.skin.getDrawable("small-2"));
        points.setSize(130, 90);
        points.setPosition(blueBox.getX() + blueBox.getWidth() / 2 - points.getWidth() / 2, blueBox.getY() + 150);
        root.addActor(points);

        // Points text:
        Label text = new Label("" + this.points, new Label.LabelStyle(g.fontLarge, Color.WHITE));
        text.setPosition(points.getX() + points.getWidth() / 2 - text.getWidth() / 2, points.getY() + 35);
        root.addActor(text);
        Label caption = new Label("Points", new Label.LabelStyle(g.font, Color.WHITE));
        caption.setPosition(points.getX() + points.getWidth() / 2 - caption.getWidth() / 2, points.getY() + 10);
        root.addActor(caption);

        CardHighlight finishButton = new CardHighlight(g, g.skin.getDrawable("finish"));
        // Finish sits 80 left of centre and Tap to add 80 right of centre, on the same line.
        finishButton.setPosition(screenWidth / 2 - finishButton.getWidth() / 2 - 80, blueBox.getY() + 15);
        root.addActor(finishButton);
        finishButton.setTapListener(new FinishTapHandler(this, g, scoreFor, cards, cutCard));

        tapToAddButton = new CardHighlight(g, g.skin.getDrawable("tap_to_add"));
        tapToAddButton.setPosition(screenWidth / 2 - tapToAddButton.getWidth() / 2 + 80, blueBox.getY() + 15);
        root.addActor(tapToAddButton);
        tapToAddButton.setVisible(false);
        tapToAddButton.setTapListener(new ClickListener() {
                @Override
                public void onClick(InputEvent e, float x, float y) {
                    e.stop();
            if (inputEnabled) {
                if (g.isSoundStatus()) g.clickSound.play();

                // Input stays off for the 0.35 second delay, and the callback turns it back on
                // first thing.
                inputEnabled = false;
                g.delayCallback(0.35f, new Callback() {
                    @Override
                    public void run() {
                        inputEnabled = true;
                        Hand2 combo = new Hand2();
                        // Builds a combo from the current selection so it can be compared with
                        // each unclaimed combo.
                        combo.cards.addAll(selectedCards);
                        for (Hand2 hand2 : ScoringScreen.this.combos) {
                            if (HandLogic.sameCards(hand2, combo)) {
                                ScoringScreen.this.placedCombos.add(hand2);
                                // Removing while iterating is only followed by the break below, so
                                // the loop never advances over the changed list.
                                ScoringScreen.this.combos.remove(hand2);

                                for (Card card : selectedCards) {
                                    // Lowers the selected cards by 30, undoing the lift from
                                    // toggleCardSelection, before the selection is cleared.
                                    HandLogic.animateCard(card, card.getX(), card.getY() - 30, 0.1f, null);
                                }
                                selectedCards.clear();

                                // Reveal points:
                                ScoringScreen.this.points += hand2.getScore();
                                text.setText("" + ScoringScreen.this.points);
                                tapToAddButton.setVisible(false);
                                if (hand2.type == Hand2.HandType.FIFTEEN) fifteenPoints += hand2.getScore();
                                else if (hand2.type == Hand2.HandType.PAIR) pairPoints += hand2.getScore();
                                else if (hand2.type == Hand2.HandType.RUN) runPoints += hand2.getScore();
                                else if (hand2.type == Hand2.HandType.FLUSH) flushPoints += hand2.getScore();
                                else if (hand2.type == Hand2.HandType.SUPER_FLUSH)
                                    superFlushPoints += hand2.getScore();
                                else if (hand2.type == Hand2.HandType.KNOB) knobPoints += hand2.getScore();

                                break;
                            }
                        }
                    }
                });
            }
                }
        });

        if (g.isHintStatus()) {
            hintButton = new CardHighlight(g, g.skin.getDrawable("hint"));
            hintButton.setPosition(screenWidth - hintButton.getWidth() - 10, 435);
            root.addActor(hintButton);
            hintButton.setVisible(false);
            hintButton.setTapListener(new ClickListener() {
                @Override
                public void onClick(InputEvent e, float x, float y) {
                    e.stop();
                    // Hints are refused while Tap to add is showing, that is while the selection
                    // already matches a combo.
                    if (inputEnabled && !tapToAddButton.isVisible()) {
                        inputEnabled = false;
                        g.delayCallback(0.35f, new Callback() {
                            @Override
                            public void run() {
                                inputEnabled = true;

                                if (combos.size() > 0) {
                                    // Bounces the cards of the first unclaimed combo up 30 and
                                    // back down, each half taking 0.25 seconds.
                                    for (final Card card : combos.get(0).cards) {
                                        HandLogic.animateCard(card, card.getX(), card.getY() + 30, 0.25f,
                                                new Callback() {
                                            @Override
                                            public void run() {
                                                HandLogic.animateCard(card, card.getX(), card.getY() - 30, 0.25f, null);
                                            }
                                        });
                                    }
                                } else {
                                    g.showToast("No hints available!");
                                }
                            }
                        });
                    }
                }
            });
        }

        // Add input listener:
        TouchDownListener listener2 = new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                for (final Card card : cards) {
                    if (card.getBounds().contains(x, y)) {
                        toggleCardSelection(card);
                        return;
                    }
                }

                if (cutCard.getBounds().contains(x, y)) {
                    toggleCardSelection(cutCard);
                    return;
                }

            }
        };
        addListener(listener2);

        addActor(root);
    }

    /**
     * Scales the panel from nothing up to 1.1 and back to 1 over 0.35 seconds. Only then are
     * revealed and the hint button set, so cards and the breakdown are not drawn while the panel
     * pops in.
     */
    @Override
    public GameScreen enter(Stage b, GameAction followUpAction) {
        // Scale the panel in, then reveal the cards:
        root.addAction(Actions.sequence(Actions.scaleTo(0, 0), Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1, 1, 0.15f), Actions.run(new Runnable() {
            @Override
            public void run() {
                revealed = true;
                if (hintButton != null) {
                    hintButton.setVisible(true);
                }
            }
        })));
        super.enter(b, followUpAction);
        return this;
    }

    /**
     * A selected card is lifted by 30 and a deselected one dropped by 30, so its height shows its
     * state. For example, if a 5 and a 10 make up an unclaimed fifteen, selecting both shows Tap
     * to add, and selecting a third card hides it again.
     */
    public final void toggleCardSelection(final Card card) {
        if (selectedCards.contains(card)) {
            selectedCards.remove(card);
            HandLogic.animateCard(card, card.getX(), card.getY() - 30, 0.1f, null);
        } else {
            selectedCards.add(card);
            HandLogic.animateCard(card, card.getX(), card.getY() + 30, 0.1f,  null );
        }

        Hand2 combo = new Hand2();
        combo.cards.addAll(selectedCards);

        for (Hand2 hand2 : combos) {
            // Matching goes through HandLogic.sameCards, so the whole selection has to fit one
            // combo, not just be part of it.
            if (HandLogic.sameCards(hand2, combo)) {
                tapToAddButton.setVisible(true);
                return;
            }
        }
        tapToAddButton.setVisible(false);
    }

    /**
     * Draws the dimmed overlay first and the cards next, so the panel's actors paint over them.
     * The text breakdown comes last.
     */
    @Override
    public void draw(Batch b, float delta) {
        // Draw background:
        game.drawOverlayAlt(b, 0, 0, screenWidth, screenHeight, 0.5f);
        if (revealed) {
            for (Card card : cards) card.draw(b);
            cutCard.draw(b);
        }
        super.draw(b, delta);

        if (revealed) {
            // Lines start 140 above the box's bottom edge and each shown line moves the next one
            // down by 30, so empty categories leave no gap. Passing 1 as the alignment centres
            // each line across the box width.
            float startingHeight = blueBox.getY() + 140;
            game.font.setColor(Color.WHITE);

            // Display the different components:
            if (fifteenPoints > 0) {
                game.font.draw(b, "Fifteen for " + fifteenPoints, blueBox.getX(), startingHeight,
                        blueBox.getWidth(), 1, false);
                startingHeight -= 30;
            }
            if (pairPoints > 0) {
                game.font.draw(b, "Pair for " + pairPoints, blueBox.getX(), startingHeight,
                        blueBox.getWidth(), 1, false);
                startingHeight -= 30;
            }
            if (runPoints > 0) {
                game.font.draw(b, "Run for " + runPoints, blueBox.getX(), startingHeight,
                        blueBox.getWidth(), 1, false);
                startingHeight -= 30;
            }
            if (flushPoints > 0) {
                game.font.draw(b, "Flush for " + flushPoints, blueBox.getX(), startingHeight,
                        blueBox.getWidth(), 1, false);
                startingHeight -= 30;
            }
            if (superFlushPoints > 0) {
                game.font.draw(b, "Super Flush for " + superFlushPoints, blueBox.getX(), startingHeight,
                        blueBox.getWidth(), 1, false);
                startingHeight -= 30;
            }
            if (knobPoints > 0) {
                game.font.draw(b, "Knob for " + knobPoints, blueBox.getX(), startingHeight,
                        blueBox.getWidth(), 1, false);
            }
        }
    }

    @Override
    public void hide(final GameAction action) {
        if (hintButton != null) hintButton.setVisible(false);
        revealed = false;
        root.addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                ScoringScreen.super.hide(action);
                if (onFinished != null) onFinished.run();
            }
        })));
    }
}
