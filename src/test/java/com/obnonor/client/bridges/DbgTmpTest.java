package com.obnonor.client.bridges;
import java.awt.*;
import java.awt.event.*;
import org.junit.jupiter.api.Test;
class DbgTmpTest extends PanelPagesTest {
    @Test void dbg() throws Exception {
        start();
        Component popup = c("p");
        popup.addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) { System.out.println("SHOWN " + e(("c")).getAttribute("popupVisible")); }
            public void componentHidden(ComponentEvent e) { System.out.println("HIDDEN " + e(("c")).getAttribute("popupVisible") + " inv=" + ((unnamed.PopupComponent) popup).getInvoker() + " c=" + (c("c") == ((unnamed.PopupComponent) popup).getInvoker())); }
        });
        EventQueue.invokeAndWait(() -> e("c").setAttribute("popupVisible", "true"));
        waitFor(popup::isShowing);
        System.out.println("after show " + e("c").getAttribute("popupVisible"));
        EventQueue.invokeAndWait(() -> { System.out.println("vis " + popup.isVisible() + " par " + popup.getParent()+ " ls " + java.util.Arrays.toString(popup.getComponentListeners())); popup.setVisible(false); System.out.println("vis2 " + popup.isVisible()); });
        Thread.sleep(500);
        EventQueue.invokeAndWait(() -> {});
        System.out.println("after hide " + e("c").getAttribute("popupVisible"));
    }
}
