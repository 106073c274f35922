// Stand-in: libGDX scene2d.ui.Label (and its nested Label.LabelStyle) under the readable name the code uses;
// B0 = setText.
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class Label extends com.badlogic.gdx.scenes.scene2d.ui.Label {

    public Label(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        super(text, style);
    }

    public void B0(String text) {
        setText(text);
    }

    /** Stand-in: libGDX Label.LabelStyle. */
    public static class LabelStyle extends com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle {
        public LabelStyle(BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }
    }
}
