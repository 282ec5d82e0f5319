/*
 * Connects a PanelComponent to its UI document element and keeps the two in step in both
 * directions. Attribute changes on the element reach attributeSet and onAttributeRemoved, which
 * turn them into component setters or restore defaults. Component-side events go the other way:
 * focus, context menu, popup show or hide and state flags become fired ClientEvents, attribute
 * write-backs or style refreshes. setUiComponent registers this bridge as a listener the first
 * time only, and unload undoes that registration, releases the component and cascades to child
 * bridges made by configureChildBridge. Layout bridges swap the component's layout manager, and
 * the layout they replaced is kept so it can be restored.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.ApplicationContext;
import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.stylesheet.StylesheetListener;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.ContainerBridge;
import com.obnonor.client.tags.LayoutBridge;
import com.obnonor.client.tags.xal.XalAttributeConverter;
import com.obnonor.xml.Element;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Vector;

import unnamed.ActiveFocusListener;
import unnamed.AttributeListener;
import unnamed.AttributeNames;
import unnamed.BorderDefaults;
import unnamed.ColumnLayout;
import unnamed.ComponentStateListener;
import unnamed.ContextMenuListener;
import unnamed.FocusChangeEvent;
import unnamed.PanelComponent;
import unnamed.PopupComponent;

/**
 * The implementation class for abstract PANEL tag.
 *
 */

public class PanelBridge extends ContainerBridge implements StylesheetListener, ActiveFocusListener, AttributeListener, ContextMenuListener, AttributeNames, ComponentStateListener, ComponentListener {

    /**
     * attributeSet and onAttributeRemoved compare attribute names by reference (==), so the name
     * constants here are interned; a name string that is equal but not the same instance would
     * fall through to the superclass.
     */
    private final static String[] verticalPositionNames = {"aboveTop".intern(), "top".intern(), "belowTop".intern(), "aboveBottom".intern(), "bottom".intern(), "belowBottom".intern()};
    /**
     * Parallel to verticalPositionNames by index, for toIntFromEnum: for example "belowTop" sits
     * at index 2 and maps to 5, and "aboveBottom" at index 3 maps to 2.
     */
    private final static int[] verticalPositionValues = {1, 3, 5, 2, 4, 6};
    private final static String[] horizontalPositionNames = {"left".intern(), "center".intern(), "right".intern()};
    private final static int[] horizontalPositionValues = {0, 1, 2};
    private final static String dropShadowOffsetName = "dropShadowOffset".intern();
    private final static String dropShadowColorName = "dropShadowColor".intern();
    private final static String popupVisibleName = "popupVisible".intern();
    private final static String[] tooltipFormatNames = {"richtext".intern(), "nonrichtext".intern()};
    /**
     * Parallel to tooltipFormatNames: "richtext" maps to 1 and "nonrichtext" to -1.
     */
    public final static int[] TOOLTIP_FORMAT_VALUES = new int[]{1, -1};
    /**
     * Created lazily by configureChildBridge and null until the first child is added; unload walks
     * it so that child bridges are unloaded along with this one.
     */
    private Vector childBridges = null;
    /**
     * Holds the layout that was in effect before the first layout bridge was attached;
     * setLayoutBridge puts it back when the bridge is removed.
     */
    private LayoutManager savedLayout = null;

    /**
     * The cast assumes the session is a ClientSessionImpl; any other session type fails here with
     * ClassCastException.
     */
    protected final ApplicationContext getApplicationContext() {
        return ((ClientSessionImpl) getSession()).getApplicationContext();
    }

    /**
     * The ColumnLayout set here is the layout that setLayoutBridge later saves in savedLayout and
     * restores.
     */
    protected void createUiComponent() {
        PanelComponent uiComponent = new PanelComponent(getApplicationContext());
        uiComponent.setLayout(new ColumnLayout(0));
        setUiComponent(uiComponent);
    }

    /**
     * The bridge listens on its popup from the ATTR_POPUP branch of attributeSet. Together with
     * componentShown, this mirrors the popup's visibility into the popupVisible attribute, but
     * only when the popup's invoker is this panel; a popup opened from another component leaves
     * the attribute alone.
     */
    public void componentHidden(ComponentEvent e) {
        Object src = e.getSource();
        if (src instanceof PopupComponent && ((PopupComponent) src).getInvoker() == getUiComponent()) {
            writeBackRemoveAttribute(popupVisibleName);
        }
    }

