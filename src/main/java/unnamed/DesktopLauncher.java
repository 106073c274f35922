/*
 * Starts the desktop build: an LWJGL3 window titled Cribbage, 1280 by 720, running a CribbageGame
 * that is given a null GameListener.
 */
package unnamed;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: a 1280x720 window on the game. No GameListener exists on the desktop, so the game
 * takes its own null-listener path.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Cribbage");
        // 1280x720 is the landscape size that GameScreen and DialogScene use.
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new CribbageGame(null), config);
    }
}
