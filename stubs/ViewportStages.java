// Stand-in: libGDX's ScalingViewport under the name the portrait table constructs
// (ViewportStages); the same class as Viewport.
package unnamed;

import com.badlogic.gdx.utils.Scaling;

public class ViewportStages extends Viewport {
    public ViewportStages(Scaling scaling, float worldWidth, float worldHeight,
            com.badlogic.gdx.graphics.Camera camera) {
        super(scaling, worldWidth, worldHeight, camera);
    }
}