    public void componentMoved(ComponentEvent e) {
    }

    public void componentResized(ComponentEvent e) {
    }

    public void componentShown(ComponentEvent e) {
        Object src = e.getSource();
        if (src instanceof PopupComponent && ((PopupComponent) src).getInvoker() == getUiComponent()) {
            writeBackAttribute(popupVisibleName, AttributeNames.VALUE_TRUE);
        }
    }

    /**
     * Only the first call has any effect, so later calls neither replace the component nor
     * register the listeners twice. The component's own key listener is removed and added again
     * after this bridge, so the bridge comes before it in the listener order.
     */
    public void setUiComponent(PanelComponent uiComponent) {
        if (getUiComponent() == null) {
            super.setUiComponent(uiComponent);
            uiComponent.addActiveFocusListener(this);
            uiComponent.addMouseListener(this);
            uiComponent.addMouseMotionListener(this);
            uiComponent.removeKeyListener(uiComponent);
            uiComponent.addKeyListener(this);
            uiComponent.addKeyListener(uiComponent);
            uiComponent.addAttributeListener(this);
            uiComponent.addContextMenuListener(this);
            uiComponent.addComponentStateListener(this);
        }
    }

    /**
     * Assumes a component is present. Listeners, including the one on the popup, are removed
     * before releaseResources and super.unload so that no late event reaches a half-unloaded
     * bridge. Child bridges and the stylesheet registration are handled after that.
     */
    public void unload() {
        PanelComponent uiComponent = (PanelComponent) getUiComponent();
        uiComponent.removeActiveFocusListener(this);
        uiComponent.removeMouseListener(this);
        uiComponent.removeMouseMotionListener(this);
        uiComponent.removeKeyListener(this);
        uiComponent.removeAttributeListener(this);
        uiComponent.removeContextMenuListener(this);
        uiComponent.removeComponentStateListener(this);
        if (uiComponent.getPopup() != null) {
            uiComponent.getPopup().removeComponentListener(this);
        }
        uiComponent.releaseResources();
        super.unload();
        if (childBridges != null) {
            for (int i = 0; i < childBridges.size(); i++) {
                // Every entry comes from configureChildBridge, so the cast to PanelBridge holds.
                PanelBridge child = (PanelBridge) childBridges.elementAt(i);
                child.unload();
            }
        }
        ((ClientSessionImpl) getSession()).getStyleSheetManager().removeStylesheetListener(this);
    }

    /**
     * A null component means this bridge's own component. A null bridge restores savedLayout. The
     * current layout is saved only while no layout bridge is attached, so replacing one bridge
     * with another keeps the original: ColumnLayout is saved, bridge A is set, then bridge B is
     * set, and removing B still restores ColumnLayout.
     */
    protected void setLayoutBridge(LayoutBridge bridge, PanelComponent component) {
        if (component == null) {
            component = (PanelComponent) getUiComponent();
        }
        if (bridge == null) {
            component.setLayout(savedLayout);
        } else {
            if (getLayoutBridge() == null) {
                savedLayout = component.getLayout();
            }
            component.setLayout(bridge.getLayoutManager());
        }
        if (component.getComponentCount() > 0) {
            component.revalidateChildren();
        }
        // The bridge is recorded last because the getLayoutBridge() check above needs the previous
        // bridge, not the new one.
        setLayoutBridge(bridge);
    }


    public void layoutBridgeAdded(StructureChangeEvent event, LayoutBridge layoutBridge) {
        setLayoutBridge(layoutBridge, null);
    }

    public void layoutBridgeRemoved(StructureChangeEvent event, LayoutBridge layoutBridge) {
        setLayoutBridge(null, null);
    }

    // ActiveFocusListener interface implementation

