/*
 * Drives the game from its start. The loading bar must never move back while loading runs, and the
 * main menu must follow. Escape on the menu must open an exit dialog whose first button closes it
 * and whose second calls Gdx.app.exit, caught through a proxy so the test run goes on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void theLoadingBarFillsAsTheAssetsLoadThenTheMenuShows() {
        game.create();
        LoadingScreen loading = (LoadingScreen) game.getScreen();
        float shown = 0;
        // The 20-second wall-clock bound ends the loop if loading stalls, so the assertSame below
        // fails instead of the test hanging.
        for (long end = System.currentTimeMillis() + 20000; game.getScreen() == loading && System.currentTimeMillis() < end; ) {
            game.render();
            assertTrue(loading.progressBar.getValue() >= shown);
            shown = loading.progressBar.getValue();
        }
        assertTrue(shown > 0);
        assertSame(game.mainMenuScreen, game.getScreen());
        // the dialog backgrounds' dim is their own colour: libGDX's black stays opaque
        assertEquals(1, Color.BLACK.a, 0);
    }

    @Test
    public void escapeOnTheMenuAsksToExitAndYesQuits() {
        // A login date of today makes the restart a later start the same day, as in
        // TableTest.resumeFromTheMenu.
        game.setLastLoginDate(HandLogic.todayDate());
        restart();
        key(Input.Keys.ESCAPE);
        advance(0.5f);
        ExitDialogScene ask = shown(ExitDialogScene.class);
        assertFalse(ask.inGame);
        tap(MenuTest.buttons(ask).get(0)); // not now
        advance(1);
        assertNull(shown(ExitDialogScene.class));
        key(Input.Keys.ESCAPE);
        advance(0.5f);
        Application app = Gdx.app;
        boolean[] exited = {false};
        // Every call but exit is forwarded to the saved Application. exit is only recorded; since
        // it returns void, the proxy's return value is dropped.
        Gdx.app = (Application) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Application.class},
            (proxy, method, args) -> {
                if (method.getName().equals("exit")) return exited[0] = true;
                return method.invoke(app, args);
            });
        try {
            tap(MenuTest.buttons(shown(ExitDialogScene.class)).get(1)); // yes
            advance(1);
        } finally {
            // Restored even when the tap throws, so later tests get the real Application back.
            Gdx.app = app;
        }
        assertTrue(exited[0]);
    }
}
