/*
 * Runs one game of cribbage against the computer on a 1280 by 720 layout: it deals six cards to
 * each side, lets the computer send two cards to the crib, turns up a starter, then alternates
 * pegging plays between the user (tap or drag) and the computer until both hands are empty, and
 * finally counts the hands. Most control flow passes through animation callbacks and
 * app.delayCallback timers rather than loops, so the flags canPlay, opponentTurn, roundOver,
 * countingPhase and inputEnabled decide what each later callback may do. Points move two tokens on
 * a board, and either total passing 120 ends the game. State is written through saveState after
 * key steps and rebuilt on show by restoreState, which matches saved cards to a fresh deck by suit
 * and value.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.Group;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Gameplay screen for the Crib game.
 * <p>
 * This class owns the active match state: players, piles, dealt cards, score tracking,
 * turn handling, and UI layout for gameplay.
 */
public class CribbageGameScreen implements ApplicationScreen, InputProcessor {
    /**
     * Shared application object supplying the skin, stage, sounds, fonts, timers, coin balance and
     * persistence used throughout the screen.
     */
    public CribbageGame app;
    public Deck deck;

    /**
     * Player who played the most recent card; set in playCardToSequence and read when the
     * last-card point is awarded.
     */
    public Player turnPile;
    public Player opponentPile;
    public Player youPile;

    /**
     * True while the computer owns the turn; flipped after every play, every GO hand-off and every
     * ended count.
     */
    public boolean opponentTurn;
    /**
     * Set true only by nextTurn when the user holds a playable card, and cleared as soon as a card
     * is played, so a second tap cannot play during the animation.
     */
    public boolean canPlay;

    /**
     * Set by endRound once a score passes 120; addScore, playCardToSequence, dealing and the
     * counting stages all check it and stop.
     */
    public boolean roundOver;

    /**
     * True once pegging is over: addScore then shows no popups and adds no round totals, the hint
     * button is hidden and the back key opens no dialog.
     */
    public boolean countingPhase;
    /**
     * Becomes true only after the pointer moves more than 5 units from where it went down, which
     * separates a drag from a tap on the same card.
     */
    public boolean isDragging;
    /**
     * While true, render draws a 0.7 alpha overlay; used for the one-second pause between an
     * automatic count and the next deal.
     */
    public boolean isDimmed;
    /**
     * Gates touchUp and the back key; it is off from resetRound until cutCard's callback, and
     * while a button's pulse animation runs.
     */
    public boolean inputEnabled = true;

    /**
     * Card pressed in touchDown; it stays set on a plain tap too, until playCard, cancelDrag or a
     * refused tap clears it.
     */
    public Card draggedCard;
    /**
     * Distance from the card's corner to the touch point, so a dragged card keeps its grip point
     * under the finger instead of jumping.
     */
    public float dragOffsetX, dragOffsetY;

    /**
     * Cards in the middle of a deal or crib animation that belong to no list yet; drawTable draws
     * them separately so they stay visible while moving.
     */
    public ArrayList<Card> cardsInFlight = new ArrayList<>();
    /**
     * Crib cards in arrival order; restoreState lays them out 28 units apart from cribBox.x + 15.
     */
    public ArrayList<Card> cribCards = new ArrayList<>();
    /**
     * Cards of the current pegging count; their value total is the running count shown in the
     * score box and checked for 15 and 31.
     */
    public ArrayList<Card> sequenceCards = new ArrayList<>();
    /**
     * Cards of earlier counts in this round, moved here by endSequence; they stay drawn and set
     * where the play row continues.
     */
    public ArrayList<Card> pastSequenceCards = new ArrayList<>();
    /**
     * Holds the cut starter card from cutCard onward; it is passed as the starter to every Hand
     * and scoring scene.
     */
    public Card lastPlayedCard = null;

    /**
     * Points earned during pegging only; addScore skips them while countingPhase is set.
     */
    public int oppRoundScore, myRoundScore;

    /**
     * Popups drawn every frame; render drops each one once it reports itself hidden.
     */
    public ArrayList<ResultPopup> floatingLabels = new ArrayList<>();
    public Texture particleAtlas;

    /**
     * INITIAL until cutCard sets PLAYING; a save taken in INITIAL makes restoreState redo the
     * computer's crib choice.
     */
    public GamePhase phase;
    public Sprite boardPic, redTokenPic, greenTokenPic;
    /**
     * originX and originY are where the card sat at touchdown and where cancelDrag sends it back;
     * touchX and touchY are the touchdown point for the drag threshold.
     */
    public float originX, originY, touchX, touchY;
    /**
     * Non-null from show loading a save until restoreState finishes; while set it skips the buy-in
     * and the games-played count, and restoreCard reads its lastPlayedCard.
     */
    public SaveState savedState;

    /**
     * addScore adds the computer's points to myPegScore (red token, opponent box) and the user's
     * points to oppPegScore (green token, you box); endRound counts a win when oppPegScore passes
     * 120.
     */
    public int myPegScore, oppPegScore;

    public Sprite background;
    /**
     * Flipped after each counted round; it decides the crib owner, each Player's dealer flag and
     * who plays first.
     */
    public boolean playerIsDealer;

    public Sprite playBox;
    public Sprite scoreBox;
    public Sprite opponentBox;
    public Sprite youBox;
    public Sprite settingsButton;
    public Sprite exitButton;
    public Sprite hintButton;
    public Sprite rotationButton;
    public Sprite cribBox;

    /**
     * Created in show only when the no-ads purchase is absent, and drawn and tapped only while
     * that still holds.
     */
    public LogoSprite adBanner;

    /**
     * Pulsing "Its your turn" label; render shows it exactly when the user holds the turn and
     * canPlay is set.
     */
    public Group turnBanner;

    /**
     * Creates the game screen and initializes shared gameplay UI assets.
     */
    public CribbageGameScreen(CribbageGame app) {
        this.app = app;

        // Particle texture with linear filtering.
        particleAtlas = app.skin.get("particle", Texture.class);
        // Linear filtering keeps the particle texture smooth when it is scaled.
        particleAtlas.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Board and token pieces.
        boardPic = new Sprite(app.skin.getRegion("board"));
        // Centres the board on the 720-high screen, 50 units from the left edge.
        boardPic.setPosition(50, 360 - (boardPic.getHeight() / 2));
        redTokenPic = new Sprite(app.skin.getRegion("token-red"));
        redTokenPic.setOriginCenter();
        greenTokenPic = new Sprite(app.skin.getRegion("Toeken-green"));
        greenTokenPic.setOriginCenter();

        // Main gameplay area.
        playBox = new Sprite(app.skin.getRegion("game-play-box"));
        playBox.setPosition(290, 300);
        scoreBox = new Sprite(app.skin.getRegion("game-play-box-2"));
        scoreBox.setPosition(560, 267);
        cribBox = new Sprite(app.skin.getRegion("game-play-box"));
        cribBox.setPosition(930, 300);

        // Opponent/player status boxes.
        opponentBox = new Sprite(app.skin.getRegion("Opponent2"));
        opponentBox.setPosition(260, 600);
        youBox = new Sprite(app.skin.getRegion("you2"));
        youBox.setPosition(260, 50);

        // Top action buttons.
        settingsButton = new Sprite(app.skin.getRegion("setting2"));
        // Pinned to the top-right corner by subtracting its own size from 1280 by 720.
        settingsButton.setPosition(1280 - settingsButton.getWidth(), 720 - settingsButton.getHeight());
        settingsButton.setOriginCenter();
        exitButton = new Sprite(app.skin.getRegion("exit_button"));
        exitButton.setPosition(0, 720 - exitButton.getHeight());
        exitButton.setOriginCenter();
        hintButton = new Sprite(app.skin.getRegion("hint"));
        hintButton.setPosition(300, 200);
        hintButton.setOriginCenter();

        // Orientation button, placed beside the settings button.
        rotationButton = new Sprite(app.skin.getRegion("rotation"));
        // The +15 and -3 nudges place the rotation button just left of the settings button,
        // slightly overlapping it.
        rotationButton.setPosition(settingsButton.getX() - rotationButton.getWidth() + 15, settingsButton.getY() - 3);
        rotationButton.setOriginCenter();
    }

