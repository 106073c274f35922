// Stand-in: libGDX's OrthographicCamera under the name the code constructs (Camera), with its
// ProGuard member names.
package unnamed;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

public class Camera extends OrthographicCamera {
    /** The same object as combined (the projection times view matrix). */
    public final Matrix4 f = combined;

    public Camera() {
        super();
    }

    /** setToOrtho(yDown, viewportWidth, viewportHeight) */
    public void e(boolean yDown, float viewportWidth, float viewportHeight) {
        setToOrtho(yDown, viewportWidth, viewportHeight);
    }

    /** update() */
    public void d() {
        update();
    }
}
