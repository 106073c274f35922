// Stand-in: libGDX scene2d Group under the name LayoutGroup, with the invented names its callers use:
// setAlignment = setOrigin(int), setContent = addActor, isLayoutEnabled/setLayoutEnabled = isVisible/setVisible.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class LayoutGroup extends Group {

    public void setAlignment(int alignment) {
        setOrigin(alignment);
    }

    public void setContent(Actor content) {
        addActor(content);
    }

    public boolean isLayoutEnabled() {
        return isVisible();
    }

    public void setLayoutEnabled(boolean enabled) {
        setVisible(enabled);
    }
}
