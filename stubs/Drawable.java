// Stand-in: libGDX's scene2d Drawable under the name the code uses (readable spelling), as the
// game's Bounded: it draws into a rectangle, and it can also draw transformed.
package unnamed;

public interface Drawable extends Bounded, TransformDrawable {
}
