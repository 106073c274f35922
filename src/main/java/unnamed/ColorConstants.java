/*
 * Builds an opaque white libGDX Color in a local variable when constructed.
 */
package unnamed;

import com.badlogic.gdx.graphics.Color;

public class ColorConstants {
    public ColorConstants() {
        Color WHITE = new Color(1, 1, 1, 1);
    }
}
