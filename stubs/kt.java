// Stand-in: libGDX's SharedLibraryLoader (com.badlogic.gdx.utils, from gdx-jnigen-loader) under the
// name ns uses; d(name) = load(name), which extracts and loads the native library once per process.
package unnamed;

import com.badlogic.gdx.utils.SharedLibraryLoader;

public class kt extends SharedLibraryLoader {
    public void d(String libraryName) {
        load(libraryName);
    }
}
