/*
 * Runs a two-player cribbage table against a computer opponent in a fixed 720 by 1280 portrait
 * layout, from the deal to the end of the game when a score passes 120. Control moves through
 * chains of delayed callbacks. dealInitialCards and dealCard deal the hands, dealCards and
 * dealCardsToSide build the crib, and flipStarterCard turns the starter. Pegging then alternates
 * between handleTurn for the opponent and awaitPlayOrGo for the human, through playCardFrom,
 * playCard and checkRoundEnd. finishRound hands off to scoreRound or scoreCrib, and resetRound
 * starts the next deal. All game state sits in this object's public fields; captureState saves it
 * after key steps, and resetRound calls restoreState instead of dealing when show loaded a save.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Serves as both the screen and a raw input handler; show and beginGame put it after the stage in
 * an InputMultiplexer, and every input method here returns false, so no event is marked handled.
 */
public class CribbageScreen2 implements ApplicationScreen, InputProcessor {
    /**
     * Turned off from resetRound until the starter is turned (or a save is restored) and while a
     * button pulse runs; touchUp and keyDown ignore input while it is false, while touchDown and
     * touchDragged do not check it.
     */
    public boolean inputEnabled = true;
    public Player playerSide;
    public Player opponentSide;
    public int playerScore, opponentScore;
    public int playerRoundPoints, opponentRoundPoints;
    /**
     * playerTurn is true when the opponent is to move: checkRoundEnd and handleGo send true to
     * handleTurn, which plays for opponentSide, and the "Its your turn" label shows only when it
     * is false. canPlay gates the human's card input and is set only by awaitPlayOrGo.
     * suppressPopups is set when end-of-round counting starts; it hides the hint button, popups
     * and round tallies and blocks the back-key dialog. roundOver is set by endGame when the whole
     * game is over.
     */
    public boolean playerIsDealer, canPlay, roundOver, dragging, suppressPopups, transitioning, playerTurn;
    public Card selectedCard;
    /**
     * When set, show runs the tutorial instead of starting a game and clears the flag, so the next
     * show starts play.
     */
    public static boolean tutorialPending;
    /**
     * Drag state set by touchDown: the drag offset is the touch point's distance from the card
     * corner, the origin is where cancelDrag sends the card back, and the press point is what
     * touchDragged measures its 5-unit threshold from.
     */
    public float dragOffsetX, dragOffsetY, originX, originY, pressX, pressY;
    /**
     * The side that put the newest card on countPile; it receives the one-point last-card score in
     * checkRoundEnd and handleGo.
     */
    public Player lastSide;
    public GamePhase phase;
    public CribbageGame game;
    public SaveState savedState;
    /**
     * Crib cards in landing order; each is added only when its move animation finishes.
     */
    public ArrayList<Card> cribCards = new ArrayList<>();
    /**
     * Cards in the current count; their summed values are the running total shown in the play box
     * and scored at 15 and 31.
     */
    public ArrayList<Card> countPile = new ArrayList<>();
    /**
     * Cards from earlier counts in this round, moved here by handleGo when a count closes.
     */
    public ArrayList<Card> goPile = new ArrayList<>();
    /**
     * Cards whose move animation is still running; they are drawn from here until the landing
     * callback moves them to a hand or the crib, and captureState saves them as in flight.
     */
    public ArrayList<Card> transitCards = new ArrayList<>();
    public Card starterCard = null;
    /**
     * Score and Go popups; drawScene drops each one once it reports hidden.
     */
    public ArrayList<ResultPopup> floatingTexts = new ArrayList<>();
    public Deck deck;
    /**
     * "Its your turn" label group; it stays null until beginGame creates it, and before then
     * drawScene draws only the boxes and buttons.
     */
    public Group turnTable;
    public Stage stage;
    public Sprite deckBox, playBox, cribBox, boardSprite, redTokenSprite, greenTokenSprite, lineSprite;
    public Sprite opponentSprite, playerSprite;
    public Sprite settingsButton, exitButton, hintButton, rotateButton;
    public OrthographicCamera camera;
    public Batch batch;
    public Texture particles;

    /**
     * Builds a fixed 720 by 1280 world; the camera and a stretching viewport map it onto any
     * window, so every position below and in the touch handlers is in these units whatever the
     * device size.
     */
    public CribbageScreen2(CribbageGame game) {
        this.game = game;
        batch = new SpriteBatch();
        float width = 720, height = 1280;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, width, height);
        camera.update();
        ScalingViewport viewport = new ScalingViewport(Scaling.stretch, width, height, camera);
        stage = new Stage(viewport);
        particles = game.skin.get("particle", Texture.class);
        Texture.TextureFilter filter = Texture.TextureFilter.Linear;
        particles.setFilter(filter, filter);
        boardSprite = new Sprite(game.skin.findRegion("board"));
        // The board is rotated by -90 degrees, a quarter turn clockwise, and centred horizontally
        // at y 850; addScore and restoreState move the tokens over it.
        boardSprite.setRotation(-90);
        boardSprite.setPosition(width / 2 - boardSprite.getWidth() / 2, 850);
        redTokenSprite = new Sprite(game.skin.findRegion("token-red"));
        redTokenSprite.setOriginCenter();
        greenTokenSprite = new Sprite(game.skin.findRegion("Toeken-green"));
        greenTokenSprite.setOriginCenter();
        playBox = new Sprite(game.skin.findRegion("game-play-box-2"));
        // The play box is centred on the screen and shifted 56 to the right; the deck box sits at
        // the left edge and the crib box 20 to the right of the play box, both 35 above the play
        // box's bottom.
        playBox.setPosition((width / 2) - (playBox.getWidth() / 2) + 56, (height / 2) - (playBox.getHeight() / 2));

        deckBox = new Sprite(game.skin.findRegion("game-play-box"));
        deckBox.setPosition(0, playBox.getY() + 35);

        cribBox = new Sprite(game.skin.findRegion("game-play-box"));
        cribBox.setPosition(playBox.getX() + playBox.getWidth() + 20, playBox.getY() + 35);

        opponentSprite = new Sprite(game.skin.findRegion("Opponent2"));
        opponentSprite.setPosition(width - opponentSprite.getWidth() - 10, cribBox.getY() + cribBox.getHeight() - 5);

        playerSprite = new Sprite(game.skin.findRegion("you2"));
        playerSprite.setPosition(15, 420);

