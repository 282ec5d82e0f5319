package unnamed;

import com.obnonor.client.ApplicationContext;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * A one-line text input: holds a TextInput and tells its handler when the input loses focus and
 * when it changes (change type 0: the user edited the text; 1: the user pressed Enter).
 */
public class TextFieldBase extends Container {

    /** Told of the focus losses and changes of a text field. */
    public interface Handler {

        void textFocusLost(TextFieldBase field, FocusChangeEvent event);

        void textChanged(TextFieldBase field, int changeType);
    }

    private final TextInput input = new TextInput();
    private Handler handler;

    public TextFieldBase(ApplicationContext context) {
        setLayout(new BorderLayout());
        add(input, BorderLayout.CENTER);
        input.addTextListener(new TextListener() {
            public void textValueChanged(TextEvent e) {
                notifyItemChanged(0);
            }
        });
        input.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                notifyItemChanged(1);
            }
        });
        input.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e) {
                if (!e.isTemporary()) {
                    activeFocusLost(new FocusChangeEvent(e.getOppositeComponent(), null));
                }
            }
        });
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** @param type the kind of field, "textField" say */
    public void setFieldType(String type) {
    }

    /** The input lost the focus to another component: the handler is told. */
    public void activeFocusLost(FocusChangeEvent event) {
        if (handler != null) {
            handler.textFocusLost(this, event);
        }
    }

    public TextInput getTextComponent() {
        return input;
    }

    public String getText() {
        return input.getText();
    }

    public String getSelectedText() {
        return input.getSelectedText();
    }

    public boolean isEditable() {
        return input.isEditable();
    }

    /** The input changed: the handler is told. */
    public void notifyItemChanged(int changeType) {
        if (handler != null) {
            handler.textChanged(this, changeType);
        }
    }
}
