/*
 * A 1280 by 720 scoring pop-up in which combinations in a hand are claimed by selecting cards.
 * Hand builds the combinations from the hand and starter. Tapping cards raises them into
 * selectedCards, and toggleCard shows the add button only when the selection matches a remaining
 * combination. The add button moves that combination from remainingHands to scoredCards and adds
 * its score to points and to one per-type total, and draw lists those totals under the points
 * panel. The optional hint bounces the first remaining combination, finish hands over to
 * FinishClickListener, and inputEnabled gates all three button taps.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

public class CribbageScreen extends GameScreen {
    public CribbageGame game;
    /**
     * One lock shared by the add, hint and finish buttons; FinishClickListener sets it through the
     * screen, and the card touch listener does not read it.
     */
    public boolean inputEnabled = true;

    public Callback onClose;

    public ArrayList<Card> hand;
    public Card starter;
    /**
     * Cards currently raised by taps, in tap order; it can include starter.
     */
    public ArrayList<Card> selectedCards;
    /**
     * Running total of the scores of claimed combinations, shown in the points label.
     */
    public int points = 0;

    public Hand handBuilder;
    /**
     * Combinations from handBuilder that are not yet claimed. The hint uses its first entry, and
     * the add button removes matches from it.
     */
    public ArrayList<Hand2> remainingHands;
    /**
     * Claimed combinations, appended in the order they are added.
     */
    public ArrayList<Hand2> scoredCards;

    public Table root;
    public final CardHighlight addButton;

    public CardHighlight hintButton = null;
    public boolean hintsVisible = false;
    /**
     * Per-type totals, each raised only by the add button. Draw shows a row for each total above
     * zero.
     */
    public int fifteenScore = 0, pairScore = 0, runScore = 0, flushScore = 0, superFlushScore = 0, knobScore = 0;
    public final AlignedImage blueBox;

    public CribbageScreen(CribbageGame game, ArrayList<Card> hand, boolean animateCards, Card starter, Player player,
            boolean crib, Callback onClose) {
        if (animateCards) {
            // lay the cards out side by side, centred on x = 725
            int totalWidth = hand.size() * 118 + (hand.size() - 1) * 5;
            // With four cards, totalWidth = 4*118 + 3*5 = 487 and startX = 725 - 243 = 482
            // (integer halving). Cards land at 482, 605, 728 and 851, because the 123 step is the
            // 118 width plus the 5 gap.
            float startX = 725 - totalWidth / 2;
            for (Card c : hand) {
                // Each card is turned face up, marked not played and slid to y = 20 over 0.3s.
                c.flipUp(0.3f, null);
                c.setPlayed(false);
                HandLogic.animateCard(c, startX, 20f, 0.3f, null);
                startX += 123f;
            }
        }
        this.game = game;
        this.onClose = onClose;
        this.hand = hand;
        this.starter = starter;
        this.selectedCards = new ArrayList<>();
        // Hand receives the same animateCards and crib flags, and its getHands result becomes the
        // list of claimable combinations.
        this.handBuilder = new Hand(hand, starter, animateCards, crib);
        this.remainingHands = handBuilder.getHands();
        this.scoredCards = new ArrayList<>();
        if (game.isSoundStatus()) game.popUpSound.play();
        this.root = new Table();
        root.setSize(1280f, 720f);
        root.setOrigin(Align.center);
        root.setTransform(true);
        blueBox = new AlignedImage(game.skin.getDrawable("blue-box"));
        blueBox.setSize(350, 260);
        // blueBox works out to 350x260 at (550, 260), so its centre x is 725, the same centre the
        // cards are laid out on.
        blueBox.setPosition(640 - blueBox.getWidth() / 2 + 85, 360 - blueBox.getHeight() / 2 + 30);
        root.addActor(blueBox);

        Actor pointsBg = new AlignedImage(game.skin.getDrawable("small-2"));
        pointsBg.setSize(130, 90);
        // The points panel is centred across blueBox and starts 150 above its bottom, at (660,
        // 410).
        pointsBg.setPosition(blueBox.getX() + blueBox.getWidth() / 2
                - pointsBg.getWidth() / 2, blueBox.getY() + 150);
        root.addActor(pointsBg);

        // Starts as "0", since points is still 0 here; the add button updates the text later.
        Label pointsRef = new Label("" + points, new Label.LabelStyle(game.fontLarge, Color.WHITE));
        pointsRef.setPosition(pointsBg.getX() + pointsBg.getWidth() / 2
                - pointsRef.getWidth() / 2, pointsBg.getY() + 35);
        root.addActor(pointsRef);

        Label pointsLabel = new Label("Points", new Label.LabelStyle(game.font, Color.WHITE));
        pointsLabel.setPosition(pointsBg.getX() + pointsBg.getWidth() / 2
                - pointsLabel.getWidth() / 2, pointsBg.getY() + 10);
        root.addActor(pointsLabel);

        CardHighlight finish = new CardHighlight(game, game.skin.getDrawable("finish"));
        // Finish is centred 80 left of x = 725 and the add button 80 right of it, both 15 above
        // blueBox's bottom.
        finish.setPosition(640 - finish.getWidth() / 2 - 80 + 85, blueBox.getY() + 15);
        root.addActor(finish);
        finish.setTapListener(new FinishClickListener(this, game, player, hand, starter));
        addButton = new CardHighlight(game, game.skin.getDrawable("tap_to_add"));
        addButton.setPosition(640 - addButton.getWidth() / 2 + 80 + 85, blueBox.getY() + 15);
        root.addActor(addButton);
        // Hidden until toggleCard finds a selection that matches a remaining combination.
        addButton.setVisible(false);
        addButton.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (inputEnabled) {
                    if (game.isSoundStatus()) game.clickSound.play();
                    inputEnabled = false;
                    game.delayCallback(0.35f, new Callback() {
                        @Override
                        public void run() {
                            // Re-enabled before the match search, so the lock is released even
                            // when no combination matches.
                            inputEnabled = true;
                            // The selection is read when the delay ends, not at the moment of the
                            // tap.
                            Hand2 h = new Hand2();
                            h.cards.addAll(selectedCards);
                            for (Hand2 h2 : remainingHands) {
                                if (HandLogic.sameCards(h2, h)) {
                                    scoredCards.add(h2);
                                    // The removal inside remainingHands' own for-each loop is
                                    // followed by break, so the loop never advances over the
                                    // changed list; advancing could throw
                                    // ConcurrentModificationException.
                                    remainingHands.remove(h2);
                                    for (Card c : selectedCards) {
                                        // Lowers each selected card by the 30 that toggleCard
                                        // raised it, returning it to its row.
                                        HandLogic.animateCard(c, c.getX(), c.getY() - 30, 0.1f, null);
                                    }
                                    selectedCards.clear();
                                    // If h2.getScore() returns 2 for a pair, points goes from 0 to
                                    // 2, the label reads 2 and pairScore becomes 2.
                                    points += h2.getScore();
                                    pointsRef.setText("" + points);
                                    addButton.setVisible(false);
                                    // A type outside these six adds to points but to no per-type
                                    // total.
                                    if (h2.type == Hand2.HandType.FIFTEEN) {
                                        fifteenScore += h2.getScore();
                                    } else if (h2.type == Hand2.HandType.PAIR) {
                                        pairScore += h2.getScore();
                                    } else if (h2.type == Hand2.HandType.RUN) {
                                        runScore += h2.getScore();
                                    } else if (h2.type == Hand2.HandType.FLUSH) {
                                        flushScore += h2.getScore();
                                    } else if (h2.type == Hand2.HandType.SUPER_FLUSH) {
                                        superFlushScore += h2.getScore();
                                    } else if (h2.type == Hand2.HandType.KNOB) {
                                        knobScore += h2.getScore();
                                    }
                                    break;
                                }
                            }
                        }
                    });
                }
            }
        });

        if (game.isHintStatus()) {
            hintButton = new CardHighlight(game, game.skin.getDrawable("hint"));
            // Fixed position, not derived from blueBox. It stays hidden until the enter animation
            // ends.
            hintButton.setPosition(300, 200);
            root.addActor(hintButton);
            hintButton.setVisible(false);
            hintButton.setTapListener(new ClickListener() {
                @Override
                public void onClick(InputEvent event, float x, float y) {
                    event.stop();
                    // The hint acts only while addButton.isVisible() is false, and it goes through the
                    // same input lock as the other buttons.
                    if (inputEnabled && !addButton.isVisible()) {
                        inputEnabled = false;
                        game.delayCallback(0.35f, new Callback() {
                            @Override
                            public void run() {
                                inputEnabled = true;
                                // The hint plays no click sound, and when nothing is left to claim
                                // it shows a toast instead.
                                if (remainingHands.size() > 0) {
                                    // bounce the cards of the first remaining combination
                                    for (Card c : remainingHands.get(0).cards) {
                                        // Each card rises 30 over 0.25s, then drops 30 from its
                                        // position at that moment over another 0.25s.
                                        HandLogic.animateCard(c, c.getX(), c.getY() + 30, 0.25f, new Callback() {
                                            @Override
                                            public void run() {
                                                HandLogic.animateCard(c, c.getX(), c.getY() - 30, 0.25f, null);
                                            }
                                        });
                                    }
                                } else {
                                    game.showToast("No hints available!");
                                }
                            }
                        });
                    }
                }
            });
        }

        // Listens on the whole screen. Hand cards are tested in order and the first hit is
        // toggled; the starter is tested only when no hand card was hit, so a hand card wins where
        // the two overlap.
        addListener(new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();
                for (Card c : hand) {
                    if (c.getBounds().contains(x, y)) {
                        toggleCard(c);
                        return;
                    }
                }
                if (starter.getBounds().contains(x, y)) {
                    toggleCard(starter);
                }
            }
        });
        addActor(root);
    }

    @Override
    public GameScreen enter(Stage host, GameAction action) {
        // A 0.35s pop-in from scale 0. The cards, score rows and hint button appear only once it
        // finishes.
        root.addAction(Actions.sequence(
                Actions.scaleTo(0f, 0f),
                Actions.scaleTo(1.1f, 1.1f, 0.2f),
                Actions.scaleTo(1f, 1f, 0.15f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hintsVisible = true;
                        if (hintButton != null) {
                            hintButton.setVisible(true);
                        }
                    }
                })));
        super.enter(host, action);
        return this;
    }

    public final void toggleCard(Card card) {
        // Selecting raises the card 30 over 0.1s and deselecting lowers it 30, so a card's height
        // shows whether it is in selectedCards.
        if (selectedCards.contains(card)) {
            selectedCards.remove(card);
            HandLogic.animateCard(card, card.getX(), card.getY() - 30, 0.1f, null);
        } else {
            selectedCards.add(card);
            HandLogic.animateCard(card, card.getX(), card.getY() + 30, 0.1f, null);
        }
        // The match test is rebuilt from the whole selection after every toggle.
        Hand2 h = new Hand2();
        h.cards.addAll(selectedCards);
        for (Hand2 h2 : remainingHands) {
            // The add button gets setVisible(true) only on an exact match with some remaining combination;
            // any other selection gets setVisible(false).
            if (HandLogic.sameCards(h2, h)) {
                addButton.setVisible(true);
                return;
            }
        }
        addButton.setVisible(false);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The overlay is drawn first, then the cards and starter when hintsVisible, then the
        // root's actors, so the cards sit above the dimming and under the panels and buttons.
        game.drawOverlay(batch, 0, 0, 1280, 720, 0.5f);
        if (hintsVisible) {
            for (Card c : hand) {
                c.draw(batch);
            }
            starter.draw(batch);
        }
        super.draw(batch, parentAlpha);
        if (hintsVisible) {
            game.font.setColor(Color.WHITE);
            // Each non-zero total takes one row, 30 apart, starting at blueBox.getY() + 140. Zero
            // totals are skipped, so no gaps appear; fifteen and run alone sit at +140 and +110.
            float y = blueBox.getY() + 140;
            if (fifteenScore > 0) {
                // Each row is centred across blueBox's width (halign 1 is centre in libGDX Align)
                // and does not wrap. With blueBox at y = 260, the first row sits at 400, just
                // under the points panel at 410.
                game.font.draw(batch, "Fifteen for " + fifteenScore, blueBox.getX(), y, blueBox.getWidth(), 1, false);
                y -= 30;
            }
            if (pairScore > 0) {
                game.font.draw(batch, "Pair for " + pairScore, blueBox.getX(), y, blueBox.getWidth(), 1, false);
                y -= 30;
            }
            if (runScore > 0) {
                game.font.draw(batch, "Run for " + runScore, blueBox.getX(), y, blueBox.getWidth(), 1, false);
                y -= 30;
            }
            if (flushScore > 0) {
                game.font.draw(batch, "Flush for " + flushScore, blueBox.getX(), y, blueBox.getWidth(), 1, false);
                y -= 30;
            }
            if (superFlushScore > 0) {
                game.font.draw(batch, "Super Flush for " + superFlushScore, blueBox.getX(), y, blueBox.getWidth(), 1, false);
                y -= 30;
            }
            if (knobScore > 0) {
                game.font.draw(batch, "Knob for " + knobScore, blueBox.getX(), y, blueBox.getWidth(), 1, false);
            }
        }
    }

    @Override
    public void hide(GameAction action) {
        // The hint button, the hint-drawn cards and the score rows vanish at once, before the
        // shrink begins.
        if (hintButton != null) {
            hintButton.setVisible(false);
        }
        hintsVisible = false;
        // The parent hide waits for the 0.2s shrink to finish, and this method returns
        // immediately.
        root.addAction(Actions.sequence(
                Actions.scaleTo(0f, 0f, 0.2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // The parent hide runs before onClose, and only from this runnable. A null
                        // onClose is allowed.
                        CribbageScreen.super.hide(action);
                        if (onClose != null) {
                            onClose.run();
                        }
                    }
                })));
    }
}
