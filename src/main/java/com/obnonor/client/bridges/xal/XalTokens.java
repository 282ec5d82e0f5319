/*
 * Holds the XAL attribute names and a few value words as shared constants, so the bridges use one
 * spelling. GridPaneBridge reads the span, alignment and grab-space names through them, and
 * BorderPaneBridge reads the border position.
 */
package com.obnonor.client.bridges.xal;

/**
 * The attribute and value names of the XAL tag set. They are string literals, so interned, and
 * are compared with ==.
 */
public interface XalTokens {
    String ACCESSIBLE_DESCRIPTION = "accessibleDescription";
    String ACCESSIBLE_NAME = "accessibleName";
    String BACKGROUND = "background";
    String BACKGROUND_IMAGE = "backgroundImage";
    String BORDER_COLOR = "borderColor";
    String BORDER_CORNER = "borderCorner";
    /**
     * BorderPaneBridge hands this attribute's value to BorderLayoutBridge.toBorderConstraint to
     * choose the child's region.
     */
    String BORDER_POSITION = "borderPosition";
    String BORDER_STYLE = "borderStyle";
    String BORDER_WIDTH = "borderWidth";
    String CAPTION = "caption";
    String CAPTION_COLOR = "captionColor";
    String CAPTION_FONT_FAMILY = "captionFontFamily";
    String CAPTION_FONT_SIZE = "captionFontSize";
    String CAPTION_FONT_STYLE = "captionFontStyle";
    String CAPTION_FONT_WEIGHT = "captionFontWeight";
    /**
     * The constant's name differs from its value: the attribute is spelled "class".
     */
    String CLASSNAME = "class";
    /**
     * GridPaneBridge clamps a column span to 1..columns and a row span to at least 1.
     */
    String COLUMN_SPAN = "columnSpan";
    String DRAGGABLE = "draggable";
    String DROPPABLE = "droppable";
    String DYNAMIC_TOOLTIP = "dynamicTooltip";
    String EXTERNALLY_DROPPABLE = "externallyDroppable";
    /**
     * FALSE and TRUE are value words, not attribute names. GridPaneBridge tests TRUE.equals, so
     * any other value, including a missing one, counts as false.
     */
    String FALSE = "false";
    String FOCUSABLE = "focusable";
    String FOCUSED = "focused";
    String FONT_ANTI_ALIAS = "fontAntiAlias";
    String FONT_NAME = "fontName";
    String FONT_SIZE = "fontSize";
    String FONT_STYLE = "fontStyle";
    String FONT_WEIGHT = "fontWeight";
    String FOREGROUND_DISABLED = "foregroundDisabled";
    /**
     * halign and valign are passed unchanged to GridLayoutBridge.align, which accepts
     * left/center/right/fill and top/center/bottom/fill.
     */
    String HALIGN = "halign";
    String HEIGHT = "height";
    /**
     * In GridPaneBridge, hGrabSpace and vGrabSpace set a cell's weight to 1 when "true" and 0
     * otherwise.
     */
    String H_GRAB_SPACE = "hGrabSpace";
    String ID = "id";
    String IGNORE_EVENTS = "ignoreEvents";
    String INPUT_CHARSETS = "inputCharsets";
    String INPUT_LOCALE = "inputLocale";
    String MARGIN = "margin";
    String NONE = "none";
    String ON_ACTIVE_GAINED = "onActiveGained";
    String ON_ACTIVE_LOST = "onActiveLost";
    String ON_BEFORE_ACTIVE_LOST = "onBeforeActiveLost";
    String ON_CONTEXT_MENU = "onContextMenu";
    String ON_KEY_DOWN = "onKeyDown";
    String ON_KEY_PRESS = "onKeyPress";
    String ON_KEY_UP = "onKeyUp";
    String ON_MOUSE_DOWN = "onMouseDown";
    String POPUP = "popup";
    String PROTECTED = "protected";
    String READONLY = "readOnly";
    String ROW_SPAN = "rowSpan";
    String TAB_ORDER = "tabOrder";
    String TEXT_DECORATION = "textDecoration";
    String TITLE_ALIGNMENT = "titleAlignment";
    String TITLE_POSITION = "titlePosition";
    String TOOLTIP = "tooltip";
    String TOOLTIP_FORMAT = "tooltipFormat";
    String TRUE = "true";
    String VALIGN = "valign";
    String V_GRAB_SPACE = "vGrabSpace";
    String WIDTH = "width";
    String X = "x";
    String Y = "y";
}
