// Stand-in: libGDX scene2d.ui.Widget under the ProGuard name yq (superclass of cr).
package unnamed;

public class yq extends Widget {
}
