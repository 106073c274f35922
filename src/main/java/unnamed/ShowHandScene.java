/*
 * Builds a transformed root group with the box, Send, two slot frames and a title, and sets the
 * table's phase so the table draws its dim. One touch listener on the scene handles both picking
 * from the hand and returning a card from a slot, while inputEnabled blocks it during a slide and
 * after Send. Cards move between handCards and selectedCards, and youPile.arrangeCards lays out
 * the hand again after each move. Send passes the pair to the table, a one-second delay closes the
 * scene, and hide runs onConfirm after the shrink.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

/**
 * Landscape crib choice, the twin of CribSelectScreen: the player taps two cards of the hand into
 * the two crib slots above it (a tap on a slot card puts it back), and Send deals them to the crib
 * through CribbageGameScreen.dealCardsTo. The callback (the cut) runs once the scene has closed.
 * <p>
 * handCards is the human pile's own hand list, so a picked card leaves the hand row at once and the
 * row closes the gap. The table draws its 0.5 dim while the phase is SENDING_CARDS_TO_CRIB, so this
 * scene draws no backdrop of its own; it draws the hand and the slots above the dim.
 */
public class ShowHandScene extends GameScreen {

    public CribbageGame game;

    public ArrayList<Card> handCards;
    /** Slot 0 is always filled before slot 1. */
    public Card[] selectedCards;
    /**
     * False while a card slides into a slot, and for good once Send has taken the pair.
     */
    public boolean inputEnabled;
    public Callback onConfirm;
    public Group root;
    public AlignedImage blueBox;
    public float slotY;
    /**
     * The 118-wide slots sit 10 to either side of x 725, so firstSlotX is 597 and secondSlotX is
     * 735.
     */
    public float firstSlotX, secondSlotX;

