/*
 * Checks Hand's cribbage scoring on fixed deals written as suit letter plus rank, with 11 the jack
 * and 13 the king, which counts 10. score passes its crib flag as both boolean arguments of Hand
 * and returns getScore.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoringTest extends GameTest {
    static int score(String hand, String starter, boolean crib) {
        return new Hand(cards(hand), cards(starter).get(0), crib, crib).getScore();
    }

    @Test
    public void fifteensAndPairsOfTwoThreeAndFour() {
        assertEquals(6, score("H9 S9 C2 D4", "H13", false));   // 9+2+4 twice, a pair
        assertEquals(12, score("H7 S7 C7 D1", "C13", false));  // 7+7+1 three times, three of a kind
        assertEquals(24, score("H3 S3 C3 D3", "H9", false));   // 3+3+9 six times, four of a kind
        Hand pairs = new Hand(cards("H7 S7 C7 D1"), cards("C13").get(0), false, false);
        // The three sevens form one pair entry worth 6, three pairs of 2; the three fifteens each
        // join D1 to a different two sevens: 3 × 2 + 6 = 12.
        assertEquals(6, pairs.pairs.get(0).getScore());
        assertEquals(3, pairs.fifteens.size());
    }

    @Test
    public void runsCountOnlyTheLongestOnceForEveryWayOfMakingThem() {
        assertEquals(12, score("H3 S3 C4 D5", "C13", false));  // double run, pair, 3+3+4+5 and 5+K
        // Run 3-4-5 four ways makes 12, two pairs make 4, and 3+3+4+5 with either four makes 4:
        // 20.
        assertEquals(20, score("H3 S3 C4 D4", "H5", false));   // double double run
        // Run 3-4-5 three ways makes 9, three of a kind makes 6, and 3+3+4+5 with any two threes
        // makes 6: 21.
        assertEquals(21, score("H3 S3 C3 D4", "H5", false));   // triple run
        // 5 for the run plus 2 for 1+2+3+4+5 = 15 gives 7.
        assertEquals(7, score("H1 S2 C3 D4", "H5", false));    // one run of five, no runs of three
        assertEquals(1, new Hand(cards("H1 S2 C3 D4"), cards("H5").get(0), false, false).runs.size());
    }

    @Test
    public void flushesNeedFourHandCardsAndTheCribNeedsFive() {
        assertEquals(4, score("H2 H4 H6 H8", "S13", false));
        // Four hearts in a crib with a spade starter score nothing, because the crib flush needs
        // all five cards.
        assertEquals(0, score("H2 H4 H6 H8", "S13", true));
        assertEquals(5, score("H2 H4 H6 H8", "H13", false));
        assertEquals(5, score("H2 H4 H6 H8", "H13", true));
        assertEquals(0, score("H2 H4 H6 S8", "H13", false));   // the starter does not complete a flush
    }

    @Test
    public void nobsAndTheTwentyNineHand() {
        assertEquals(5, score("H11 S2 C4 D6", "H9", false));   // 9+6, 2+4+9, the jack of the starter's suit
        assertEquals(4, score("H11 S2 C4 D6", "S9", false));
        // Four fives pair six ways for 12; the fifteens make 16, four from 5+5+5 and four from
        // each five with the jack; the jack of the starter's suit adds 1: 29.
        assertEquals(29, score("H5 S5 C5 D11", "D5", false));
    }
}
