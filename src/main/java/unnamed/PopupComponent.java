package unnamed;

public class PopupComponent extends unnamed.PanelComponent {
    public PopupComponent() { }
    public PopupComponent(com.obnonor.client.ApplicationContext p0) {  }
    public void setContextPopup(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.awt.Component getInvoker() { throw new UnsupportedOperationException("issue 3"); }
}