        settingsButton = new Sprite(game.skin.findRegion("setting2"));
        settingsButton.setPosition(width - settingsButton.getWidth() + 10, height - settingsButton.getHeight());
        settingsButton.setOriginCenter();

        exitButton = new Sprite(game.skin.findRegion("exit_button"));
        exitButton.setPosition(-10, height - exitButton.getHeight());
        exitButton.setOriginCenter();

        hintButton = new Sprite(game.skin.findRegion("hint"));
        hintButton.setPosition(width - hintButton.getWidth() - 10, 435);
        hintButton.setOriginCenter();


        rotateButton = new Sprite(game.skin.findRegion("rotation"));
        // The rotate button sits directly under the settings button, overlapping it by 6.
        rotateButton.setPosition(settingsButton.getX(), settingsButton.getY() - rotateButton.getHeight() + 6);
        rotateButton.setOriginCenter();
    }

    /**
     * Starts the discard step: the cards in the Hand2 that HandLogic returns for the opponent are
     * sent to the crib half a second later, the first at 15 past the crib box's left edge. The
     * flag passed is true when the opponent deals and so owns the crib. Does nothing once the game
     * is over.
     */
    public final void dealCards() {
        if (roundOver)
            return;

        final Hand2 hand = HandLogic.suggestHand(opponentSide, !playerIsDealer);
        game.delayCallback(0.5f, new Callback() {
            @Override
            public void run() {
                dealCardsToSide(opponentSide, hand, cribBox.getX() + 15);
            }
        });
    }

    /**
     * Runs when a played card finishes moving: scores it against the count, which already holds
     * it, passes the move, clears any drag state left by the human's press, saves, then lets
     * checkRoundEnd choose what comes next.
     */
    public final void playCard(final Player player) {
        scorePlay(player);
        playerTurn = !playerTurn;
        // Only a human press leaves a selection behind; opponent plays skip this.
        if (selectedCard != null) {
            selectedCard = null;
            dragging = false;
            dragOffsetX = 0;
            dragOffsetY = 0;
            originX = 0;
            originY = 0;
            pressX = originX;
            pressY = originY;
        }
        // Saved before checkRoundEnd, so a restored game resumes with this card already scored.
        HandLogic.saveGame(captureState());
        checkRoundEnd();
    }

    /**
     * Places the next played card 20 to the right of the newest card on the table. That is the
     * last count card if the count has any, or else the last go-pile card, so a new count
     * continues the same row; with both piles empty it starts from 270. Example: a round's first
     * card lands at 290, and the fifth at 370.
     */
    public final float nextCardX() {
        float x;
        if (goPile.size() == 0) {
            if (countPile.size() == 0) {
                x = 270;
            } else {
                x = countPile.get(countPile.size() - 1).getX();
            }
        } else {
            if (countPile.size() == 0) {
                x = goPile.get(goPile.size() - 1).getX();
            } else {
                x = countPile.get(countPile.size() - 1).getX();
            }
        }
        return x + 20;
    }

    /**
     * Moves the given cards into the crib face down, 28 apart from firstX. When the opponent's
     * second card lands, the human picks discards, and that screen's callback turns the starter.
     */
    public void dealCardsToSide(final Player player, Hand2 hand, float firstX) {
        if (game.isSoundStatus())
            game.placeSound.play();
        for (int i = 0; i < hand.cards.size(); i++) {
            final int index = i;
            final Card card = hand.cards.get(i);
            // Crib cards travel and land face down.
            if (card.isFaceUp())
                card.flipDown(0.2f, null);
            if (player.hand.contains(card))
                player.hand.remove(card);
            // Kept in transitCards while moving, so a card is still drawn and saved after it has
            // left the hand.
            transitCards.add(card);
            final float x = firstX;
            HandLogic.animateCard(card, x, cribBox.getY() + 45, 1, new Callback() {
                @Override
                public void run() {
                    cribCards.add(card);
                    transitCards.remove(card);
                    // Only the opponent's second discard (index 1) opens the discard picker, so it
                    // appears once, after that card lands; cards sent for playerSide trigger
                    // nothing here.
                    if (index == 1 && player == opponentSide) {
                        new CribSelectScreen(game, playerSide.hand, new Callback() {
                            @Override
                            public void run() {
                                flipStarterCard();
                            }

                        }).show(stage);
                    }
                }
            });
            firstX += 28;
        }
        player.arrangeCards(0.35f);
    }

    /**
     * Lays out the deck stack, not a hand: each card is sized 105 by 152 and placed 0.2 right and
     * 0.1 up from the one before, so the pile looks thick. Example: the card at index 10 sits 57
     * right and 46 up from the deck box corner.
     */
    public final void layoutPlayerCards() {
        float spacing = 0, gap = 0.2f;
        Card c;
        for (int i = 0; i < deck.cards.size(); i++) {
            c = deck.cards.get(i);
            c.setSize(105, 152);
            c.setPosition(deckBox.getX() + 55 + spacing, deckBox.getY() + 45
                    + (spacing / 2));
            spacing += gap;
        }
    }

    /**
     * Turns up the last card of deck.cards as the starter and copies both hands into countCards.
     * Those copies survive the pegging that empties hand, and scoreRound and scoreCrib score them.
     * Half a second later it hands the move to whichever side is to move and turns input back on,
     * which resetRound had turned off.
     */
    public final void flipStarterCard() {
        starterCard = deck.cards.get(deck.cards.size() - 1);
        starterCard.flipUp(0.3f, null);
        game.cribbageScreen.phase = GamePhase.PLAYING;
        opponentSide.countCards.addAll(opponentSide.hand);
        playerSide.countCards.addAll(playerSide.hand);
        // Saved again here, so a restart or rotation before the first play keeps the crib.
        HandLogic.saveGame(captureState());
        game.delayCallback(0.5f, new Callback() {
            @Override
            public void run() {
                if (playerTurn)
                    handleTurn();
                else
                    awaitPlayOrGo();
                inputEnabled = true;
            }
        });
    }

    /**
     * Draws back to front in one batch pass: boxes and buttons, then scores and piles, the
     * discard-step dim, popups and the transition dim. The board, tokens and held card come last,
     * so they are never dimmed and a dragged card sits above everything else.
     */
    public final void drawScene(Batch batch) {
        lineSprite.draw(batch);
        deckBox.draw(batch);
        playBox.draw(batch);
        cribBox.draw(batch);
        settingsButton.draw(batch);

        if (!suppressPopups)
            hintButton.draw(batch);
        exitButton.draw(batch);
        rotateButton.draw(batch);

        // The alpha is set after the button has been drawn, so a change in the hint setting shows
        // from the next frame.
        if (!game.isHintStatus())
            hintButton.setAlpha(0.5f);
        else
            hintButton.setAlpha(1.0f);

        if (turnTable == null)
            return;

        // The turn label is visible only while the human may play, meaning the opponent is not to
        // move and canPlay is set.
        if (!playerTurn && canPlay && !turnTable.isVisible())
            turnTable.setVisible(true);
        else if ((playerTurn || !canPlay) && turnTable.isVisible())
            turnTable.setVisible(false);

        drawScores(batch);
        drawPiles(batch);

        if (phase == GamePhase.SENDING_CARDS_TO_CRIB)
            game.drawOverlayAlt(batch, 0, 0, 720, 1280, 0.5f);

        // An iterator is used so hidden popups can be removed during the loop without a
        // ConcurrentModificationException.
        Iterator<ResultPopup> iterator = floatingTexts.iterator();
        ResultPopup f;
        while (iterator.hasNext()) {
            f = iterator.next();
            if (f.isHidden())
                iterator.remove();
            else
                f.draw(batch);
        }

        if (transitioning)
            game.drawOverlayAlt(batch, 0, 0, 720, 1280, 0.7f);

        boardSprite.draw(batch);
        redTokenSprite.draw(batch);
        greenTokenSprite.draw(batch);

        if (selectedCard != null)
            selectedCard.draw(batch);
    }

    /**
     * Labels the deck and crib boxes, then draws card groups in a fixed order: deck, crib, both
     * sides, cards in flight, earlier counts and finally the current count, so later groups cover
     * earlier ones.
     */
    public final void drawPiles(Batch batch) {
        game.font.setColor(Color.WHITE);
        game.font.draw(batch, "DECK", deckBox.getX(),
                deckBox.getY() + 34, deckBox.getWidth(), 1, false);

        game.font.draw(batch, "CRIB", cribBox.getX() + 55, cribBox.getY() + 34);

        // Only the labels are drawn until resetRound has created a deck.
        if (deck == null)
            return;

        for (Card card : deck.cards) {
            card.draw(batch);
        }

        for (Card card : cribCards) {
            card.draw(batch);
        }

        opponentSide.draw(batch);
        playerSide.draw(batch);

        for (Card card : transitCards) {
            card.draw(batch);
        }

        for (Card card : goPile) {
            card.draw(batch);
        }

        for (Card card : countPile) {
            card.draw(batch);
        }
    }

    /**
     * Draws each side's badge with its score centred 62 up on it, and the running count total
     * centred 43 up in the play box.
     */
    public final void drawScores(Batch batch) {
        opponentSprite.draw(batch);
        playerSprite.draw(batch);
        game.font.setColor(Color.WHITE);
        game.fontLarge.setColor(Color.WHITE);
        game.fontLarge.draw(batch, opponentScore + "", opponentSprite.getX(), opponentSprite.getY() + 62,
                opponentSprite.getWidth(), 1, false);
        game.fontLarge.draw(batch, playerScore + "", playerSprite.getX(), playerSprite.getY() + 62,
                playerSprite.getWidth(), 1, false);
        game.fontLarge.draw(batch, HandLogic.sumValues(countPile) + "", playBox.getX(), playBox.getY() + 43,
                playBox.getWidth(), 1, false);
    }

    /**
     * Ends the game's shared batch, clears to white, and draws with this screen's own batch and
     * camera followed by the stage. It then begins the shared batch again, so the caller's begin
     * and end calls still pair up. The shape renderer gets the same matrix, so shapes drawn
     * through it also use the 720 by 1280 units.
     */
    @Override
    public void render(float delta) {
        game.batch.end();
        Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.shapeRenderer.setProjectionMatrix(camera.combined);
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        drawScene(batch);
        batch.end();
        stage.act();
        stage.draw();
        game.batch.begin();
    }

    @Override
    public void resize(int width, int height) {
        // The viewport was built around the same camera the batch uses each frame, so updating it
        // also rescales the batch drawing.
        stage.getViewport().update(width, height);
    }

    /**
     * Resets shared game state and routes input to the stage first and then to this screen.
     * Reloads theme, preferences and the background line sprite, whose region name is the
     * background name plus "_ln". Unless a tutorial is pending, it loads any saved game and calls
     * beginGame, whose resetRound restores the save instead of dealing.
     */
    @Override
    public void show() {
        game.clearScreenState();
        game.stage.clear();
        stage.clear();
        game.effects.killAll();
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        game.refreshTheme();
        game.loadPreferences();
        lineSprite = new Sprite(game.skin.findRegion(game.getBackground() + "_ln"));
        // The tutorial path returns before any save is loaded or a game is started.
        if (tutorialPending) {
            tutorialPending = false;
            new TutorialScreen(game).show(stage);
            return;
        }

        savedState = HandLogic.loadGame();
        beginGame();
        game.logEvent("PLAYING_WITH_BACKGROUND" + game.getBackground(), true);
        game.logEvent("PLAYING_WITH_CARD_BACKGROUND" + game.getCardBackground(), true);
        game.logEvent("PLAYING_WITH_CARD_FRONT" + game.getCardFront(), true);
    }
    /**
     * Starts end-of-round counting unless the game is already over. Setting suppressPopups stops
     * counted points from popping up or adding to round tallies. It then either walks the manual
     * counting screens after a quarter second or shows the automatic summary.
     */
    public final void finishRound() {
        if (roundOver)
            return;

        suppressPopups = true;
        if (game.isCountPointsManually()) {
            game.delayCallback(0.25f, new Callback() {
                @Override
                public void run() {
                    scoreCrib();
                }
            });
        } else
            scoreRound();
    }

    /**
     * Scores both hands and the crib with the starter and shows them in a summary. On close it
     * applies points in cribbage order: the non-dealer's hand, then the dealer's hand, then the
     * crib for the dealer. Each later step is skipped once addScore has ended the game, so a
     * non-dealer who reaches 121 wins before the dealer counts. After a one-second dim the deal
     * passes over and a new round starts.
     */
    public final void scoreRound() {
        final Hand playerHand = new Hand(playerSide.countCards, starterCard, false, playerIsDealer);
        final Hand opponentHand = new Hand(opponentSide.countCards, starterCard, false, !playerIsDealer);
        final Hand cribHand = new Hand(cribCards, starterCard, true, true);

        new RoundSummaryScreen(game, playerHand, opponentHand, cribHand, new Callback() {
            @Override
            public void run() {
                if (playerIsDealer)
                    addScore(opponentSide, opponentHand.getScore(), "");
                else
                    addScore(playerSide, playerHand.getScore(), "");

                if (!roundOver) {
                    if (playerIsDealer)
                        addScore(playerSide, playerHand.getScore(), "");
                    else
                        addScore(opponentSide, opponentHand.getScore(), "");
                }

                if (!roundOver)
                    addScore(playerIsDealer ? playerSide : opponentSide, cribHand.getScore(), "");

                if (!roundOver) {
                    transitioning = true;
                    game.delayCallback(1, new Callback() {
                        @Override
                        public void run() {
                            transitioning = false;
                            playerIsDealer = !playerIsDealer;
                            resetRound();
                        }
                    });
                }
            }
        }).show(stage);
    }
    /**
     * Scores the count after a card is added, and several parts can apply to one card. Reaching 15
     * or 31 gives 2, and 31 also plays a sound. Runs score what bestRunLength returns with false.
     * The result with true is read as a same-rank count: 2, 3 and 4 become 2, 6 and 12, that is 2
     * points for each of the 1, 3 or 6 pairs. Example: 5, 5, 5 totals 15, giving 2 for the fifteen
     * plus 6 for three of a kind.
     */
    public final void scorePlay(Player player) {
        if (HandLogic.sumValues(countPile) == 31 && game.isSoundStatus())
            game.scoreSound.play();

        if (HandLogic.sumValues(countPile) == 15)
            addScore(player, 2, "Fifteen for");
        else if (HandLogic.sumValues(countPile) == 31)
            addScore(player, 2, "31 for");

        int score = HandLogic.bestRunLength(countPile, false);
        if (score > 0)
            addScore(player, score, "Sequence for");

        score = HandLogic.bestRunLength(countPile, true);
        if (score == 2)
            addScore(player, 2, "Pair for");
        else if (score == 3)
            addScore(player, 6, "Pair for");
        else if (score == 4)
            addScore(player, 12, "Pair for");
    }

    /**
     * Adds points to one side and moves its board token to the hole for the new total. While
     * pegging it also shows a popup and adds to that side's round tally. Going above 120, that is
     * reaching 121, ends the game at once, even in the middle of counting.
     */
    public void addScore(Player player, int score, String message) {
        // Once the game is over, late pegging and counting callbacks score nothing, so the
        // result and the payout are settled only once.
        if (roundOver)
            return;

        if (player == opponentSide) {
            opponentScore += score;
            HandLogic.animateSprite(redTokenSprite,
                    HandLogic.getPilePositionD(opponentScore));
        } else {
            playerScore += score;
            HandLogic.animateSprite(greenTokenSprite,
                    HandLogic.getPilePositionB(playerScore));
        }

        if (!suppressPopups) {
            floatingTexts.add(new ResultPopup(game, "+" + score, message,
                    playBox.getX() + (playBox.getWidth() / 2), playBox.getY() + (playBox.getHeight() / 2),
                    player == opponentSide));
            if (player == opponentSide)
                opponentRoundPoints += score;
            else
                playerRoundPoints += score;
        }

        if (playerScore > 120 || opponentScore > 120)
            endGame();
    }

    /**
     * Marks the game over, which stops addScore, captureState and the counting callbacks, then
     * shows the result screen. A win also adds to the games won and passes twice the bet; a loss
     * passes the bet.
     */
    public final void endGame() {
        roundOver = true;
        if (playerScore > 120) {
            game.setTotalGamesWon(game.getTotalGamesWon() + 1);
            new RoundEndScene(game, true, game.getBetAmount() * 2).show(stage);
        } else
            new RoundEndScene(game, false, game.getBetAmount()).show(stage);
    }

    /**
     * Clears all per-round state and builds a fresh deck and two new Players, each given the
     * opposite of the other's flag. The first move goes to the non-dealer: when the human deals,
     * playerTurn is true and the opponent leads. It then deals, or on the first round after a load
     * replaces everything with the saved state; restoreState clears savedState, so later rounds
     * deal normally.
     */
    public final void resetRound() {
        transitCards.clear();
        cribCards.clear();
        floatingTexts.clear();
        countPile.clear();
        goPile.clear();
        starterCard = null;
        canPlay = false;
        roundOver = false;
        suppressPopups = false;
        transitioning = false;
        selectedCard = null;
        dragging = false;
        dragOffsetX = 0;
        dragOffsetY = 0;
        originX = 0;
        originY = 0;
        pressX = originX;
        pressY = originY;
        playerRoundPoints = 0;
        opponentRoundPoints = 0;
        inputEnabled = false;
        phase = GamePhase.INITIAL;
        deck = new Deck();
        layoutPlayerCards();
        opponentSide = new Player(!playerIsDealer);
        playerSide = new Player(playerIsDealer);
        playerTurn = playerIsDealer;
        if (savedState == null)
            dealInitialCards();
        else
            restoreState(savedState);
    }

    /**
     * Starts a whole game: routes input again, puts both tokens at their start holes and zeroes
     * the scores, and builds the turn label that pulses to 1.1 scale and back, one second each
     * way, forever. It then deals the first round through resetRound; restoreState later
     * overwrites the zeroed scores when a save was loaded.
     */
    public final void beginGame() {
        game.effects.killAll();
        stage.clear();
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(stage);
        multiplexer.addProcessor(this);
        Gdx.input.setInputProcessor(multiplexer);

        redTokenSprite.setPosition(123.5f,1082);
        greenTokenSprite.setPosition(124,1065);
        opponentScore = 0;
        playerScore = 0;
        // A restored game is not charged the bet again.
        if (savedState == null)
            game.addCoins(-game.getBetAmount());

        turnTable = new Group();
        Actor content = new Label("Its your turn", new Label.LabelStyle(game.fontLarge, Color.WHITE));
        turnTable.setSize(content.getWidth(), content.getHeight());
        turnTable.setPosition((720f / 2) - (turnTable.getWidth() / 2), 428);
        turnTable.setOrigin(Align.center);
        turnTable.addActor(content);
        stage.addActor(turnTable);
        turnTable.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 1), Actions.scaleTo(1, 1, 1))));
        // Counted once a game: a resumed or rotated game is already counted.
        if (savedState == null)
            game.setTotalGamesPlayed(game.getTotalGamesPlayed() + 1);
        resetRound();
    }

    /**
     * Deals six cards to each side, one opponent and one human card per step, with the first step
     * at half a second and one every quarter second after. Cards go to x 20, 135 and so on up to
     * 595, the opponent's at y 860 and the human's at y 270; the last pair is scheduled at 1.75 s.
     * Does nothing once the game is over.
     */
    public final void dealInitialCards() {
        if (roundOver)
            return;
        float lastX = 20, lastDelay = 0.5f;
        for (int i = 1; i <= 6; i++) {
            final float min = lastX;
            game.delayCallback(lastDelay, new Callback() {
                @Override
                public void run() {
                    dealCard(opponentSide, min, 860);
                    dealCard(playerSide, min, 270);
                }
            });
            lastX += 115;
            lastDelay += 0.25f;
        }
    }

    /**
     * Gives the human the move. With a playable card it enables play and vibrates. With none it
     * says Go once, with a popup on the human's side at y 345, and a second later closes the count
     * if the opponent has also said Go, or else hands the move to the opponent.
     */
    public final void awaitPlayOrGo() {
        if (HandLogic.playableCards(playerSide, countPile).size() == 0) {
            if (!playerSide.saidGo()) {
                playerSide.setSaidGo(true);
                floatingTexts.add(new ResultPopup(game, "GO", "", 360, 345, true));
            }
            game.delayCallback(1, new Callback() {
                @Override
                public void run() {
                    if (opponentSide.saidGo())
                        handleGo();
                    else {
                        // Setting playerTurn to true puts the move with the opponent.
                        playerTurn = true;
                        handleTurn();
                    }
                }
            });
        } else {
            canPlay = true;
            game.vibrate();
        }
    }

    /**
     * Draws one card and keeps it in transitCards while it moves to (x, y) over half a second,
     * then adds it to the side's hand. Only the human's cards are turned up. When the human's
     * sixth card lands, the hand is sorted, saved and laid out again, and the discard step begins
     * half a second later.
     */
    public final void dealCard(final Player player, final float x, final float y) {
        if (game.isSoundStatus())
            game.placeSound.play();
        final Card card = deck.drawCard();
        transitCards.add(card);
        float duration = 0.5f;
        HandLogic.animateCard(card, x, y, duration, new Callback() {
            @Override
            public void run() {
                player.hand.add(card);
                transitCards.remove(card);
                if (player == playerSide) {
                    card.flipUp(0.3f, null);
                    // This landing is the only thing that moves the deal on to dealCards.
                    if (playerSide.hand.size() == 6) {
                        game.delayCallback(0.5f, new Callback() {
                            @Override
                            public void run() {
                                HandLogic.sortByValue(playerSide.hand);
                                HandLogic.saveGame(captureState());
                                playerSide.arrangeCards(0.35f);
                                dealCards();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Runs after each play. When both hands are empty it scores the last card and starts counting
     * a second later. Otherwise the opponent moves after half a second when it is to move, or the
     * human is asked to play or say Go.
     */
    public final void checkRoundEnd() {
        if (playerSide.hand.size() <= 0 && opponentSide.hand.size() <= 0) {
            // A last card that makes 31 has already scored its 2.
            if (HandLogic.sumValues(countPile) != 31)
                addScore(lastSide, 1, "Last card for");
            game.delayCallback(1, new Callback() {
                @Override
                public void run() {
                    finishRound();
                }
            });
        } else if (playerTurn) {
            game.delayCallback(0.5f, new Callback() {
                @Override
                public void run() {
                    handleTurn();
                }
            });
        } else {
            awaitPlayOrGo();
        }
    }

    /**
     * Makes the opponent's move and plays the card HandLogic picks. When the pick is null, it
     * closes the count if the human has already said Go. Otherwise it says Go once, with a popup
     * on the opponent's side at y 935, and passes the move to the human a second later.
     */
    public final void handleTurn() {
        final Card selected = HandLogic.pickCard(opponentSide, countPile);
        if (selected != null)
            playCardFrom(opponentSide, selected);
        else if (playerSide.saidGo())
            handleGo();
        else {
            if (!opponentSide.saidGo()) {
                opponentSide.setSaidGo(true);
                floatingTexts.add(new ResultPopup(game, "GO", "", 360, 935, true));
            }
            game.delayCallback(1, new Callback() {
                @Override
                public void run() {
                    // playerTurn is true whenever handleTurn runs, so this flip hands the move to
                    // the human.
                    playerTurn = !playerTurn;
                    awaitPlayOrGo();
                }
            });
        }
    }

    /**
     * Closes the current count when neither side can play. It clears both Go flags and gives the
     * last card 1 point unless the count reached 31, which already scored 2. It marks the count's
     * cards as played and moves them to goPile, so the running total counts only new cards while
     * nextCardX continues the same row. The move then passes and the new side leads.
     */
    public final void handleGo() {
        opponentSide.setSaidGo(false);
        playerSide.setSaidGo(false);

        if (HandLogic.sumValues(countPile) != 31)
            addScore(lastSide, 1, "Last card for");

        for (Card c : countPile)
            c.setPlayed(true);

        goPile.addAll(countPile);
        countPile.clear();
        playerTurn = !playerTurn;

        if (playerTurn) {
            game.delayCallback(0.5f, new Callback() {
                @Override
                public void run() {
                    handleTurn();
                }
            });
        } else
            awaitPlayOrGo();
    }

    /**
     * Manual counting: reveals both hands, then shows one counting screen at a time in cribbage
     * order, the non-dealer's hand, the dealer's hand, then the crib for the dealer, each a second
     * after the last closes. ScoreScreen is used for the opponent's cards and ScoringScreen for
     * the human's. Each callback stops if that count ended the game; after the crib, the deal
     * passes half a second later.
     */
    public final void scoreCrib() {
        playerSide.showCards(0.3f);
        opponentSide.showCards(0.3f);
        if (playerIsDealer) {
            new ScoreScreen(game, opponentSide.countCards, false, starterCard, opponentSide, false, new Callback() {
                @Override
                public void run() {
                    if (roundOver)
                        return;

                    game.delayCallback(1, new Callback() {
                        @Override
                        public void run() {
                            new ScoringScreen(game, playerSide.countCards, false, starterCard, playerSide, true, new Callback() {
                                @Override
                                public void run() {
                                    if (roundOver)
                                        return;

                                    game.delayCallback(1, new Callback() {
                                        @Override
                                        public void run() {
                                            new ScoringScreen(game, cribCards, true, starterCard, playerSide, true, new Callback() {
                                                @Override
                                                public void run() {
                                                    if (roundOver)
                                                        return;

                                                    game.delayCallback(0.5f, new Callback() {
                                                        @Override
                                                        public void run() {
                                                            playerIsDealer = !playerIsDealer;
                                                            resetRound();
                                                        }
                                                    });
                                                }
                                            }).show(stage);
                                        }
                                    });
                                }
                            }).show(stage);
                        }
                    });
                }
            }).show(stage);
        } else {
            new ScoringScreen(game, playerSide.countCards, false, starterCard, playerSide, false, new Callback() {
                @Override
                public void run() {
                    if (roundOver)
                        return;

                    game.delayCallback(1, new Callback() {
                        @Override
                        public void run() {
                            new ScoreScreen(game, opponentSide.countCards, false, starterCard, opponentSide, true, new Callback() {
                                @Override
                                public void run() {
                                    if (roundOver)
                                        return;

                                    game.delayCallback(1, new Callback() {
                                        @Override
                                        public void run() {
                                            new ScoreScreen(game, cribCards, true, starterCard, opponentSide, true, new Callback() {
                                                @Override
                                                public void run() {
                                                    if (roundOver)
                                                        return;
                                                    game.delayCallback(0.5f, new Callback() {
                                                        @Override
                                                        public void run() {
                                                            playerIsDealer = !playerIsDealer;
                                                            resetRound();
                                                        }
                                                    });
                                                }
                                            }).show(stage);
                                        }
                                    });
                                }
                            }).show(stage);
                        }
                    });
                }
            }).show(stage);
        }
    }

    /**
     * Escape or back opens the leave dialog, except while input is off or counting is under way;
     * the key is never consumed.
     */
    @Override
    public boolean keyDown(int keyCode) {
        if (inputEnabled && (keyCode == Input.Keys.ESCAPE || keyCode == Input.Keys.BACK)) {
            if (!suppressPopups)
                new ConfirmDialog(game).show(stage);
        }
        return false;
    }

    /**
     * Slides the held card back to where it was picked up over 0.2 s. Drag state is cleared only
     * when it arrives, so selectedCard stays set meanwhile and touchDown refuses a new pick.
     */
    public final void cancelDrag() {
        HandLogic.animateCard(selectedCard, originX, originY, 0.2f, new Callback() {
            @Override
            public void run() {
                selectedCard = null;
                dragging = false;
                dragOffsetX = 0;
                dragOffsetY = 0;
                originX = 0;
                originY = 0;
                pressX = originX;
                pressY = originY;
            }
        });
    }

    @Override
    public boolean keyUp(int keyCode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    /**
     * When the human may play and nothing is held, it remembers the card under the finger as the
     * pending selection. Nothing moves until touchDragged passes its threshold or touchUp plays
     * the card. The loop does not stop at a hit, so with overlapping cards the last card in the
     * hand list that contains the point wins.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        Vector3 touchPoint = new Vector3();
        touchPoint.set(x, y, 0);
        // Unprojecting turns window pixels, whose y grows downward, into the 720 by 1280 world
        // units that card and button bounds use.
        camera.unproject(touchPoint);

        if (playerTurn || !canPlay || selectedCard != null || dragging)
            return false;

        for (Card card : playerSide.hand) {
            if (card.getBounds().contains(touchPoint.x, touchPoint.y)) {
                selectedCard = card;
                dragOffsetX = touchPoint.x - card.getX();
                dragOffsetY = touchPoint.y - card.getY();
                originX = card.getX();
                originY = card.getY();
                pressX = touchPoint.x;
                pressY = touchPoint.y;
            }
        }

        return false;
    }

    /**
     * Handles, in order, the end of a drag, a tap on a card, and then the four buttons. A drag
     * dropped within 200 units left or right of the play box, or 100 above or below it, plays the
     * card when it is playable. Any other drop sends the card back.
     */
    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {

        if (!inputEnabled)
            return false;

        Vector3 touchPoint = new Vector3();
        touchPoint.set(x, y, 0);
        camera.unproject(touchPoint);

        if (selectedCard != null && dragging) {
            if (touchPoint.x > playBox.getX() - 200 && touchPoint.x < playBox.getX() + playBox.getWidth() + 200
                    && touchPoint.y > playBox.getY() - 100 && touchPoint.y < playBox.getY() + playBox.getHeight() + 100) {
                if (HandLogic.playableCards(playerSide, countPile).contains(selectedCard))
                    playCardFrom(playerSide, selectedCard);
                else
                    cancelDrag();
            } else
                cancelDrag();

            return false;
        }

        // selectedCard from touchDown may still be set on a tap, so playCardFrom uses the quicker
        // 0.2 s move here too.
        if (!playerTurn && canPlay) {
            ArrayList<Card> playable = HandLogic.playableCards(playerSide, countPile);
            for (Card card : playerSide.hand) {
                if (card.getBounds().contains(touchPoint.x, touchPoint.y)) {
                    if (playable.contains(card)) {
                        playCardFrom(playerSide, card);
                        break;
                    }
                    card.highlight();
                    // The refused press lets go of its card, so the next press can take another.
                    selectedCard = null;
                }
            }
        }

        // Each button turns input off while its pulse runs and back on in the pulse's callback, so
        // touchUp ignores further presses until then.
        if (settingsButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            inputEnabled = false;
            game.pulseImage(settingsButton, new Callback() {
                @Override
                public void run() {
                    new SettingsScene(game).show(stage);
                    inputEnabled = true;
                }
            });
            return false;
        }

        if (exitButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            inputEnabled = false;
            game.pulseImage(exitButton, new Callback() {
                @Override
                public void run() {
                    new ConfirmDialog(game).show(stage);
                    inputEnabled = true;
                }
            });
            return false;
        }

        // The hint works only when hints are on, the human is to move and cards remain; it
        // highlights the card HandLogic would pick for the human.
        if (hintButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y) && game.isHintStatus()
                && !playerTurn && playerSide.hand.size() > 0) {
            inputEnabled = false;
            game.pulseImage(hintButton, new Callback() {
                @Override
                public void run() {
                    Card selected = HandLogic.pickCard(playerSide, countPile);
                    if (selected != null)
                        selected.highlight();

                    inputEnabled = true;
                }
            });
            return false;
        }

        // Switches to landscape mode and hands the display to game.gameScreen.
        if (rotateButton.getBoundingRectangle().contains(touchPoint.x, touchPoint.y)) {
            inputEnabled = false;
            game.pulseImage(rotateButton, new Callback() {
                @Override
                public void run() {
                    game.setPlayingLandscape(true);
                    game.setPlayingMode("landscape");
                    game.showLandscape();
                    game.setScreen(game.gameScreen);
                    inputEnabled = true;
                }
            });
            return false;
        }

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

    /**
     * Dragging starts only after the pointer moves more than 5 world units from the press on
     * either axis, so a slightly shaky tap stays a tap; from then on the card follows the pointer
     * with the same grab offset. Example: pressed at (300, 250) and now at (306, 251), x differs
     * by 6, so the drag begins.
     */
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        Vector3 touchPoint = new Vector3();
        touchPoint.set(x, y, 0);
        camera.unproject(touchPoint);

        if (selectedCard != null && !dragging) {
            if (pressX - touchPoint.x < -5 || pressX - touchPoint.x > 5)
                dragging = true;
            else if (pressY - touchPoint.y < -5 || pressY - touchPoint.y > 5)
                dragging = true;
        }

        if (selectedCard == null || !dragging)
            return false;

        selectedCard.setPosition(touchPoint.x - dragOffsetX, touchPoint.y - dragOffsetY);

        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
        game.showLandscape();
    }

    /**
     * After a theme change it rebuilds the board through HandLogic and the background line sprite,
     * then has each card in every list, plus the starter, reload its sprite. It needs the deck and
     * both sides, so it must run after resetRound.
     */
    public void refreshSprites() {
        HandLogic.initBoard();
        lineSprite = new Sprite(game.skin.findRegion(game.getBackground() + "_ln"));
        for(Card card: deck.cards)
            card.refreshSprite();
        for(Card card: playerSide.hand)
            card.refreshSprite();
        for(Card card: playerSide.countCards)
            card.refreshSprite();
        for(Card card: opponentSide.hand)
            card.refreshSprite();
        for(Card card: opponentSide.countCards)
            card.refreshSprite();
        for(Card card: transitCards)
            card.refreshSprite();
        for(Card card: cribCards)
            card.refreshSprite();
        for(Card card: countPile)
            card.refreshSprite();
        for(Card card: goPile)
            card.refreshSprite();
        if(starterCard!=null)
            starterCard.refreshSprite();
    }

    /**
     * Snapshots the table into a SaveState for HandLogic.saveGame and returns null once the game
     * is over. Some field names are crossed: myPegScore and myRoundScore hold the opponent's
     * values, oppPegScore and oppRoundScore the human's, opponentTurn holds playerTurn and
     * countingPhase holds suppressPopups. restoreState reads them back the same way, so the two
     * must change together. lastPlayedCard holds the starter.
     */
    public final SaveState captureState() {
        if (roundOver)
            return null;
        SaveState state = new SaveState();
        // token positions are read but not stored in the state
        redTokenSprite.getX();
        redTokenSprite.getY();
        greenTokenSprite.getX();
        greenTokenSprite.getY();
        state.myPegScore = opponentScore;
        state.oppPegScore = playerScore;
        state.oppRoundScore = playerRoundPoints;
        state.myRoundScore = opponentRoundPoints;
        state.playerIsDealer = playerIsDealer;
        state.isDimmed = transitioning;
        state.opponentTurn = playerTurn;
        state.canPlay = canPlay;
        state.roundOver = roundOver;
        state.countingPhase = suppressPopups;
        state.isDragging = dragging;
        state.phase = phase;
        state.opponentPile = new PileState(opponentSide.isDealer(), opponentSide.saidGo(),
                HandLogic.toCardDataList(opponentSide.hand), HandLogic.toCardDataList(opponentSide.countCards));
        state.youPile = new PileState(playerSide.isDealer(), playerSide.saidGo(),
                HandLogic.toCardDataList(playerSide.hand), HandLogic.toCardDataList(playerSide.countCards));
        // The last side is stored as a reference to one of the two pile objects, chosen by
        // comparing dealer flags, since resetRound gives the sides opposite flags; restoreState
        // tells them apart by reference.
        if (lastSide != null) {
            if (lastSide.isDealer() == opponentSide.isDealer())
                state.turnPile = state.opponentPile;
            else
                state.turnPile = state.youPile;
        }
        state.cardsInFlight = HandLogic.toCardDataList(transitCards);
        state.cribCards = HandLogic.toCardDataList(cribCards);
        state.sequenceCards = HandLogic.toCardDataList(countPile);
        state.pastSequenceCards = HandLogic.toCardDataList(goPile);
        state.deckCards = HandLogic.toCardDataList(deck.cards);
        if (starterCard != null)
            state.lastPlayedCard = HandLogic.toCardData(starterCard);
        return state;
    }

    /**
     * Rebuilds a saved table from a freshly built deck and relies on savedState, which it clears
     * at the end. Each saved list is turned back into that deck's Card objects through
     * findMatchingCard. It lays out the deck stack, the table row and the crib again and moves the
     * tokens for non-zero scores. It then resumes: the discard step when the saved phase is
     * INITIAL, otherwise checkRoundEnd picks the next mover.
     */
    public final void restoreState(SaveState state) {
        Card card;
        // The pool is the whole fresh deck; matched cards are not taken out, so each saved entry
        // can find its card whichever list it came from.
        ArrayList<Card> all = new ArrayList<>();
        all.addAll(deck.cards);
        deck.cards.clear();
        opponentScore = state.myPegScore;
        playerScore = state.oppPegScore;
        playerRoundPoints = state.oppRoundScore;
        opponentRoundPoints = state.myRoundScore;
        playerIsDealer = state.playerIsDealer;
        transitioning = state.isDimmed;
        playerTurn = state.opponentTurn;
        canPlay = state.canPlay;
        roundOver = state.roundOver;
        suppressPopups = state.countingPhase;
        inputEnabled = true;
        dragging = state.isDragging;
        phase = state.phase;
        opponentSide.setDealer(state.opponentPile.dealer);
        opponentSide.setSaidGo(state.opponentPile.saidGo);
        opponentSide.hand.clear();
        opponentSide.countCards.clear();
        opponentSide.hand.addAll(mapCards(state.opponentPile.hand, all));
        opponentSide.countCards.addAll(mapCards(state.opponentPile.countCards, all));
        playerSide.setDealer(state.youPile.dealer);
        playerSide.setSaidGo(state.youPile.saidGo);
        playerSide.hand.clear();
        playerSide.countCards.clear();
        playerSide.hand.addAll(mapCards(state.youPile.hand, all));
        playerSide.countCards.addAll(mapCards(state.youPile.countCards, all));
        if (state.turnPile != null) {
            if (state.turnPile == state.opponentPile)
                lastSide = opponentSide;
            else
                lastSide = playerSide;
        }
        transitCards.clear();
        cribCards.clear();
        countPile.clear();
        goPile.clear();
        transitCards = mapCards(state.cardsInFlight, all);
        cribCards = mapCards(state.cribCards, all);
        countPile = mapCards(state.sequenceCards, all);
        goPile = mapCards(state.pastSequenceCards, all);
        deck.cards = mapCards(state.deckCards, all);
        playerSide.arrangeCards(0);
        opponentSide.arrangeCards(0);
        float gap = 0.2f, spacing = 0;
        for (int i = 0; i < deck.cards.size(); i++) {
            card = deck.cards.get(i);
            card.setPosition(deckBox.getX() + 55 + spacing, deckBox.getY() + 45 + (spacing / 2));
            spacing += gap;
        }
        ArrayList<Card> allTable = new ArrayList<>();
        // Go-pile and count cards are laid out as one row from x 270, 20 apart. Even indexes take
        // the non-dealer's row and odd indexes the dealer's, using the rows from playCardFrom:
        // human at +25, opponent at +45. Example: with the human dealing, index 0 goes to the
        // opponent's +45 row.
        spacing = 270;
        allTable.addAll(goPile);
        allTable.addAll(countPile);

        for (int i = 0; i < allTable.size(); i++) {
            card = allTable.get(i);
            if (playerIsDealer)
                card.setPosition(spacing, i % 2 == 0 ? cribBox.getY() + 45 : cribBox.getY() + 25);
            else
                card.setPosition(spacing, i % 2 == 0 ? cribBox.getY() + 25 : cribBox.getY() + 45);
            spacing += 20;
        }
        // Crib cards return to the 28-unit spacing dealCardsToSide uses, starting 15 past the crib
        // box's edge.
        spacing = cribBox.getX() + 15;
        for (Card c : cribCards) {
            c.setPosition(spacing, cribBox.getY() + 45);
            spacing += 28;
        }
        // Tokens move only for scores above zero; a zero score keeps the start hole set by
        // beginGame.
        if (opponentScore > 0) {
            Point pos = HandLogic.getPilePositionD(opponentScore);
            redTokenSprite.setPosition(pos.x, pos.y);
        }
        if (playerScore > 0) {
            Point pos = HandLogic.getPilePositionB(playerScore);
            greenTokenSprite.setPosition(pos.x, pos.y);
        }
        if (state.phase == GamePhase.INITIAL)
            dealCards();
        else
            checkRoundEnd();
        // Cleared last because findMatchingCard reads savedState while the lists above are mapped;
        // later rounds then deal normally.
        savedState = null;
    }

    /**
     * Looks up a saved card in the pool by suit (data.quality) and rank (data.count), then copies
     * its face-up state, highlight and position from the saved data. It also sets starterCard when
     * the card matches the saved starter. Matched cards stay in the pool, so duplicate saved
     * entries map to the same Card. Returns null when nothing matches. It reads savedState, so it
     * only works while restoreState still holds it.
     */
    public final Card findMatchingCard(SettingsSnapshot data, ArrayList<Card> all) {
        for (Card card : all) {
            if (card.getSuit() == data.quality && card.getValue() == data.count) {
                card.setFaceUp(data.soundEnabled);
                card.setPlayed(data.musicEnabled);
                card.setPosition(data.scale, data.alpha);
                if (savedState.lastPlayedCard != null && savedState.lastPlayedCard.quality == card.getSuit()
                        && savedState.lastPlayedCard.count == card.getValue()) {
                    starterCard = card;
                }
                return card;
            }
        }
        return null;
    }

    /**
     * Returns one entry per saved item in saved order, with null where no pool card matches.
     */
    public final ArrayList<Card> mapCards(ArrayList<SettingsSnapshot> stored, ArrayList<Card> all) {
        ArrayList<Card> copy = new ArrayList<>();
        for (SettingsSnapshot data : stored)
            copy.add(findMatchingCard(data, all));
        return copy;
    }

    /**
     * Plays a card for either side and records that side as the last to play. Its slot is worked
     * out before it joins countPile; otherwise nextCardX would read this card, still at its hand
     * position. It goes on the human's row (+25) or the opponent's (+45), turns up, and playCard
     * scores it when the move ends. canPlay drops at once, so the human cannot play a second card
     * meanwhile. The move takes 0.2 s when a press selected the card and 0.5 s otherwise.
     */
    public final void playCardFrom(final Player player, final Card selected) {
        if (selected == null || roundOver)
            return;

        if (game.isSoundStatus())
            game.placeSound.play();
        float duration = selectedCard != null ? 0.2f : 0.5f;
        canPlay = false;
        lastSide = player;
        float x = nextCardX();
        float y = player == playerSide ? cribBox.getY() + 25 : cribBox.getY() + 45;
        countPile.add(selected);
        player.hand.remove(selected);
        selected.flipUp(0.5f, null);
        HandLogic.animateCard(selected, x, y, duration, new Callback() {
            @Override
            public void run() {
                playCard(player);
            }
        });
        player.arrangeCards(0.35f);
    }
}
