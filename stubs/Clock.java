// Stand-in: libGDX's TimeUtils under the name ClickListener uses (Clock).
package unnamed;

import com.badlogic.gdx.utils.TimeUtils;

public final class Clock {
    private Clock() {
    }

    /** TimeUtils.nanoTime() */
    public static long nowNanos() {
        return TimeUtils.nanoTime();
    }

    /** TimeUtils.millis() */
    public static long nowMillis() {
        return TimeUtils.millis();
    }
}