    public void activeLost(FocusChangeEvent event) {
        // Events are suppressed while the document is still being parsed and once the component is
        // no longer displayable, so building or tearing down the UI fires no activeLost.
        if (getUiContentHandler().isParsing() == true) {
            return;
        }
        if (getUiComponent().isDisplayable() == false) {
            return;
        }

        // The event carries the id of the element that gained focus (when one can be found), the
        // subcomponent that triggered the change and active=false.
        ClientEvent clientEvent = new ClientEvent(getElement());
        Component oppositeComponent = event.getOppositeComponent();
        String oppositeId = getComponentElementId(oppositeComponent);
        if (oppositeId != null) {
            clientEvent.setParameter("oppositeId", oppositeId);
        }

        EventObject sourceEvent = event.getTriggerEvent();
        if (sourceEvent != null) {
            clientEvent.setParameter("oppositeSubcomponent", getSubcomponentName(oppositeComponent, sourceEvent.getSource()));
        }

        clientEvent.setParameter("active", AttributeNames.VALUE_FALSE);
        fireEvent(AttributeNames.EVENT_ACTIVE_LOST, clientEvent);
    }

    public void activeGained(FocusChangeEvent event) {
        if (getUiContentHandler().isParsing() == true) {
            return;
        }
        // Unlike activeLost, this fires even when the component is not displayable; only parsing
        // suppresses it.
        ClientEvent clientEvent = new ClientEvent(getElement());
        Component oppositeComponent = event.getOppositeComponent();
        String oppositeId = getComponentElementId(oppositeComponent);
        if (oppositeId != null) {
            clientEvent.setParameter("oppositeId", oppositeId);
        }
        clientEvent.setParameter("active", AttributeNames.VALUE_TRUE);
        fireEvent(AttributeNames.EVENT_ACTIVE_GAINED, clientEvent);
    }

    /**
     * Acts as a veto: it returns false only when the event handler returns Boolean.FALSE, and then
     * it also consumes the triggering input event. During parsing, or on a null or non-Boolean
     * result, focus is allowed to leave.
     */
    public boolean beforeActiveFocusLost(FocusChangeEvent event) {
        if (getUiContentHandler().isParsing() == true) {
            return true;
        }
        ClientEvent clientEvent = new ClientEvent(getElement());
        Component oppositeComponent = event.getOppositeComponent();
        String oppositeId = getComponentElementId(oppositeComponent);
        if (oppositeId != null) {
            clientEvent.setParameter("oppositeId", oppositeId);
        }

        InputEvent sourceEvent = event.getTriggerEvent();
        ClientEvent sourceClientEvent = null;
        if (sourceEvent instanceof KeyEvent) {
            sourceClientEvent = createClientEventFromKeyEvent((KeyEvent) sourceEvent);
            // Key events always yield a parameter set, but "cause" is set only for the three
            // listed IDs. For mouse events only MOUSE_PRESSED sets a cause, and the mouse
            // parameters are still copied for other IDs.
            if (sourceEvent.getID() == KeyEvent.KEY_PRESSED) {
                clientEvent.setParameter("cause", AttributeNames.CAUSE_KEY_PRESSED);
            } else if (sourceEvent.getID() == KeyEvent.KEY_RELEASED) {
                clientEvent.setParameter("cause", AttributeNames.CAUSE_KEY_RELEASED);
            } else if (sourceEvent.getID() == KeyEvent.KEY_TYPED) {
                clientEvent.setParameter("cause", AttributeNames.CAUSE_KEY_TYPED);
            }
        } else if (sourceEvent instanceof MouseEvent) {
            sourceClientEvent = createClientEventFromMouseEvent((MouseEvent) sourceEvent);
            if (sourceEvent.getID() == MouseEvent.MOUSE_PRESSED) {
                clientEvent.setParameter("cause", AttributeNames.CAUSE_MOUSE_PRESSED);
            }
        }

        if (sourceEvent != null) {
            clientEvent.setParameter("oppositeSubcomponent", getSubcomponentName(oppositeComponent, sourceEvent.getSource()));
        }

        if (sourceClientEvent != null) {
            // copy the parameters of the triggering input event
            Enumeration parameterNames = sourceClientEvent.getParameterNames();
            while (parameterNames.hasMoreElements()) {
                String name = (String) parameterNames.nextElement();
                clientEvent.setParameter(name, sourceClientEvent.getParameter(name));
            }
        }
        Object returnValue = fireEvent(AttributeNames.EVENT_BEFORE_ACTIVE_LOST, clientEvent);
        if (returnValue instanceof Boolean && !((Boolean) returnValue).booleanValue()) {
            if (sourceEvent != null) {
                sourceEvent.consume();
            }
            return false;
        } else {
            return true;
        }
    }

