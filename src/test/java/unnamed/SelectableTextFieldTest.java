/*
 * Drives a SelectableTextField through text set from code, the selection read as objects, handler
 * callbacks and item-listener delivery. The handler receives one change type per event, in order.
 * The item-event count of two is checked for a listener that was added twice.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class SelectableTextFieldTest {

    /** Programmatic text on a read-only field, the selection as objects, item listeners told of changes once each. */
    @Test
    void textSelectionAndItemListeners() {
        SelectableTextField field = new SelectableTextField(null);
        // Although the field is read-only, setText below still applies because the text is set
        // from code.
        field.getTextComponent().setEditable(false);
        field.setText("hello");
        assertEquals("hello", field.getText());
        assertTrue(field.isTextSet());
        assertFalse(field.isEditable());
        // Selecting 1 to 3 in hello gives el.
        field.getTextComponent().select(1, 3);
        assertArrayEquals(new Object[] { "el" }, field.getSelectedObjects());
        assertArrayEquals(new Object[] { "hello" }, field.getTextObjects());

        List<ItemEvent> events = new ArrayList<>();
        List<Integer> handled = new ArrayList<>();
        ItemListener listener = events::add;
        field.addItemListener(listener);
        // The same listener is added a second time.
        field.addItemListener(listener);
        field.setHandler(new TextFieldBase.Handler() {
            public void textFocusLost(TextFieldBase f, FocusChangeEvent event) {
            }

            public void textChanged(TextFieldBase f, int changeType) {
                handled.add(changeType);
            }
        });
        TextInput input = field.getTextComponent();
        // The text event is expected to reach the handler as change type 0 and the action event as
        // 1, while notifyItemChanged passes its argument 2 straight through.
        input.dispatchEvent(new TextEvent(input, TextEvent.TEXT_VALUE_CHANGED));
        input.dispatchEvent(new ActionEvent(input, ActionEvent.ACTION_PERFORMED, ""));
        field.notifyItemChanged(2);
        assertEquals(List.of(0, 1, 2), handled);
        assertEquals(2, events.size());
        assertSame(field, events.get(0).getItemSelectable());
        // The first item event has the field as its source and the current selection el as its
        // item.
        assertEquals("el", events.get(0).getItem());

        field.removeItemListener(listener);
        // After clearText the text is empty and isTextSet is false, the reverse of the state after
        // setText above.
        field.clearText();
        assertEquals("", field.getText());
        assertFalse(field.isTextSet());
    }
}
