// Stand-in: libGDX scene2d.ui.Label under the ProGuard name the code uses (wq), with Label.LabelStyle as wq.a.
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class wq extends Label {

    public wq(CharSequence text, com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style) {
        super(text, style);
    }

    /** Stand-in: libGDX Label.LabelStyle under the ProGuard name a. */
    public static class a extends Label.LabelStyle {
        public a(BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }
    }
}
