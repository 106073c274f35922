/*
 * Drives the coin rules through the real menus and screens: the daily bonus pays once per calendar
 * day, a bet is checked against the balance but only deducted when play starts, play opens a
 * low-coins scene below 1000, and the balance is clamped at zero. A fresh game starts with 10000
 * coins, which is the base every expected total here is built on. Setting today's login date
 * before restart skips the bonus screen.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;
import org.junit.Test;

/** Coins: the daily bonus, the bet, and the rules under them. */
public class CoinsTest extends GameTest {
    /** The day tiles of a bonus screen, day 1 to day 7. */
    static List<AlignedImage> tiles(DailyBonusScreen bonus) {
        // Every AlignedImage under the day grid, in drawing order, so index 0 is day 1.
        return find(bonus.dayGrid, AlignedImage.class);
    }

    @Test
    public void firstMenuOfTheDayPaysTodaysBonusOnce() {
        advance(0.5f);
        DailyBonusScreen bonus = shown(DailyBonusScreen.class);
        // Shifts today so Sunday (0) becomes index 6. For example, a today of 3 gives (3 + 6) % 7
        // = 2, which is day 3.
        int day = (bonus.today + 6) % 7; // Sunday is day 7
        // The next day's tile, wrapping from index 6 back to 0.
        tap(tiles(bonus).get((day + 1) % 7)); // not today's: refused
        advance(1);
        assertSame(bonus, shown(DailyBonusScreen.class));
        tap(tiles(bonus).get(day));
        advance(1.5f);
        assertNull(shown(DailyBonusScreen.class));
        // Day n pays 250 * n, and day 7 pays 2000. On day 3 that is 10000 + 750 = 10750.
        long paid = 10000 + (day == 6 ? 2000 : 250 * (day + 1));
        assertEquals(paid, game.getAvailableCoins());
        assertEquals(HandLogic.todayDate(), game.getLastLoginDate());
        // restart keeps the preferences, so the stored login date is today's and no bonus screen
        // appears.
        restart();
        advance(0.5f);
        assertNull(shown(DailyBonusScreen.class));
        assertEquals(paid, game.getAvailableCoins());
        // A screen built by hand with today forced to 0, so the day-7 tile is the one that pays.
        // The grid is scrolled to that tile before the tap so the tap lands on it.
        DailyBonusScreen sunday = new DailyBonusScreen(game, null); // day 7 pays 2000
        sunday.today = 0;
        sunday.show(game.stage);
        advance(0.5f);
        AlignedImage tile = tiles(sunday).get(6);
        sunday.dayGrid.scrollTo(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight());
        advance(0.5f);
        tap(tile);
        advance(1.5f);
        assertEquals(paid + 2000, game.getAvailableCoins());
    }

    @Test
    public void aCoveredBetIsTakenOnceAtGameStartAndAnUncoveredOneIsRefused() {
        game.setLastLoginDate(HandLogic.todayDate());
        restart();
        // 10000 - 7600 leaves 2400.
        game.addCoins(-7600); // 2400 left
        MenuTest.play(this);
        BetScreen bet = shown(BetScreen.class);
        List<CardHighlight> buttons = MenuTest.betButtons(bet);
        // 2500 is more than the 2400 available: the bet screen stays open and its buttons stay
        // enabled.
        tap(buttons.get(1)); // 2500
        advance(1);
        assertSame(bet, shown(BetScreen.class));
        assertTrue(bet.buttonsEnabled);
        // Two taps must give one 1000 bet, not two.
        tap(buttons.get(0)); // 1000, tapped twice
        tap(buttons.get(0));
        advance(1);
        assertNull(shown(BetScreen.class));
        assertEquals(1, find(game.stage.getRoot(), PlayModeScreen.class).size());
        assertEquals(1000, game.getBetAmount());
        assertEquals(2400, game.getAvailableCoins()); // taken when the game starts
        tap(MenuTest.buttons(shown(PlayModeScreen.class)).get(0));
        advance(1);
        MenuTest.toTableFromCut(this, shown(CribScreen.class));
        advance(3);
        // The bet is deducted once the table has been reached from the cut: 2400 - 1000 = 1400.
        assertEquals(1400, game.getAvailableCoins());
    }

    @Test
    public void playOpensTheLowCoinsSceneBelow1000Coins() {
        game.setLastLoginDate(HandLogic.todayDate());
        restart();
        // 10000 - 9001 leaves 999, one short of the minimum bet, so play shows the low-coins scene
        // instead of the bet screen.
        game.addCoins(-9001);
        MenuTest.play(this);
        assertNull(shown(BetScreen.class));
        LogEntryScene low = shown(LogEntryScene.class);
        tap(MenuTest.buttons(low).get(1)); // close
        advance(1);
        game.addCoins(1); // 1000 is enough
        MenuTest.play(this);
        assertNotNull(shown(BetScreen.class));
    }

    @Test
    public void coinsNeverGoBelowZero() {
        // 10000 - 10001 would be -1 and is clamped to 0.
        game.addCoins(-10001);
        assertEquals(0, game.getAvailableCoins());
    }
}
