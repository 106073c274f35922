// Adapter (libGDX scene2d InputListener): a listener that takes every touch down, so the stage also sends it the
// touch's drags and its touch up. The touch down itself goes to onTouchDown, with coordinates local to the actor
// the listener was added to; subclasses override onTouchDown, or InputListener's touchUp to act on the release.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class TouchDownListener extends InputListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        onTouchDown(event, x, y, pointer, button);
        // Always true, unlike InputListener's default false, so every touch down is taken.
        return true;
    }

    public void onTouchDown(InputEvent event, float x, float y, int pointer, int button) {
    }
}
