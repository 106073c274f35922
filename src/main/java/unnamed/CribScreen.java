/*
 * Runs the cut that decides who owns the crib. The constructor builds the backdrop and a pulsing
 * prompt, piles a new deck in the centre, fans it out, and schedules revealCutCard, which deals
 * the opponent a random card and then unlocks taps. A tap sends the chosen card to the player's
 * spot, and resolveCribSelection compares the two values. A tie gathers, shuffles and re-deals;
 * otherwise the owner of the lower card becomes dealer and, after the banner animates, the game
 * screen is shown. The timed callbacks share the awaitingSelection flag, the two picked cards and
 * the deck list.
 */
package unnamed;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.Collections;

public class CribScreen extends GameScreen {
    // Variables
    public CribbageGame game;
    public Table root;
    public Sprite cribLabel;
    public Sprite selectLabel;
    public Deck deck;
    // true while taps on the spread cards are ignored
    public boolean awaitingSelection = true;
    public Card pickedA;
    public Card pickedB;

    public CribScreen(CribbageGame game) {
        this.game = game;

        if (game.isSoundStatus()) game.popUpSound.play();
        game.prepareRound();
        root = new Table();
        root.setSize(1280, 720);
        root.align(Align.center);
        root.setFillParent(true);
        selectLabel = new Sprite(game.skin.getRegion("select-a-card"));
        selectLabel.setPosition(640 - selectLabel.getWidth()/2, 450);
        selectLabel.setOriginCenter();
        Timeline seq = Timeline.createSequence();

        Tween scaleUp = Tween.to(selectLabel, ImageTweenAccessor.SCALE_XY, 1f);
        scaleUp.target(1.1f, 1.1f);
        seq.push(scaleUp);

        Tween scaleDown = Tween.to(selectLabel, ImageTweenAccessor.SCALE_XY, 1f);
        scaleDown.target(1f, 1f);
        seq.push(scaleDown);

        // The prompt pulses from scale 1 to 1.1 and back over two seconds, repeating without end
        // and with no pause.
        seq.repeat(Tween.INFINITY, 0f);

        seq.start(game.effects);

        AlignedImage stageBackground = new AlignedImage(game.skin.getDrawable("bg"));
        root.addActor(stageBackground);

        this.deck = new Deck();
        float n = 0;
        for (Card card:deck.cards) {
            card.setSize(118, 165);
            // Each card is nudged 0.15 up and right of the one before, so the pile shows a slight
            // stepped edge; the card at index 19 sits 2.85 units off.
            card.setPosition(640-card.getWidth()/2+n, 360-card.getHeight()/2+n);
            n = n+0.15f;
        }
        game.delayCallback(0.25f, new Callback() {
            @Override
            public void run() {
                fanOutCards();
            }
        });

        AlignedImage opponentLabel = new AlignedImage(game.skin.getDrawable("Opponent"));
        opponentLabel.setPosition(100, 440);
        root.addActor(opponentLabel);

        AlignedImage youLabel = new AlignedImage(game.skin.getDrawable("you"));
        youLabel.setPosition(1280-youLabel.getWidth()-100, 0);
        root.addActor(youLabel);

        // The opponent's cut runs one second after construction; until its flip finishes,
        // awaitingSelection stays true and taps do nothing.
        revealCutCard();

        addListener(new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Stopping the event keeps the tap from reaching other listeners.
                event.stop();
                if (!awaitingSelection) {
                    // Scanning from the end of the list hits the card drawn last, which is the one
                    // on top where spread cards overlap.
                    for (int i = deck.cards.size()-1; i >= 0; i--) {
                        Card card = deck.cards.get(i);
                        if (card.getBounds().contains(x, y)) {
                            sendToCrib(card);
                            // Setting the flag at once blocks a second pick while the first card
                            // is still moving.
                            awaitingSelection = true;
                            return;
                        }
                    }
                }
            }
        });
        addActor(root);
    }

    @Override
    public GameScreen show(Stage host) {
        super.show(host);
        return this;
    }

    /**
     * The crib banner grows to 1.2 in half a second, settles back to 1 in 0.3 seconds, and two
     * seconds later the game screen replaces this one.
     */
    private void animateCribLabel() {
        Timeline seq = Timeline.createSequence();
        Tween scaleUp = Tween.to(cribLabel, ImageTweenAccessor.SCALE_XY, 0.5f);
        scaleUp.target(1.2f, 1.2f);
        seq.push(scaleUp);

        Tween scaleDown = Tween.to(cribLabel, ImageTweenAccessor.SCALE_XY, 0.3f);
        scaleDown.target(1f, 1f);
        seq.push(scaleDown);

        seq.setCallback(new TweenCallback() {
            @Override
            public void onEvent(int i, BaseTween<?> source) {
                game.delayCallback(2, new Callback() {
                    @Override
                    public void run() {
                        game.setScreen(game.gameScreen);
                    }
                });
            }
        });
        seq.start(game.effects);
    }

    private void revealCutCard() {
        game.delayCallback(1, new Callback() {
            @Override
            public void run() {
                Card card = deck.cards.get(MathUtils.random(0, deck.cards.size() - 1));
                if (game.isSoundStatus()) game.placeSound.play();
                HandLogic.animateCard(card, 116, 508.5f, 1f, new Callback() {
                    @Override
                    public void run() {
                        card.flipUp(0.3f, new Callback() {
                            @Override
                            public void run() {
                                awaitingSelection = false;
                            }
                        });
                        // Removing the card from the deck before re-fanning closes its gap; it is
                        // still drawn through pickedA.
                        deck.cards.remove(card);
                        pickedA = card;
                        fanOutCards();
                    }
                });
            }
        });
    }

    private void sendToCrib(final Card card) {
        if (game.isSoundStatus()) game.placeSound.play();
        // The player's card travels to the lower right and flips, and one second after the flip
        // the two cards are compared.
        HandLogic.animateCard(card, 1045, 68.5f, 1f, new Callback() {
            @Override
            public void run() {
                card.flipUp(0.3f, new Callback() {
                    @Override
                    public void run() {
                        game.delayCallback(1, new Callback() {
                            @Override
                            public void run() {
                                resolveCribSelection();
                            }
                        });
                    }
                });
                deck.cards.remove(card);
                pickedB = card;
                fanOutCards();
            }
        });
    }

    private void fanOutCards() {
        // For two or more cards the spread spans 1122 units from the first card's start to the
        // last: with 51 cards the step is 1122/50 = 22.44, so cards start at 20 and the last at
        // 1142.
        float spacing = 1122f/(deck.cards.size()-1f);
        float x = 20;
        for (Card card:deck.cards) {
            HandLogic.animateCard(card, x, 277.5f, 0.5f, null);
            x = x+spacing;
        }
    }

    private void resolveCribSelection() {
        // Equal values are a tie: both cards flip down and rejoin the deck, which gathers at the
        // centre, is shuffled after one second, and is fanned out half a second later for a fresh
        // cut.
        if (pickedA.getValue() == pickedB.getValue()) {
            pickedA.flipDown(0.3f, null);
            pickedB.flipDown(0.3f, new Callback() {
                @Override
                public void run() {
                    deck.cards.add(pickedA);
                    deck.cards.add(pickedB);
                    pickedA = null;
                    pickedB = null;
                    for (Card i:deck.cards) {
                        HandLogic.animateCard(i, 640 - i.getWidth()/2, 360-i.getHeight()/2, 1f, null);
                    }
                    game.delayCallback(1, new Callback() {
                        @Override
                        public void run() {
                            Collections.shuffle(deck.cards);
                            for (Card j:deck.cards) {
                                j.refreshSprite();
                            }
                            game.delayCallback(0.5f, new Callback() {
                                @Override
                                public void run() {
                                    fanOutCards();
                                    // awaitingSelection is still true from the last tap, so taps
                                    // stay blocked until the new cut card has flipped.
                                    revealCutCard();
                                }
                            });
                        }
                    });
                }
            });
        } else if (pickedB.getValue() < pickedA.getValue()) {
            // The player's card ranked lower, so the player deals and owns the crib; for example,
            // a 3 against the opponent's 9 lands here.
            game.gameScreen.playerIsDealer = true;
            cribLabel = new Sprite(game.skin.getRegion("your_crib"));
            cribLabel.setPosition(640 - cribLabel.getWidth() / 2, 450);
            cribLabel.setOriginCenter();
            // Scale 0 hides the banner until animateCribLabel grows it.
            cribLabel.setScale(0, 0);
            animateCribLabel();
        } else {
            // A higher player card gives the opponent the deal and the crib.
            game.gameScreen.playerIsDealer = false;
            cribLabel = new Sprite(game.skin.getRegion("opponent_crib"));
            cribLabel.setPosition(640 - cribLabel.getWidth() / 2, 450);
            cribLabel.setOriginCenter();
            cribLabel.setScale(0, 0);
            animateCribLabel();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The prompt shows only while a tap would be accepted.
        if (!awaitingSelection) selectLabel.draw(batch);
        for (Card card:deck.cards) {
            card.draw(batch);
        }
        // The picked cards are no longer in the deck list, so they are drawn separately above the
        // spread, with the banner on top of everything.
        if (pickedA != null) pickedA.draw(batch);
        if (pickedB != null) pickedB.draw(batch);
        if (cribLabel != null) cribLabel.draw(batch);
    }

    @Override
    public void close() {
        super.close();
    }
}
