/*
 * Guards the one-time load of libGDX's "gdx" native library behind a synchronized static method
 * and two static flags.
 */
package unnamed;

import com.badlogic.gdx.utils.SharedLibraryLoader;

public class GdxNativesLoader {
    public static boolean disableNativesLoad = false;
    public static boolean nativesLoaded;

    /**
     * nativesLoaded makes the body run once per process. Setting disableNativesLoad first still marks
     * it done but skips the SharedLibraryLoader call.
     */
    public static synchronized void load() {
        if (nativesLoaded) {
            return;
        }
        // Set before loading, so a load that throws is not tried again by later calls.
        nativesLoaded = true;
        if (disableNativesLoad) {
            return;
        }
        new SharedLibraryLoader().load("gdx");
    }
}
