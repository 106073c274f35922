/*
 * Plays the menu side of the game the way a player does: it taps actors or screen points, advances
 * time and checks which screen or scene is shown, using tap, advance, shown, find, key and restart
 * from GameTest. Static helpers such as play, toCut and toTable chain these steps so other tests
 * can reach the bet screen, the cut for deal or a running table. Before each test the last login
 * date is set to today and the game restarted. Tests that stand in for the platform install a
 * recording GameListener proxy, which the @After method removes again.
 */
package unnamed;

import static org.junit.Assert.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The menu's own screens, reached and driven through their buttons as a player does. */
public class MenuTest extends GameTest {
    /** The platform hand-offs heard, once a test stands in for the platform (the desktop has none). */
    final List<String> platform = new ArrayList<>();

    /** The menu of a second start that day: the daily bonus was already collected. */
    @Before
    public void menuWithoutBonus() {
        game.setLastLoginDate(HandLogic.todayDate());
        // The restart comes after the date is set, so the menu it builds sees that day's login.
        restart();
    }

    @After
    public void desktop() {
        // Removes any recording proxy so the next test starts without a listener.
        game.listener = null;
    }

    void hearPlatform() {
        // Every GameListener call is logged as its method name followed by its arguments in
        // Arrays.toString form, so a call s("chips_25k") logs "s[chips_25k]"; a call without
        // arguments logs the bare name.
        game.listener = (GameListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {GameListener.class}, (proxy, method, args) -> {
                platform.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                // Boolean methods answer false and all others null, which the store tests rely on
                // to see nothing granted.
                return method.getReturnType() == boolean.class ? false : null;
            });
    }

    static void tapImage(GameTest t, Sprite image) {
        // Taps the sprite's centre, then advances 0.6 seconds so whatever it opens has time to
        // show.
        t.tap(image.getX() + image.getWidth() / 2, image.getY() + image.getHeight() / 2);
        t.advance(0.6f);
    }

    /** A dialog's buttons, left to right. */
    static List<Actor> buttons(DialogScene dialog) {
        List<Actor> found = new ArrayList<>();
        // Only Group children of the box are taken; sorting by x gives left-to-right order
        // whatever the child order.
        for (Actor child : dialog.box.getChildren()) if (child instanceof Group) found.add(child);
        found.sort(Comparator.comparing(Actor::getX));
        return found;
    }

    /** The bet buttons left to right (1000, 2500, 5000, 10K), then the close cross. */
    static List<CardHighlight> betButtons(BetScreen bet) {
        // Index 0 after sorting is the 1000 bet that toCut taps.
        List<CardHighlight> found = find(bet.root, CardHighlight.class);
        found.sort(Comparator.comparing(Actor::getX));
        return found;
    }

    /** Taps Play on the menu. */
    static void play(GameTest t) {
        // The first CardHighlight found under the stage root is taken as Play, so another
        // CardHighlight earlier in the tree would change what is tapped.
        t.tap(find(t.game.stage.getRoot(), CardHighlight.class).get(0));
        t.advance(1);
    }

    /** Play, bet 1000, and (asked on the first game) landscape: the cut for deal. */
    static CribScreen toCut(GameTest t) {
        play(t);
        t.tap(betButtons(t.shown(BetScreen.class)).get(0));
        t.advance(1);
        // Index 0 is the leftmost play-mode button, landscape.
        t.tap(buttons(t.shown(PlayModeScreen.class)).get(0));
        t.advance(1);
        return t.shown(CribScreen.class);
    }

    /** Taps the uncovered left strip of a card of the fan. */
    static void tapCard(GameTest t, Card card) {
        t.tap(card.getX() + 5, card.getY() + card.getHeight() / 2);
    }

    /** Cuts (again on a tie) until the table shows, then sends two cards to the crib: pegging starts. */
    static void toTable(GameTest t) {
        toTableFromCut(t, toCut(t));
    }

