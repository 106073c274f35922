// Stand-in: libGDX's GdxRuntimeException under the name FutureResult throws.
package unnamed;

import com.badlogic.gdx.utils.GdxRuntimeException;

public class WrappedException extends GdxRuntimeException {
    public WrappedException(Throwable cause) {
        super(cause);
    }
}
