package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

public class TableTest extends GameTest {
    void tapCard(Card card, boolean portrait) {
        float x = card.getX() + card.getWidth() / 2, y = card.getY() + card.getHeight() / 2;
        if (portrait) tapPortrait(x, y); else tap(x, y);
    }

    void tapPortrait(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tapPortrait(p.x, p.y);
    }

    /** Hands, crib, played cards, scores (player's first), whose turn and the starter, as one line. */
    static String state(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) line.append(part).append(' ');
        return line.toString();
    }

    static String state(CribbageGameScreen t) {
        return state(t.youPile.hand, t.opponentPile.hand, t.youPile.countCards, t.cribCards, t.pastSequenceCards,
            t.sequenceCards, t.oppPegScore, t.myPegScore, t.opponentTurn, t.turnPile == t.youPile, t.lastPlayedCard, t.playerIsDealer);
    }

    static String state(CribbageScreen2 t) {
        return state(t.playerSide.hand, t.opponentSide.hand, t.playerSide.countCards, t.cribCards, t.goPile,
            t.countPile, t.playerScore, t.opponentScore, t.playerTurn, t.lastSide == t.playerSide, t.starterCard, t.playerIsDealer);
    }

    /** A landscape game from the cut (the player leads), dealt and discarded by taps, after the lead and the computer's reply. */
    CribbageGameScreen landscapeAfterTheLead() {
        game.setBetAmount(1000);
        game.prepareRound();
        game.setScreen(game.gameScreen);
        CribbageGameScreen t = game.gameScreen;
        advance(5);
        ShowHandScene crib = shown(ShowHandScene.class);
        Card first = t.youPile.hand.get(0), last = t.youPile.hand.get(5);
        tapCard(first, false);
        advance(0.6f);
        tapCard(last, false);
        advance(0.6f);
        tap(find(crib, CardHighlight.class).get(0));
        advance(3);
        assertTrue(t.cribCards.contains(first) && t.cribCards.contains(last));
        tapCard(t.youPile.hand.get(0), false);
        advance(2);
        return t;
    }

    /** A new portrait game as the tutorial starts it, dealt and discarded by taps, after the lead and the computer's reply. */
    CribbageScreen2 portraitAfterTheLead() {
        game.setBetAmount(1000);
        CribbageScreen2.tutorialPending = true;
        game.showPortrait();
        game.setScreen(game.cribbageScreen);
        CribbageScreen2 p = game.cribbageScreen;
        tapPortrait(find(find(p.stage.getRoot(), TutorialScreen.class).get(0), CardHighlight.class).get(0));
        advance(5);
        CribSelectScreen crib = find(p.stage.getRoot(), CribSelectScreen.class).get(0);
        Card first = p.playerSide.hand.get(0);
        tapCard(first, true);
        advance(0.6f);
        tapCard(p.playerSide.hand.get(0), true);
        advance(0.6f);
        tapPortrait(find(crib, CardHighlight.class).get(0));
        advance(4);
        assertTrue(p.cribCards.contains(first));
        tapCard(p.playerSide.hand.get(0), true);
        advance(2);
        return p;
    }

    @Test
    public void eachSideGetsSixCardsTwoGoToTheCribAndTheStarterIsTurned() {
        CribbageGameScreen t = landscapeAfterTheLead();
        assertEquals(4, t.youPile.countCards.size());
        assertEquals(4, t.opponentPile.countCards.size());
        assertEquals(4, t.cribCards.size());
        assertEquals(3, t.opponentPile.hand.size());
        assertSame(t.deck.cards.get(t.deck.cards.size() - 1), t.lastPlayedCard);
        assertTrue(t.lastPlayedCard.isFaceUp());
        assertEquals(GamePhase.PLAYING, t.phase);

        CribbageScreen2 p = portraitAfterTheLead();
        assertEquals(4, p.playerSide.countCards.size());
        assertEquals(4, p.opponentSide.countCards.size());
        assertEquals(4, p.cribCards.size());
        assertEquals(3, p.opponentSide.hand.size());
        assertSame(p.deck.cards.get(p.deck.cards.size() - 1), p.starterCard);
        assertTrue(p.starterCard.isFaceUp());
        assertEquals(GamePhase.PLAYING, p.phase);
    }

    @Test
    public void theRoundSummaryAddsHandsAndCribThenTheOtherSideDeals() {
        // the player's 29 (and the last card), the opponent's 11 (flush, run, two fifteens) and crib 4 (no flush)
        CribbageGameScreen t = landscapeTable();
        t.youPile.countCards = cards("H5 S5 C5 D11");
        t.opponentPile.countCards = cards("H2 H4 H6 H8");
        t.cribCards = cards("C1 C3 C7 C9");
        t.lastPlayedCard = cards("D5").get(0);
        t.turnPile = t.youPile;
        t.checkRoundEnd();
        advance(1.7f);
        assertEquals(1, t.oppPegScore);
        tap(find(shown(RoundScoreDialog.class), CardHighlight.class).get(0));
        advance(1);
        assertEquals(30, t.oppPegScore);
        assertEquals(15, t.myPegScore);
        advance(4);
        assertTrue(t.playerIsDealer && t.youPile.isDealer());
        assertEquals(6, t.youPile.hand.size());

        CribbageScreen2 p = portraitTable();
        p.playerSide.countCards = cards("H5 S5 C5 D11");
        p.opponentSide.countCards = cards("H2 H4 H6 H8");
        p.cribCards = cards("C1 C3 C7 C9");
        p.starterCard = cards("D5").get(0);
        p.lastSide = p.playerSide;
        p.checkRoundEnd();
        advance(1.7f);
        tapPortrait(find(find(p.stage.getRoot(), RoundScoreScreen.class).get(0), CardHighlight.class).get(0));
        advance(1);
        assertEquals(30, p.playerScore);
        assertEquals(15, p.opponentScore);
        advance(2);
        assertTrue(p.playerIsDealer && p.playerSide.isDealer());
    }

    @Test
    public void manualCountingRefusesAWrongSelectionAndMugginsGivesTheMissedPoints() {
        game.setCountPointsManually(true);
        game.setMugginsStatus(true);
        CribbageGameScreen t = landscapeTable();
        // 2-3-4-5 run, 2+3+K and 5+K
        t.youPile.countCards = cards("H2 S3 C4 D13");
        t.opponentPile.countCards = cards("H1 S1 C9 D9");
        t.cribCards = cards("C6 C7 H12 S12");
        t.lastPlayedCard = cards("C5").get(0);
        t.lastPlayedCard.setPosition(345, 340);
        t.turnPile = t.youPile;
        t.checkRoundEnd();
        advance(2);
        CribbageScreen count = shown(CribbageScreen.class);
        Card king = t.youPile.countCards.get(3);
        // the hint lifts the first unclaimed combination
        tap(count.hintButton);
        advance(0.5f);
        assertTrue(king.getY() > 30);
        advance(0.5f);
        tapCard(king, false);
        advance(0.2f);
        assertFalse(count.addButton.isVisible());
        tap(count.addButton);
        advance(0.5f);
        assertEquals(0, count.points);
        tapCard(t.lastPlayedCard, false);
        advance(0.2f);
        tap(count.addButton);
        advance(0.5f);
        assertEquals(2, count.points);
        assertEquals(2, count.remainingHands.size());
        tap(find(count, CardHighlight.class).get(0));
        advance(1);
        tap(find(shown(CountingScreen.class), CardHighlight.class).get(0));
        advance(1);
        assertEquals(6, t.myPegScore);
        assertEquals(3, t.oppPegScore);
    }

    @Test
    public void theFirstPastOneHundredTwentyWinsTwiceTheBet() {
        game.setBetAmount(1000);
        CribbageGameScreen t = landscapeTable();
        HandLogic.saveGame(t.saveState());
        t.oppPegScore = 118;
        t.addScore(t.youPile, 2, "");
        assertFalse(t.roundOver);
        t.addScore(t.youPile, 1, "");
        RoundEndScene end = shown(RoundEndScene.class);
        assertTrue(end.won);
        assertEquals(11000, game.getAvailableCoins());
        assertEquals(1, game.getTotalGamesPlayed());
        assertEquals(1, game.getTotalGamesWon());
        assertFalse(HandLogic.hasSavedGame());
        t.addScore(t.youPile, 2, "");   // a late score settles nothing again
        assertEquals(11000, game.getAvailableCoins());
        assertEquals(1, game.getTotalGamesWon());
        advance(0.5f);
        tap(end.box.getChildren().peek());
        advance(1);
        assertSame(game.mainMenuScreen, game.getScreen());

        CribbageScreen2 p = portraitTable();
        p.opponentScore = 120;
        p.addScore(p.opponentSide, 1, "");
        assertTrue(p.roundOver);
        assertFalse(find(p.stage.getRoot(), RoundEndScene.class).get(0).won);
        p.addScore(p.playerSide, 30, "");
        assertEquals(1, find(p.stage.getRoot(), RoundEndScene.class).size());
        assertEquals(10000, game.getAvailableCoins());
        assertEquals(2, game.getTotalGamesPlayed());
        assertEquals(1, game.getTotalGamesWon());
    }

    /** A start later that day: Play, then RESUME on the saved-game offer. */
    void resumeFromTheMenu() {
        game.setLastLoginDate(HandLogic.todayDate());
        restart();
        MenuTest.play(this);
        tap(MenuTest.buttons(shown(LogEntrySceneResume.class)).get(0));
        advance(1);
    }

    @Test
    public void aGameSavedAfterAPlayResumesOnEachTable() {
        String saved = state(landscapeAfterTheLead());
        long coins = game.getAvailableCoins();
        resumeFromTheMenu();
        assertEquals(saved, state(game.gameScreen));
        assertEquals(coins, game.getAvailableCoins());

        saved = state(portraitAfterTheLead());
        game.setPlayingLandscape(false);
        resumeFromTheMenu();
        assertEquals(saved, state(game.cribbageScreen));
    }

    @Test
    public void rotateCarriesTheGameToTheOtherTableAndBack() {
        CribbageGameScreen t = landscapeAfterTheLead();
        String playing = state(t);
        int played = game.getTotalGamesPlayed();
        GameImage rotate = t.rotationButton;
        tap(rotate.getX() + 20, rotate.getY() + 20);
        advance(0.25f);
        assertSame(game.cribbageScreen, game.getScreen());
        assertFalse(CribbageGame.landscape || game.isPlayingLandscape());
        assertEquals(playing, state(game.cribbageScreen));
        GameImage back = game.cribbageScreen.rotateButton;
        tapPortrait(back.getX() + 20, back.getY() + 20);
        advance(0.25f);
        assertSame(t, game.getScreen());
        assertTrue(CribbageGame.landscape && game.isPlayingLandscape());
        assertEquals(playing, state(t));
        assertEquals(played, game.getTotalGamesPlayed());
    }
}
