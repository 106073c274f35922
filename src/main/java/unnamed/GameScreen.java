/*
 * Base for every modal layer on a scene2d stage. A screen is sized to the orientation's world at
 * construction and to the host viewport on show, which also gives it keyboard focus. Its one
 * InputListener swallows every touch that reaches it, and turns an escape or back press into
 * back() only while no later GameScreen child sits above it on the stage root. detach, reached
 * through hide, removes the screen and hands keyboard focus to whichever GameScreen is then on
 * top.
 */
package unnamed;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The base of every dialog and scene: a group that covers its host stage, swallows the touches
 * that reach it, and answers the back key while it is the top screen of that stage.
 * <p>
 * Life cycle: {@link #show(Stage)} attaches the screen to a host stage and runs the enter hook
 * {@link #enter(Stage, GameAction)}; {@link #close()} starts closing once and runs the exit hook
 * {@link #hide(GameAction)}, whose base version takes the screen off its stage. Subclasses that
 * animate out call {@code super.hide(action)} when their animation ends.
 */
public class GameScreen extends Group {

    /** The host stage this screen was last shown on. */
    public Stage host;

    /** True from the first close() until the screen is shown again. */
    public boolean closing;

    public GameScreen() {
        if (CribbageGame.landscape) {
            setSize(1280, 720);
        } else {
            setSize(720, 1280);
        }
        // With Touchable.enabled, a hit test lands on the group itself where no child is hit. A
        // touch anywhere on the screen's area therefore reaches this listener instead of falling
        // through to the actors behind.
        setTouchable(Touchable.enabled);
        addListener(new InputListener() {
            /** The back key this screen saw go down, or -1. */
            private int pressedKey = -1;

            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode != Input.Keys.ESCAPE && keycode != Input.Keys.BACK) return false;
                // A covered screen returns false, so only the top screen records the key.
                if (!isTopScreen()) return false;
                pressedKey = keycode;
                return true;
            }

            /*
             * The back key acts when it comes up, and only on the screen that saw it go down: a
             * dialog opened by that key going down (the tables open their exit dialog on key
             * down) is not closed by the same press, and neither key event reaches the screen
             * behind the stage (the menu opens its exit dialog on key up).
             */
            @Override
            public boolean keyUp(InputEvent event, int keycode) {
                if (keycode != Input.Keys.ESCAPE && keycode != Input.Keys.BACK) return false;
                if (!isTopScreen()) return false;
                boolean mine = pressedKey == keycode;
                pressedKey = -1;
                // closing stops back from running on a screen that is already going away.
                if (mine && !closing) back();
                return true;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                    int pointer, int button) {
                // Whatever reaches the screen stops here: nothing below it sees the touch.
                return true;
            }
        });
    }

    /** Attaches this screen to the host stage, on top of what it shows, and runs the enter hook. */
    public GameScreen show(Stage host) {
        this.host = host;
        closing = false;
        setBounds(0, 0, host.getViewport().getWorldWidth(), host.getViewport().getWorldHeight());
        host.addActor(this);
        host.setKeyboardFocus(this);
        // show passes no action, so here the base enter only keeps the host.
        enter(host, null);
        return this;
    }

    /**
     * Enter hook. Subclasses start their opening animation here, call super.enter and return
     * this. The base runs the given action, if any, on this screen.
     */
    public GameScreen enter(Stage host, GameAction action) {
        if (host != null) this.host = host;
        // The GameAction is wrapped in a GameActionRunner so this group's scene2d action loop
        // drives it.
        if (action != null) addAction(new GameActionRunner(action));
        return this;
    }

    /**
     * Exit hook. Subclasses play their closing animation and call super.hide(action) at its end.
     * The base runs the given action, if any, then takes the screen off its stage.
     */
    public void hide(GameAction action) {
        if (action != null) {
            // detach is queued after the runner in one sequence, so it runs only once the runner's
            // act reports done.
            addAction(Actions.sequence(new GameActionRunner(action), Actions.run(new Runnable() {
                @Override
                public void run() {
                    detach();
                }
            })));
        } else {
            detach();
        }
    }

    /** Starts closing this screen; runs the exit hook once, however often it is called. */
    public void close() {
        if (closing) return;
        // The flag is set before hide, so a close from inside hide, or a repeated close, returns
        // at once.
        closing = true;
        hide(null);
    }

    /** Back-key hook, called while this is the top screen of its stage. Screens that answer the key override it. */
    public void back() {
    }

    /** True when no other screen lies above this one on its stage. */
    public boolean isTopScreen() {
        if (getStage() == null) return false;
        // Only GameScreens directly under the stage root count; a screen nested in another group
        // is never the top screen.
        return topScreen(getStage().getRoot()) == this;
    }

    private static GameScreen topScreen(Group root) {
        // begin and end bracket the scan as SnapshotArray requires, so children added or removed
        // during it do not shift the array being read.
        Actor[] children = root.getChildren().begin();
        GameScreen top = null;
        // The scan starts from the last child, which draws over the rest, and stops at the first
        // GameScreen. It returns null when there is none.
        for (int i = root.getChildren().size - 1; i >= 0; i--) {
            if (children[i] instanceof GameScreen) {
                top = (GameScreen) children[i];
                break;
            }
        }
        root.getChildren().end();
        return top;
    }

    /** Takes the screen off its stage and hands the back key to the screen now on top. */
    private void detach() {
        // The stage is read before remove, because remove clears it.
        com.badlogic.gdx.scenes.scene2d.Stage stage = getStage();
        remove();
        if (stage != null) {
            GameScreen top = topScreen(stage.getRoot());
            // With no GameScreen left on the stage, keyboard focus is not reassigned.
            if (top != null) stage.setKeyboardFocus(top);
        }
    }
}
