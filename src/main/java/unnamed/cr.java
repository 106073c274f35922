package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;

/**
 * Adds no members; all behaviour comes from Widget.
 */
public class cr extends Widget {
}
