// Stand-in: libGDX scene2d.ui.ScrollPane under the ProGuard name the code uses (zq); see ScrollPane.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class zq extends ScrollPane {

    public zq(Actor widget) {
        super(widget);
    }
}
