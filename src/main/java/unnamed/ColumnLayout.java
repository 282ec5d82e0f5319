package unnamed;

public class ColumnLayout implements java.awt.LayoutManager {
    public ColumnLayout() { }
    public ColumnLayout(int p0) {  }
    public void addLayoutComponent(String n, java.awt.Component c) { }
    public void removeLayoutComponent(java.awt.Component c) { }
    public java.awt.Dimension preferredLayoutSize(java.awt.Container c) { return null; } // { }
    public java.awt.Dimension minimumLayoutSize(java.awt.Container c) { return null; } // { }
    public void layoutContainer(java.awt.Container c) { }
}
