package unnamed;

import java.awt.TextField;

/** The AWT text field inside a TextFieldBase. */
public class TextInput extends TextField {

    public TextInput() {
        super(20);
    }

    /** Empties the field, whether editable or not. */
    public void clearText() {
        setText("");
    }
}