    static void toTableFromCut(GameTest t, CribScreen cut) {
        // Up to 30 one-second steps, tapping the first deck card on each step where
        // awaitingSelection is false, until the game screen is shown; a tie therefore gets cut
        // again.
        for (int i = 0; i < 30 && t.game.getScreen() != t.game.gameScreen; i++) {
            t.advance(1);
            if (!cut.awaitingSelection) tapCard(t, cut.deck.cards.get(0));
        }
        // Up to 40 half-second steps: once the crib scene takes input, the first hand card is
        // tapped until a second card is selected, then the first CardHighlight sends them; the
        // loop stops when the game screen accepts input.
        for (int i = 0; i < 40 && !t.game.gameScreen.inputEnabled; i++) {
            t.advance(0.5f);
            ShowHandScene crib = t.shown(ShowHandScene.class);
            if (crib == null || !crib.inputEnabled) continue;
            if (crib.selectedCards[1] == null) tapCard(t, crib.handCards.get(0));
            else t.tap(find(crib, CardHighlight.class).get(0)); // send
        }
        // Fails here, not later, if either step limit ran out first.
        assertTrue(t.game.gameScreen.inputEnabled);
    }

    @Test
    public void playModeIsAskedOnceAndRemembered() {
        play(this);
        tap(betButtons(shown(BetScreen.class)).get(0));
        advance(1);
        tap(buttons(shown(PlayModeScreen.class)).get(1)); // portrait
        advance(1);
        assertSame(game.cribbageScreen, game.getScreen());
        // After a restart the stored choice must hold: the bet leads straight to cribbageScreen
        // with no play-mode question.
        restart();
        play(this);
        tap(betButtons(shown(BetScreen.class)).get(0));
        advance(1);
        assertNull(shown(PlayModeScreen.class));
        assertSame(game.cribbageScreen, game.getScreen());
        // False because index 1, portrait, was chosen above.
        assertFalse(game.isPlayingLandscape());
    }

    @Test
    public void lowerCutCardDealsAndATieCutsAgain() {
        CribScreen cut = toCut(this);
        advance(2.5f);
        assertFalse(cut.awaitingSelection);
        Card theirs = cut.pickedA;
        // A card of the same value as the computer's pickedA forces a tie; afterwards pickedB is
        // cleared and the deck plus any new pickedA again makes 52 cards.
        tapCard(this, cut.deck.cards.stream().filter(c -> c.getValue() == theirs.getValue()).findFirst().get());
        advance(3);
        assertNull(cut.pickedB);
        assertEquals(52, cut.deck.cards.size() + (cut.pickedA == null ? 0 : 1));
        // Waits up to 5 seconds for the new cut to draw the computer's card and wait for the
        // player.
        for (int i = 0; i < 10 && (cut.awaitingSelection || cut.pickedA == null); i++) advance(0.5f);
        int rank = cut.pickedA.getValue();
        // An ace (1) when the computer's rank is above 1, else a king (13), so the ranks always
        // differ: computer 7 against the player's ace makes the player lower and dealer, hence
        // playerIsDealer equals rank > 1.
        Card mine = cut.deck.cards.stream().filter(c -> c.getValue() == (rank > 1 ? 1 : 13)).findFirst().get();
        tapCard(this, mine);
        advance(6);
        assertSame(game.gameScreen, game.getScreen());
        assertEquals(rank > 1, game.gameScreen.playerIsDealer);
    }

    @Test
    public void exitFromAGameAsksAndYesReturnsToTheMenu() {
        toTable(this);
        // ESCAPE during a game opens the exit dialog with inGame set.
        key(Input.Keys.ESCAPE);
        advance(0.5f);
        ExitDialogScene ask = shown(ExitDialogScene.class);
        assertTrue(ask.inGame);
        tap(buttons(ask).get(0)); // not now
        advance(1);
        assertNull(shown(ExitDialogScene.class));
        assertSame(game.gameScreen, game.getScreen());
        // The table's own exit button opens the same dialog.
        tapImage(this, game.gameScreen.exitButton);
        tap(buttons(shown(ExitDialogScene.class)).get(1)); // yes
        advance(1);
        assertSame(game.mainMenuScreen, game.getScreen());
    }

