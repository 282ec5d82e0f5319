/*
 * Groups the constants by prefix: ATTR_ names attributes, CAUSE_ names input events, EVENT_ names
 * handler attributes and VALUE_ names attribute values. Being in an interface, every constant is
 * implicitly public, static and final.
 */
package unnamed;

/**
 * The attribute, event and value names of the base tag set. They are string literals, so
 * interned, and are compared with ==.
 */
public interface AttributeNames {
    String ATTR_AUTO_SCROLL = "autoScroll";
    String ATTR_BACKGROUND_IMAGE = "backgroundImage";
    String ATTR_BACKGROUND_IMAGE_TILED = "backgroundImageTiled";
    String ATTR_BACKGROUND_PATTERN = "backgroundPattern";
    String ATTR_BORDER_COLOR = "borderColor";
    /**
     * Names where a child is placed in a border layout, rather than a property of the panel
     * itself.
     */
    String ATTR_BORDER_LAYOUT_POSITION = "borderLayoutPosition";
    String ATTR_BORDER_STYLE = "borderStyle";
    String ATTR_BORDER_VISIBLE = "borderVisible";
    String ATTR_BORDER_WIDTH = "borderWidth";
    String ATTR_CLASS = "class";
    String ATTR_CLIP_CHILDREN = "clipChildren";
    String ATTR_CONTEXT_MENU = "contextMenu";
    String ATTR_DISABLED_STYLE = "disabledStyle";
    String ATTR_DOUBLE_BUFFERED = "doubleBuffered";
    String ATTR_ENABLED = "enabled";
    String ATTR_FOCUSABLE = "focusable";
    String ATTR_FOCUSED = "focused";
    String ATTR_FOCUS_STYLE = "focusStyle";
    String ATTR_FOCUS_TRAVERSABLE = "focusTraversable";
    String ATTR_FOREGROUND = "foreground";
    String ATTR_GRID_COLUMN = "gridColumn";
    String ATTR_GRID_COLUMN_SPAN = "gridColumnSpan";
    String ATTR_GRID_HORIZONTAL_ALIGNMENT = "gridHorizontalAlignment";
    String ATTR_GRID_ROW = "gridRow";
    String ATTR_GRID_ROW_SPAN = "gridRowSpan";
    String ATTR_GRID_VERTICAL_ALIGNMENT = "gridVerticalAlignment";
    String ATTR_HIGHLIGHT_COLOR = "highlightColor";
    /**
     * Set per direction by this attribute and ATTR_VERTICAL_SCROLLBAR; ATTR_SCROLLBARS is a
     * separate attribute.
     */
    String ATTR_HORIZONTAL_SCROLLBAR = "horizontalScrollbar";
    String ATTR_HOVER_STYLE = "hoverStyle";
    String ATTR_ID = "id";
    String ATTR_MARGIN = "margin";
    String ATTR_PADDING = "padding";
    String ATTR_POPUP = "popup";
    String ATTR_PREFERRED_HEIGHT = "preferredHeight";
    String ATTR_PREFERRED_WIDTH = "preferredWidth";
    String ATTR_PRESSED_STYLE = "pressedStyle";
    String ATTR_SCROLLBARS = "scrollbars";
    String ATTR_SCROLL_UNIT_INCREMENT = "scrollUnitIncrement";
    String ATTR_SPACING = "spacing";
    String ATTR_TITLE = "title";
    String ATTR_TITLE_JUSTIFICATION = "titleJustification";
    String ATTR_TITLE_POSITION = "titlePosition";
    String ATTR_TOOLTIP = "tooltip";
    String ATTR_TOOLTIP_FORMAT = "tooltipFormat";
    String ATTR_VERTICAL_SCROLLBAR = "verticalScrollbar";
    /**
     * The CAUSE_ constants name the kind of input event, three for keys and one for a mouse press.
     */
    String CAUSE_KEY_PRESSED = "keyPressed";
    String CAUSE_KEY_RELEASED = "keyReleased";
    String CAUSE_KEY_TYPED = "keyTyped";
    String CAUSE_MOUSE_PRESSED = "mousePressed";
    /**
     * The EVENT_ constants start with "on", unlike the ATTR_ names beside them.
     */
    String EVENT_ACTIVE_GAINED = "onActiveGained";
    String EVENT_ACTIVE_LOST = "onActiveLost";
    String EVENT_BEFORE_ACTIVE_LOST = "onBeforeActiveLost";
    String EVENT_CONTEXT_MENU = "onContextMenu";
    /**
     * MAXIMIZED, MENU_ITEM_CLASS and VISIBLE carry no prefix, and MENU_ITEM_CLASS holds "menuItem"
     * rather than an attribute name.
     */
    String MAXIMIZED = "maximized";
    String MENU_ITEM_CLASS = "menuItem";
    String VALUE_AUTO = "auto";
    /**
     * Boolean attributes are written as these two strings; VALUE_AUTO is a third value beside
     * them.
     */
    String VALUE_FALSE = "false";
    String VALUE_TRUE = "true";
    String VISIBLE = "visible";
}
