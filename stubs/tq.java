// Stand-in: libGDX scene2d.ui.Image under the ProGuard name the code uses (tq); AlignedImage is the image actor.
package unnamed;

public class tq extends AlignedImage {

    public tq(Bounded drawable) {
        super(drawable);
    }
}
