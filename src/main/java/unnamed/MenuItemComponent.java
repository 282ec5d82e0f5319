package unnamed;

public class MenuItemComponent extends java.awt.Component {
    public MenuItemComponent() { }
}
