/*
 * Starts one headless libGDX application per JVM, shared by every test class. A proxy GL30 answers
 * every call, and a proxy Graphics reports a window size. Before each test, startGame clears the
 * preferences and the save, creates the game and renders frames until the main menu shows. The
 * remaining helpers stand in for the window and the clock: tap and key deliver input to the stage
 * first and then to the screen, advance runs the frame loop for a span of game time, find and
 * shown search the stage tree, and cards builds hands from their names.
 */
package unnamed;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import java.lang.reflect.Proxy;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;

/**
 * Base of the tests that need the game: a headless libGDX application with a GL that accepts every
 * call, and a CribbageGame started the way the launcher starts it, loaded up to the main menu.
 */
public abstract class GameTest {
    /**
     * Static, so startHeadless builds the application only once, however many test instances run.
     */
    static HeadlessApplication application;
    static TestGame testGame;
    protected CribbageGame game;

    /**
     * The game is the application's listener, as on the desktop (HandLogic and Card read it from
     * Gdx.app), but the test thread drives it: the headless loop's own calls are ignored.
     */
    static class TestGame extends CribbageGame {
        /**
         * False while HeadlessApplication is constructed, so its create call does nothing until
         * startGame sets this flag.
         */
        boolean driven;

        TestGame() {
            super(null);
        }

        @Override
        public void create() {
            if (driven) super.create();
        }

        @Override
        public void render() {
            if (driven) super.render();
        }

        /**
         * Empty, as is dispose below, so the application's lifecycle calls leave the shared
         * instance in place for the next test.
         */
        @Override
        public void pause() {
        }

        @Override
        public void dispose() {
        }
    }

