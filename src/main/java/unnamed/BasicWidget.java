package unnamed;

import com.badlogic.gdx.scenes.scene2d.ui.Widget;

/**
 * Adds nothing to Widget; it only provides a concrete type.
 */
public class BasicWidget extends Widget{
}
