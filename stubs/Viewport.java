// Stand-in: libGDX's ScalingViewport under the name the code constructs (Viewport), with its
// ProGuard member name for update.
package unnamed;

import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;

public class Viewport extends ScalingViewport {
    public Viewport(Scaling scaling, float worldWidth, float worldHeight,
            com.badlogic.gdx.graphics.Camera camera) {
        super(scaling, worldWidth, worldHeight, camera);
    }

    /** update(screenWidth, screenHeight) */
    public void n(int screenWidth, int screenHeight) {
        update(screenWidth, screenHeight);
    }
}
