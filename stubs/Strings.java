// Stand-in: OkHttp's Util.format (okhttp3.internal.Util), the one member NamedRunnable calls.
package unnamed;

import java.util.Locale;

public final class Strings {
    private Strings() {
    }

    /** String.format in a fixed locale, so names do not depend on the machine's language. */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
