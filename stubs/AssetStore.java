// Stand-in: libGDX's AssetManager under the name the game declares (AssetStore), with its
// ProGuard member names.
package unnamed;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;

public class AssetStore extends AssetManager {
    public AssetStore() {
        super();
    }

    public AssetStore(FileHandleResolver resolver) {
        super(resolver);
    }

    /** load(fileName, type) */
    public <T> void T(String fileName, Class<T> type) {
        load(fileName, type);
    }

    /** get(fileName, type) */
    public <T> T w(String fileName, Class<T> type) {
        return get(fileName, type);
    }

    /** getProgress() */
    public float M() {
        return getProgress();
    }

    /** update() */
    public boolean b0() {
        return update();
    }

    /** dispose() */
    public void a() {
        dispose();
    }
}
