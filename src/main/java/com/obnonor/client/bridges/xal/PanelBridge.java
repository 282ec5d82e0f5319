/*
 * Links a panel element in the UI document to a PanelComponent, in both directions. Attribute
 * changes on the element become setter calls on the component, and attribute removals reset it.
 * Component events flow back as ClientEvents or as written-back attributes: active-focus changes,
 * context menus, popup show/hide and state flags. setUiComponent registers the bridge as a
 * listener on the component, and unload removes those listeners, unloads child bridges made by
 * configureChildBridge and detaches from the stylesheet manager. Attribute names are compared by
 * reference against interned constants, so the event must carry the same String instances.
 */
package com.obnonor.client.bridges.xal;

import com.obnonor.client.ApplicationContext;
import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSession;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.bridges.xal.layoutpane.BorderPaneBridge;
import com.obnonor.client.bridges.xal.layoutpane.GridPaneBridge;
import com.obnonor.client.stylesheet.StylesheetListener;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.xal.ContainerBridge;
import com.obnonor.client.tags.xal.LayoutBridge;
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

import unnamed.ColumnLayout;
import unnamed.PanelComponent;
import unnamed.FocusChangeEvent;
import unnamed.PopupComponent;
import unnamed.BorderDefaults;
import unnamed.ActiveFocusListener;
import unnamed.ComponentStateListener;
import unnamed.AttributeListener;
import unnamed.ContextMenuListener;