    List<Label> switches(SettingsScene settings) {
        // Switch labels are told from other labels by reading exactly ON or OFF; their order is
        // the order find returns, which the expected string below depends on.
        return find(settings.rows, Label.class).stream()
            .filter(l -> l.getText().toString().matches("ON|OFF")).collect(Collectors.toList());
    }

    @Test
    public void settingsSwitchesAreStoredAndShownAgain() {
        tapImage(this, game.mainMenuScreen.settingsButton);
        SettingsScene settings = shown(SettingsScene.class);
        // One tap on each switch leaves sound, music, vibration and hints off, and muggins and
        // manual counting on.
        for (Label state : switches(settings)) tap(state);
        assertFalse(game.isSoundStatus() || game.isMusicStatus() || game.isVibrationStatus() || game.isHintStatus());
        assertTrue(game.isMugginsStatus() && game.isCountPointsManually());
        tap(100, 360); // left of the panel
        advance(0.5f);
        assertNull(shown(SettingsScene.class));
        tapImage(this, game.mainMenuScreen.settingsButton);
        // Reopening the panel must show the stored states in the same row order.
        assertEquals("[OFF, OFF, OFF, OFF, ON, ON]", switches(shown(SettingsScene.class)).stream()
            .map(l -> l.getText().toString()).collect(Collectors.toList()).toString());
    }

    SelectButton theme(String id) {
        // Finds a theme button by themeId in the shown theme screen; get throws if no button has
        // that id.
        return find(shown(ThemeSettingsScreen2.class), SelectButton.class).stream()
            .filter(b -> b.themeId.equals(id)).findFirst().get();
    }

    @Test
    public void themeChoiceIsStoredAndALockedOneGoesToTheStoreUnpaid() {
        hearPlatform();
        tapImage(this, game.mainMenuScreen.themeButton);
        tap(theme("bg2"));
        assertEquals("bg2", game.getBackground());
        assertFalse(theme("bg").selected);
        tap(theme("bg6")); // locked
        assertEquals("bg2", game.getBackground());
        // The locked theme only makes the proxy hear a call named r; the background stays bg2 and
        // nothing is marked purchased.
        assertTrue(platform.contains("r"));
        assertFalse(game.isBackgroundPurchased() || theme("bg6").selected);
        ScrollPane pane = find(shown(ThemeSettingsScreen2.class), ScrollPane.class).get(0);
        // Scrolling to the bottom and updating the visual scroll at once brings the card-back and
        // card-face buttons into reach without waiting for the scroll to animate.
        pane.setScrollPercentY(1);
        pane.updateVisualScroll();
        tap(theme("card-back2"));
        tap(theme("c2"));
        assertEquals("card-back2 c2", game.getCardBackground() + " " + game.getCardFront());
        tap(100, 360);
        advance(0.5f);
        assertNull(shown(ThemeSettingsScreen2.class));
        // The proxy is dropped before the restart, so the game that follows runs without it.
        game.listener = null;
        restart();
        toTable(this);
        TextureRegion bg2 = game.skin.getRegion("bg2");
        // The table background is checked against the bg2 region by texture and u, v with zero
        // tolerance.
        assertSame(bg2.getTexture(), game.gameScreen.background.getTexture());
        assertEquals(bg2.getU(), game.gameScreen.background.getU(), 0);
        assertEquals(bg2.getV(), game.gameScreen.background.getV(), 0);
        TextureRegion back = game.skin.getRegion("card-back2"), front = game.skin.getRegion("c2");
        Sprite faceDown = game.gameScreen.opponentPile.hand.get(0).image, faceUp = game.gameScreen.youPile.hand.get(0).image;
        // Face-down cards must start exactly at the card-back2 region; face-up cards are only
        // checked to lie within c2's bounds.
        assertEquals(back.getU(), faceDown.getU(), 0);
        assertEquals(back.getV(), faceDown.getV(), 0);
        assertTrue(faceUp.getU() >= front.getU() && faceUp.getU2() <= front.getU2());
        assertTrue(faceUp.getV() >= front.getV() && faceUp.getV2() <= front.getV2());
    }

