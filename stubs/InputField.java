// Stand-in: libGDX scene2d.ui.TextField under the name InputField (see TextInput). The code also sets a field
// `editable` that libGDX does not have; it is kept here as a plain flag and changes nothing.
package unnamed;

public class InputField extends TextInput {
    public boolean editable = true;

    public InputField(String text, com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle style) {
        super(text, style);
    }
}
