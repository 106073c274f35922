// Stand-in: libGDX scene2d.ui.ScrollPane under the name the code uses; j1 = setScrollingDisabled,
// k1 = setFadeScrollBars.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScrollPane extends com.badlogic.gdx.scenes.scene2d.ui.ScrollPane {

    public ScrollPane(Actor widget) {
        super(widget);
    }

    public void j1(boolean disableX, boolean disableY) {
        setScrollingDisabled(disableX, disableY);
    }

    public void k1(boolean fadeScrollBars) {
        setFadeScrollBars(fadeScrollBars);
    }
}