    static void startHeadless() {
        if (application != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // In the headless backend, -1 means the loop renders no frames. Every frame the game sees
        // is rendered by a test.
        config.updatesPerSecond = -1;
        // Preferences (under the home folder) and the saved game (in the working folder) stay in
        // target/, away from a player's own.
        System.setProperty("user.home", new java.io.File("test-home").getAbsolutePath());
        testGame = new TestGame();
        application = new HeadlessApplication(testGame, config);
        // Integer queries of the glGet kind fill index 0 of the IntBuffer they pass. Active
        // uniform and attribute counts read 0, so there is nothing to enumerate. Any other query
        // reads 1, so a status check such as a shader compile status comes back nonzero.
        GL30 gl = (GL30) Proxy.newProxyInstance(GameTest.class.getClassLoader(), new Class<?>[] {GL30.class},
            (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                if (args != null && method.getName().startsWith("glGet")) {
                    for (Object arg : args) {
                        if (arg instanceof IntBuffer) {
                            // pname is taken from the second argument, as in glGetShaderiv(shader,
                            // pname, params). For glGetIntegerv(pname, params) the second argument
                            // is the buffer, so pname is 0 and the buffer gets 1.
                            int pname = args.length > 1 && args[1] instanceof Integer ? (Integer) args[1] : 0;
                            boolean count = pname == GL20.GL_ACTIVE_UNIFORMS || pname == GL20.GL_ACTIVE_ATTRIBUTES;
                            ((IntBuffer) arg).put(0, count ? 0 : 1);
                        }
                    }
                }
                // Every int return is 1, so created handles are nonzero. Booleans are true. Void
                // and object returns are null.
                if (type == int.class) return 1;
                if (type == boolean.class) return true;
                if (type == float.class) return 0f;
                if (type == long.class) return 0L;
                if (type == String.class) return "";
                return null;
            });
        // One proxy serves all three fields because it implements GL30, which extends GL20.
        Gdx.gl = Gdx.gl20 = Gdx.gl30 = gl;
        // The screens unproject touches through the window size, which the mock graphics report as 0:
        // the window is the launcher's 1280x720, and setWindowedMode changes it as on the desktop.
        Graphics mock = Gdx.graphics;
        // Every method except the size getters and setWindowedMode is forwarded by reflection to
        // the headless backend's own Graphics.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(GameTest.class.getClassLoader(), new Class<?>[] {Graphics.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getWidth": case "getBackBufferWidth": return windowWidth;
                    case "getHeight": case "getBackBufferHeight": return windowHeight;
                    case "setWindowedMode":
                        windowWidth = (Integer) args[0];
                        windowHeight = (Integer) args[1];
                        return true;
                    default: return method.invoke(mock, args);
                }
            });
    }

    /**
     * Static so the Graphics proxy can read and change it. startGame and restart put it back to
     * 1280x720.
     */
    static int windowWidth = 1280, windowHeight = 720;

    /** A fresh game at its main menu, with fresh preferences and no saved game. */
    @Before
    public void startGame() {
        startHeadless();
        windowWidth = 1280;
        windowHeight = 720;
        Gdx.app.getPreferences("my_cribbage_preferences").clear();
        // The flush writes the cleared preferences out before create reads them.
        Gdx.app.getPreferences("my_cribbage_preferences").flush();
        HandLogic.deleteSave();
        CribbageGame.landscape = true;
        game = testGame;
        // Timers still pending from the test before must not fire into this one.
        game.effects.killAll();
        testGame.driven = true;
        // driven must be set before this call, or TestGame.create skips the game's own create.
        game.create();
        // A 20 s wall-clock limit on reaching the menu.
        long end = System.currentTimeMillis() + 20000;
        while (game.getScreen() != game.mainMenuScreen && System.currentTimeMillis() < end) {
            game.render();
            Thread.yield();
        }
        // Setup stops here rather than running a test on some other screen.
        if (game.getScreen() != game.mainMenuScreen) throw new IllegalStateException("the menu never came");
        // Resized once the menu is up, so layouts use 1280x720.
        game.resize(windowWidth, windowHeight);
    }

    /** Starts the game again as the launcher does (the preferences and the save stay), up to the menu. */
    protected void restart() {
        CribbageGame.landscape = true;
        windowWidth = 1280;
        windowHeight = 720;
        // Unlike startGame, this keeps the preferences and the save, and it does not throw if the
        // menu never comes.
        game.create();
        long end = System.currentTimeMillis() + 20000;
        while (game.getScreen() != game.mainMenuScreen && System.currentTimeMillis() < end) game.render();
        game.resize(windowWidth, windowHeight);
    }

    /**
     * A tap at (x, y) of the 1280x720 layout, delivered as the window delivers it after a frame:
     * to the stage first, then to the screen (the input multiplexer's order), down then up.
     */
    protected void tap(float x, float y) {
        game.render();
        // stageToScreenCoordinates gives window coordinates with y pointing down, which is what
        // the touch methods expect.
        Vector2 p = game.stage.stageToScreenCoordinates(new Vector2(x, y));
        com.badlogic.gdx.InputProcessor screen = game.getScreen() instanceof com.badlogic.gdx.InputProcessor
            ? (com.badlogic.gdx.InputProcessor) game.getScreen() : null;
        int sx = Math.round(p.x), sy = Math.round(p.y);
        // The screen sees a touch only when the stage does not handle it. Down and up are decided
        // separately, so the stage could take one and the screen the other.
        if (!game.stage.touchDown(sx, sy, 0, 0) && screen != null) screen.touchDown(sx, sy, 0, 0);
        if (!game.stage.touchUp(sx, sy, 0, 0) && screen != null) screen.touchUp(sx, sy, 0, 0);
    }

    /** Taps the centre of the actor. */
    protected void tap(Actor actor) {
        game.render();
        // The centre is converted through every parent, so an actor nested in moved groups is
        // still hit where it is drawn.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(p.x, p.y);
    }

    /** Presses and releases a key, through the stage first, then the screen. */
    protected void key(int keycode) {
        com.badlogic.gdx.InputProcessor screen = game.getScreen() instanceof com.badlogic.gdx.InputProcessor
            ? (com.badlogic.gdx.InputProcessor) game.getScreen() : null;
        if (!game.stage.keyDown(keycode) && screen != null) screen.keyDown(keycode);
        if (!game.stage.keyUp(keycode) && screen != null) screen.keyUp(keycode);
    }

    /** The actors of the given type under root, in drawing order. */
    protected static <T> List<T> find(Group root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Actor child : root.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            // Depth first: a matching Group is listed before its own descendants, and a
            // non-matching Group is still searched.
            if (child instanceof Group) found.addAll(find((Group) child, type));
        }
        return found;
    }

    /** The topmost screen of the given type on the game's stage, or null. */
    protected <T> T shown(Class<T> type) {
        List<T> all = find(game.stage.getRoot(), type);
        // The last match is the one drawn last, which is the one on top.
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    /**
     * Renders frames for the given game time, so timers, tweens and actions run. Each frame is the
     * game's own: the screen draws while the batch is open, then the stage draws (laying out its tables).
     */
    protected void advance(float seconds) {
        float step = 1 / 30f;
        // Time is rounded up to whole 1/30 s frames. For example, advance(0.25f) runs frames at t
        // = 0 to 7/30 and stops at t = 8/30, so it runs 8 frames (about 0.267 s).
        for (float t = 0; t < seconds; t += step) {
            // The order within each frame: effect timers, then stage actions, then the screen,
            // then the stage drawn over it.
            game.effects.update(step);
            game.stage.act(step);
            // The portrait table acts its own stage by the frame time, which the mock graphics keep at 0.
            if (game.getScreen() == game.cribbageScreen) game.cribbageScreen.stage.act(step);
            if (game.getScreen() != null) {
                game.batch.begin();
                game.getScreen().render(step);
                game.batch.end();
            }
            game.stage.draw();
        }
    }

    /** A tap at (x, y) of the portrait table's 720x1280 layout: to its stage first, then to the table. */
    protected void tapPortrait(float x, float y) {
        CribbageScreen2 table = game.cribbageScreen;
        game.render();
        Vector2 p = table.stage.stageToScreenCoordinates(new Vector2(x, y));
        int sx = Math.round(p.x), sy = Math.round(p.y);
        // Same rule as tap: the table only gets the touches its own stage leaves unhandled.
        if (!table.stage.touchDown(sx, sy, 0, 0)) table.touchDown(sx, sy, 0, 0);
        if (!table.stage.touchUp(sx, sy, 0, 0)) table.touchUp(sx, sy, 0, 0);
    }

    /** Cards by the names Card.toString gives: suit S, D, H or C, then the rank 1-13 ("H5 S11"). */
    protected static ArrayList<Card> cards(String names) {
        ArrayList<Card> cards = new ArrayList<>();
        for (String name : names.trim().split(" +"))
            cards.add(new Card(Card.Suit.values()["SDHC".indexOf(name.charAt(0))], Integer.parseInt(name.substring(1))));
        return cards;
    }

    /** The landscape table as the cut for deal opens it, its deal stopped: empty hands, for setting up a play. */
    protected CribbageGameScreen landscapeTable() {
        game.prepareRound();
        game.setScreen(game.gameScreen);
        // Timers started by the round setup and setScreen are killed, so nothing deals into the
        // hands a test is about to set.
        game.effects.killAll();
        return game.gameScreen;
    }

    /** The portrait table as a new game (no save) opens it, its deal stopped. */
    protected CribbageScreen2 portraitTable() {
        HandLogic.deleteSave();
        CribbageScreen2.tutorialPending = false;
        game.showPortrait();
        game.setScreen(game.cribbageScreen);
        game.effects.killAll();
        return game.cribbageScreen;
    }
}
