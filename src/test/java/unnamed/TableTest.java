/*
 * Plays the landscape CribbageGameScreen and the portrait CribbageScreen2 on one shared game,
 * through taps and advance(seconds). It covers deal and discard, taps on overlapping cards, the
 * round summary, manual counting with muggins, game end and payout, save and resume, and rotation.
 * Helpers reach a state either by play or by setting a table's fields and calling checkRoundEnd.
 * state turns a table into one string, so either table can be compared by plain equality,
 * including before and after a resume or rotation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import org.junit.Test;

public class TableTest extends GameTest {
    /**
     * Taps the centre of the card's current bounds, with the portrait or the landscape tap.
     */
    void tapCard(Card card, boolean portrait) {
        float x = card.getX() + card.getWidth() / 2, y = card.getY() + card.getHeight() / 2;
        if (portrait) tapPortrait(x, y); else tap(x, y);
    }

    void tapPortrait(Actor actor) {
        // Converts the actor's centre from its own coordinates to the stage's before tapping.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tapPortrait(p.x, p.y);
    }

    /** Hands, crib, played cards, scores (player's first), whose turn and the starter, as one line. */
    static String state(Object... parts) {
        StringBuilder line = new StringBuilder();
        // Each part is written with its toString and a space, so two states match only when every
        // part prints alike and in the same order.
        for (Object part : parts) line.append(part).append(' ');
        return line.toString();
    }

    static String state(CribbageGameScreen t) {
        // Kept item for item in step with the portrait overload, so one game reads alike on both
        // tables. oppPegScore stands where playerScore does; it receives the player's 30 in the
        // round-summary test. lastPlayedCard, which holds the starter here, stands where
        // starterCard does.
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
        // The first and last of the six dealt cards go to the crib, with 0.6 s after each tap.
        Card first = t.youPile.hand.get(0), last = t.youPile.hand.get(5);
        tapCard(first, false);
        advance(0.6f);
        tapCard(last, false);
        advance(0.6f);
        // Tapping the scene's first CardHighlight sends the chosen pair to the crib, as the check
        // below confirms.
        tap(find(crib, CardHighlight.class).get(0));
        advance(3);
        assertTrue(t.cribCards.contains(first) && t.cribCards.contains(last));
        // The lead is the first card left in hand; the two seconds after it cover the computer's
        // reply.
        tapCard(t.youPile.hand.get(0), false);
        advance(2);
        return t;
    }

    /** A new portrait game as the tutorial starts it, dealt, at the choice of the crib cards. */
    CribSelectScreen portraitCribChoice() {
        game.setBetAmount(1000);
        // The static flag is set before the screen is shown, so the new game starts with the
        // TutorialScreen found next.
        CribbageScreen2.tutorialPending = true;
        game.showPortrait();
        game.setScreen(game.cribbageScreen);
        CribbageScreen2 p = game.cribbageScreen;
        // Taps the first CardHighlight inside the TutorialScreen on p's stage; five seconds later
        // the CribSelectScreen is there to return.
        tapPortrait(find(find(p.stage.getRoot(), TutorialScreen.class).get(0), CardHighlight.class).get(0));
        advance(5);
        return find(p.stage.getRoot(), CribSelectScreen.class).get(0);
    }

    /** A new portrait game as the tutorial starts it, dealt and discarded by taps, after the lead and the computer's reply. */
    CribbageScreen2 portraitAfterTheLead() {
        CribSelectScreen crib = portraitCribChoice();
        CribbageScreen2 p = game.cribbageScreen;
        Card first = p.playerSide.hand.get(0);
        tapCard(first, true);
        advance(0.6f);
        // hand.get(0) is read again. For the check below that first ends in the crib, this tap
        // must pick a different card, so the first tap took first out of this list.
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
        // countCards stays at four while hands shrink with play; the opponent holds three after
        // its one reply.
        assertEquals(4, t.youPile.countCards.size());
        assertEquals(4, t.opponentPile.countCards.size());
        assertEquals(4, t.cribCards.size());
        assertEquals(3, t.opponentPile.hand.size());
        // The starter is the deck's last card, turned face up.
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

    /**
     * Sends the first hand card to a crib slot and back, then taps where two cards overlap while the
     * hand makes room for it: returns the card drawn on top there.
     */
    Card tapWhereCardsOverlap(ArrayList<Card> hand, boolean portrait) {
        Card first = hand.get(0);
        // first goes to a crib slot and back, and only 0.2 s pass, so the hand is still making
        // room for it when the overlap is sought.
        tapCard(first, portrait);
        advance(0.6f);
        tapCard(first, portrait);
        advance(0.2f);
        Rectangle overlap = new Rectangle();
        for (int i = 0; i < hand.size(); i++)
            for (int j = i + 1; j < hand.size(); j++)
                if (Intersector.intersectRectangles(hand.get(i).getBounds(), hand.get(j).getBounds(), overlap)) {
                    Card top = hand.get(j);
                    float x = overlap.x + overlap.width / 2, y = overlap.y + overlap.height / 2;
                    if (portrait) tapPortrait(x, y); else tap(x, y);
                    return top;
                }
        // Fails when no two hand cards overlap at that moment.
        throw new AssertionError("no hand cards overlap");
    }

    @Test
    public void aTapWhereHandCardsOverlapPicksTheCardOnTopForTheCrib() {
        game.setBetAmount(1000);
        game.prepareRound();
        game.setScreen(game.gameScreen);
        advance(5);
        ShowHandScene landscape = shown(ShowHandScene.class);
        // The top card lands in the first selected slot, which is free again because the first
        // card was sent back.
        assertSame(tapWhereCardsOverlap(game.gameScreen.youPile.hand, false), landscape.selectedCards[0]);
        CribSelectScreen portrait = portraitCribChoice();
        assertSame(tapWhereCardsOverlap(game.cribbageScreen.playerSide.hand, true), portrait.selectedCards[0]);
    }

    /** The portrait table as the player's last card ends the play, with these hands, crib and starter. */
    CribbageScreen2 portraitRoundEnd(String yours, String theirs, String crib, String starter) {
        CribbageScreen2 p = portraitTable();
        p.playerSide.countCards = cards(yours);
        p.opponentSide.countCards = cards(theirs);
        p.cribCards = cards(crib);
        p.starterCard = cards(starter).get(0);
        // The player side as the last to play gives the player the last-card point, 1 in the
        // round-summary test.
        p.lastSide = p.playerSide;
        p.checkRoundEnd();
        return p;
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
        // After 1.7 s only the player's last-card point is in.
        assertEquals(1, t.oppPegScore);
        tap(find(shown(RoundScoreDialog.class), CardHighlight.class).get(0));
        advance(1);
        // The player has 1 + 29 = 30. The opponent has 15: in hand, flush 4, run 4-5-6 3, and
        // fifteens 4+5+6 and 2+5+8 for 4, making 11; the crib's fifteens 1+5+9 and 3+5+7 add 4.
        assertEquals(30, t.oppPegScore);
        assertEquals(15, t.myPegScore);
        advance(4);
        // In the second round the player deals and holds six fresh cards.
        assertTrue(t.playerIsDealer && t.youPile.isDealer());
        assertEquals(6, t.youPile.hand.size());

        CribbageScreen2 p = portraitRoundEnd("H5 S5 C5 D11", "H2 H4 H6 H8", "C1 C3 C7 C9", "D5");
        advance(1.7f);
        // Portrait scenes are looked up under p's stage root rather than through shown.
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
        // The starter gets a place on the table so that tapCard at its centre can select it.
        t.lastPlayedCard.setPosition(345, 340);
        t.turnPile = t.youPile;
        t.checkRoundEnd();
        advance(2);
        CribbageScreen count = shown(CribbageScreen.class);
        Card king = t.youPile.countCards.get(3);
        // the hint lifts the first unclaimed combination
        tap(count.hintButton);
        advance(0.5f);
        // The king is raised above y 30, so the hinted combination holds it.
        assertTrue(king.getY() > 30);
        advance(0.5f);
        tapCard(king, false);
        advance(0.2f);
        // A king alone makes no combination, so the add button stays hidden and tapping it scores
        // nothing.
        assertFalse(count.addButton.isVisible());
        tap(count.addButton);
        advance(0.5f);
        assertEquals(0, count.points);
        tapCard(t.lastPlayedCard, false);
        advance(0.2f);
        tap(count.addButton);
        advance(0.5f);
        // King and starter, 10 + 5, make 15 for 2 points.
        assertEquals(2, count.points);
        assertEquals(2, count.remainingHands.size());
        CardHighlight finish = find(count, CardHighlight.class).get(0);
        tap(finish);
        advance(1);
        CardHighlight done = find(shown(CountingScreen.class), CardHighlight.class).get(0);
        tap(done);
        // taps again while the muggins popup, then the count, shrink away score nothing more
        advance(0.45f);
        tap(done);
        advance(0.2f);
        tap(finish);
        advance(1);
        assertNull(shown(CountingScreen.class));
        // Muggins gives the missed points to the opponent: 8 in the hand less the 2 claimed leaves
        // 6. The player's 2 plus the last card make 3.
        assertEquals(6, t.myPegScore);
        assertEquals(3, t.oppPegScore);
        // the opponent's hand (two aces, two nines: four fifteens, two pairs) is counted for the player to see
        advance(8);
        CardHighlight seen = find(shown(ScoreScene.class), CardHighlight.class).get(0);
        tap(seen);
        advance(0.45f);
        tap(seen);
        advance(1);
        // 6 + 12, from four fifteens (8) and two pairs (4) in the opponent's hand.
        assertEquals(18, t.myPegScore);

        // the same round on the portrait table, the player claiming nothing
        CribbageScreen2 p = portraitRoundEnd("H2 S3 C4 D13", "H1 S1 C9 D9", "C6 C7 H12 S12", "C5");
        advance(2);
        finish = find(find(p.stage.getRoot(), ScoringScreen.class).get(0), CardHighlight.class).get(0);
        tapPortrait(finish);
        advance(1);
        done = find(find(p.stage.getRoot(), CribbageScoreScreen.class).get(0), CardHighlight.class).get(0);
        tapPortrait(done);
        advance(0.45f);
        tapPortrait(done);
        advance(0.2f);
        tapPortrait(finish);
        advance(8);
        assertTrue(find(p.stage.getRoot(), CribbageScoreScreen.class).isEmpty());
        seen = find(find(p.stage.getRoot(), ScoreScreen.class).get(0), CardHighlight.class).get(0);
        tapPortrait(seen);
        advance(0.45f);
        tapPortrait(seen);
        advance(1);
        // Claiming nothing leaves the player only the last-card point, 1. The opponent takes 8 by
        // muggins plus its hand's 12: 20.
        assertEquals(1, p.playerScore);
        assertEquals(20, p.opponentScore);
    }

    @Test
    public void theFirstPastOneHundredTwentyWinsTwiceTheBet() {
        game.setBetAmount(1000);
        CribbageGameScreen t = landscapeTable();
        // Saving first lets the check below show that the finished game removed its save.
        HandLogic.saveGame(t.saveState());
        t.oppPegScore = 118;
        // 120 on the player's side is not yet a win; the game ends only past 120.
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
        // The last child of the end scene's box leads back to the main menu.
        tap(end.box.getChildren().peek());
        advance(1);
        assertSame(game.mainMenuScreen, game.getScreen());

        CribbageScreen2 p = portraitTable();
        p.opponentScore = 120;
        p.addScore(p.opponentSide, 1, "");
        assertTrue(p.roundOver);
        assertFalse(find(p.stage.getRoot(), RoundEndScene.class).get(0).won);
        // Once roundOver, even a winning player score adds no second end scene and settles nothing
        // again.
        p.addScore(p.playerSide, 30, "");
        assertEquals(1, find(p.stage.getRoot(), RoundEndScene.class).size());
        // 1000 fewer coins than after the win, two games played, still one won.
        assertEquals(10000, game.getAvailableCoins());
        assertEquals(2, game.getTotalGamesPlayed());
        assertEquals(1, game.getTotalGamesWon());

        t = landscapeTable();   // the opponent passes 120 while the player stands at 120
        t.oppPegScore = 120;
        t.addScore(t.opponentPile, 121, "");
        assertFalse(shown(RoundEndScene.class).won);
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
        // The table is captured after the lead; resuming must rebuild the same state without
        // charging the bet again.
        String saved = state(landscapeAfterTheLead());
        long coins = game.getAvailableCoins();
        resumeFromTheMenu();
        assertEquals(saved, state(game.gameScreen));
        assertEquals(coins, game.getAvailableCoins());

        saved = state(portraitAfterTheLead());
        // With the landscape setting off, the resume opens the portrait table.
        game.setPlayingLandscape(false);
        resumeFromTheMenu();
        assertEquals(saved, state(game.cribbageScreen));
    }

    @Test
    public void rotateCarriesTheGameToTheOtherTableAndBack() {
        CribbageGameScreen t = landscapeAfterTheLead();
        String playing = state(t);
        int played = game.getTotalGamesPlayed();
        Sprite rotate = t.rotationButton;
        // Taps 20 units in from the sprite's corner, inside the rotate button.
        tap(rotate.getX() + 20, rotate.getY() + 20);
        advance(0.25f);
        assertSame(game.cribbageScreen, game.getScreen());
        // Both the static CribbageGame.landscape and the stored setting switch to portrait.
        assertFalse(CribbageGame.landscape || game.isPlayingLandscape());
        assertEquals(playing, state(game.cribbageScreen));
        Sprite back = game.cribbageScreen.rotateButton;
        tapPortrait(back.getX() + 20, back.getY() + 20);
        advance(0.25f);
        assertSame(t, game.getScreen());
        assertTrue(CribbageGame.landscape && game.isPlayingLandscape());
        assertEquals(playing, state(t));
        // Rotating there and back starts no new game.
        assertEquals(played, game.getTotalGamesPlayed());
    }
}
