package unnamed;

import com.obnonor.client.ApplicationContext;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A popup menu: its children stacked in a column; a click on one of its MenuItemComponents hides
 * it (after the item's own listeners).
 */
public class PopupMenuComponent extends PopupComponent {

    public PopupMenuComponent(ApplicationContext context) {
        super(context);
        setLayout(new ColumnLayout(0));
        setBackground(SystemColor.menu);
        getBorderPainter().setBorderStyles(new short[] {1, 1, 1, 1});
        getBorderPainter().setBorderColors(new Color[] {Color.gray, Color.gray, Color.gray, Color.gray});
    }

    protected void addImpl(Component comp, Object constraints, int index) {
        super.addImpl(comp, constraints, index);
        if (comp instanceof MenuItemComponent) {
            ((MenuItemComponent) comp).addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    closePopup(PopupMenuComponent.this);
                }
            });
        }
    }
}
