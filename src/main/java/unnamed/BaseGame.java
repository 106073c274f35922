/*
 * Forwards each ApplicationListener lifecycle call (render with the frame delta, resize, pause,
 * resume) to the one current screen, and does nothing while there is none. setScreen swaps screens
 * with hide before the switch and show plus resize after it, so a new screen always gets the
 * window size before its first render.
 */
package unnamed;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * Application with one current screen, like libGDX's Game: the lifecycle calls go to the current
 * screen. dispose hides the current screen, then disposeAll frees what the game holds.
 */
public abstract class BaseGame implements ApplicationListener {
    private Screen screen;

    /**
     * Frees the game's own resources when the application ends.
     */
    public abstract void disposeAll();

    @Override
    public void dispose() {
        if (screen != null) {
            screen.hide();
        }
        // disposeAll runs even when no screen is set, and always after the screen's hide, so the
        // game's resources still exist while the screen hides.
        disposeAll();
    }

    @Override
    public void pause() {
        if (screen != null) {
            screen.pause();
        }
    }

    @Override
    public void resume() {
        if (screen != null) {
            screen.resume();
        }
    }

    @Override
    public void render() {
        if (screen != null) {
            screen.render(Gdx.graphics.getDeltaTime());
        }
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    /**
     * Hides the current screen, then shows the new one and gives it the window size. null leaves
     * no screen.
     */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.hide();
        }
        this.screen = screen;
        if (this.screen != null) {
            this.screen.show();
            this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public Screen getScreen() {
        return screen;
    }
}
