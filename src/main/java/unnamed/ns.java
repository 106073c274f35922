package unnamed;

import com.badlogic.gdx.utils.SharedLibraryLoader;

public class ns {
    public static boolean a = false;
    public static boolean b;

    /**
     * b makes the body run once per process. Setting a first still marks it done but skips the
     * SharedLibraryLoader call.
     */
    public static synchronized void a() {
        if (b) {
            return;
        }
        b = true;
        if (a) {
            return;
        }
        new SharedLibraryLoader().load("gdx");
    }
}
