package unnamed;

public class PanelComponent extends java.awt.Container implements java.awt.event.KeyListener {
    public PanelComponent() { }
    public PanelComponent(com.obnonor.client.ApplicationContext p0) {  }
    public static java.awt.Component getOwnerComponent(java.awt.Component p0) { throw new UnsupportedOperationException("issue 3"); }
    public static java.awt.Component getLogicalParent(java.awt.Component p0) { throw new UnsupportedOperationException("issue 3"); }
    public void addActiveFocusListener(unnamed.ActiveFocusListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void removeActiveFocusListener(unnamed.ActiveFocusListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void addAttributeListener(unnamed.AttributeListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void removeAttributeListener(unnamed.AttributeListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void addContextMenuListener(unnamed.ContextMenuListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void removeContextMenuListener(unnamed.ContextMenuListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void addComponentStateListener(unnamed.ComponentStateListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public void removeComponentStateListener(unnamed.ComponentStateListener p0) { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.PopupComponent getPopup() { throw new UnsupportedOperationException("issue 3"); }
    public void setPopup(unnamed.PopupComponent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setPopupVisible(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setContextMenu(unnamed.PopupComponent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setContextMenuName(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTooltipText(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTooltipPopup(unnamed.PopupComponent p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTooltipFormat(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDynamicTooltip(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void releaseResources() { throw new UnsupportedOperationException("issue 3"); }
    public void cleanup() { throw new UnsupportedOperationException("issue 3"); }
    public void revalidateChildren() { throw new UnsupportedOperationException("issue 3"); }
    public void relayoutChildren() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getSubcomponentName(java.lang.Object p0) { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getSubcomponentId(java.lang.Object p0) { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.BorderPainter getBorderPainter() { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.BorderPainter getDecoration() { throw new UnsupportedOperationException("issue 3"); }
    public void setPreferredWidth(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setPreferredHeight(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFixedWidth(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFixedHeight(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setRelativeX(float p0, int p1) { throw new UnsupportedOperationException("issue 3"); }
    public void setRelativeY(float p0, int p1) { throw new UnsupportedOperationException("issue 3"); }
    public void setRelativeWidth(float p0, int p1) { throw new UnsupportedOperationException("issue 3"); }
    public void setRelativeHeight(float p0, int p1) { throw new UnsupportedOperationException("issue 3"); }
    public void clearRelativeX() { throw new UnsupportedOperationException("issue 3"); }
    public void clearRelativeY() { throw new UnsupportedOperationException("issue 3"); }
    public void setSpacing(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBackgroundPattern(java.lang.Object p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBackgroundImage(java.awt.Image p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBackgroundImageTiled(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setScrollUnitIncrement(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setAutoScroll(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setHorizontalScrollPolicy(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setVerticalScrollPolicy(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setScrollPolicy(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setHighlightColor(java.awt.Color p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDisabledForeground(java.awt.Color p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setClipChildren(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDoubleBuffered(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBorderVisible(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFocusTraversable(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setHoverStyle(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setPressedStyle(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFocusStyle(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDisabledStyle(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBorderLayoutConstraint(java.lang.Object p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setBorderConstraint(java.lang.Object p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setGridConstraint(java.lang.Object p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTabOrder(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFontName(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFontSize(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setRelativeFontSize(float p0, int p1) { throw new UnsupportedOperationException("issue 3"); }
    public void setFontAntiAlias(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFontWeight(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setFontStyle(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setTextDecoration(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setIgnoreEvents(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDraggable(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setDroppable(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setExternallyDroppable(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setProtected(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setReadOnly(boolean p0) { throw new UnsupportedOperationException("issue 3"); }
    public boolean isReadOnly() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isInactive() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isStateless() { throw new UnsupportedOperationException("issue 3"); }
    public boolean suppressesActiveStates() { throw new UnsupportedOperationException("issue 3"); }
    public void setStateFlags(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setInputLocale(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setInputCharsets(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setAccessibleName(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setAccessibleDescription(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void setAllowsVisualEditing(int p0) { throw new UnsupportedOperationException("issue 3"); }
    public void keyPressed(java.awt.event.KeyEvent e) { }
    public void keyReleased(java.awt.event.KeyEvent e) { }
    public void keyTyped(java.awt.event.KeyEvent e) { }
    public Object getLayoutConstraint() { throw new UnsupportedOperationException("issue 4"); }
}