    @Test
    public void storeHandsPurchasesToTheUnpaidPlatformAndGrantsNothing() {
        hearPlatform();
        // Taps 20 pixels inside the coin bar's corner to open the store.
        tap(game.mainMenuScreen.coinBar.getX() + 20, game.mainMenuScreen.coinBar.getY() + 20);
        advance(0.5f);
        BuyScreen store = shown(BuyScreen.class);
        // The 25K pack is found by its fixed position in the store layout.
        Actor pack25k = find(store.root, AlignedImage.class).stream()
            .filter(a -> a.getX() == 28 && a.getY() == 500).findFirst().get();
        tap(pack25k);
        advance(0.5f);
        tap(find(store.root, CardHighlight.class).get(0)); // no ads
        advance(0.5f);
        // Each purchase reaches the platform only as a logged call; the coins stay at 10000 and
        // no-ads stays unbought since nothing reports success.
        assertTrue(platform.containsAll(Arrays.asList("B", "s[chips_25k]", "A")));
        assertEquals(10000, game.getAvailableCoins());
        assertFalse(game.isNoAdsPurchased());
        // A tap far right, outside the store panel, closes it.
        tap(1200, 360);
        advance(0.5f);
        assertNull(shown(BuyScreen.class));
    }

    @Test
    public void statsShowGamesPlayedAndWon() {
        // The stats scene reads these stored totals and shows them as one two-line label.
        game.setTotalGamesPlayed(3);
        game.setTotalGamesWon(2);
        tapImage(this, game.mainMenuScreen.statsButton);
        StatsScene stats = shown(StatsScene.class);
        assertTrue(find(stats, Label.class).stream()
            .anyMatch(l -> l.getText().toString().equals("Games played: 3\nGames won: 2")));
        tap(buttons(stats).get(0));
        advance(1);
        assertNull(shown(StatsScene.class));
    }

    /** Opens one of the screens the settings panel offers below its switches. */
    void fromSettings(int button) {
        tapImage(this, game.mainMenuScreen.settingsButton);
        // Index into the Image children of the settings rows: 0 opens how-to-play and 1 feedback,
        // as the tests below use them.
        tap(find(shown(SettingsScene.class).rows, Image.class).get(button));
        advance(0.6f);
    }

    @Test
    public void howToPlayScrollsAndClosesBackToTheSettings() {
        fromSettings(0);
        HowToPlayScreen rules = shown(HowToPlayScreen.class);
        // A positive getMaxY means the rules text is taller than the pane, so it can scroll.
        assertTrue(rules.scrollPane.getMaxY() > 0);
        tap(50, 360);
        advance(0.5f);
        // Closing removes the rules screen from the stage and leaves the settings panel on top
        // again.
        assertNull(rules.getStage());
        assertTrue(shown(SettingsScene.class).isTopScreen());
    }

    @Test
    public void feedbackTextIsHandedToThePlatform() {
        hearPlatform();
        fromSettings(1);
        FeedbackScreen feedback = shown(FeedbackScreen.class);
        tap(feedback.feedbackInput);
        // Characters go through stage.keyTyped, so they reach the field the tap focused.
        for (char c : "Nice game".toCharArray()) game.stage.keyTyped(c);
        List<CardHighlight> buttons = find(feedback.root, CardHighlight.class);
        buttons.sort(Comparator.comparing(Actor::getX));
        tap(buttons.get(1)); // submit
        advance(1);
        assertNull(feedback.getStage());
        // The typed text reaches the platform as one call E with the text as its argument.
        assertTrue(platform.contains("E[Nice game]"));
    }
}
