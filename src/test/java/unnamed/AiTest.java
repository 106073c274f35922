/*
 * Checks the computer's choices in HandLogic: the two cards suggestHand offers for the crib, which
 * card pickCard plays against a running count, and the table hint that tints a playable card.
 * Hands and counts are written as card names and turned into cards by the shared cards helper.
 * Most checks repeat twenty times, so a choice that changed from one call to the next would fail.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import java.util.ArrayList;
import org.junit.Test;

public class AiTest extends GameTest {
    static Player holding(String names) {
        // A player whose hand is exactly the named cards.
        Player player = new Player(false);
        player.hand = cards(names);
        return player;
    }

    static String pick(String hand, String count) {
        // cards cannot parse an empty string (charAt(0) on "" throws), so an empty count becomes
        // an empty list, meaning nothing has been played yet. A null from pickCard comes back as
        // null.
        Card card = HandLogic.pickCard(holding(hand), count.isEmpty() ? new ArrayList<>() : cards(count));
        return card == null ? null : card.toString();
    }

    @Test
    public void theDealerKeepsScoringPairsForItsCribAndTheOtherSideThrowsOthers() {
        // Q-K is the only pair that scores together (touching ranks)
        for (int i = 0; i < 20; i++) {
            // With true (the dealer side), the kept pair's toString joins the two card names, king
            // first.
            assertEquals("S13C12", HandLogic.suggestHand(holding("S13 C12 H9 D7 S4 H2"), true).toString());
            assertFalse(HandLogic.suggestHand(holding("S13 C12 H9 D7 S4 H2"), false).isTwoCardPlay());
        }
        // every pair scores (fives, J-Q): the side without the crib falls back to its first two cards
        assertEquals("H5S5", HandLogic.suggestHand(holding("H5 S5 C5 D5 H11 S12"), false).toString());
    }

    @Test
    public void theComputerPlaysOnlyCardsThatKeepTheCountAtThirtyOne() {
        for (int i = 0; i < 20; i++) {
            // The count is 10 + 10 + 5 = 25. The six makes exactly 31, while the king (worth 10)
            // would make 35.
            assertEquals("S6", pick("H13 S6 C3 D2", "H10 S10 C5"));   // 31 before anything else
            // At 25 the king would pass 31, so one of the low cards must be played.
            assertFalse("H13".equals(pick("H13 S2 C3", "H10 S10 C5")));
        }
        // Both cards are worth 10 and would make 35, so there is no play and the result is null.
        assertNull(pick("H13 S12", "H10 S10 C5"));
    }

    @Test
    public void theComputerPrefersFifteenPairsRunsAndLowLeads() {
        for (int i = 0; i < 20; i++) {
            // A five is on the table, so a king (10) brings the count to 15.
            assertEquals("S13", pick("S13 H9 C2", "H5"));   // fifteen
            assertEquals("H8", pick("H8 S13 C9", "S8"));     // pair the last card
            // A three and a four are down, so the five completes 3-4-5.
            assertEquals("D5", pick("S13 D5 C9", "H3 S4"));  // make a run
            assertTrue(pick("C9 H9 S13 D12", "").endsWith("9"));  // lead one of a pair
            assertEquals("S2", pick("S2 H13 C12 D9", ""));   // else lead a low card
            assertFalse("H5".equals(pick("H5 S13 C12", ""))); // and never lead a five if it can help it
        }
    }

    @Test
    public void theHintMarksAPlayableCardWhileHintsAreOn() {
        CribbageGameScreen table = landscapeTable();
        // The same count of 25 as in the pickCard tests. Of king, six and queen, only the six
        // (hand index 1) stays within 31.
        table.sequenceCards = cards("H10 S10 C5");
        table.youPile.hand = cards("H13 S6 D12");
        table.youPile.arrangeCards(0);
        table.inputEnabled = table.canPlay = true;
        Card six = table.youPile.hand.get(1);
        Sprite hint = table.hintButton;
        game.setHintStatus(false);
        // 20 px inside the button's corner so the tap lands on the sprite. A quarter second lets
        // the tint show before the colour is read.
        tap(hint.getX() + 20, hint.getY() + 20);
        advance(0.25f);
        assertEquals(Color.WHITE, six.image.getColor());
        game.setHintStatus(true);
        tap(hint.getX() + 20, hint.getY() + 20);
        advance(0.25f);
        // With hints on, only the playable six takes this tint; the king beside it stays white.
        assertEquals(new Color(1f, 0.85f, 0.45f, 1f), six.image.getColor());
        assertEquals(Color.WHITE, table.youPile.hand.get(0).image.getColor());
    }
}
