/*
 * Checks pegging rules on both table layouts, CribbageGameScreen for landscape and CribbageScreen2
 * for portrait, using tables built by GameTest and hands built by cards from strings such as "H5
 * S13". The same play sequences are scored on both tables so the two keep to the same points.
 * Other tests put a table in a set state, then call its go, round-end and turn methods directly or
 * play through taps and drags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import org.junit.Test;

public class PeggingTest extends GameTest {
    /**
     * Each entry is a count in play order, scored for its last card, with the expected points at
     * the same index of POINTS: H5 S13 makes fifteen for 2, H3 S3 C3 D3 four of a kind for 12,
     * while H2 C3 S3 D4 scores 0 because the pair breaks the run.
     */
    static final String[] PLAYS = {"H5 S13", "S13 H12 C11 D1", "H6 S6", "H6 S6 C6", "H3 S3 C3 D3", "H5 S5 C5",
        "H2 S4 C3", "H2 S4 C3 D5", "H4 S6 C5", "H2 C3 S3 D4", "H6 S6 C1 D6", "H10 C4"};
    static final int[] POINTS = {2, 2, 2, 6, 12, 8, 3, 4, 5, 0, 0, 0};

    @Test
    public void eachTableScoresFifteenThirtyOnePairsAndRunsOfThePlay() {
        CribbageGameScreen landscape = landscapeTable();
        for (int i = 0; i < PLAYS.length; i++) {
            landscape.sequenceCards = cards(PLAYS[i]);
            int before = landscape.oppPegScore;
            // On the landscape table scoring youPile's play raises oppPegScore, so the change in
            // that score is measured; on the portrait table playerSide's play raises playerScore.
            landscape.scoreSequence(landscape.youPile);
            assertEquals(PLAYS[i], POINTS[i], landscape.oppPegScore - before);
        }
        CribbageScreen2 portrait = portraitTable();
        for (int i = 0; i < PLAYS.length; i++) {
            portrait.countPile = cards(PLAYS[i]);
            int before = portrait.playerScore;
            portrait.scorePlay(portrait.playerSide);
            assertEquals(PLAYS[i], POINTS[i], portrait.playerScore - before);
        }
    }

    @Test
    public void afterBothSayGoTheLastPlayerScoresOneAndTheOtherLeadsTheNextCount() {
        CribbageGameScreen table = landscapeTable();
        table.sequenceCards = cards("H10 S10 C5");
        table.youPile.hand = cards("H13");
        table.opponentPile.hand = cards("D12");
        // The count is 25, so neither D12 nor H13 fits; nextTurn marks youPile as having said go.
        table.turnPile = table.opponentPile;
        table.nextTurn();
        assertTrue(table.youPile.saidGo());
        // After 1.1 seconds the go is settled: myPegScore gains one, the 25 count moves to
        // pastSequenceCards, both go flags clear and the next count starts with canPlay set and
        // opponentTurn clear.
        advance(1.1f);
        assertEquals(1, table.myPegScore);
        assertEquals(0, table.oppPegScore);
        assertEquals(3, table.pastSequenceCards.size());
        assertTrue(table.sequenceCards.isEmpty());
        assertFalse(table.youPile.saidGo() || table.opponentPile.saidGo());
        assertTrue(table.canPlay && !table.opponentTurn);
        // the last card of the round scores one
        table.youPile.hand.clear();
        table.opponentPile.hand.clear();
        // Both hands empty with the turn on youPile ends the round, and checkRoundEnd adds one to
        // oppPegScore.
        table.turnPile = table.youPile;
        table.checkRoundEnd();
        assertEquals(1, table.oppPegScore);
        // but not when it makes 31, which has scored already
        table.sequenceCards = cards("H10 S10 C10 D1");
        table.checkRoundEnd();
        assertEquals(1, table.oppPegScore);
    }

    @Test
    public void aGoAtThirtyOneScoresNoLastCardPoint() {
        CribbageScreen2 table = portraitTable();
        table.playerSide.hand = cards("H13");
        table.lastSide = table.playerSide;
        table.countPile = cards("H10 S10 C10 D1");
        // The count is 10+10+10+1 = 31, so handleGo adds no point but still moves the four cards
        // to goPile.
        table.handleGo();
        assertEquals(0, table.playerScore);
        assertEquals(4, table.goPile.size());
        table.countPile = cards("H9 S9");
        // At a count of 18 the go gives playerSide, the lastSide, its point.
        table.handleGo();
        assertEquals(1, table.playerScore);
        // a last card making 31 has scored already: no last-card point either
        table.playerSide.hand.clear();
        table.opponentSide.hand.clear();
        table.countPile = cards("H10 S10 C10 D1");
        table.checkRoundEnd();
        assertEquals(1, table.playerScore);
    }

    @Test
    public void aCardThatWouldPassThirtyOneIsRefusedAndAPlayableOneIsPlayedByTapOrDrag() {
        CribbageGameScreen table = landscapeTable();
        table.sequenceCards = cards("H10 S10 C5");
        table.youPile.hand = cards("H13 S2 S4");
        table.opponentPile.hand = cards("D12");
        table.youPile.arrangeCards(0);
        table.inputEnabled = table.canPlay = true;
        Card king = table.youPile.hand.get(0), two = table.youPile.hand.get(1), four = table.youPile.hand.get(2);
        // H13 on a count of 25 would make 35, so the tap plays nothing and the count keeps 3
        // cards.
        tap(king.getX() + 50, king.getY() + 50);
        assertEquals(3, table.sequenceCards.size());
        // after the refused tap, the two dragged to the play box follows the pointer (a 1280x720 window)
        int x = (int) table.scoreBox.getX() + 50, y = 670 - (int) table.scoreBox.getY();
        // The table's touch handlers are called directly, with y flipped from the stage's, so the
        // drag is tested without an input processor.
        table.touchDown((int) two.getX() + 50, 670 - (int) two.getY(), 0, 0);
        table.touchDragged(x, y, 0);
        assertEquals(table.scoreBox.getX(), two.getX(), 1);
        table.touchUp(x, y, 0, 0);
        assertEquals(4, table.sequenceCards.size());
        advance(2.5f); // the computer cannot play: GO
        // The four takes the count from 27 to 31 and is played as the fifth card; after 0.6
        // seconds oppPegScore holds the two for 31.
        tap(four.getX() + 50, four.getY() + 50);
        assertEquals(5, table.sequenceCards.size());
        advance(0.6f);
        assertEquals(2, table.oppPegScore);   // 31 for two

        // the portrait table: a refused tap, then a drag of the playable card
        CribbageScreen2 portrait = portraitTable();
        portrait.countPile = cards("H10 S10 C5");
        portrait.playerSide.hand = cards("H13 S2");
        portrait.playerSide.arrangeCards(0);
        portrait.inputEnabled = portrait.canPlay = true;
        portrait.playerTurn = false;
        king = portrait.playerSide.hand.get(0);
        two = portrait.playerSide.hand.get(1);
        tapPortrait(king.getX() + 50, king.getY() + 50);
        assertEquals(3, portrait.countPile.size());
        // Portrait stage points are converted to screen coordinates through the stage, so the drag
        // uses real window positions rather than a fixed window size.
        Vector2 from = portrait.stage.stageToScreenCoordinates(new Vector2(two.getX() + 50, two.getY() + 50));
        Vector2 to = portrait.stage.stageToScreenCoordinates(new Vector2(portrait.playBox.getX() + 50, portrait.playBox.getY() + 50));
        portrait.touchDown((int) from.x, (int) from.y, 0, 0);
        portrait.touchDragged((int) to.x, (int) to.y, 0);
        portrait.touchUp((int) to.x, (int) to.y, 0, 0);
        assertEquals(4, portrait.countPile.size());
    }
}
