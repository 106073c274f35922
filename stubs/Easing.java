// Stand-in: libGDX's Interpolation under the name ActionFactory uses; an Easing goes straight to
// the libGDX actions' setInterpolation.
package unnamed;

import com.badlogic.gdx.math.Interpolation;

public abstract class Easing extends Interpolation {
}