public class PanelBridge extends ContainerBridge implements StylesheetListener, ActiveFocusListener, AttributeListener, ContextMenuListener, XalTokens, ComponentStateListener,
		ComponentListener {

	/**
	 * Paired by index with titlePositionValues for toIntFromEnum; for example "top" maps to 3 and
	 * "belowBottom" to 6. The names are interned like the other attribute tokens.
	 */
	private static final String[] titlePositionNames = { "aboveTop".intern(), "top".intern(), "belowTop".intern(), "aboveBottom".intern(), "bottom".intern(), "belowBottom".intern() };

	private static final int[] titlePositionValues = { 1,
			3, 5, 2,
			4, 6 };

	/**
	 * Paired by index with titleAlignmentValues: "left" maps to 0, "center" to 1 and "right" to 2.
	 */
	private static final String[] titleAlignmentNames = { "left".intern(), "center".intern(), "right".intern() };

	private static final int[] titleAlignmentValues = { 0, 1, 2 };

	/**
	 * Paired by index with FONT_WEIGHT_VALUES, so "bold" maps to 1 and "normal" to 0; the pair is
	 * used for both font and caption weight.
	 */
	public static final String[] FONT_WEIGHT_NAMES = {
		"bold",
		"normal",
	};
	public static final int[] FONT_WEIGHT_VALUES = {
		1,
		0,
	};

	/**
	 * Paired by index with FONT_STYLE_VALUES; "italic" and "oblique" both map to 1, so they give
	 * the same result.
	 */
	public static final String[] FONT_STYLE_NAMES = {
		"normal",
		"italic",
		"oblique",
	};
	public static final int[] FONT_STYLE_VALUES = {
		0,
		1,
		1,
	};

	/**
	 * Paired by index with TEXT_DECORATION_VALUES, from "none" at 0 up to "underline" at 3.
	 */
	public static final String[] TEXT_DECORATION_NAMES = {
		"none",
		"line-through",
		"overline",
		"underline",
	};
	public static final int[] TEXT_DECORATION_VALUES = {
		0,
		1,
		2,
		3,
	};

	/**
	 * Interned so attributeSet and onAttributeRemoved can match it with ==, as they do the
	 * XalTokens names.
	 */
	private static final String dropShadowOffsetAttr= "dropShadowOffset".intern();
	private static final String dropShadowColorAttr = "dropShadowColor".intern();
	private static final String popupVisibleAttr = "popupVisible".intern();

	/**
	 * Created on first use by configureChildBridge; unload walks it in insertion order. It stays
	 * null when no child bridge was configured, and unload checks for that.
	 */
	private java.util.Vector childBridges = null;

	protected final ApplicationContext getApplicationContext()
	{
		// The session must be a ClientSessionImpl or this cast throws ClassCastException.
		return ((ClientSessionImpl)getSession()).getApplicationContext();
	}

	/**
	 * The new PanelComponent starts with a ColumnLayout; setLayoutBridge keeps that layout in
	 * savedLayout when a layout bridge first replaces it.
	 */
	protected void createUiComponent() {
		PanelComponent pc = new PanelComponent(getApplicationContext());
		pc.setLayout(new ColumnLayout(0));
		setUiComponent(pc);
	}
	
	/**
	 * Removes popupVisible only when the hidden component is a PopupComponent invoked by this
	 * panel, so the attribute mirrors the real popup state. Removal is used here rather than
	 * writing a false value.
	 */
	public void componentHidden(ComponentEvent e)
	{
		Object t = e.getSource();
		if (t instanceof PopupComponent && ((PopupComponent)t).getInvoker() == getUiComponent()) {
			writeBackRemoveAttribute(popupVisibleAttr);
		}
	}
	/**
	 * No-op; required by ComponentListener.
	 */
	public void componentMoved(ComponentEvent e)
	{
	}
	public void componentResized(ComponentEvent e)
	{
	}
	/**
	 * The counterpart of componentHidden: writes popupVisible="true" back when this panel's own
	 * popup becomes visible.
	 */
	public void componentShown(ComponentEvent e)
	{
		Object t = e.getSource();
		if (t instanceof PopupComponent && ((PopupComponent)t).getInvoker() == getUiComponent()) {
			writeBackAttribute(popupVisibleAttr, XalTokens.TRUE);
		}
	}

	/**
	 * Only the first component is accepted; later calls do nothing while a component is already
	 * set, so listeners are never registered twice.
	 */
	public void setUiComponent(PanelComponent component) {
		if (getUiComponent() == null) {
			super.setUiComponent(component);
			component.addActiveFocusListener(this);
			component.addMouseListener(this);
			component.addMouseMotionListener(this);
			// The component's own key listener is taken off and added again after the bridge's, so
			// the bridge's listener is registered ahead of it.
			component.removeKeyListener(component);
			component.addKeyListener(this);
			// add component back to listen and handle events.
			component.addKeyListener(component);
			component.addAttributeListener(this);
			component.addContextMenuListener(this);
			component.addComponentStateListener(this);
		}
	}

	/**
	 * Listeners are detached before cleanup and before the superclass unload. The popup listener
	 * is removed only when a popup exists, since none may have been set.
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
		if(uiComponent.getPopup() != null)
		{
			uiComponent.getPopup().removeComponentListener(this);
		}
		uiComponent.cleanup();
		super.unload();
		// Unload child bridges.
		if(childBridges != null)
		{
			for(int i=0; i<childBridges.size(); i++)
			{
				// Every entry was added by configureChildBridge, so the cast holds.
				PanelBridge child = (PanelBridge)childBridges.elementAt(i);
				child.unload();
			}
		}
		((ClientSessionImpl)getSession()).getStyleSheetManager().removeStylesheetListener(this);
	}

	/**
	 * A null uiComponent means "use the current one". A non-null lb installs its layout manager; a
	 * null lb restores the layout saved earlier.
	 */
	protected void setLayoutBridge(LayoutBridge lb, PanelComponent uiComponent) {
		if (uiComponent == null) {
			uiComponent = (PanelComponent) getUiComponent();
		}
		if (lb == null) {
			uiComponent.setLayout(savedLayout);
		} else {
			// The layout is saved only on the move from no layout bridge to one. Swapping one
			// bridge for another keeps the first layout, so a later removal still restores it.
			if (getLayoutBridge() == null) {
				savedLayout = uiComponent.getLayout();
			}
			uiComponent.setLayout(lb.getLayoutManager());
		}
		// Children are relaid only when there are any; an empty panel skips the call.
		if (uiComponent.getComponentCount() > 0)
			uiComponent.relayoutChildren();

		// Must run last: the getLayoutBridge() check above has to see the previous bridge, not the
		// new one.
		setLayoutBridge(lb);
	}

	private LayoutManager savedLayout = null;


	/**
	 * Passes null so setLayoutBridge takes the current UI component.
	 */
	public void layoutBridgeAdded(StructureChangeEvent event, LayoutBridge lb) {
		setLayoutBridge(lb, null);
	}


	/**
	 * Passing a null bridge restores the saved layout.
	 */
	public void layoutBridgeRemoved(StructureChangeEvent event, LayoutBridge lb) {
		setLayoutBridge(null, null);
	}


	/**
	 * Fires ON_ACTIVE_LOST with active=false, the opposite component's id when one resolves, and
	 * the opposite subcomponent taken from the trigger event's source. Nothing is sent while
	 * parsing or once the component is no longer displayable.
	 */
	public void activeLost(FocusChangeEvent event) {
		// ignore events during initial parsing
		if (!getUiContentHandler().isParsing()) {
			if(!getUiComponent().isDisplayable())
			{
				return;
			}
			ClientEvent e = new ClientEvent(getElement());
			Component oppositeComponent = event.getOppositeComponent();
			String oppositeId = findComponentId(oppositeComponent);
			if (oppositeId != null) {
				e.setParameter("oppositeId", oppositeId);
			}
			EventObject originalEvent = event.getTriggerEvent();
			if (originalEvent != null) {
				e.setParameter("oppositeSubcomponent", findSubcomponentId(oppositeComponent, originalEvent.getSource()));
			}
			e.setParameter("active", XalTokens.FALSE);
			fireEvent(XalTokens.ON_ACTIVE_LOST, e);
		}
	}

	/**
	 * Mirrors activeLost with active=true. It has no displayability check and sends no
	 * subcomponent parameter.
	 */
	public void activeGained(FocusChangeEvent event) {
		// ignore events during initial parsing
		if (!getUiContentHandler().isParsing()) {
			ClientEvent e = new ClientEvent(getElement());
			String oppositeId = findComponentId(event.getOppositeComponent());
			if (oppositeId != null) {
				e.setParameter("oppositeId", oppositeId);
			}
			e.setParameter("active", XalTokens.TRUE);
			fireEvent(XalTokens.ON_ACTIVE_GAINED, e);
		}
	}


	/**
	 * Asks the element's ON_BEFORE_ACTIVE_LOST handler whether focus may leave. Returns false only
	 * when the handler returns Boolean.FALSE, and then consumes the triggering input event. A null
	 * or non-Boolean response, or parsing in progress, allows the change.
	 */
	public boolean beforeActiveFocusLost(FocusChangeEvent event) {
		// ignore events during initial parsing
		if (!getUiContentHandler().isParsing()) {
			ClientEvent e = new ClientEvent(getElement());

			Component oppositeComponent = event.getOppositeComponent();
			String oppositeId = findComponentId(oppositeComponent);
			if (oppositeId != null) {
				e.setParameter("oppositeId", oppositeId);
			}
			InputEvent inputEvent = event.getTriggerEvent();
			ClientEvent peerEvent = null;
			// Key triggers set cause from the event id (pressed, released, typed). Mouse triggers
			// set it only for a press, so for example a mouse release leaves cause unset.
			if(inputEvent instanceof KeyEvent)
			{
				peerEvent = createClientEventFromKeyEvent((KeyEvent)inputEvent);
				if(inputEvent.getID() == KeyEvent.KEY_PRESSED)
				{
				e.setParameter("cause", XalTokens.ON_KEY_DOWN);
				}
				else if (inputEvent.getID() == KeyEvent.KEY_RELEASED)
				{
				e.setParameter("cause", XalTokens.ON_KEY_UP);
				}
				else if (inputEvent.getID() == KeyEvent.KEY_TYPED)
				{
				e.setParameter("cause", XalTokens.ON_KEY_PRESS);
				}
			}
			else if(inputEvent instanceof MouseEvent)
			{
				peerEvent = createClientEventFromMouseEvent((MouseEvent)inputEvent);
				if(inputEvent.getID() == MouseEvent.MOUSE_PRESSED)
				{
				e.setParameter("cause", XalTokens.ON_MOUSE_DOWN);
				
				}
			}
			if (inputEvent != null) {
				e.setParameter("oppositeSubcomponent", findSubcomponentId(oppositeComponent, inputEvent.getSource()));
			}
			// Parameters of the peer event are copied last, so any parameter of the same name set
			// above is replaced by the peer's value.
			if (peerEvent != null) {
				Enumeration names = peerEvent.getParameterNames();
				while(names.hasMoreElements())
				{
					String paramName = (String)names.nextElement();
					e.setParameter(paramName, peerEvent.getParameter(paramName));
				}
			}
			Object response = fireEvent(XalTokens.ON_BEFORE_ACTIVE_LOST, e);

			// The instanceof test already fails for null.
			if (response != null && response instanceof Boolean && !((Boolean)response).booleanValue()) {
				if (inputEvent != null) {
					inputEvent.consume();
				}
				return false;
			}
		}
		return true;
	}
	
    /**
     * No-op; the bridge reacts through beforeActiveFocusLost, activeLost and activeGained instead.
     */
    public void activeFocusLost(FocusChangeEvent event) {
    	//Do nothing
    }
    
    public void activeFocusGained(FocusChangeEvent event) {
    	//Do nothing
    }

	/**
	 * Walks up logical parents until it finds a component whose handler's element belongs to the
	 * session's UI document, and returns that element's id attribute. Returns null once the chain
	 * runs out. Components whose element lives in another document are skipped in favour of their
	 * parents.
	 */
	private String findComponentId(Component c) {
		if (c == null) {
			return null;
		}
		AbstractTagImpl handler = getUiContentHandler().getHandlerForPeer(c);
		if (handler != null) {
			Element e = handler.getElement();
			if (e.getOwnerDocument() == getSession().getDocumentRegistry().getUiDocument()) {
				return e.getAttribute(XalTokens.ID);
			}
		}

		return findComponentId(PanelComponent.getLogicalParent(c));
	}

	/**
	 * Returns an empty string rather than null when the peer is null or not a PanelComponent, so
	 * the parameter is always set.
	 */
	private String findSubcomponentId(Component peer, Object eventSource) {
		String result = "";
		if (peer != null) {
			if (peer instanceof PanelComponent) {
				result = ((PanelComponent)peer).getSubcomponentId(eventSource);
			}
		}
		return result;
	}

	/**
	 * Runs under the DOM lock and detaches this bridge's structure-change listener while editing,
	 * so the bridge is not notified of its own text change. A null text removes only the first
	 * String child; otherwise the first text child is set.
	 */
	protected void writeBackText(String newText) {
		synchronized (getUiDocument().getDomSynchronizationObject()) {
			Element e = getElement();
			e.removeStructureChangeListener(this);
			if (newText == null) {
				for (int i = 0; i < e.getChildCount(); i++) {
					if (e.getChildAt(i) instanceof String) {
						e.removeChildAt(i);
						break;
					}
				}
			} else {
				e.setFirstTextChild(newText);
			}

			e.addStructureChangeListener(this);
		}
	}

	/**
	 * Background values are read as colours; subclasses can override this to read other patterns.
	 */
	protected Object loadPattern(String attributeValue) {
		return XalAttributeConverter.toBackgroundColor(attributeValue, (ClientSessionImpl) getSession());
	}

	/**
	 * Dispatches on the attribute name by reference equality. A name with no branch here goes to
	 * the superclass. Any Throwable, checked or not, is rethrown unchanged through sneakyThrow.
	 */
	public void attributeSet(AttributeChangeEvent event) {
		try {
			String attrName = event.getName();
			String attrValue = event.getNewValue();
			PanelComponent uiComponent = (PanelComponent) getUiComponent();
			if (attrName == XalTokens.X) {
				// A length with an "em" or "ex" suffix is stored as a relative value with mode 1
				// or 2 after the two-letter suffix is stripped. For example "1.5em" becomes
				// setRelativeX(1.5, 1). A "%" value uses mode 3. Anything else clears the relative
				// X and sets an absolute x, keeping the current y.
				if (attrValue.endsWith("em")) {
					uiComponent.setRelativeX(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 1);
				} else if (attrValue.endsWith("ex")) {
					uiComponent.setRelativeX(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 2);
				} else if (attrValue.endsWith("%")) {
					uiComponent.setRelativeX(XalAttributeConverter.toPercentageMeasure(attrValue), 3);
				} else {
					uiComponent.clearRelativeX();
					uiComponent.setLocation(XalAttributeConverter.toMeasure(attrValue), getUiComponent().getBounds().y);
				}
				return;
			} else if (attrName == XalTokens.Y) {
				if (attrValue.endsWith("em")) {
					uiComponent.setRelativeY(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 1);
				} else if (attrValue.endsWith("ex")) {
					uiComponent.setRelativeY(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 2);
				} else if (attrValue.endsWith("%")) {
					uiComponent.setRelativeY(XalAttributeConverter.toPercentageMeasure(attrValue), 3);
				} else {
					uiComponent.clearRelativeY();
					uiComponent.setLocation(getUiComponent().getBounds().x, XalAttributeConverter.toMeasure(attrValue));
				}
				return;
			} else if (attrName == XalTokens.WIDTH) {
				if (attrValue.endsWith("em")) {
					uiComponent.setRelativeWidth(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 1);
				} else if (attrValue.endsWith("ex")) {
					uiComponent.setRelativeWidth(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 2);
				} else if (attrValue.endsWith("%")) {
					uiComponent.setRelativeWidth(XalAttributeConverter.toPercentageMeasure(attrValue), 3);
				} else {
					uiComponent.setFixedWidth(XalAttributeConverter.toMeasure(attrValue));
				}
				return;
			} else if (attrName == XalTokens.HEIGHT) {
				if (attrValue.endsWith("em")) {
					uiComponent.setRelativeHeight(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 1);
				} else if (attrValue.endsWith("ex")) {
					uiComponent.setRelativeHeight(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 2);
				} else if (attrValue.endsWith("%")) {
					uiComponent.setRelativeHeight(XalAttributeConverter.toPercentageMeasure(attrValue), 3);
				} else {
					uiComponent.setFixedHeight(XalAttributeConverter.toMeasure(attrValue));
				}
				return;
			} else if (attrName == XalTokens.BORDER_WIDTH) {
				uiComponent.getDecoration().setBorderWidths(XalAttributeConverter.toBoundingMeasures(attrValue));
				return;
			} else if (attrName == XalTokens.BORDER_STYLE) {
				// Up to four style names are converted to shorts; if fewer come back, the
				// remaining entries keep the array's default 0.
				String[] styleNames = XalAttributeConverter.toBoundingValues(attrValue, BorderDefaults.STYLE_NAMES);
				short[] styleVals = new short[4];
				for (int i=0; i<styleNames.length; i++)
				{
					styleVals[i] = (short)AttributeConverter.toIntFromEnum(styleNames[i], BorderDefaults.STYLE_NAMES, BorderDefaults.STYLE_VALUES);
				}
				uiComponent.getDecoration().setBorderStyles(styleVals);
				return;
			} else if (attrName == XalTokens.BORDER_COLOR) {
				uiComponent.getDecoration().setBorderColors(XalAttributeConverter.getBorderColors(attrValue));
				return;
			} else if (attrName == XalTokens.BORDER_CORNER) {
				uiComponent.getDecoration().setBorderCorners(XalAttributeConverter.toBoundingMeasures(attrValue));
				return;
			} else if (attrName == XalTokens.CAPTION) {
				uiComponent.getDecoration().setCaption(attrValue);
				return;
			} else if (attrName == XalTokens.CAPTION_COLOR) {
				uiComponent.getDecoration().setCaptionColor(XalAttributeConverter.toColor(attrValue));
				return;
			} else if (attrName == XalTokens.CAPTION_FONT_FAMILY) {
				uiComponent.getDecoration().setCaptionFontFamily(attrValue);
				return;
			} else if (attrName == XalTokens.CAPTION_FONT_WEIGHT) {
				uiComponent.getDecoration().setCaptionFontWeight(AttributeConverter.toIntFromEnum(attrValue, FONT_WEIGHT_NAMES, FONT_WEIGHT_VALUES));
				return;
			} else if (attrName == XalTokens.CAPTION_FONT_STYLE) {
				uiComponent.getDecoration().setCaptionFontStyle(AttributeConverter.toIntFromEnum(attrValue, FONT_STYLE_NAMES, FONT_STYLE_VALUES));
				return;
			} else if (attrName == XalTokens.CAPTION_FONT_SIZE) {
				//	Relative caption font sizes (em, ex, %) are ignored.
				if (!attrValue.endsWith("em") && !attrValue.endsWith("ex") && !attrValue.endsWith("%")) {
					uiComponent.getDecoration().setCaptionFontSize(XalAttributeConverter.toFontMeasure(attrValue));
				}
				return;
			} else if (attrName == XalTokens.TITLE_POSITION) {
				// Values are mapped through the titlePosition and titleAlignment pairs above and
				// narrowed to short.
				uiComponent.getDecoration().setTitlePosition((short)AttributeConverter.toIntFromEnum(attrValue, titlePositionNames, titlePositionValues));
				return;
			} else if (attrName == XalTokens.TITLE_ALIGNMENT) {
				uiComponent.getDecoration().setTitleAlignment((short)AttributeConverter.toIntFromEnum(attrValue, titleAlignmentNames, titleAlignmentValues));
				return;
			} else if (attrName == XalTokens.TAB_ORDER) {
				// The NONE token maps to tab order -99; any other value must parse as an integer.
				if (XalTokens.NONE.equals(attrValue)) {
					uiComponent.setTabOrder(-99);
				} else {
					uiComponent.setTabOrder(AttributeConverter.toInteger(attrValue));
				}
				return;
			} else if (attrName == XalTokens.BACKGROUND) {
				uiComponent.setBackgroundPattern(loadPattern(attrValue));
				return;
			} else if (attrName == XalTokens.MARGIN) {
				uiComponent.getDecoration().setMargins(XalAttributeConverter.toBoundingMeasures(attrValue));
				return;
			} else if (attrName == XalTokens.FONT_NAME) {
				uiComponent.setFontName(attrValue);
				return;
			} else if (attrName == XalTokens.FONT_SIZE) {
				// The font size has the same relative modes as positions, except that absolute
				// values go through toFontMeasure.
				if (attrValue.endsWith("em")) {
					uiComponent.setRelativeFontSize(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 1);
				} else if (attrValue.endsWith("ex")) {
					uiComponent.setRelativeFontSize(AttributeConverter.toFloat(attrValue.substring(0, attrValue.length() - 2)), 2);
				} else if (attrValue.endsWith("%")) {
					uiComponent.setRelativeFontSize(XalAttributeConverter.toPercentageMeasure(attrValue), 3);
				} else {
					uiComponent.setFontSize(XalAttributeConverter.toFontMeasure(attrValue));
				}
				return;
			} else if (attrName == XalTokens.FONT_ANTI_ALIAS) {
				uiComponent.setFontAntiAlias(XalAttributeConverter.toTriState(attrValue, XalTokens.TRUE, XalTokens.FALSE));
				return;
			} else if (attrName == XalTokens.FONT_WEIGHT) {
				uiComponent.setFontWeight(AttributeConverter.toIntFromEnum(attrValue, FONT_WEIGHT_NAMES, FONT_WEIGHT_VALUES));
				return;
			} else if (attrName == XalTokens.FONT_STYLE) {
				uiComponent.setFontStyle(AttributeConverter.toIntFromEnum(attrValue, FONT_STYLE_NAMES, FONT_STYLE_VALUES));
				return;
			} else if (attrName == XalTokens.TEXT_DECORATION) {
				uiComponent.setTextDecoration(AttributeConverter.toIntFromEnum(attrValue, TEXT_DECORATION_NAMES, TEXT_DECORATION_VALUES));
				return;
			} else if (attrName == XalTokens.IGNORE_EVENTS) {
				uiComponent.setIgnoreEvents(AttributeConverter.toBoolean(attrValue));
				return;
			} else if (attrName == XalTokens.BACKGROUND_IMAGE) {
				uiComponent.setBackgroundImage(loadImage(attrValue));
				return;
			} else if (attrName == XalTokens.FOREGROUND_DISABLED) {
				uiComponent.setDisabledForeground(XalAttributeConverter.toColor(attrValue));
				return;
			} else if (attrName == XalTokens.DRAGGABLE) {
				uiComponent.setDraggable(AttributeConverter.toBoolean(attrValue));
				return;
			} else if (attrName == XalTokens.DROPPABLE) {
				uiComponent.setDroppable(AttributeConverter.toBoolean(attrValue));
				return;
			} else if (attrName == XalTokens.EXTERNALLY_DROPPABLE) {
				uiComponent.setExternallyDroppable(AttributeConverter.toBoolean(attrValue));
				return;
			} else if (attrName == XalTokens.TOOLTIP) {
				// A value starting with "#" is resolved as a reference to a popup component; any
				// other value is plain tooltip text.
				if (attrValue.startsWith("#")) {
					uiComponent.setTooltipPopup((PopupComponent)AttributeConverter.toComponent(attrValue, getSession(), PopupComponent.class, "popup"));
				} else {
					uiComponent.setTooltipText(attrValue);
				}
				return;
			} else if (attrName == XalTokens.TOOLTIP_FORMAT) {
				// Maps "richtext" to 1 and "nonrichtext" to -1 via the pair defined at the end of
				// the class.
				uiComponent.setTooltipFormat(AttributeConverter.toIntFromEnum(attrValue, tooltipFormatNames, TOOLTIP_FORMAT_VALUES));
				return;
			} else if (attrName == XalTokens.DYNAMIC_TOOLTIP) {
				uiComponent.setDynamicTooltip(XalAttributeConverter.toTriState(attrValue, XalTokens.TRUE, XalTokens.FALSE));
				return;
			} else if (attrName == XalTokens.POPUP) {
				// The old popup's listener is removed before the swap, so its show/hide events
				// stop updating popupVisible. The new popup is then listened to.
				PopupComponent popup = (PopupComponent)AttributeConverter.toComponent(attrValue, getSession(), PopupComponent.class, "popup");
				if (uiComponent.getPopup() != null) {
					uiComponent.getPopup().removeComponentListener(this);
				}
				uiComponent.setPopup(popup);
				popup.addComponentListener(this);
				return;
			} else if (attrName == XalTokens.FOCUSED && AttributeConverter.toBoolean(attrValue)) {
				uiComponent.requestFocus();
				return;
			} else if (attrName == XalTokens.FOCUSABLE) {
				uiComponent.setFocusable(AttributeConverter.toBoolean(attrValue));
			} else if (attrName == XalTokens.PROTECTED) {
				uiComponent.setProtected(AttributeConverter.toBoolean(attrValue));
				return;
			} else if (attrName == XalTokens.READONLY) {
				uiComponent.setReadOnly(AttributeConverter.toBoolean(attrValue));
				return;
			} else if (attrName == popupVisibleAttr) {
				uiComponent.setPopupVisible(AttributeConverter.toBoolean(attrValue));
				return;
			} else if (attrName == XalTokens.INPUT_LOCALE) {
				uiComponent.setInputLocale(attrValue);
				return;
			} else if (attrName == XalTokens.INPUT_CHARSETS) {
				uiComponent.setInputCharsets(attrValue);
				return;
			} else if (attrName == XalTokens.ACCESSIBLE_NAME) {
				uiComponent.setAccessibleName(attrValue);
			} else if (attrName == XalTokens.ACCESSIBLE_DESCRIPTION) {
				uiComponent.setAccessibleDescription(attrValue);
			} else if (attrName == "allowsVisualEditing") {
				uiComponent.setAllowsVisualEditing(XalAttributeConverter.toTriState(attrValue, XalTokens.TRUE, XalTokens.FALSE));
			} else if (attrName == dropShadowOffsetAttr) {
				// Negative offsets are rejected with an AttributeConversionException, which the
				// catch below rethrows.
				int prop = XalAttributeConverter.toMeasure(attrValue);
				if (prop < 0 ) {
					throw new AttributeConversionException(attrValue, "unsigned int", null);
				} else {
					uiComponent.getDecoration().setDropShadowOffset(prop);
				}
			} else if (attrName == dropShadowColorAttr) {
				uiComponent.getDecoration().setDropShadowColor(XalAttributeConverter.toColor(attrValue));
			} else if (attrName == XalTokens.BORDER_POSITION) {
				// Takes effect only when the parent's handler is a BorderPaneBridge and it returns
				// a non-null constraint for this child; otherwise the component is left as is.
				Element parent = getElement().getParent();
				if (parent != null) {
					AbstractTagImpl pHandler = getUiContentHandler().getHandlerForElement(parent);
					if (pHandler instanceof BorderPaneBridge) {
						Object constraints = ((BorderPaneBridge)pHandler).getConstraintForChild(this);
						if (constraints != null) {
							uiComponent.setBorderConstraint(constraints);
						}
					}
				}
			} else if (attrName == XalTokens.COLUMN_SPAN || attrName == XalTokens.ROW_SPAN || attrName == XalTokens.VALIGN || attrName == XalTokens.HALIGN ||
					attrName == XalTokens.V_GRAB_SPACE || attrName == XalTokens.H_GRAB_SPACE) {
				// Any grid-related attribute recomputes the whole constraint from a GridPaneBridge
				// parent; it has no effect under other parents.
				Element parent = getElement().getParent();
				if (parent != null) {
					AbstractTagImpl pHandler = getUiContentHandler().getHandlerForElement(parent);
					if (pHandler instanceof GridPaneBridge) {
						uiComponent.setGridConstraint(((GridPaneBridge)pHandler).getConstraintForChild(this));
					}
				}
			} else {
				super.attributeSet(event);
				return;
			}
		} catch (Throwable t) {
			// sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
			// analysis.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rejects a border position when childElementOfParentHasValue reports true; the superclass is
	 * not consulted in that case.
	 */
	public void beforeAttributeSet(AttributeChangeEvent event) {
		String attrName = event.getName();
		
		if (attrName == XalTokens.BORDER_POSITION && childElementOfParentHasValue(event)) {
				throw new IllegalArgumentException(attrName + " " + event.getNewValue() + " is already set.");
		}
		
		super.beforeAttributeSet(event);
	}


	/**
	 * Restores the component setting that each removed attribute controls: -1 for sizes and font
	 * properties, null for texts and images, BorderDefaults for the border, margins and shadow
	 * colour. Removing the class name refreshes styles. Names without a branch, such as X or Y, go
	 * to the superclass.
	 */
	public void onAttributeRemoved(AttributeChangeEvent event) {
		String attrName = event.getName();
		PanelComponent uiComponent = (PanelComponent) getUiComponent();
		if (attrName == XalTokens.WIDTH) {
			uiComponent.setFixedWidth(-1);
		} else if (attrName == XalTokens.HEIGHT) {
			uiComponent.setFixedHeight(-1);
		} else if (attrName == XalTokens.BORDER_WIDTH) {
			uiComponent.getDecoration().setBorderWidths(BorderDefaults.DEFAULT_WIDTHS);
		} else if (attrName == XalTokens.BORDER_STYLE) {
			uiComponent.getDecoration().setBorderStyles(BorderDefaults.DEFAULT_STYLES);
		} else if (attrName == XalTokens.BORDER_COLOR) {
			uiComponent.getDecoration().setBorderColors(BorderDefaults.DEFAULT_COLORS);
		} else if (attrName == XalTokens.BORDER_CORNER) {
			uiComponent.getDecoration().setBorderCorners(BorderDefaults.DEFAULT_CORNERS);
		} else if (attrName == XalTokens.BACKGROUND) {
			uiComponent.setBackgroundPattern(null);
		} else if (attrName == XalTokens.MARGIN) {
			uiComponent.getDecoration().setMargins(BorderDefaults.DEFAULT_MARGINS);
		} else if (attrName == XalTokens.FONT_NAME) {
			uiComponent.setFontName(null);
		} else if (attrName == XalTokens.FONT_SIZE) {
			uiComponent.setFontSize(-1);
		} else if (attrName == XalTokens.FONT_WEIGHT) {
			uiComponent.setFontWeight(-1);
		} else if (attrName == XalTokens.FONT_STYLE) {
			uiComponent.setFontStyle(-1);
		} else if (attrName == XalTokens.TEXT_DECORATION) {
			uiComponent.setTextDecoration(-1);
		} else if (attrName == XalTokens.BACKGROUND_IMAGE) {
			uiComponent.setBackgroundImage(null);
		} else if (attrName == XalTokens.TOOLTIP) {
			uiComponent.setTooltipText(null);
			uiComponent.setTooltipPopup(null);
		} else if (attrName == XalTokens.POPUP) {
			if (uiComponent.getPopup() != null) {
				uiComponent.getPopup().removeComponentListener(this);
			}
			uiComponent.setPopup(null);
		} else if (attrName == XalTokens.CAPTION) {
			uiComponent.getDecoration().setCaption(null);
		} else if (attrName == XalTokens.CAPTION_COLOR) {
			uiComponent.getDecoration().setCaptionColor(null);
		} else if (attrName == XalTokens.CAPTION_FONT_WEIGHT) {
			uiComponent.getDecoration().setCaptionFontWeight(-1);
		} else if (attrName == XalTokens.CAPTION_FONT_STYLE) {
			uiComponent.getDecoration().setCaptionFontStyle(-1);
		} else if (attrName == XalTokens.CAPTION_FONT_SIZE) {
			uiComponent.getDecoration().setCaptionFontSize(-1);
		} else if (attrName == XalTokens.INPUT_LOCALE) {
			uiComponent.setInputLocale(null);
		} else if (attrName == XalTokens.INPUT_CHARSETS) {
			uiComponent.setInputCharsets(null);
		} else if (attrName == dropShadowOffsetAttr) {
			uiComponent.getDecoration().setDropShadowOffset(0);
		} else if (attrName == dropShadowColorAttr) {
			uiComponent.getDecoration().setDropShadowColor(BorderDefaults.DEFAULT_SHADOW_COLOR);
		} else if (attrName == XalTokens.CLASSNAME) {
			refreshStyles();
		} else {
			super.onAttributeRemoved(event);
			return;
		}
	}

	/**
	 * Adds popupId only when a popup is given; the popup's handler is looked up and must exist for
	 * its id to be read.
	 */
	public void onContextMenu(Object contextMenuSource, PopupComponent pc, Object[] popupInfo) {
		ClientEvent e = new ClientEvent(getElement());
		if (pc != null) {
			AbstractTagImpl handler = getUiContentHandler().getHandlerForPeer(pc);
			e.setParameter("popupId", handler.getElement().getAttribute("id"));
		}
		fireEvent(XalTokens.ON_CONTEXT_MENU, e);
	}

	/**
	 * Stores the new state flags; for components that do not keep the
	 * state bits 4 and 2, those bits are cleared first.
	 */
	public void stateChanged(PanelComponent pc, int state) {
		// store the new state
		this._styleFlags = state;
		// For example, state 7 on a stateless component becomes 7 & ~4 = 3, then 3 & ~2 = 1. The
		// reduced value is stored and also pushed back to the component.
		if (pc.suppressesActiveStates() || (pc.isStateless())) {
			if ((state & 4) > 0) {
				state = (state & ~4);
			}
			if ((state & 2) > 0) {
				state = (state & ~2);
			}
			this._styleFlags = state;
			pc.setStateFlags(state);
		}
		refreshStyles();
	}

	/**
	 * Wraps the values in an AttributeChangeEvent and handles it like a change arriving from the
	 * document.
	 */
	void notifyAttributeSet(Element element, String name, String value) {
		onAttributeSet(new AttributeChangeEvent(element, name, value));
	}

	/**
	 * The child shares this bridge's session and the namespace of this element, and is recorded so
	 * unload also unloads it.
	 */
	protected void configureChildBridge(PanelBridge bridge,
										PanelComponent childPanel, String tagName, String stylePrefix) {
		bridge.configureWithExistingComponent(getSession(), childPanel, tagName, stylePrefix, getElement().getNamespaceUri());
		if(childBridges == null)
		{
			childBridges = new java.util.Vector();
		}
		childBridges.addElement(bridge);
	}

	/**
	 * Builds a fresh element for an existing component. The session is set first, and the style,
	 * if given, is written under the DOM lock. The element is attached before the component and
	 * the attribute listener is registered before init runs.
	 */
	public void configureWithExistingComponent(ClientSession session, PanelComponent comp, String tagName, String style, String namespace) {
		setSession(session);
		Element e = getUiDocument().createElement(tagName, namespace);
		if (style != null) {
			synchronized (getUiDocument().getDomSynchronizationObject()) {
				e.setAttribute(XalTokens.CLASSNAME, style);
			}
		}
		setElement(e);
		setUiComponent(comp);
		e.addAttributeChangeListener(this);
		init();
	}

	/**
	 * New names go in front, comma-separated: ("a,b", "c") gives "c,a,b". A null or empty list
	 * gives just the new name.
	 */
	public static String prependClassName(String classNames, String newClassName)
	{
		if(classNames == null || classNames.equals(""))
		{
			return newClassName;
		}
		else
		{
			return newClassName + "," + classNames;
		}
	}

	/**
	 * Cuts the first occurrence found by indexOf, together with the comma before it: ("a,b,c",
	 * "b") gives "a,c". At position 0 only the name is removed, so ("b,c", "b") gives ",c". A null
	 * list gives "" and a missing name leaves the list unchanged.
	 */
	public static String removeClassName(String classNames, String removeClassName)
	{
		if(classNames == null)
		{
			return "";
		}
		int start = classNames.indexOf(removeClassName);
		if(start == -1)
		{
			return classNames;
		}
		else if(start == 0)
		{
			return classNames.substring(removeClassName.length());
		}
		else
		{
			return classNames.substring(0, start-1) + classNames.substring(start+removeClassName.length());
		}
	}

	/**
	 * Paired by index with TOOLTIP_FORMAT_VALUES for the tooltip-format attribute.
	 */
	private static final String[] tooltipFormatNames = { "richtext".intern(),"nonrichtext".intern() };
	public static final int[] TOOLTIP_FORMAT_VALUES = { 1, -1 };
	
	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast to T lets any Throwable escape without a throws clause for checked
		// exceptions.
		throw (T) thrown;
	}

}
