// Stand-in: libGDX scene2d.ui.TextField (and its nested TextFieldStyle) under the name TextInput.
package unnamed;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextInput extends com.badlogic.gdx.scenes.scene2d.ui.TextField {

    public TextInput(String text, com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle style) {
        super(text, style);
    }

    /** Stand-in: libGDX TextField.TextFieldStyle. */
    public static class TextFieldStyle extends com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle {
        public TextFieldStyle(BitmapFont font, Color fontColor, com.badlogic.gdx.scenes.scene2d.utils.Drawable cursor,
                com.badlogic.gdx.scenes.scene2d.utils.Drawable selection,
                com.badlogic.gdx.scenes.scene2d.utils.Drawable background) {
            super(font, fontColor, cursor, selection, background);
        }
    }
}
