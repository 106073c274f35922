// Stand-in: libGDX scene2d.ui.Widget under the name WidgetBase (superclass of BasicWidget).
package unnamed;

public class WidgetBase extends Widget {
}
