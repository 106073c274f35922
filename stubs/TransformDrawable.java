// Stand-in: libGDX's scene2d TransformDrawable (a drawable that can draw scaled and rotated)
// under the name the code uses.
package unnamed;

public interface TransformDrawable extends com.badlogic.gdx.scenes.scene2d.utils.TransformDrawable {
}
