// Stand-in: libGDX scene2d Stage under the ProGuard name the code uses (bq): c0 = getRoot, f0 = getWidth,
// a0 = getHeight. Loading this class makes every InputEvent the stage creates an unnamed.InputEvent.
// The root is a yp, so an actor added to the stage has the root as its vp.C() parent.
package unnamed;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.viewport.Viewport;

public class bq extends com.badlogic.gdx.scenes.scene2d.Stage {

    public bq(Viewport viewport, com.badlogic.gdx.graphics.g2d.Batch batch) {
        super(viewport, batch);
        setRoot(new yp());
    }

    public Group c0() {
        return getRoot();
    }

    public float f0() {
        return getWidth();
    }

    public float a0() {
        return getHeight();
    }
}
