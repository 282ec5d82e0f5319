package unnamed;

import com.obnonor.client.ClientSession;
import com.obnonor.xml.Element;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The modal alerts of the display service: a dialog over the frame with the label as title, a
 * mark for the message type, the text, a row of buttons and, for input alerts, a text field.
 */
public class AlertDialogs {

    /**
     * An input alert with one button takes its default input from it (the placeholder "Ok" stands
     * for none) and shows infoText under the text; with more buttons infoText is the default input.
     */
    public static Object show(String label, String text, int messageType, Object[] buttons,
            Object[] buttonValues, boolean isInput, String infoText, Frame frame, ClientSession session) {
        final Dialog dialog = new Dialog(frame, label, true);
        final Object[] result = new Object[1];
        String input = infoText;
        Panel center = new Panel(new GridLayout(0, 1));
        if (text != null) {
            String[] lines = text.split("\n");
            for (int i = 0; i < lines.length; i++) {
                center.add(new Label(lines[i]));
            }
        }
        if (isInput && buttons.length == 1) {
            input = "Ok".equals(buttons[0]) ? null : (String) buttons[0];
            buttons = new Object[] {"Ok"};
            if (infoText != null) {
                center.add(new Label(infoText));
            }
        }
        final TextField field = isInput ? new TextField(input == null ? "" : input, 24) : null;
        if (field != null) {
            center.add(field);
        }
        dialog.add(center, BorderLayout.CENTER);
        int kind = Integer.numberOfTrailingZeros(messageType);
        if (kind < 4) {
            Label mark = new Label("X!?i".substring(kind, kind + 1), Label.CENTER);
            mark.setFont(new Font("Dialog", Font.BOLD, 28));
            mark.setForeground(kind < 2 ? Color.red : Color.blue);
            dialog.add(mark, BorderLayout.WEST);
        }
        Panel row = new Panel(new FlowLayout(FlowLayout.CENTER));
        for (int i = 0; i < buttons.length; i++) {
            Button button = new Button(buttons[i] instanceof Element ? labelOf((Element) buttons[i]) : String.valueOf(buttons[i]));
            final Object value = buttonValues[i];
            button.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    result[0] = field != null && value != null ? field.getText() : value;
                    dialog.dispose();
                }
            });
            row.add(button);
        }
        dialog.add(row, BorderLayout.SOUTH);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dialog.dispose();
            }
        });
        dialog.pack();
        dialog.setLocationRelativeTo(frame);
        dialog.setVisible(true);
        return result[0];
    }

    private static String labelOf(Element button) {
        String text = button.getAttribute("text");
        return text != null ? text : button.getFirstTextChild();
    }
}
