package unnamed;

public class PopupMenuComponent extends unnamed.PopupComponent {
    public PopupMenuComponent() { }
    public PopupMenuComponent(com.obnonor.client.ApplicationContext p0) {  }
}