    /**
     * Starts a brand-new round.
     * <p>
     * Handles score buy-in, UI resets, new deck/player state, and initial deal.
     */
    public void startRound() {
        // Route input to this screen and clear the stage.
        app.effects.killAll();
        // Kills running effects and empties the stage so actors and dialogs from an earlier game
        // do not carry into this one.
        app.stage.clear();
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        // The stage comes first in the multiplexer, so dialogs shown on it receive touches before
        // this screen's handlers.
        inputMultiplexer.addProcessor(app.stage);
        inputMultiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(inputMultiplexer);
        // Starting token spots; restoreState moves a token only when its score is above zero, so a
        // restored zero score keeps these spots.
        redTokenPic.setPosition(150.5f, 155);
        greenTokenPic.setPosition(167.5f, 155);
        myPegScore = 0;
        oppPegScore = 0;

        // Charge buy-in unless restoring an existing saved game.
        if (savedState == null) {
            // The bet is deducted here; endRound later offers twice the bet on a win.
            app.addCoins(-app.getBetAmount());
        }

        turnBanner = new Group();
        Label turnText = new Label("Its your turn", new Label.LabelStyle(app.fontLarge, Color.WHITE));
        // Sizing the group to the label lets the centred origin scale the text around its own
        // middle.
        turnBanner.setSize(turnText.getWidth(), turnText.getHeight());
        turnBanner.setPosition(scoreBox.getX() + (scoreBox.getWidth() / 2) - turnBanner.getWidth() / 2, 195);
        turnBanner.setOrigin(Align.center);
        turnBanner.addActor(turnText);

        app.stage.addActor(turnBanner);

        // Grows to 110% over one second and shrinks back over one second, repeated with no end.
        turnBanner.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(
                Actions.scaleTo(1.1f, 1.1f, 1F),
                Actions.scaleTo(1f, 1f, 1F))));

        // Count games played.
        // Once a game: a resumed or rotated game is already counted.
        if (savedState == null)
            app.setTotalGamesPlayed(app.getTotalGamesPlayed() + 1);

        // Later rounds call resetRound directly, so peg scores, tokens and the stage persist
        // between rounds and only this path charges a buy-in.
        resetRound();
    }

    /**
     * Resets part of the game state. beginning of each round
     * <p>
     * Resets UI/pile state and either deals fresh hands or restores a save snapshot.
     */
    public final void resetRound() {
        // Clear transient gameplay collections and pending touches.
        cardsInFlight.clear();
        cribCards.clear();
        floatingLabels.clear();
        sequenceCards.clear();
        pastSequenceCards.clear();
        lastPlayedCard = null;
        canPlay = false;
        roundOver = false;
        draggedCard = null;
        isDragging = false;
        dragOffsetX = 0;
        dragOffsetY = 0;
        originX = 0;
        originY = 0;
        touchX = 0;
        touchY = 0;
        oppRoundScore = 0;
        myRoundScore = 0;
        // Input stays off through the deal and crib selection; cutCard's callback or restoreState
        // turns it back on.
        inputEnabled = false;
        phase = GamePhase.INITIAL;

        // Create a new deck and place it at the playbox.
        deck = new Deck();
        layoutDeck();

        // Create piles
        opponentPile = new Player(!playerIsDealer);
        // Exactly one pile is the dealer; restoreState later overwrites both flags from the save.
        youPile = new Player(playerIsDealer);

        // Reset turn and counting state.
        countingPhase = false;
        isDimmed = false;
        // The non-dealer plays first, so when the user deals the computer opens the pegging.
        opponentTurn = playerIsDealer;

        // A save loaded by show is consumed here once; restoreState clears it, so the next round
        // deals normally.
        if (savedState == null) {
            // Fresh round: deal 6 cards to each player.
            dealInitialCards();
        } else {
            // Resume flow (for example, mid-deal save/load) from stored state.
            restoreState(savedState);
        }
    }

    /**
     * Restores gameplay state from a {@link SaveState} snapshot.
     * <p>
     * Rebuilds piles/cards/positions and figures for an existing round.
     */
    public final void restoreState(SaveState ss) {
        // The freshly built deck is the pool every saved card is matched against; restoreCard does
        // not remove a matched card from this pool.
        ArrayList<Card> unassignedCards = new ArrayList<>();
        unassignedCards.addAll(this.deck.cards);

        // Empty the deck; its cards are handed out again from the snapshot below.
        deck.cards.clear();

        // Restore scalar round/match fields first.
        this.myPegScore = ss.myPegScore;
        this.oppPegScore = ss.oppPegScore;
        this.oppRoundScore = ss.oppRoundScore;
        this.myRoundScore = ss.myRoundScore;
        // playerIsDealer comes from the save; the piles were built in resetRound with the old
        // value, which is why their dealer flags are set explicitly below.
        this.playerIsDealer = ss.playerIsDealer;
        this.isDimmed = ss.isDimmed;
        this.opponentTurn = ss.opponentTurn;
        this.canPlay = ss.canPlay;
        this.roundOver = ss.roundOver;
        this.countingPhase = ss.countingPhase;
        this.inputEnabled = true; // always enable input on resume
        this.isDragging = ss.isDragging;
        this.phase = ss.phase;

        // Restore pile ownership/state and hydrate card containers from save ids.
        opponentPile.setDealer(ss.opponentPile.dealer);
        opponentPile.setSaidGo(ss.opponentPile.saidGo);
        // Each pile's lists are cleared and refilled in saved order, so hand order and count cards
        // match the snapshot.
        opponentPile.hand.clear();
        opponentPile.countCards.clear();
        opponentPile.hand.addAll(restoreCards(ss.opponentPile.hand, unassignedCards));
        opponentPile.countCards.addAll(restoreCards(ss.opponentPile.countCards, unassignedCards));

        youPile.setDealer(ss.youPile.dealer);
        youPile.setSaidGo(ss.youPile.saidGo);
        youPile.hand.clear();
        youPile.countCards.clear();
        youPile.hand.addAll(restoreCards(ss.youPile.hand, unassignedCards));
        youPile.countCards.addAll(restoreCards(ss.youPile.countCards, unassignedCards));

        // Restore current turn owner by the pile snapshot it refers to.
        if (ss.turnPile != null) {
            // The saved turn pile is compared by reference with the saved opponent pile; any other
            // non-null value maps to youPile, and a null one leaves turnPile unchanged.
            if (ss.turnPile == ss.opponentPile) {
                turnPile = opponentPile;
            } else {
                turnPile = youPile;
            }
        }

        this.cardsInFlight.clear();
        this.cribCards.clear();
        this.sequenceCards.clear();
        this.pastSequenceCards.clear();

        // Restore remaining card groups.
        this.cardsInFlight = restoreCards(ss.cardsInFlight, unassignedCards);
        // These assignments replace the lists instead of refilling them, and restoreCard adds null
        // to a list when no pool card matches an entry.
        this.cribCards = restoreCards(ss.cribCards, unassignedCards);
        this.sequenceCards = restoreCards(ss.sequenceCards, unassignedCards);
        this.pastSequenceCards = restoreCards(ss.pastSequenceCards, unassignedCards);
        // The deck keeps only the cards that were still undealt when saved.
        this.deck.cards = restoreCards(ss.deckCards, unassignedCards);

        // A zero duration places both hands at once with no animation.
        youPile.arrangeCards(0);
        opponentPile.arrangeCards(0);

        // Same stagger as layoutDeck: card i sits 0.2·i right and 0.1·i up, so with playBox at
        // (290, 300) card 9 lands at (346.8, 340.9).
        float shift = 0f;
        for (int i = 0; i < deck.cards.size(); i++) {
            // lay cards back out at the correct position
            Card card = deck.cards.get(i);
            card.setPosition(playBox.getX() + 55 + shift, playBox.getY() + 40 + shift / 2);
            shift = shift + .2f;
        }

        // Past counts come first so the whole row is rebuilt left to right in play order.
        ArrayList<Card> cards = new ArrayList<>();
        cards.addAll(pastSequenceCards);
        cards.addAll(sequenceCards);

        float card_x_pos = 570;
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            // Heights alternate 40 and 20 above the crib box because plays alternate: the
            // computer's cards sit at +40 and the user's at +20, and the non-dealer's card comes
            // first; card 3 lands at x 630.
            if (this.playerIsDealer) {
                card.setPosition(card_x_pos, i % 2 == 0 ? cribBox.getY() + 40 : cribBox.getY() + 20);
            } else {
                card.setPosition(card_x_pos, i % 2 == 0 ? cribBox.getY() + 20 : cribBox.getY() + 40);
            }
            card_x_pos = card_x_pos + 20;
        }

        // With cribBox at x 930 the crib cards land at 945, 973, 1001 and so on.
        card_x_pos = cribBox.getX() + 15;
        for (Card card : cribCards) {
            card.setPosition(card_x_pos, cribBox.getY() + 40);
            card_x_pos = card_x_pos + 28;
        }

        // Reposition score tokens based on restored peg scores.
        if (myPegScore > 0) {
            // Same board mappings addScore uses: myPegScore drives the red token via
            // getPilePositionC and oppPegScore the green token via getPilePositionA.
            Point pos_ab = HandLogic.getPilePositionC(myPegScore);
            redTokenPic.setPosition(pos_ab.x, pos_ab.y);
        }
        if (oppPegScore > 0) {
            Point pos_cd = HandLogic.getPilePositionA(oppPegScore);
            greenTokenPic.setPosition(pos_cd.x, pos_cd.y);
        }

        // A save in INITIAL was taken before the crib was filled, so the computer's discard is
        // redone; otherwise checkRoundEnd resumes with the right side or starts counting.
        // savedState is cleared only after this, since restoreCard reads it.
        if (ss.phase == GamePhase.INITIAL) {
            dealCribCards();
        } else {
            checkRoundEnd();
        }

        // All set
        savedState = null;
    }

    /**
     * Returns null once the game is over, otherwise a snapshot of scores, flags, both piles and
     * every card list, each card stored with its face, played flag and position.
     */
    public final SaveState saveState() {
        // Guard: nothing to persist after round completion.
        if (this.roundOver)
            return null;

        SaveState ss = new SaveState();

        float arta_x = redTokenPic.getX();
        float arta_y = redTokenPic.getY();

        float artb_x = greenTokenPic.getX();
        float artb_y = greenTokenPic.getY();

        ss.myPegScore = myPegScore;
        ss.oppPegScore = oppPegScore;
        ss.oppRoundScore = oppRoundScore;
        ss.myRoundScore = myRoundScore;
        ss.playerIsDealer = playerIsDealer;
        ss.isDimmed = isDimmed;
        ss.opponentTurn = opponentTurn;
        ss.canPlay = canPlay;
        ss.roundOver = roundOver;

        ss.countingPhase = countingPhase;
        ss.isDragging = isDragging;
        ss.phase = phase;

        // Persist player piles and all relevant card groups.
        ss.opponentPile = new PileState(opponentPile.isDealer(), opponentPile.saidGo(), HandLogic.toCardDataList(opponentPile.hand), HandLogic.toCardDataList(opponentPile.countCards));
        ss.youPile = new PileState(youPile.isDealer(), youPile.saidGo(), HandLogic.toCardDataList(youPile.hand), HandLogic.toCardDataList(youPile.countCards));

        // The two piles always hold opposite dealer flags, so matching turnPile's flag to the
        // opponent's identifies which saved pile to reference.
        if (turnPile != null) {
            if (turnPile.isDealer() == opponentPile.isDealer()) {
                ss.turnPile = ss.opponentPile;
            } else {
                ss.turnPile = ss.youPile;
            }
        }

        ss.cardsInFlight = HandLogic.toCardDataList(this.cardsInFlight);
        ss.cribCards = HandLogic.toCardDataList(this.cribCards);
        ss.sequenceCards = HandLogic.toCardDataList(this.sequenceCards);
        ss.pastSequenceCards = HandLogic.toCardDataList(this.pastSequenceCards);
        ss.deckCards = HandLogic.toCardDataList(this.deck.cards);

        // The starter is stored on its own so restoreCard can relink lastPlayedCard to the
        // matching restored card object.
        if (lastPlayedCard != null) {
            ss.lastPlayedCard = HandLogic.toCardData(lastPlayedCard);
        }

        return ss;
    }

    /**
     * Resolves each snapshot to a card from the pool in order and returns a new list of the same
     * length.
     */
    public final ArrayList<Card> restoreCards(ArrayList<SettingsSnapshot> snapshots, ArrayList<Card> unassignedCards) {
        ArrayList<Card> list = new ArrayList<>();

        for (SettingsSnapshot s : snapshots) {
            // Match by suit + rank for stable identity after deserialization.
            Card card = restoreCard(s, unassignedCards);
            list.add(card);
        }

        return list;
    }

    /**
     * Takes the first pool card whose suit equals the snapshot's quality and whose value equals
     * its count, then applies soundEnabled as face-up, musicEnabled as played, and scale and alpha
     * as x and y. It dereferences savedState, so it only works while a restore is in progress.
     */
    public final Card restoreCard(SettingsSnapshot cd, ArrayList<Card> unassignedCards) {
        for (Card card : unassignedCards) {
            if (card.getSuit() == cd.quality && card.getValue() == cd.count) {
                card.setFaceUp(cd.soundEnabled);
                card.setPlayed(cd.musicEnabled);
                card.setPosition(cd.scale, cd.alpha);

                // The starter is saved separately from its list entry, so whichever list contains
                // the same suit and value supplies the lastPlayedCard object.
                if (savedState.lastPlayedCard != null && savedState.lastPlayedCard.quality == card.getSuit() && savedState.lastPlayedCard.count == card.getValue()) {
                    lastPlayedCard = card;
                }
                return card;
            }
        }
        return null;
    }

    /**
     * Sizes every card to 118 by 165 and stacks them on the play box with a small diagonal offset
     * so the deck looks thick.
     */
    public final void layoutDeck() {
        // As the deck is formed start laying the cards out.

        float shift = 0f;
        for (int i = 0; i < deck.cards.size(); i++) {
            Card card = deck.cards.get(i);
            // Size is set here on each new deck, before any card is dealt or drawn.
            card.setSize(118, 165);
            card.setPosition(playBox.getX() + 55 + shift, playBox.getY() + 40 + shift / 2);
            shift = shift + .2f;
        }
    }

    /**
     * Moves a card from a hand to the end of the play row; scoring, the turn change and saving all
     * wait for the animation callback.
     */
    public final void playCardToSequence(final Player p, Card card) {
        if (card == null || roundOver)
            return;

        if (this.app.isSoundStatus()) {
            this.app.placeSound.play();
        }

        float delay;

        // Shorter animation for a card released from a drag.
        if (draggedCard == null) {
            // A user tap also leaves draggedCard set by touchDown, so in practice only the
            // computer's plays get the 0.5 second animation.
            delay = .5f;
        } else {
            delay = .2f;
        }

        // Turn lock is reopened in nextTurn() after animation.
        canPlay = false;
        // Recorded before scoring so a later last-card or GO point goes to the player of this
        // card.
        turnPile = p;

        // Computed before the card joins sequenceCards, because getNextCardPosition reads the last
        // card's x; adding the card first would measure the card's own position.
        final float target_x = getNextCardPosition();
        final float target_y = p == youPile ? cribBox.getY() + 20 : cribBox.getY() + 40;

        sequenceCards.add(card);
        // Removing it from the hand first lets arrangeCards close the gap while the card flies.
        p.hand.remove(card);
        card.flipUp(0.5f, null);

        // The card is already in sequenceCards, so the scoring in playCard sees the new running
        // total.
        HandLogic.animateCard(card, target_x, target_y, delay, new Callback() {
            @Override
            public void run() {
                // After animation, evaluate scoring immediately.
                playCard(p);
            }
        });

        p.arrangeCards(0.35f);
    }

    public final void playCard(Player p) {
        scoreSequence(p);

        // Pass turn to the other player for next action.
        opponentTurn = !opponentTurn;

        // Clears drag state left by touchDown or a drag, so the next touchDown is accepted.
        if (draggedCard != null) {
            // Clear any drag state.
            draggedCard = null;
            isDragging = false;
            dragOffsetX = 0;
            dragOffsetY = 0;
            originX = 0;
            originY = 0;
            touchX = 0;
            touchY = 0;
        }

        // Saved after opponentTurn has flipped, so a resumed game continues with the player who is
        // next.
        HandLogic.saveGame(saveState());

        checkRoundEnd();
    }


    /**
     * While either hand still has cards, passes control to the side named by opponentTurn; the
     * computer waits half a second before acting.
     */
    public final void checkRoundEnd() {
        if (youPile.hand.size() > 0 || opponentPile.hand.size() > 0) {
            if (opponentTurn) {
                app.delayCallback(.5f, new Callback() {
                    @Override
                    public void run() {
                        computerTurn();
                    }
                });
            } else {
                nextTurn();
            }
        } else {
            // A last card that makes 31 has already scored its 2.
            if (HandLogic.sumValues(sequenceCards) != 31)
                addScore(turnPile, 1, "Last card for");

            // Counting starts one second after the final card, leaving time for the last popup.
            app.delayCallback(1f, new Callback() {
                @Override
                public void run() {
                    startScoring();
                }
            });
        }
    }

    public final void scoreSequence(Player player) {
        // Score fifteens, 31s, runs and pairs for the card just played.
        if (HandLogic.sumValues(sequenceCards) == 31 && app.isSoundStatus()) {
            this.app.scoreSound.play();
        }

        if (HandLogic.sumValues(sequenceCards) == 15) {
            addScore(player, 2, "Fifteen for");
        } else if (HandLogic.sumValues(sequenceCards) == 31) {
            addScore(player, 2, "31 for");
        }

        // The run length found in the current count is the run's score, for example 4, 5, 6 played
        // in a row gives 3 points.
        int run_score = HandLogic.bestRunLength(sequenceCards, false);

        if (run_score > 0) {
            addScore(player, run_score, "Sequence for");
        }

        // Same helper in pair mode returns how many matching cards end the count: 2 scores 2, 3
        // scores 6 and 4 scores 12.
        int pair_score = HandLogic.bestRunLength(sequenceCards, true);

        // Award pairs scores
        if (pair_score == 2) {
            addScore(player, 2, "Pair for");
        } else if (pair_score == 3) {
            addScore(player, 6, "Pair for");
        } else if (pair_score == 4) {
            addScore(player, 12, "Pair for");
        }
    }

    /**
     * Closes a count that neither side could continue, then starts a fresh count at zero with the
     * other side to act.
     */
    public final void endSequence() {
        // Reset per-sequence GO flags so players can play normally again.
        opponentPile.setSaidGo(false);
        youPile.setSaidGo(false);

        // A count ending on 31 already scored 2 in scoreSequence, so the last-card point is
        // skipped then.
        if (HandLogic.sumValues(sequenceCards) != 31) {
            addScore(turnPile, 1, "Last card for");
        }

        for (Card card : sequenceCards) {
            card.setPlayed(true);
        }

        // The finished cards stay drawn and still anchor the row position; only sequenceCards is
        // emptied, which resets the running total.
        pastSequenceCards.addAll(sequenceCards);
        sequenceCards.clear();

        // The side whose turn it was when the count ended does not lead the new one.
        opponentTurn = !opponentTurn;

        if (opponentTurn) {
            app.delayCallback(.5f, new Callback() {
                @Override
                public void run() {
                    computerTurn();
                }
            });
        } else {
            nextTurn();
        }
    }

    public final void computerTurn() {
        // pickCard returns null when the computer has no card that fits under 31.
        Card card = HandLogic.pickCard(opponentPile, sequenceCards);
        if (card != null) {
            playCardToSequence(opponentPile, card);
        } else {
            // Opponent cannot play: end the sequence if you already said GO, else pass the turn.
            if (youPile.saidGo()) {
                // Both sides are stuck, so the count closes.
                endSequence();
            } else {

                // The opponent says GO only once per sequence.
                if (!opponentPile.saidGo()) {
                    opponentPile.setSaidGo(true);

                    // The computer's GO popup sits at height 620, near the opponent box; the
                    // user's uses 100.
                    floatingLabels.add(new ResultPopup(app,
                            "GO",
                            "",
                            scoreBox.getX() + (scoreBox.getWidth() / 2),
                            620,
                            true));
                }

                // After a one-second pause the turn is handed to the user, and nextTurn ends the
                // count if the user is stuck as well.
                app.delayCallback(1f, new Callback() {
                    @Override
                    public void run() {
                        opponentTurn = !opponentTurn;
                        nextTurn();
                    }
                });
            }
        }
    }


    public final void nextTurn() {
        if (HandLogic.playableCards(youPile, sequenceCards).size() == 0) {
            // You cannot play: say GO once, then hand the turn back or end the sequence.
            if (!youPile.saidGo()) {
                youPile.setSaidGo(true);

                // Shown only on the first failed turn of a count; saidGo stays set until
                // endSequence clears it.
                floatingLabels.add(new ResultPopup(app,
                        "GO",
                        "",
                        scoreBox.getX() + (scoreBox.getWidth() / 2),
                        100,
                        true));
            }

            // The computer gets another turn unless it already said GO, in which case the count
            // closes.
            app.delayCallback(1f, new Callback() {
                @Override
                public void run() {
                    if (opponentPile.saidGo()) {
                        endSequence();
                    } else {
                        opponentTurn = true;
                        computerTurn();
                    }
                }
            });
        } else {
            // Input opens only here, and only when a legal card exists.
            canPlay = true;
            app.vibrate();
        }
    }

    /**
     * Starts counting the hands once all cards are played.
     * <p>
     * When points are counted manually, each hand is shown in turn; otherwise a summary is shown.
     */
    public final void startScoring() {
        // Guard for a game that ended on the final pegging point.
        if (roundOver)
            return;

        // Set before counting so addScore stops showing popups for hand and crib points.
        countingPhase = true;


        // Manual counting walks through three scoring scenes; otherwise a single summary scene
        // shows all three totals.
        if (app.isCountPointsManually()) {
            app.delayCallback(.25f, new Callback() {
                @Override
                public void run() {
                    moveCardsToCrib();
                }
            });
        } else {
            scoreHands();
        }

    }

    /**
     * Scores both hands and the crib automatically and shows a summary.
     */
    public final void scoreHands() {
        final Hand youHand = new Hand(youPile.countCards, lastPlayedCard, false, playerIsDealer);
        final Hand cpuHand = new Hand(opponentPile.countCards, lastPlayedCard, false, !playerIsDealer);
        // The crib is flagged as a crib hand and passed to the dealer's slot.
        final Hand cribHand = new Hand(cribCards, lastPlayedCard, true, true);

        // Points are added when the summary's callback runs, in order: non-dealer hand, dealer
        // hand, then crib to the dealer. Each step is skipped once a total passes 120, so the
        // winner is settled by that order.
        new RoundSummaryScene(app, youHand, cpuHand, cribHand, new Callback() {
            @Override
            public void run() {
                // The non-dealer scores first.
                if (playerIsDealer) {
                    addScore(opponentPile, cpuHand.getScore(), "");
                } else {
                    addScore(youPile, youHand.getScore(), "");
                }

                // addScore already ignores points once the game is over; this check also keeps the
                // dealer's steps from running.
                if (!roundOver) {
                    if (playerIsDealer) {
                        addScore(youPile, youHand.getScore(), "");
                    } else {
                        addScore(opponentPile, cpuHand.getScore(), "");
                    }
                }

                if (!roundOver) {
                    if (playerIsDealer) {
                        addScore(youPile, cribHand.getScore(), "");
                    } else {
                        addScore(opponentPile, cribHand.getScore(), "");
                    }
                }
                // Dims the table for one second, then swaps the dealer and deals a new round.
                if (!roundOver) {
                    isDimmed = true;
                    app.delayCallback(1, new Callback() {
                        @Override
                        public void run() {
                            isDimmed = false;

                            playerIsDealer = !playerIsDealer;

                            resetRound();
                        }
                    });
                }
            }
        }).show(app.stage);
    }

    /**
     * Manual counting: shows the non-dealer hand, the dealer hand and the crib one after another,
     * then swaps the dealer and starts the next round.
     */
    public final void moveCardsToCrib() {
        // Both hands turn face up before the chain of scoring scenes; each stage opens only from
        // the previous scene's callback and stops if the game has ended.
        youPile.showCards(.3f);
        opponentPile.showCards(.3f);

        // When the user deals, the computer's hand is scored first, then the user's hand, then the
        // crib credited to the user.
        if (playerIsDealer) {
            // Stage 1 (manual): score opponent hand from shown cards.
            new ScoreScene(app, opponentPile.countCards, false, lastPlayedCard, opponentPile, false, new Callback() {
                @Override
                public void run() {
                    // A total that passed 120 in the previous stage ends the chain here.
                    if (roundOver)
                        return;

                    app.delayCallback(1, new Callback() {
                        @Override
                        public void run() {
                            // Stage 2 (manual): score your hand from shown cards.
                            new CribbageScreen(app, youPile.countCards, false, lastPlayedCard, youPile, true, new Callback() {
                                @Override
                                public void run() {
                                    if (roundOver)
                                        return;

                                    app.delayCallback(1, new Callback() {
                                        @Override
                                        public void run() {
                                            // Stage 3 (manual): score crib last, then clear going into next hand.
                                            new CribbageScreen(app, cribCards, true, lastPlayedCard, youPile, true, new Callback() {
                                                @Override
                                                public void run() {
                                                    if (roundOver)
                                                        return;

                                                    // Half a second after the crib scene closes, the
                                                    // dealer swaps and a fresh round is dealt.
                                                    app.delayCallback(.5f, new Callback() {
                                                        @Override
                                                        public void run() {
                                                            playerIsDealer = !playerIsDealer;
                                                            resetRound();
                                                        }
                                                    });
                                                }
                                            }).show(app.stage);
                                        }
                                    });
                                }
                            }).show(app.stage);
                        }
                    });
                }
            }).show(app.stage);
        } else {
            // Same manual preview flow, with the non-dealer hand scored first.
            new CribbageScreen(app, youPile.countCards, false, lastPlayedCard, youPile, false, new Callback() {
                @Override
                public void run() {
                    if (roundOver)
                        return;

                    app.delayCallback(1, new Callback() {
                        @Override
                        public void run() {
                            // Stage 2 (manual): score opponent hand from shown cards.
                            new ScoreScene(app, opponentPile.countCards, false, lastPlayedCard, opponentPile, true, new Callback() {
                                @Override
                                public void run() {
                                    if (roundOver)
                                        return;

                                    app.delayCallback(1, new Callback() {
                                        @Override
                                        public void run() {
                                            // Stage 3 (manual): score dealer crib from shown crib cards.
                                            new ScoreScene(app, cribCards, true, lastPlayedCard, opponentPile, true, new Callback() {
                                                @Override
                                                public void run() {
                                                    if (roundOver)
                                                        return;

                                                    app.delayCallback(.5f, new Callback() {
                                                        @Override
                                                        public void run() {
                                                            // Clear round and swap dealer.
                                                            playerIsDealer = !playerIsDealer;
                                                            resetRound();
                                                        }
                                                    });
                                                }
                                            }).show(app.stage);
                                        }
                                    });
                                }
                            }).show(app.stage);
                        }
                    });
                }
            }).show(app.stage);
        }
    }

    /**
     * Starts the round by dealing alternating cards to both players then
     * the computer sends to the crib before the scoring phase of the game.
     */
    public final void dealInitialCards() {
        // Guard: do not continue dealing after the round has ended.
        if (roundOver)
            return;

        // Six ticks deal one card to each side, computer first; ticks fire at 0.5, 0.75 and so on
        // up to 1.75 seconds.
        final int total = 6;
        float seed = 359;

        float delay = .5f;
        for (int i = 1; i <= total; i++) {
            // Each tick needs its own fixed copy of the x position for the callback, since seed
            // keeps changing; x runs 359, 482, 605, 728, 851, 974.
            float start = seed;

            app.delayCallback(delay, new Callback() {
                @Override
                public void run() {
                    // The computer's cards land on the top row at y 540 and the user's on the
                    // bottom row at y 20.
                    dealCard(opponentPile, start, 540);
                    dealCard(youPile, start, 20);
                }
            });

            // 123 units apart, enough to lay six cards side by side.
            seed += 123;
            delay = delay + .25f;
        }
    }

    /**
     * Deals one card from the top of the deck to a player's hand with animation.
     *
     * @param p player receiving the card
     * @param x target x position in the deal line
     * @param y target y position in the deal line
     */
    public final void dealCard(final Player p, float x, float y) {
        if (this.app.isSoundStatus()) {
            this.app.placeSound.play();
        }

        // Deal from the top of the deck.
        final Card card = deck.drawCard();
        // The card sits in cardsInFlight until it lands, so drawTable still draws it while it
        // belongs to no hand.
        cardsInFlight.add(card);

        // Only on arrival does the card enter the hand, so hand sizes count landed cards.
        HandLogic.animateCard(card, x, y, 0.5f, new Callback() {
            @Override
            public void run() {
                p.hand.add(card);
                cardsInFlight.remove(card);

                // Only the user's cards are turned face up; the computer's stay hidden.
                if (p == youPile) {
                    card.flipUp(0.3f, null);

                    // The sixth landed card ends the deal; half a second later the hand is sorted,
                    // saved while phase is still INITIAL, laid out, and the computer picks its
                    // crib cards.
                    if (youPile.hand.size() == 6) {
                        app.delayCallback(0.5f, new Callback() {
                            @Override
                            public void run() {
                                HandLogic.sortByValue(youPile.hand);
                                HandLogic.saveGame(saveState());
                                youPile.arrangeCards(0.35f);
                                dealCribCards();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Lets the computer pick its two crib cards and sends them to the crib.
     */
    public final void dealCribCards() {
        if (roundOver)
            return;

        // The choice depends on whether the computer is the dealer, since the crib then scores for
        // it.
        final Hand2 cpuHand = HandLogic.suggestHand(opponentPile, !playerIsDealer);

        // The chosen cards leave after half a second.
        app.delayCallback(.5f, new Callback() {
            @Override
            public void run() {
                dealCardsTo(opponentPile, cpuHand, cribBox.getX() + 15);
            }
        });
    }

    /**
     * Animates specific cards from a player into the crib pile.
     *
     * @param p    player whose cards are being used to fill the crib
     * @param hand cards to move to the crib
     * @param x    starting x for the crib animation stack
     */
    public void dealCardsTo(final Player p, Hand2 hand, float x) {
        if (this.app.isSoundStatus()) {
            this.app.placeSound.play();
        }
        // Each card is hidden, taken out of the hand and flown to the crib, landing 28 units right
        // of the one before.
        for (int i = 0; i < hand.cards.size(); i++) {
            final Card card = hand.cards.get(i);

            // Crib cards travel face down.
            if (card.isFaceUp())
                card.flipDown(.2f, null);

            // Removed before arrangeCards runs, so the hand closes up without them.
            if (p.hand.contains(card))
                p.hand.remove(card);

            cardsInFlight.add(card);

            final int index = i;
            // Every card gets the same one-second flight, so they arrive together.
            HandLogic.animateCard(card, x, cribBox.getY() + 40, 1f, new Callback() {
                @Override
                public void run() {
                    cribCards.add(card);
                    cardsInFlight.remove(card);

                    // The computer's second crib card landing is the trigger: the user's hand is
                    // shown, and the cut follows when that scene finishes.
                    if (index == 1 && p == opponentPile) {
                        new ShowHandScene(app, youPile.hand, new Callback() {
                            @Override
                            public void run() {
                                cutCard();
                            }
                        }).show(app.stage);
                    }
                }
            });

            // Only the local copy of x moves; the caller's start value is unchanged.
            x = x + 28;
        }

        // Lays out the remaining cards over 0.35 seconds.
        p.arrangeCards(0.35f);
    }

    /**
     * Turns up the top deck card as the starter and transitions to play phase.
     * Kicks flow to computer turn or player turn depending on dealer/current order.
     */
    public final void cutCard() {
        // The starter is the deck's last card; it stays in deck.cards and is also kept in
        // lastPlayedCard.
        Card card = deck.cards.get(deck.cards.size() - 1);
        card.flipUp(0.3f, null);
        // Every later hand count uses this card as the starter.
        lastPlayedCard = card;
        app.gameScreen.phase = GamePhase.PLAYING;
        // countCards keep the after-discard hands for counting, since pegging empties hand.
        opponentPile.countCards.addAll(opponentPile.hand);
        youPile.countCards.addAll(youPile.hand);
        // Saved again here, so a restart or rotation before the first play keeps the crib.
        HandLogic.saveGame(saveState());

        // Play opens half a second after the cut with whoever holds the turn, and input is
        // restored in the same callback.
        app.delayCallback(0.5f, new Callback() {
            @Override
            public void run() {
                if (opponentTurn) {
                    computerTurn();
                } else {
                    nextTurn();
                }

                inputEnabled = true;
            }
        });
    }

    /**
     * Adds points to a side, moves that side's token, shows a popup during pegging and ends the
     * game when either total passes 120.
     */
    public void addScore(Player player, int points, String what) {
        // Once the game is over, late pegging and counting callbacks score nothing, so the
        // result and the payout are settled only once.
        if (roundOver)
            return;

        // The computer's points go to myPegScore and the red token.
        if (player == opponentPile) {
            myPegScore = myPegScore + points;

            Point pos_ab = HandLogic.getPilePositionC(myPegScore);

            HandLogic.animateSprite(redTokenPic, pos_ab);
        } else {
            // The user's points go to oppPegScore and the green token.
            oppPegScore = oppPegScore + points;
            Point pos_ac = HandLogic.getPilePositionA(oppPegScore);
            HandLogic.animateSprite(greenTokenPic, pos_ac);
        }

        // Floating labels and round totals only during play, not while counting hands.
        if (!countingPhase) {
            // Popup placed at the centre of the score box; its last argument marks whether the
            // computer scored.
            floatingLabels.add(new ResultPopup(app,
                    "+" + points,
                    what,
                    scoreBox.getX() + (scoreBox.getWidth() / 2),
                    scoreBox.getY() + (scoreBox.getHeight() / 2),
                    player == opponentPile));

            if (player == opponentPile) {
                myRoundScore = myRoundScore + points;
            } else {
                oppRoundScore = oppRoundScore + points;
            }
        }

        // End round immediately if we hit win threshold.
        if (oppPegScore > 120 || myPegScore > 120) {
            // 121 is the first ending total: a side at 115 that scores 6 reaches 121 and ends the
            // game at once.
            endRound();
        }
    }

    /**
     * Handles round completion and win/loss transition to end-round scene.
     */
    public final void endRound() {
        // Set first so any later scoring callback returns early.
        roundOver = true;
        // oppPegScore is the user's total, so passing 120 is a user win, which raises the
        // games-won count.
        if (oppPegScore > 120) {
            app.setTotalGamesWon(app.getTotalGamesWon() + 1);
            // The win scene gets twice the bet that startRound deducted; the loss scene gets the
            // bet itself.
            new RoundEndScene(app, true, (app.getBetAmount() * 2)).show(app.stage);
        } else {
            new RoundEndScene(app, false, app.getBetAmount()).show(app.stage);
        }
    }

    /**
     * Draws static/background table elements and currently animated piles.
     */
    public final void drawTable(Batch batch) {
        app.font.setColor(Color.WHITE);
        // Align value 1 centres the label across the box width, just above the cards.
        app.font.draw(batch, "DECK", playBox.getX(), playBox.getY() + 34, playBox.getWidth(), 1, false);
        app.font.draw(batch, playerIsDealer ? "YOUR'S CRIB" : "OPPONENT'S CRIB", cribBox.getX(), cribBox.getY() + 34, cribBox.getWidth(), 1, false);

        // Draw order sets stacking: deck, crib, hands, moving cards, played cards, the starter,
        // then the dragged card on top.
        for (Card card : deck.cards) {
            card.draw(batch);
        }
        for (Card card : cribCards) {
            card.draw(batch);
        }
        opponentPile.draw(batch);
        youPile.draw(batch);
        for (Card card : cardsInFlight) {
            card.draw(batch);
        }

        for (Card card : pastSequenceCards) {
            card.draw(batch);
        }
        for (Card card : sequenceCards) {
            card.draw(batch);
        }
        if (lastPlayedCard != null) {
            lastPlayedCard.draw(batch);
        }
        // Drawn last so the card being moved stays above every other card.
        if (draggedCard != null) {
            draggedCard.draw(batch);
        }
    }

    /**
     * Draws opponent/player score boxes and current sequence total.
     */
    public final void drawScores(Batch batch) {
        opponentBox.draw(batch);
        youBox.draw(batch);
        app.font.setColor(Color.WHITE);
        app.fontLarge.setColor(Color.WHITE);
        // myPegScore, the computer's total, goes in the opponent box and oppPegScore, the user's
        // total, in the you box.
        app.fontLarge.draw(batch, "" + myPegScore, opponentBox.getX(), opponentBox.getY() + 62, opponentBox.getWidth(), 1, false);
        app.font.draw(batch, "OPPONENT", 263, 600);
        app.fontLarge.draw(batch, "" + oppPegScore, youBox.getX(), youBox.getY() + 62, youBox.getWidth(), 1, false);
        app.font.draw(batch, "YOU", 285, 49);

        // The running count of the current pegging sequence, centred in the score box.
        app.fontLarge.draw(batch, "" + HandLogic.sumValues(sequenceCards), scoreBox.getX(), scoreBox.getY() + 43, scoreBox.getWidth(), 1, false);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        Vector3 position = new Vector3();
        position.set(x, y, 0);
        // Screen coordinates are unprojected into the 1280 by 720 world the sprites use.
        app.camera.unproject(position);

        // Only allow dragging cards that are currently playable.
        if (opponentTurn || !canPlay || draggedCard != null || isDragging) {
            return false;
        }

        // The loop does not stop at a hit, so if cards overlap the last one in hand order is
        // picked.
        for (final Card card : youPile.hand) {
            if (card.getBounds().contains(position.x, position.y)) {
                draggedCard = card;
                // Example: a touch at (400, 100) on a card at (380, 60) stores offsets 20 and 40.
                dragOffsetX = position.x - card.getX();
                dragOffsetY = position.y - card.getY();
                originX = card.getX();
                originY = card.getY();
                touchX = position.x;
                touchY = position.y;
            }
        }

        // Only the selection is recorded here; touchUp or touchDragged decide between tap and
        // drag.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Nothing on this screen reacts to releases while a deal, dialog or button pulse has input
        // turned off.
        if (!inputEnabled) return false;
        Vector3 position = new Vector3();
        position.set(x, y, 0);
        app.camera.unproject(position);

        // A tap on the ad icon is consumed here, before any card or button handling.
        if (adBanner != null && !app.isNoAdsPurchased() && app.notifyListenerM(true) != null && adBanner.getBoundingRectangle().contains(position.x, position.y)) {
            app.logEvent("CLICKED_NATIVE_AD_ICON_FROM_GAMEPLAY", true);
            if (app.isSoundStatus()) {
                app.clickSound.play();
            }
            app.notifyListenerO(true);
            return false;
        }

        if (draggedCard != null && isDragging) {

            // The drop zone is the score box widened by 200 on each side and 100 above and below;
            // with scoreBox at x 560, a release at x 380 still counts.
            if (position.x > scoreBox.getX() - 200 &&
                    position.x < scoreBox.getX() + scoreBox.getWidth() + 200 &&
                    position.y > scoreBox.getY() - 100 &&
                    position.y < scoreBox.getY() + scoreBox.getHeight() + 100) {

                // A card that breaks the 31 limit, or one dropped outside the zone, slides back to
                // where it was picked up.
                if (HandLogic.playableCards(youPile, sequenceCards).contains(draggedCard)) {
                    playCardToSequence(youPile, draggedCard);
                } else {

                    cancelDrag();
                }
            } else {

                cancelDrag();
            }

            return false;
        }

        // A plain tap plays a legal card at once.
        if (!opponentTurn && canPlay) {
            ArrayList<Card> playable = HandLogic.playableCards(youPile, sequenceCards);

            for (final Card card : youPile.hand) {
                if (card.getBounds().contains(position.x, position.y)) {
                    if (playable.contains(card)) {
                        playCardToSequence(youPile, card);
                        break;
                    } else {
                        // An illegal card only flashes.
                        card.highlight();
                        // The refused press lets go of its card, so the next press can take another.
                        draggedCard = null;
                    }
                }
            }
        }

        // Each button turns input off, plays a pulse, then opens its target and turns input back
        // on.
        if (settingsButton.getBoundingRectangle().contains(position.x, position.y)) {
            inputEnabled = false;
            app.pulseImage(settingsButton, new Callback() {
                @Override
                public void run() {
                    new SettingsScene(app).show(app.stage);
                    inputEnabled = true;
                }
            });
        } else if (exitButton.getBoundingRectangle().contains(position.x, position.y)) {
            inputEnabled = false;
            app.pulseImage(exitButton, new Callback() {
                @Override
                public void run() {
                    new ExitDialogScene(app, true).show(app.stage);
                    inputEnabled = true;
                }
            });
        } else if (hintButton.getBoundingRectangle().contains(position.x, position.y)
                && app.isHintStatus() && !opponentTurn && youPile.hand.size() > 0) {
            // Hints need hints switched on, the user's turn and cards in hand; the suggestion only
            // highlights a card.
            inputEnabled = false;
            app.pulseImage(hintButton, new Callback() {
                @Override
                public void run() {
                    // Same chooser the computer uses for its own plays.
                    Card card = HandLogic.pickCard(youPile, sequenceCards);

                    if (card != null) {
                        card.highlight();
                    }

                    inputEnabled = true;
                }
            });
        } else if (rotationButton.getBoundingRectangle().contains(position.x, position.y)) {
            inputEnabled = false;
            app.pulseImage(rotationButton, new Callback() {

                @Override
                public void run() {
                    // Switches to the portrait screen.
                    app.setPlayingLandscape(false);
                    app.showPortrait();
                    app.setPlayingMode("portrait");
                    app.setScreen(app.cribbageScreen);
                    inputEnabled = true;
                }
            });
        }
        return false;
    }

    public final void cancelDrag() {
        // Drag state is cleared only when the card is back, and touchDown refuses new presses
        // while draggedCard is set.
        HandLogic.animateCard(draggedCard, originX, originY, .2f, new Callback() {
            @Override
            public void run() {
                draggedCard = null;
                isDragging = false;
                dragOffsetX = 0;
                dragOffsetY = 0;
                originX = 0;
                originY = 0;
                touchX = 0;
                touchY = 0;
            }
        });
    }

    @Override
    public boolean touchDragged(int x, int y, int p) {
        Vector3 position = new Vector3();
        position.set(x, y, 0);
        app.camera.unproject(position);
        if (draggedCard != null && !isDragging) {
            // The drag starts once either axis moves more than 5 units from the touchdown point.
            if (touchX - position.x < -5 || touchX - position.x > 5) {
                isDragging = true;
            } else if (touchY - position.y < -5 || touchY - position.y > 5) {
                isDragging = true;
            }
        }

        if (draggedCard != null && isDragging) {
            // Keeps the grip offset: with offsets 20 and 40, a finger at (500, 300) puts the card
            // at (480, 260).
            draggedCard.setPosition(position.x - dragOffsetX, position.y - dragOffsetY);
        }

        return false;
    }

    @Override
    public boolean mouseMoved(int arg0, int arg1) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public void show() {
        // Load any existing save, initialize background art, then begin gameplay.
        savedState = HandLogic.loadGame();
        // The background comes from the chosen background name in the app settings.
        background = new Sprite(app.skin.getRegion(app.getBackground()));
        // A save found by loadGame is resumed inside startRound; with none, a fresh game starts
        // and the bet is charged.
        startRound();

        app.onGameScreenShown();

        app.logEvent("PLAYING_WITH_BACKGROUND" + app.getBackground(), true);
        app.logEvent("PLAYING_WITH_CARD_BACKGROUND" + app.getCardBackground(), true);
        app.logEvent("PLAYING_WITH_CARD_FRONT" + app.getCardFront(), true);

        // The ad icon is built after the round starts and wobbles in place.
        if (!app.isNoAdsPurchased()) {
            adBanner = new LogoSprite(new Sprite(app.skin.getRegion("adBg")), new Sprite(app.skin.getRegion("adFrame")));
            // Right-aligned 10 units from the edge at height 400.
            adBanner.setPosition(1270 - adBanner.getWidth(), 400);
            adBanner.startWobble(.2f, app.effects);
        }
    }

    @Override
    public void hide() {
    }

    @Override
    public boolean keyDown(int keycode) {

        if (inputEnabled) {
            // Escape, or 4, the back key.
            if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                // The exit dialog is not offered while hands are being counted.
                if (!countingPhase) {
                    new ExitDialogScene(app, true).show(app.stage);
                }
            }
        }


        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        return false;
    }

    @Override
    public void render(float delta) {
        // The sprites are drawn into app.batch in layer order, with later calls painted over
        // earlier ones.
        background.draw(app.batch);
        playBox.draw(app.batch);
        scoreBox.draw(app.batch);
        cribBox.draw(app.batch);
        settingsButton.draw(app.batch);

        // The hint button disappears during counting, when there is nothing left to play.
        if (!countingPhase) {
            hintButton.draw(app.batch);
        }
        exitButton.draw(app.batch);
        rotationButton.draw(app.batch);


        // Half alpha marks hints as off; the button stays tappable, but touchUp checks the hint
        // setting before acting.
        if(!app.isHintStatus()) {
            hintButton.setAlpha(.5f);
        } else {
            hintButton.setAlpha(1f);
        }


        // Visibility changes only when it differs from the wanted state.
        if (!opponentTurn && canPlay && !turnBanner.isVisible()) {
            turnBanner.setVisible(true);
        } else if ((opponentTurn || !canPlay) && turnBanner.isVisible()) {
            turnBanner.setVisible(false);
        }

        drawScores(app.batch);
        drawTable(app.batch);


        // Half-strength overlay for the crib-selection phase, drawn over the table but under the
        // popups.
        if (phase == GamePhase.SENDING_CARDS_TO_CRIB) {
            app.drawOverlay(app.batch, 0, 0, 1280, 720, .5f);
        }

        // An explicit iterator allows expired popups to be removed during the same pass that draws
        // the live ones.
        Iterator<ResultPopup> it = floatingLabels.iterator();
        while (it.hasNext()) {
            ResultPopup popup = it.next();
            if (popup.isHidden()) {
                it.remove();
            } else {
                popup.draw(app.batch);
            }
        }

        // The dim overlay sits under the board and tokens, so those stay bright while the table is
        // dimmed.
        if (isDimmed) {
            app.drawOverlay(app.batch, 0, 0, 1280, 720, .7f);
        }
        boardPic.draw(app.batch);
        redTokenPic.draw(app.batch);
        greenTokenPic.draw(app.batch);

        // Drawn last, above everything, and only while the no-ads purchase is absent.
        if (adBanner != null && !app.isNoAdsPurchased()) {
            adBanner.draw(app.batch);
        }
    }

    public void refreshCardSprites() {
        // Rebuilds the board and background from the current settings, then refreshes the card art
        // in every list that can hold a card.
        HandLogic.initBoard();
        background = new Sprite(app.skin.getRegion(app.getBackground()));


        // Every list is covered, including moving and played cards, so no visible card keeps its
        // old art.
        for (Card card : deck.cards) {
            card.refreshSprite();
        }
        for (Card card : youPile.hand) {
            card.refreshSprite();
        }
        for (Card card : youPile.countCards) {
            card.refreshSprite();
        }
        for (Card card : opponentPile.hand) {
            card.refreshSprite();
        }
        for (Card card : opponentPile.countCards) {
            card.refreshSprite();
        }
        for (Card card : cardsInFlight) {
            card.refreshSprite();
        }
        for (Card card : cribCards) {
            card.refreshSprite();
        }
        for (Card card : sequenceCards) {
            card.refreshSprite();
        }
        for (Card card : pastSequenceCards) {
            card.refreshSprite();
        }
        if (lastPlayedCard != null) {
            lastPlayedCard.refreshSprite();
        }
    }

    // x of the next card in the play row: 20 to the right of the last played card, or 570 for the first.
    public final float getNextCardPosition() {
        float last_x;

        // The first card of a round starts the row at x 570.
        if (pastSequenceCards.size() == 0) {
            if (sequenceCards.size() == 0) {
                return 570;
            }
            Card last_card = sequenceCards.get(sequenceCards.size() - 1);
            last_x = last_card.getX();
        } else {
            // After a count closes, sequenceCards is empty, so the row continues after the last
            // past card: past cards at 570, 590 and 610 put the next at 630.
            if (sequenceCards.size() == 0) {
                Card last_card = pastSequenceCards.get(pastSequenceCards.size() - 1);
                last_x = last_card.getX();
            } else {
                Card last_card = sequenceCards.get(sequenceCards.size() - 1);
                last_x = last_card.getX();
            }
        }

        return last_x + 20;
    }
}
