// Stand-in: libGDX scene2d InputEvent under the name TouchEvent (between zp and InputEvent).
package unnamed;

public class TouchEvent extends zp {
}
