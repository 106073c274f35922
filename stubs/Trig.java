// Stand-in: libGDX MathUtils.sin / MathUtils.cos (angles in radians) under the name Transform uses.
package unnamed;

import com.badlogic.gdx.math.MathUtils;

public final class Trig {
    private Trig() {
    }

    public static float sin(float radians) {
        return MathUtils.sin(radians);
    }

    public static float cos(float radians) {
        return MathUtils.cos(radians);
    }
}