    public ShowHandScene(final CribbageGame game, ArrayList<Card> handCards, Callback onConfirm) {
        this.game = game;
        this.handCards = handCards;
        this.onConfirm = onConfirm;
        selectedCards = new Card[2];
        inputEnabled = true;
        game.gameScreen.phase = GamePhase.SENDING_CARDS_TO_CRIB;

        if (game.isSoundStatus()) {
            game.popUpSound.play();
        }

        root = new Group();
        root.setSize(1280, 720);
        root.setOrigin(Align.center);
        // Transform is on so the scale actions in enter and hide resize the whole group about its
        // centre at (640, 360).
        root.setTransform(true);

        // The box is centred over the hand row (centre x 725, cards 118 x 165 from y 20). From the
        // bottom up it holds the Send button, the two slots and the title.
        final CardHighlight send = new CardHighlight(game, game.skin.getDrawable("send"));
        float boxWidth = 400;
        // Worked: with Send h high, the box is 15 + h + 15 + 165 + 55 = h + 250 tall, and the 55
        // at the top holds the title.
        float boxHeight = 15 + send.getHeight() + 15 + 165 + 55;
        blueBox = new AlignedImage(game.skin.getDrawable("blue-box"));
        blueBox.setSize(boxWidth, boxHeight);
        // The box bottom at 205 lies 20 above the tops of the hand cards, which end at 20 + 165 =
        // 185.
        blueBox.setPosition(725 - boxWidth / 2, 205);
        root.addActor(blueBox);

        send.setPosition(725 - send.getWidth() / 2, blueBox.getY() + 15);
        root.addActor(send);
        // With Send h high, slotY = 205 + 15 + h + 15 = h + 235.
        slotY = send.getY() + send.getHeight() + 15;
        firstSlotX = 725 - 10 - 118;
        secondSlotX = 725 + 10;
        // Faint frames mark the two slots.
        for (float slotX : new float[] {firstSlotX, secondSlotX}) {
            AlignedImage frame = new AlignedImage(game.skin.getDrawable("white-box"));
            frame.setBounds(slotX, slotY, 118, 165);
            frame.setColor(1, 1, 1, .35f);
            root.addActor(frame);
        }

        Label title = new Label(game.gameScreen.playerIsDealer ? "Select two cards for your crib"
                : "Select two cards for the opponent's crib", new Label.LabelStyle(game.font, Color.WHITE));
        // The title sits 12 above the slot tops, inside the 55 left at the top of the box.
        title.setPosition(725 - title.getWidth() / 2, slotY + 165 + 12);
        root.addActor(title);

        send.setTapListener(new ClickListener() {
            @Override
            public void onClick(InputEvent event, float x, float y) {
                event.stop();
                if (inputEnabled) {
                    if (game.isSoundStatus()) {
                        game.clickSound.play();
                    }
                    // Send does nothing until both slots hold a card. Once the cards are sent,
                    // input stays off.
                    if (selectedCards[0] == null || selectedCards[1] == null) {
                        return;
                    }
                    // Input goes off before the deal, so a second tap cannot send the pair twice.
                    inputEnabled = false;
                    moveSelectedToCrib();
                }
            }
        });

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // While input is off, each touch is taken and ignored.
                if (!inputEnabled) {
                    return true;
                }
                // A slot card goes back into the hand, which is sorted again; its slot is free for
                // the next pick.
                for (int i = 0; i < selectedCards.length; ++i) {
                    if (selectedCards[i] != null && selectedCards[i].getBounds().contains(x, y)) {
                        returnCard(i);
                        return true;
                    }
                }
                // Hand cards can only be picked while a slot is free. The last card drawn under
                // the touch wins, so overlapping cards yield the one the player sees.
                if (selectedCards[0] == null || selectedCards[1] == null) {
                    for (int i = handCards.size() - 1; i >= 0; --i) {
                        Card card = handCards.get(i);
                        if (card.getBounds().contains(x, y)) {
                            placeCard(card);
                            return true;
                        }
                    }
                }
                return true;
            }
        });

        addActor(root);
    }

    @Override
    public GameScreen enter(Stage host, GameAction action) {
        root.addAction(Actions.sequence(
                Actions.scaleTo(0, 0),
                Actions.scaleTo(1.1f, 1.1f, .2f),
                Actions.scaleTo(1, 1, .15f)));
        super.enter(host, action);
        return this;
    }


    /** Deals the two picked cards after the opponent's two in the crib, then closes one second later. */
    public final void moveSelectedToCrib() {
        // Slot 0's card goes in first, then slot 1's.
        final Hand2 myHand = new Hand2();
        myHand.cards.add(selectedCards[0]);
        myHand.cards.add(selectedCards[1]);

        CribbageGameScreen table = game.gameScreen;
        // The opponent's cards lie at cribBox + 15 and + 43, so these follow at + 71.
        table.dealCardsTo(table.youPile, myHand, table.cribBox.getX() + 15f + 28f * 2f);

        game.delayCallback(1, new Callback() {
            @Override
            public void run() {
                close();
            }
        });
    }

    /** Slides a hand card into the first free slot; input stays off until it lands. */
    public final void placeCard(Card card) {
        // Input goes off at once, so another touch during the 0.5 s slide cannot pick again or
        // return the moving card.
        inputEnabled = false;

        float x;
        // Slot 1 is taken only when slot 0 is full, and the listener calls this only while a slot
        // is free, so a filled slot is never overwritten.
        if (selectedCards[0] == null) {
            selectedCards[0] = card;
            x = firstSlotX;
        } else {
            selectedCards[1] = card;
            x = secondSlotX;
        }
        // Removed before arrangeCards so the hand closes the gap.
        handCards.remove(card);

        if (game.isSoundStatus()) {
            game.placeSound.play();
        }

        // The card slides to its slot over 0.5 s while the hand closes up over 0.35 s; input
        // returns when the card lands.
        HandLogic.animateCard(card, x, slotY, .5f, new Callback() {
            @Override
            public void run() {
                inputEnabled = true;
            }
        });
        game.gameScreen.youPile.arrangeCards(.35f);
    }

    public final void returnCard(int slot) {
        if (game.isSoundStatus()) {
            game.placeSound.play();
        }
        // The card has no slide of its own: the sort puts it back in value order, and arrangeCards
        // then moves it into the row over 0.35 s.
        handCards.add(selectedCards[slot]);
        HandLogic.sortByValue(handCards);
        // Emptying slot 0 while slot 1 holds a card leaves slot 1 in place, so the next pick fills
        // slot 0.
        selectedCards[slot] = null;
        game.gameScreen.youPile.arrangeCards(.35f);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // super.draw draws root first, so the cards below lie over the box and the frames.
        super.draw(batch, parentAlpha);

        // Hand cards are drawn first, so the slot cards sliding up pass over them.
        for (Card card : handCards) {
            card.draw(batch);
        }
        for (Card card : selectedCards) {
            if (card != null) {
                card.draw(batch);
            }
        }
    }

    @Override
    public void hide(final GameAction action) {
        // The cards are drawn outside root, so they do not shrink with it.
        root.addAction(Actions.sequence(
                Actions.scaleTo(0, 0, .2f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        ShowHandScene.super.hide(action);
                        // The cut runs only after the shrink and the parent hide.
                        if (onConfirm != null) onConfirm.run();
                    }
                })));
    }
}
