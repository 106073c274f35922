// Stand-in: libGDX scene2d.ui.Image as the readable type name the code declares (`Image x = new AlignedImage(..)`).
// AlignedImage (through Widget) is the image actor, so Image is only the actor interface.
package unnamed;

public interface Image extends vp {
}
