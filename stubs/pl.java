// Stand-in: libGDX's Color under its ProGuard name pl, with the ProGuard members the code uses.
package unnamed;

import com.badlogic.gdx.graphics.Color;

public class pl extends Color {
    /** Color.WHITE (the same object). */
    public static final Color e = Color.WHITE;

    public pl() {
        super();
    }

    public pl(Color color) {
        super(color);
    }

    /** set(color) */
    public pl f(Color color) {
        set(color);
        return this;
    }

    /** mul(color) */
    public pl b(Color color) {
        mul(color);
        return this;
    }
}
