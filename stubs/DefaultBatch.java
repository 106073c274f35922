// Stand-in: libGDX's SpriteBatch under the name the code constructs (DefaultBatch). It is every
// batch name the code uses (Batch2, gm), so one batch can be handed to all of them.
package unnamed;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class DefaultBatch extends SpriteBatch implements gm {
    public DefaultBatch() {
        super();
    }
}
