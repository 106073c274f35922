package unnamed;

import com.badlogic.gdx.Gdx;

/**
 * Provides platform-aware input utility methods.
 */
public class PlatformInput {

    /**
     * Read once when the class loads.
     */
    public static boolean isMac = System.getProperty("os.name").contains("OS X");

    static {
        System.getProperty("os.name").contains("Windows");
        System.getProperty("os.name").contains("Linux");
    }

    /**
     * Returns true if the primary modifier key is held (CMD on Mac, CTRL on Windows/Linux).
     */
    public static boolean isPrimaryInputHeld() {
        // On Mac a single key code counts. Elsewhere either of two codes counts as held.
        if (isMac) {
            return Gdx.input.isKeyPressed(63);
        }
        return Gdx.input.isKeyPressed(129) ||
               Gdx.input.isKeyPressed(130);
    }

    /**
     * Returns true if the secondary modifier key is held (SHIFT on all platforms).
     */
    public static boolean isSecondaryInputHeld() {
        return Gdx.input.isKeyPressed(59) ||
               Gdx.input.isKeyPressed(60);
    }
}
