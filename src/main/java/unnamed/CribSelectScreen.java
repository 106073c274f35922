/*
 * Lets the player choose two hand cards to send to the crib. The constructor sets the game phase
 * to SENDING_CARDS_TO_CRIB and builds a pop-up with a help icon, a prompt and a send button. A
 * touch listener on the whole screen moves tapped hand cards into two slots and moves tapped slot
 * cards back into the hand. Send works only with both slots filled: it deals the pair to the crib
 * through dealCardsToSide and closes a second later. hide() shrinks the pop-up and then runs
 * onConfirm. The inputEnabled flag blocks taps while a card is moving or the screen is closing.
 */
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;

// donde muestro "crib" con "send", seleccion de las dos cartas que iran al crib
public class CribSelectScreen extends GameScreen {

    public CribbageGame game;

    /**
     * The list passed in is modified in place: picked cards are removed from it and returned cards
     * are added back and re-sorted.
     */
    public ArrayList<Card> handCards;
    /**
     * Two crib slots; null marks an empty slot. Slot 0 sits at firstSlotX and slot 1 at
     * secondSlotX, both at slotY.
     */
    public Card[] selectedCards;
    public boolean inputEnabled;
    public Callback onConfirm;
    public Table root;
    public float slotY;
    public float secondSlotX, firstSlotX;
    public float cardAreaHeight = 720;
    public float cardAreaWidth = 1280;
    public boolean pendingTap;