    public void activeFocusLost(FocusChangeEvent event) {
    }

    public void activeFocusGained(FocusChangeEvent event) {
    }

    /**
     * Works up through owner components recursively until it finds a component whose handler's
     * element belongs to the UI document, and returns that element's id attribute. Elements from
     * other documents are skipped. The result is null once the chain runs out at a null component.
     */
    private String getComponentElementId(Component component) {
        if (component == null) {
            return null;
        }

        AbstractTagImpl handler = getUiContentHandler().getHandlerForPeer(component);
        if (handler != null) {
            Element element = handler.getElement();
            if (element.getOwnerDocument() == getSession().getDocumentRegistry().getUiDocument()) {
                return element.getAttribute(AttributeNames.ATTR_ID);
            }
        }

        return getComponentElementId(PanelComponent.getOwnerComponent(component));
    }

    /**
     * Returns "" rather than null when the component is null or not a PanelComponent, so the
     * parameter is always set to a string.
     */
    private String getSubcomponentName(Component component, Object subcomponent) {
        String str = "";
        if (component != null && component instanceof PanelComponent) {
            str = ((PanelComponent) component).getSubcomponentName(subcomponent);
        }
        return str;
    }

    /**
     * The bridge's own structure listener is detached during the edit so that the text change is
     * not echoed back into this bridge, and it is reattached inside the same synchronized block. A
     * null content removes only the first String child, and an element without text is left as it
     * is.
     */
    protected void writeBackText(String content) {
        synchronized (getUiDocument().getDomSynchronizationObject()) {
            Element element = getElement();
            element.removeStructureChangeListener(this);
            if (content == null) {
                for (int i = 0; i < element.getChildCount(); i++) {
                    Object child = element.getChildAt(i);
                    if (child instanceof String) {
                        element.removeChildAt(i);
                        break;
                    }
                }
            } else {
                element.setFirstTextChild(content);
            }
            element.addStructureChangeListener(this);
        }
    }

    /**
     * Separate from attributeSet so subclasses can change how background patterns are resolved.
     */
    protected Object loadPattern(String value) {
        return AttributeConverter.toPattern(value, (ClientSessionImpl) getSession());
    }

