// Stand-in: libGDX's g2d Batch under the name the code uses (Batch2), with the short member
// names the code calls, each handing on to the real Batch member.
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

public interface Batch2 extends Batch {
    /** end() */
    default void g() {
        end();
    }

    /** setProjectionMatrix(Matrix4) */
    default void J(Matrix4 projection) {
        setProjectionMatrix(projection);
    }

    /** dispose() */
    default void a() {
        dispose();
    }

    /** setColor(r, g, b, a) */
    default void F(float r, float g, float b, float a) {
        setColor(r, g, b, a);
    }

    /** getColor() */
    default Color I() {
        return getColor();
    }

    /** draw(TextureRegion, x, y, width, height) */
    default void drawSimple(TextureRegion region, float x, float y, float width, float height) {
        draw(region, x, y, width, height);
    }
}
