// Stand-in: the texture a libGDX g3d TextureDescriptor sorts by (GLTexture): kind = glTarget,
// weight() = the texture object handle.
package unnamed;

public class SortItem {
    public final int kind;
    public final int handle;

    public SortItem(int kind, int handle) {
        this.kind = kind;
        this.handle = handle;
    }

    public int weight() {
        return handle;
    }
}