    public CribSelectScreen(final CribbageGame game, ArrayList<Card> handCards, Callback onConfirm) {

        // The slots are 170 px apart horizontally.
        firstSlotX = 222.5f;
        secondSlotX = 392.5f;
        // slotY must stay above blueBox.getY(). Otherwise a tap on a selected card would be handled
        // as a tap on the hand.
        slotY = 615f;
        inputEnabled = true;
        selectedCards = new Card[2];
        this.game = game;
        this.handCards = handCards;
        this.onConfirm = onConfirm;
        // The phase is set as soon as the screen is built, before it is shown.
        this.game.cribbageScreen.phase = GamePhase.SENDING_CARDS_TO_CRIB;

        if (game.isSoundStatus()) {
            game.popUpSound.play();
        }

        root = new Table();
        root.setSize(cardAreaHeight, cardAreaWidth);
        root.setOrigin(Align.center);
        root.setTransform(true);

        final AlignedImage blueBox = new AlignedImage(game.skin.getDrawable("blue-box"));
        blueBox.setPosition(cardAreaHeight/2 - blueBox.getWidth()/2, 560);
        root.addActor(blueBox);

        final AlignedImage info = new AlignedImage(game.skin.getDrawable("info"));
        info.setPosition(blueBox.getX()+10, blueBox.getY()+blueBox.getHeight()-info.getHeight() - 10);
        info.setOrigin(Align.center);
        root.addActor(info);

        info.addListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                // Input stays off while the icon pulses so a second tap cannot open another help
                // screen. It comes back once the help screen is shown, not when that screen
                // closes.
                if (inputEnabled) {
                    inputEnabled = false;
                    game.pulseAligned(info, new Callback() {
                        @Override
                        public void run() {
                            HowToPlayScreen howToPlayScreen = new HowToPlayScreen(game, true);
                            howToPlayScreen.show(game.cribbageScreen.stage);
                            inputEnabled = true;
                        }
                    });
                }
            }
        });

        // The prompt image depends on whether the player is the dealer.
        AlignedImage selectCribCard = new AlignedImage(game.skin.getDrawable(game.cribbageScreen.playerIsDealer ? "Select-crib-card" : "Select-crib-card2"));

        selectCribCard.setPosition(blueBox.getX()+blueBox.getWidth()/2 - selectCribCard.getWidth()/2, blueBox.getY() + 245);
        root.addActor(selectCribCard);

        final CardHighlight done = new CardHighlight(game, game.skin.getDrawable("send"));
        // Centres the send button on the bottom edge of the blue box, half above it and half
        // below.
        done.setPosition(blueBox.getX()+blueBox.getWidth()/2 - done.getWidth()/2, blueBox.getY() - done.getHeight()/2);
        root.addActor(done);

        done.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();

                if (inputEnabled) {
                    if (game.isSoundStatus()) {
                        game.clickSound.play();
                    }
                    // Input is turned off before the check. If a slot is empty it is turned back
                    // on and the tap does nothing. Otherwise it stays off while the cards go to
                    // the crib and the screen closes.
                    inputEnabled = false;

                    if (selectedCards[0] == null || selectedCards[1] == null) {
                        inputEnabled = true;
                        return;
                    }
                    moveSelectedToCrib();
                }
            }
        });

        // Registered on the screen itself, so every tap anywhere in the pop-up arrives here with
        // screen coordinates.
        addListener(new TouchDownListener() {
            @Override
            public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
                event.stop();

                if (!inputEnabled) {
                    return;
                }

                // Taps at or below blueBox.getY() pick from the hand. Taps above it return a card
                // from a slot.
                if (y <= blueBox.getY()) {
                    // Once both slots are full, taps on the hand are ignored until a slot is
                    // emptied.
                    if (selectedCards[0] == null || selectedCards[1] == null) {
                        for (int i = handCards.size() - 1; i >= 0; --i) {
                            Card card = handCards.get(i);
                            if (card.getBounds().contains(x, y)) {
                                // Walks backwards because later cards are drawn on top, and
                                // returns after the first hit, so overlapping cards yield the one
                                // the player sees.
                                placeCard(card);
                                return;
                            }
                        }
                    }
                } else {
                    // Slot 0 is tested before slot 1. A returned card is appended, the hand is
                    // re-sorted by value, and the player's hand is laid out again over 0.35 s.
                    // Input is restored at once, without waiting for that layout animation.
                    if (selectedCards[0] != null && selectedCards[0].getBounds().contains(x, y)) {
                        if (game.isSoundStatus()) {
                            game.placeSound.play();
                        }
                        inputEnabled = false;
                        handCards.add(selectedCards[0]);
                        HandLogic.sortByValue(handCards);
                        selectedCards[0] = null;

                        game.cribbageScreen.playerSide.arrangeCards(.35f);

                        inputEnabled = true;
                    } else if (selectedCards[1] != null && selectedCards[1].getBounds().contains(x, y)) {
                        if (game.isSoundStatus()) {
                            game.placeSound.play();
                        }
                        inputEnabled = false;
                        handCards.add(selectedCards[1]);
                        HandLogic.sortByValue(handCards);
                        selectedCards[1] = null;

                        game.cribbageScreen.playerSide.arrangeCards(.35f);

                        inputEnabled = true;
                    }
                }
            }
        });

        addActor(root);
    }

    @Override
    public GameScreen enter(Stage host, final GameAction action) {

        root.addAction(
            Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(1.1f, 1.1f, .2f),
                Actions.scaleTo(1, 1, .15f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Set once the 0.35 s grow-in has finished.
                        pendingTap = true;
                    }
                })
            )
        );

        super.enter(host, action);
        return this;
    }

    // donde se envian las cartas seleccionadas al crib
    public final void moveSelectedToCrib() {
        // Packs the two chosen cards, slot 0 then slot 1, as the hand that dealCardsToSide deals
        // to the crib.
        final Hand2 myHand = new Hand2();
        myHand.cards.add(selectedCards[0]);
        myHand.cards.add(selectedCards[1]);

        // Target is cribBox.getX() + 71, that is 15 + 2 × 28.
        game.cribbageScreen.dealCardsToSide(game.cribbageScreen.playerSide, myHand, game.cribbageScreen.cribBox.getX() + 15.0f + (28.0f * 2.0f));

        // close() runs a fixed second after the deal is started, whatever the length of the deal
        // animation.
        game.delayCallback(1, new Callback() {
            @Override
            public void run() {
                close();
            }
        });
    }

    public final void placeCard(Card card) {
        // Input stays off until the 0.5 s move to the slot finishes and its callback turns it back
        // on.
        inputEnabled = false;

        float x;
        // The first empty slot is filled. Example: if slot 0 was emptied while slot 1 still holds
        // a card, the next pick goes back into slot 0 at x 222.5.
        if (selectedCards[0] == null) {
            selectedCards[0] = card;
            x = firstSlotX;
        } else {
            selectedCards[1] = card;
            x = secondSlotX;
        }

        // The card is removed before arrangeCards runs, so the remaining hand closes the gap while
        // the card moves up to its slot.
        handCards.remove(card);

        if (game.isSoundStatus()) {
            game.placeSound.play();
        }

        HandLogic.animateCard(card, x, slotY, .5f, new Callback() {
            @Override
            public void run() {
                inputEnabled = true;
            }
        });

        game.cribbageScreen.playerSide.arrangeCards(.35f);
    }

    @Override
    public void draw(Batch batch, float delta) {
        // Cards are drawn after the pop-up so they appear over it, and slot cards are drawn after
        // the hand so they stay on top.
        super.draw(batch, delta);

        for (Card c : handCards) {
            c.draw(batch); }



        for (int i = 0; i < selectedCards.length; ++i) {
            if (selectedCards[i] != null) {
                selectedCards[i].draw(batch);
            }
        }
    }

    @Override
    public void hide(final GameAction action) {
        // The base hide and then onConfirm run only after the 0.2 s shrink has finished.
        root.addAction(
            Actions.sequence(
                Actions.scaleTo(0, 0, .2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        CribSelectScreen.super.hide(action);
                        if (onConfirm != null) onConfirm.run();
                    }
                })
            )
        );
    }
}