    /**
     * Dispatches on the attribute name by reference identity; a name with no branch here goes to
     * super.attributeSet. Any throwable, including checked conversion errors, is rethrown
     * unchanged through sneakyThrow.
     */
    public void attributeSet(AttributeChangeEvent event) {
        try {
            String name = event.getName();
            String value = event.getNewValue();
            PanelComponent component = (PanelComponent) getUiComponent();
            if (name == ATTR_PREFERRED_WIDTH) {
                component.setPreferredWidth(AttributeConverter.toInteger(value));
            } else if (name == ATTR_PREFERRED_HEIGHT) {
                component.setPreferredHeight(AttributeConverter.toInteger(value));
            } else if (name == ATTR_BORDER_WIDTH) {
                component.getBorderPainter().setBorderWidths(AttributeConverter.toIntegers(value, 4));
            } else if (name == ATTR_BORDER_STYLE) {
                // The styles array always has four entries. If fewer strings come back, the
                // remaining entries stay 0.
                String[] strings = AttributeConverter.toStrings(value, 4, BorderDefaults.STYLE_NAMES);
                short[] styles = new short[4];
                for (int i = 0; i < strings.length; i++) {
                    styles[i] = (short) AttributeConverter.toIntFromEnum(strings[i], BorderDefaults.STYLE_NAMES, BorderDefaults.STYLE_VALUES);
                }
                component.getBorderPainter().setBorderStyles(styles);
            } else if (name == ATTR_BORDER_COLOR) {
                component.getBorderPainter().setBorderColors(AttributeConverter.toColors(value, 4));
            } else if (name == ATTR_MARGIN) {
                component.getBorderPainter().setMargins(AttributeConverter.toIntegers(value, 4));
            } else if (name == ATTR_TITLE) {
                component.getBorderPainter().setTitle(value);
            } else if (name == ATTR_TITLE_POSITION) {
                component.getBorderPainter().setTitlePosition((short) AttributeConverter.toIntFromEnum(value, verticalPositionNames, verticalPositionValues));
            } else if (name == ATTR_TITLE_JUSTIFICATION) {
                component.getBorderPainter().setTitleJustification((short) AttributeConverter.toIntFromEnum(value, horizontalPositionNames, horizontalPositionValues));
            } else if (name == ATTR_SPACING) {
                if (VALUE_AUTO.equals(value)) {
                    // "auto" is passed as the sentinel -99 instead of a pixel count.
                    component.setSpacing(-99);
                } else {
                    component.setSpacing(AttributeConverter.toInteger(value));
                }
            } else if (name == ATTR_BACKGROUND_PATTERN) {
                component.setBackgroundPattern(loadPattern(value));
            } else if (name == ATTR_PADDING) {
                component.getBorderPainter().setPaddings(AttributeConverter.toIntegers(value, 4));
            } else if (name == ATTR_TOOLTIP) {
                component.setTooltipText(value);
            } else if (name == ATTR_SCROLL_UNIT_INCREMENT) {
                component.setScrollUnitIncrement(AttributeConverter.toInteger(value));
            } else if (name == ATTR_AUTO_SCROLL) {
                component.setAutoScroll(AttributeConverter.toTriState(value));
            } else if (name == ATTR_HORIZONTAL_SCROLLBAR) {
                // Only the exact true and false values change the policy; any other value leaves
                // the current policy as it is. The same holds for the two scrollbar branches
                // below.
                if (value.equals(VALUE_TRUE)) {
                    component.setHorizontalScrollPolicy(1);
                } else if (value.equals(VALUE_FALSE)) {
                    component.setHorizontalScrollPolicy(0);
                }
            } else if (name == ATTR_VERTICAL_SCROLLBAR) {
                if (value.equals(VALUE_TRUE)) {
                    component.setVerticalScrollPolicy(1);
                } else if (value.equals(VALUE_FALSE)) {
                    component.setVerticalScrollPolicy(0);
                }
            } else if (name == ATTR_SCROLLBARS) {
                if (value.equals(VALUE_TRUE)) {
                    component.setScrollPolicy(3);
                } else if (value.equals(VALUE_FALSE)) {
                    component.setScrollPolicy(0);
                }
            } else if (name == ATTR_BACKGROUND_IMAGE_TILED) {
                component.setBackgroundImageTiled(AttributeConverter.toBoolean(value));
            } else if (name == ATTR_BACKGROUND_IMAGE) {
                component.setBackgroundImage(loadImage(value));
            } else if (name == ATTR_FOREGROUND) {
                component.setForeground(AttributeConverter.toColor(value));
            } else if (name == ATTR_HIGHLIGHT_COLOR) {
                component.setHighlightColor(AttributeConverter.toColor(value));
            } else if (name == ATTR_ENABLED) {
                component.setEnabled(AttributeConverter.toBoolean(value));
            } else if (name == ATTR_CLIP_CHILDREN) {
                component.setClipChildren(AttributeConverter.toBoolean(value));
            } else if (name == ATTR_DOUBLE_BUFFERED) {
                component.setDoubleBuffered(AttributeConverter.toBoolean(value));
            } else if (name == ATTR_BORDER_VISIBLE) {
                component.setBorderVisible(AttributeConverter.toBoolean(value));
            } else if (name == ATTR_CONTEXT_MENU) {
                // A value starting with "#" is resolved to a popup component. Any other value is
                // stored as a menu name, not as a component.
                if (value.startsWith("#")) {
                    PopupComponent menu = (PopupComponent) AttributeConverter.toComponent(value, getSession(), PopupComponent.class, "popup");
                    component.setContextMenu(menu);
                } else {
                    component.setContextMenuName(value);
                }
            } else if (name == ATTR_TOOLTIP_FORMAT) {
                component.setTooltipFormat(AttributeConverter.toIntFromEnum(value, tooltipFormatNames, TOOLTIP_FORMAT_VALUES));
            } else if (name == ATTR_FOCUS_TRAVERSABLE) {
                component.setFocusTraversable(XalAttributeConverter.toTriState(value, AttributeNames.VALUE_TRUE, AttributeNames.VALUE_FALSE));
            } else if (name == ATTR_POPUP) {
                PopupComponent popup = (PopupComponent) AttributeConverter.toComponent(value, getSession(), PopupComponent.class, "popup");
                // The listener is detached from the old popup before it is replaced, so hide and
                // show events from a popup that is no longer attached stop updating popupVisible.
                if (component.getPopup() != null) {
                    component.getPopup().removeComponentListener(this);
                }
                component.setPopup(popup);
                popup.addComponentListener(this);
            } else if (name == ATTR_FOCUSED && AttributeConverter.toBoolean(value)) {
                component.requestFocus();
            } else if (name == ATTR_FOCUSABLE) {
                component.setFocusable(AttributeConverter.toBoolean(value));
            } else if (name == popupVisibleName) {
                component.setPopupVisible(AttributeConverter.toBoolean(value));
            } else if (name == ATTR_HOVER_STYLE) {
                component.setHoverStyle(value);
            } else if (name == ATTR_PRESSED_STYLE) {
                component.setPressedStyle(value);
            } else if (name == ATTR_FOCUS_STYLE) {
                component.setFocusStyle(value);
            } else if (name == ATTR_DISABLED_STYLE) {
                component.setDisabledStyle(value);
            } else if (name == dropShadowOffsetName) {
                int intValue = AttributeConverter.toInteger(value);
                // Negative offsets are rejected with AttributeConversionException, while 0 is
                // accepted.
                if (intValue < 0) {
                    throw new AttributeConversionException(value, "unsigned int", null);
                }
                component.getBorderPainter().setShadowOffset(intValue);
            } else if (name == dropShadowColorName) {
                component.getBorderPainter().setShadowColor(AttributeConverter.toColor(value));
            } else if (name == ATTR_BORDER_LAYOUT_POSITION) {
                // The position is resolved through the parent panel's layout bridge, and only when
                // that bridge is a BorderLayoutBridge. A null constraint leaves the current one
                // unchanged.
                Element parent = getElement().getParent();
                if (parent != null) {
                    AbstractTagImpl parentHandler = getUiContentHandler().getHandlerForElement(parent);
                    if (parentHandler != null && parentHandler instanceof PanelBridge) {
                        PanelComponent parentPanel = (PanelComponent) parentHandler.getPeer();
                        LayoutManager layout = parentPanel.getLayout();
                        if (layout != null) {
                            AbstractTagImpl layoutHandler = getUiContentHandler().getHandlerForPeer(layout);
                            if (layoutHandler != null && layoutHandler instanceof BorderLayoutBridge) {
                                BorderLayoutBridge borderHandler = (BorderLayoutBridge) layoutHandler;
                                Object constraints = borderHandler.getConstraintForChild(this);
                                if (constraints != null) {
                                    component.setBorderLayoutConstraint(constraints);
                                }
                            }
                        }
                    }
                }
            } else if (name == ATTR_GRID_COLUMN || name == ATTR_GRID_ROW ||
                    name == ATTR_GRID_COLUMN_SPAN || name == ATTR_GRID_ROW_SPAN || name == ATTR_GRID_HORIZONTAL_ALIGNMENT || name == ATTR_GRID_VERTICAL_ALIGNMENT) {
                // Any of the six grid attributes recomputes the whole constraint from the parent's
                // GridLayoutBridge. Unlike the border branch, a null constraint is applied as
                // well.
                Element parent = getElement().getParent();
                if (parent != null) {
                    AbstractTagImpl parentHandler = getUiContentHandler().getHandlerForElement(parent);
                    if (parentHandler != null && parentHandler instanceof PanelBridge) {
                        PanelComponent parentPanel = (PanelComponent) parentHandler.getPeer();
                        LayoutManager layout = parentPanel.getLayout();
                        if (layout != null) {
                            AbstractTagImpl layoutHandler = getUiContentHandler().getHandlerForPeer(layout);
                            if (layoutHandler != null && layoutHandler instanceof GridLayoutBridge) {
                                GridLayoutBridge gridHandler = (GridLayoutBridge) layoutHandler;
                                Object constraints = gridHandler.getConstraintForChild(this);
                                component.setGridConstraint(constraints);
                            }
                        }
                    }
                }
            } else {
                super.attributeSet(event);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rejects the change before it is applied when childElementOfParentHasValue reports the same
     * border position on the parent's children, so two siblings cannot claim one region.
     */
    public void beforeAttributeSet(AttributeChangeEvent event) {
        String name = event.getName();

        if (name == ATTR_BORDER_LAYOUT_POSITION && childElementOfParentHasValue(event)) {
            throw new IllegalArgumentException(name + " " + event.getNewValue() + " is already set.");
        }
        super.beforeAttributeSet(event);
    }

    /**
     * Resets each handled attribute to its default: -1 for preferred sizes and scroll settings,
     * BorderDefaults for border parts and null for styles, images and text. Removing the class
     * attribute triggers a style refresh, and any other name goes to the superclass.
     */
    public void onAttributeRemoved(AttributeChangeEvent event) {
        String name = event.getName();
        PanelComponent component = (PanelComponent) getUiComponent();
        if (name == ATTR_PREFERRED_WIDTH) {
            component.setPreferredWidth(-1);
        } else if (name == ATTR_PREFERRED_HEIGHT) {
            component.setPreferredHeight(-1);
        } else if (name == ATTR_BORDER_WIDTH) {
            component.getBorderPainter().setBorderWidths(BorderDefaults.DEFAULT_WIDTHS);
        } else if (name == ATTR_BORDER_STYLE) {
            component.getBorderPainter().setBorderStyles(BorderDefaults.DEFAULT_STYLES);
        } else if (name == ATTR_BORDER_COLOR) {
            component.getBorderPainter().setBorderColors(BorderDefaults.DEFAULT_COLORS);
        } else if (name == ATTR_MARGIN) {
            component.getBorderPainter().setMargins(BorderDefaults.DEFAULT_MARGINS);
        } else if (name == ATTR_BACKGROUND_PATTERN) {
            component.setBackgroundPattern(null);
        } else if (name == ATTR_PADDING) {
            component.getBorderPainter().setPaddings(BorderDefaults.DEFAULT_PADDINGS);
        } else if (name == ATTR_TOOLTIP) {
            component.setTooltipText(null);
        } else if (name == ATTR_SCROLL_UNIT_INCREMENT) {
            component.setScrollUnitIncrement(-1);
        } else if (name == ATTR_HORIZONTAL_SCROLLBAR) {
            component.setHorizontalScrollPolicy(-1);
        } else if (name == ATTR_VERTICAL_SCROLLBAR) {
            component.setVerticalScrollPolicy(-1);
        } else if (name == ATTR_SCROLLBARS) {
            component.setScrollPolicy(-1);
        } else if (name == ATTR_BACKGROUND_IMAGE) {
            component.setBackgroundImage(null);
        } else if (name == ATTR_FOREGROUND) {
            component.setForeground(null);
        } else if (name == ATTR_CONTEXT_MENU) {
            // Clears both forms, because ATTR_CONTEXT_MENU may have set either a name or a
            // component.
            component.setContextMenuName(null);
            component.setContextMenu(null);
        } else if (name == ATTR_POPUP) {
            // Detaches the listener before dropping the popup, as in attributeSet.
            if (component.getPopup() != null) {
                component.getPopup().removeComponentListener(this);
            }
            component.setPopup(null);
        } else if (name == ATTR_TITLE) {
            component.getBorderPainter().setTitle(null);
        } else if (name == ATTR_HOVER_STYLE) {
            component.setHoverStyle(null);
        } else if (name == ATTR_PRESSED_STYLE) {
            component.setPressedStyle(null);
        } else if (name == dropShadowOffsetName) {
            component.getBorderPainter().setShadowOffset(0);
        } else if (name == dropShadowColorName) {
            component.getBorderPainter().setShadowColor(BorderDefaults.DEFAULT_SHADOW_COLOR);
        } else if (name == AttributeNames.ATTR_CLASS) {
            refreshStyles();
        } else {
            super.onAttributeRemoved(event);
        }
    }

    // ContextMenuListener interface implementation

    public void onContextMenu(Object component, PopupComponent popup, Object[] path) {
        // The popupId parameter is added only when a popup is given. Its handler is looked up and
        // used without a null check.
        ClientEvent clientEvent = new ClientEvent(getElement());
        if (popup != null) {
            AbstractTagImpl popupHandler = getUiContentHandler().getHandlerForPeer(popup);
            Element popupElement = popupHandler.getElement();
            String popupId = popupElement.getAttribute("id");
            clientEvent.setParameter("popupId", popupId);
        }
        fireEvent(AttributeNames.EVENT_CONTEXT_MENU, clientEvent);
    }

    // ComponentStateListener interface implementation

    public void stateChanged(PanelComponent component, int state) {
        // The raw flags are stored first. For a read-only or inactive component, bits 4 and 2 are
        // cleared and the masked value is written back to both the bridge and the component. For
        // example, state 7 on a read-only panel becomes 1, while state 7 on an active, writable
        // panel stays 7.
        this._styleFlags = state;
        if (component.isReadOnly() || component.isInactive()) {
            if ((state & 4) > 0) {
                state &= ~4;
            }
            if ((state & 2) > 0) {
                state &= ~2;
            }
            this._styleFlags = state;
            component.setStateFlags(this._styleFlags);
        }
        refreshStyles();
    }

    /**
     * Builds an event by hand and passes it straight to onAttributeSet, so the component is
     * updated without changing the DOM element.
     */
    void setAttributeLocal(Element element, String name, String value) {
        onAttributeSet(new AttributeChangeEvent(element, name, value));
    }

    /**
     * The child is recorded so that this bridge's unload also unloads it.
     */
    protected void configureChildBridge(PanelBridge child, PanelComponent uiComponent, String tagName, String styleClass) {
        child.configureWithExistingComponent(getSession(), uiComponent, tagName, styleClass);
        if (childBridges == null) {
            childBridges = new Vector();
        }
        childBridges.addElement(child);
    }

    /**
     * The session is set before getUiDocument is used. The class attribute is set before
     * addAttributeChangeListener, so that first setAttribute does not reach this bridge's
     * listener. init runs last, once the component and the element are both in place.
     */
    public void configureWithExistingComponent(ClientSession session, PanelComponent uiComponent, String tagName, String styleClass) {
        setSession(session);
        Element element = getUiDocument().createElement(tagName);
        if (styleClass != null) {
            synchronized (getUiDocument().getDomSynchronizationObject()) {
                element.setAttribute(AttributeNames.ATTR_CLASS, styleClass);
            }
        }
        setUiComponent(uiComponent);
        element.addAttributeChangeListener(this);
        setElement(element);
        init();
    }

    /**
     * A null or empty value yields the new name alone; otherwise the new name goes first,
     * separated by a comma: ("a", "menuItem") gives "menuItem,a".
     */
    public static String prependClassName(String oldStylesValue, String newStyleName) {
        if (oldStylesValue == null || oldStylesValue.equals("")) {
            return newStyleName;
        }
        return newStyleName + "," + oldStylesValue;
    }

    /**
     * Null yields "" and a missing name returns the value unchanged. Matching uses the first
     * indexOf hit, which may be a substring of a longer class name. A middle hit drops the name
     * and its preceding comma: removing "b" from "a,b,c" gives "a" plus ",c", that is "a,c".
     */
    public static String removeClassName(String oldStylesValue, String styleName) {
        if (oldStylesValue == null) {
            return "";
        }
        int index = oldStylesValue.indexOf(styleName);
        if (index == -1) {
            return oldStylesValue;
        }
        if (index == 0) {
            return oldStylesValue.substring(styleName.length());
        } else {
            return oldStylesValue.substring(0, index - 1) + oldStylesValue.substring(index + styleName.length());
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts a checked
        // throwable here. The method never returns, and its return type lets callers write throw
        // sneakyThrow(x) so the branch ends.
        throw (T) thrown;
    }

}
