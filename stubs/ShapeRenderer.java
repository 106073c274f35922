// Stand-in: libGDX's ShapeRenderer under the name CribbageGame constructs, with the ProGuard member
// names CribbageGame calls, each handing on to the real ShapeRenderer member.
package unnamed;

import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer extends com.badlogic.gdx.graphics.glutils.ShapeRenderer {
    /** setAutoShapeType(autoShapeType) */
    public void C(boolean autoShapeType) {
        setAutoShapeType(autoShapeType);
    }

    /** setProjectionMatrix(matrix) */
    public void J(Matrix4 matrix) {
        setProjectionMatrix(matrix);
    }

    /** begin(type) */
    public void i(ShapeType type) {
        begin(type);
    }

    /** setColor(r, g, b, a) */
    public void F(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** rect(x, y, width, height) */
    public void q(float x, float y, float width, float height) {
        rect(x, y, width, height);
    }

    /** end() */
    public void g() {
        end();
    }

    /** dispose() */
    public void a() {
        dispose();
    }
}
