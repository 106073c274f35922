// Stand-in: libGDX scene2d.ui.Label under the name TextLabel (TextLabel.LabelStyle is Label.LabelStyle).
package unnamed;

public class TextLabel extends Label {

    public TextLabel(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        super(text, style);
    }
}
