/*
 * Base AWT container for panels. Its children go into an inner Content container, shown through a
 * ScrollViewer, while the scroll bars are added to the panel itself. Position and size pass
 * through resolve and fixed, which turn relative values (em, ex, percent of the parent) into
 * pixels on each setBounds and getPreferredSize, and doLayout decides which bars show and sizes
 * the viewer. Popups, context menus and tooltips are shown through the nearest RootPaneFactory
 * ancestor. Hover, pressed, focused and disabled are bits of one int reported to state listeners;
 * focus changes go to ActiveFocusListeners, which can veto a loss, and each focus event carries
 * the last input event, which a static AWT listener records.
 */
package unnamed;

import com.obnonor.client.ApplicationContext;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Scrollbar;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.font.TextAttribute;
import java.awt.im.InputContext;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import javax.accessibility.AccessibleContext;

/**
 * The component of base-tag and XAL panels. Size units: 1 em, 2 ex, 3 percent of the parent;
 * state flags: 1 hover, 2 pressed, 4 focused, 8 disabled.
 */
public class PanelComponent extends Container implements KeyListener, PreferredSizeComponent {

    /**
     * Used wherever no font is set, here and by the menu items and dialogs.
     */
    static final Font DEFAULT_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);
    /** Thickness of the scroll bars and default scroll unit. */
    private static final int BAR = 16;
    private static final Color TIP_BACKGROUND = new Color(255, 255, 225);
    /** The last key event or mouse press dispatched: what triggered a focus change. */
    private static InputEvent lastInput;

    static {
        // Registered once when the class loads and covers every key and mouse event in the
        // toolkit. Only key events and mouse presses are kept, so a later focus event can report
        // what caused it.
        Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
            public void eventDispatched(AWTEvent e) {
                if (e instanceof KeyEvent || e.getID() == MouseEvent.MOUSE_PRESSED) {
                    lastInput = (InputEvent) e;
                }
            }
        }, AWTEvent.KEY_EVENT_MASK | AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Supplies the insets, border shape and shadow used by layout and paint.
     */
    private final BorderPainter painter = new BorderPainter(this);
    private final Vector focusListeners = new Vector();
    private final Vector menuListeners = new Vector();
    private final Vector stateListeners = new Vector();
    /**
     * popup opens below the panel on request, contextMenu opens on a popup-trigger click, and
     * tooltipPopup replaces the text tooltip.
     */
    private PopupComponent popup, contextMenu, tooltipPopup;
    private String tooltipText, inputLocale, fontName;
    /**
     * -1 in these fields means unset, except tabOrder, whose unset value is Integer.MAX_VALUE.
     * flags holds the state bits.
     */
    private int preferredWidth = -1, preferredHeight = -1, fixedWidth = -1, fixedHeight = -1, unitIncrement = -1, autoScroll = -1,
            horizontalPolicy = -1, verticalPolicy = -1, tooltipFormat, dynamicTooltip = -1, tabOrder = Integer.MAX_VALUE,
            fontSize = -1, fontUnit, fontWeight = -1, fontStyle = -1, textDecoration = -1, fontAntiAlias = -1, flags;
    /**
     * Read only when fontUnit is not 0.
     */
    private float relativeFontSize;
    /** Relative x, y, width and height and their units (0: not relative; -1: an absolute x or y, NaN until set). */
    private final float[] relative = new float[4];
    /**
     * One entry each for x, y, width and height: 0 is absolute, -1 is a pinned x or y, and 3 is
     * percent of the parent's inner size. Any other value divides the font size (1 em, 2 ex).
     */
    private final int[] units = new int[4];
    private Object pattern, layoutConstraint;
    private Image backgroundImage;
    /**
     * vetoed is set while a focus loss is being undone, so the focus gain that follows is
     * swallowed.
     */
    private boolean tiled, doubleBuffered, borderVisible = true, ignoreEvents, readOnly, isProtected, vetoed;
    private Color highlightColor, disabledForeground;
    /**
     * Holds the panel's children. The panel's own child list holds only the viewer and, once they
     * are created, the two bars.
     */
    private final Content content = new Content();
    private final ScrollViewer viewer = new ScrollViewer(content);
    private ScrollBarControl verticalBar, horizontalBar;
    /**
     * One daemon timer thread shared by all panels for the tooltip delay.
     */
    private static final Timer TOOLTIP_TIMER = new Timer("Tooltip", true);
    private TimerTask tooltipTask;
    private Component shownTooltip;
    /**
     * The last mouse position inside the panel, used to place tooltips.
     */
    private Point mouse = new Point();

    public PanelComponent(ApplicationContext context) {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
        addKeyListener(this);
        // Calls the superclass addImpl directly, because this class's addImpl redirects children
        // into content.
        super.addImpl(viewer, null, -1);
    }

    /** The container of a panel's children: without a layout manager each child has its preferred size. */
    private static class Content extends Container {

        /**
         * With no layout manager, children keep their location but are given their preferred size
         * on each layout.
         */
        public void doLayout() {
            super.doLayout();
            if (getLayout() == null) {
                for (int i = 0; i < getComponentCount(); i++) {
                    Component c = getComponent(i);
                    c.setSize(c.getPreferredSize());
                }
            }
        }

        /** The layout's preferred size; without a layout manager, the extent of the children. */
        public Dimension getPreferredSize() {
            if (getLayout() != null) {
                return super.getPreferredSize();
            }
            // The extent is measured from the origin; for example, visible children at (10,5)
            // sized 40x20 and at (0,30) sized 30x10 give 50 by 40.
            Dimension d = new Dimension();
            for (int i = 0; i < getComponentCount(); i++) {
                Component c = getComponent(i);
                if (c.isVisible()) {
                    d.width = Math.max(d.width, c.getX() + c.getWidth());
                    d.height = Math.max(d.height, c.getY() + c.getHeight());
                }
            }
            return d;
        }
    }

    /** The logical parent: a popup's invoker, otherwise the parent, skipping a panel's viewer. */
    public static Component getOwnerComponent(Component component) {
        Component parent = component.getParent();
        if (component instanceof PopupComponent && ((PopupComponent) component).invoker != null) {
            parent = ((PopupComponent) component).invoker;
        }
        // Skips the Content and ScrollViewer wrappers, so a child's owner is the panel itself.
        while (parent instanceof Content || parent instanceof ScrollViewer) {
            parent = parent.getParent();
        }
        return parent;
    }

    public static Component getLogicalParent(Component component) {
        return getOwnerComponent(component);
    }

    static Font font(Font base, String name, int weight, int style, float size) {
        if (base == null) {
            base = DEFAULT_FONT;
        }
        // A weight or style of -1 keeps the base font's bold or italic bit, 1 sets it, and any
        // other value clears it.
        int s = (weight < 0 ? base.getStyle() & Font.BOLD : weight == 1 ? Font.BOLD : 0) | (style < 0 ? base.getStyle() & Font.ITALIC : style == 1 ? Font.ITALIC : 0);
        // A size of 0 or less keeps the base size. The font is built at 1 point and resized with
        // deriveFont, which accepts fractional sizes.
        return new Font(name != null ? name : base.getName(), s, 1).deriveFont(size > 0 ? size : base.getSize2D());
    }

    /**
     * Walks up the parent chain; null when the component is not below a root pane.
     */
    static RootPaneFactory rootPane(Component c) {
        while (c != null && !(c instanceof RootPaneFactory)) {
            c = c.getParent();
        }
        return (RootPaneFactory) c;
    }

    static void closePopup(Component popup) {
        RootPaneFactory root = rootPane(popup);
        if (root != null) {
            root.hidePopup(popup);
        }
    }

    /** Shows the popup in the root pane at x, y of this panel; false when there is no root pane. */
    boolean showPopup(Component popup, int x, int y) {
        RootPaneFactory root = rootPane(this);
        if (root == null) {
            return false;
        }
        // Records this panel as the invoker, so getOwnerComponent treats the popup as the panel's
        // child.
        if (popup instanceof PopupComponent) {
            ((PopupComponent) popup).invoker = this;
        }
        // Adds the offset of each ancestor up to the root, including any wrappers in between,
        // which turns panel coordinates into root coordinates.
        for (Component c = this; c != root; c = c.getParent()) {
            x += c.getX();
            y += c.getY();
        }
        root.showPopup(popup, x, y);
        return true;
    }

    /**
     * Used after any setter that may change the size or layout.
     */
    void changed() {
        revalidate();
        repaint();
    }

    // listeners

    public void addActiveFocusListener(ActiveFocusListener listener) {
        focusListeners.add(listener);
    }

    public void removeActiveFocusListener(ActiveFocusListener listener) {
        focusListeners.remove(listener);
    }

    /**
     * Attribute listeners are not kept.
     */
    public void addAttributeListener(AttributeListener listener) {
    }

    public void removeAttributeListener(AttributeListener listener) {
    }

    public void addContextMenuListener(ContextMenuListener listener) {
        menuListeners.add(listener);
    }

    public void removeContextMenuListener(ContextMenuListener listener) {
        menuListeners.remove(listener);
    }

    public void addComponentStateListener(ComponentStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeComponentStateListener(ComponentStateListener listener) {
        stateListeners.remove(listener);
    }

    // popups and tooltip

    public PopupComponent getPopup() {
        return popup;
    }

    public void setPopup(PopupComponent popup) {
        this.popup = popup;
        if (popup != null) {
            popup.invoker = this;
        }
    }

    /** Shown later when the panel is not in a root pane yet. */
    public void setPopupVisible(boolean visible) {
        if (popup == null) {
            return;
        }
        PopupComponent p = popup;
        if (!visible) {
            closePopup(p);
        } else if (!showPopup(p, 0, getHeight())) {
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    showPopup(p, 0, getHeight());
                }
            });
        }
    }

    public void setContextMenu(PopupComponent menu) {
        contextMenu = menu;
    }

    public void setContextMenuName(String name) {
    }

    public void setTooltipText(String text) {
        tooltipText = text;
        hideTooltip();
    }

    public void setTooltipPopup(PopupComponent tooltip) {
        tooltipPopup = tooltip;
        hideTooltip();
    }

    public void setTooltipFormat(int format) {
        tooltipFormat = format;
    }

    public void setDynamicTooltip(int dynamic) {
        dynamicTooltip = dynamic;
    }

    private void showTooltip() {
        Component tip = tooltipPopup;
        if (tip == null && tooltipText != null) {
            MenuItemComponent label = new MenuItemComponent();
            // Format 1 strips anything shaped like a markup tag; for example, "<b>Save</b>"
            // becomes "Save".
            label.setLabel(tooltipFormat == 1 ? tooltipText.replaceAll("<[^>]*>", "") : tooltipText);
            label.setBackground(TIP_BACKGROUND);
            tip = label;
        }
        // Closes the current tip first so that only one is shown; this also clears tooltipTask.
        hideTooltip();
        // The tip is shown 20 pixels below the last mouse position.
        if (tip != null && showPopup(tip, mouse.x, mouse.y + 20)) {
            shownTooltip = tip;
        }
    }

    private void hideTooltip() {
        // Clearing the task makes a pending timer run find itself stale, so it does nothing.
        tooltipTask = null;
        if (shownTooltip != null) {
            closePopup(shownTooltip);
            shownTooltip = null;
        }
    }

    public void releaseResources() {
        hideTooltip();
        // Only popups this panel still invokes are closed, so a popup that another panel has taken
        // over stays open.
        PopupComponent[] popups = {popup, contextMenu};
        for (int i = 0; i < popups.length; i++) {
            PopupComponent p = popups[i];
            if (p != null && p.invoker == this) {
                closePopup(p);
            }
        }
        // The panel shows no popup, menu or tooltip until they are set again.
        popup = contextMenu = tooltipPopup = null;
        pattern = null;
        backgroundImage = null;
        focusListeners.clear();
        menuListeners.clear();
        stateListeners.clear();
    }

    public void cleanup() {
        releaseResources();
    }

    public void revalidateChildren() {
        // Only content's direct children are invalidated before this panel revalidates.
        for (int i = 0; i < content.getComponentCount(); i++) {
            content.getComponent(i).invalidate();
        }
        changed();
    }

    public void relayoutChildren() {
        revalidateChildren();
    }

    public String getSubcomponentName(Object source) {
        // Names the bar that sent an event; any other source, null included, gives an empty
        // string.
        return source == null ? "" : source == verticalBar ? "verticalScrollBar" : source == horizontalBar ? "horizontalScrollBar" : "";
    }

    public String getSubcomponentId(Object source) {
        return getSubcomponentName(source);
    }

    public BorderPainter getBorderPainter() {
        return painter;
    }

    public BorderPainter getDecoration() {
        return painter;
    }

    // sizes and positions

    public void setPreferredWidth(int width) {
        preferredWidth = width;
        changed();
    }

    public void setPreferredHeight(int height) {
        preferredHeight = height;
        changed();
    }

    public void setFixedWidth(int width) {
        fixedWidth = width;
        // A fixed width also drops a relative width unit.
        units[2] = 0;
        changed();
    }

    public void setFixedHeight(int height) {
        fixedHeight = height;
        units[3] = 0;
        changed();
    }

    /**
     * A relative width or height clears the matching fixed size. setLocation goes through
     * setBounds, so a new relative x or y applies at once.
     */
    private void setRelative(int i, float value, int unit) {
        relative[i] = value;
        units[i] = unit;
        if (i == 2) {
            fixedWidth = -1;
        } else if (i == 3) {
            fixedHeight = -1;
        }
        setLocation(getX(), getY());
        changed();
    }

    public void setRelativeX(float x, int unit) {
        setRelative(0, x, unit);
    }

    public void setRelativeY(float y, int unit) {
        setRelative(1, y, unit);
    }

    public void setRelativeWidth(float width, int unit) {
        setRelative(2, width, unit);
    }

    public void setRelativeHeight(float height, int unit) {
        setRelative(3, height, unit);
    }

    /** The x of the location set next holds through layout. */
    public void clearRelativeX() {
        // Pins x: because relative[0] is NaN, the next resolve stores the x it is given and
        // returns that x from then on, whatever layout passes later.
        units[0] = -1;
        relative[0] = Float.NaN;
    }

    public void clearRelativeY() {
        units[1] = -1;
        relative[1] = Float.NaN;
    }

    /** Value i: x, y, width, height. */
    private int resolve(int i, int v) {
        if (units[i] == 0) {
            return v;
        }
        if (units[i] == -1) {
            // With unit -1, the first value seen is stored and reused.
            relative[i] = Float.isNaN(relative[i]) ? v : relative[i];
            return (int) relative[i];
        }
        if (units[i] == 3) {
            Container p = getParent();
            if (p == null) {
                // Without a parent the percentage cannot be computed, so the value passed in is
                // kept.
                return v;
            }
            Insets in = p.getInsets();
            // Even i (x, width) uses the parent's inner width and odd i (y, height) its inner
            // height; for example, 50 percent of a 400-pixel parent with insets of 10 on each side
            // gives 190.
            return Math.round(relative[i] * (i % 2 == 0 ? p.getWidth() - in.left - in.right : p.getHeight() - in.top - in.bottom) / 100);
        }
        Font f = getFont();
        // For example, 2.5 em at a 12-point font gives 30, and 2 ex gives 2 * 12 / 2 = 12; with no
        // font the base is 12.
        return Math.round(relative[i] * (f == null ? 12 : f.getSize2D()) / units[i]);
    }

    /** A fixed width or height wins over a relative one, which wins over v. */
    private int fixed(int i, int v) {
        int f = i == 2 ? fixedWidth : fixedHeight;
        // A fixed size of 0 or more overrides everything; for example, fixedWidth 100 gives 100
        // whatever layout asks for.
        return f >= 0 ? f : resolve(i, v);
    }

    public void setBounds(int x, int y, int width, int height) {
        // Bounds set by any layout manager pass through here, so relative and fixed values
        // override what the layout computes.
        super.setBounds(resolve(0, x), resolve(1, y), fixed(2, width), fixed(3, height));
    }

    public Dimension getPreferredSize() {
        Dimension d = getAdjustedPreferredSize();
        // An explicit preferred size wins over the content's, and an always-shown bar (policy 1)
        // adds 16 pixels; fixed() then applies fixed and relative sizes on top.
        return new Dimension(fixed(2, preferredWidth >= 0 ? preferredWidth : d.width + (verticalPolicy == 1 ? BAR : 0)),
                fixed(3, preferredHeight >= 0 ? preferredHeight : d.height + (horizontalPolicy == 1 ? BAR : 0)));
    }

    public Dimension getAdjustedPreferredSize() {
        Dimension d = content.getPreferredSize();
        Insets in = getInsets();
        return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
    }

    public Insets getInsets() {
        return painter.getInsets();
    }

    /**
     * Layout, add, remove and removeAll all go to content, so callers manage children as if the
     * panel held them directly.
     */
    public void setLayout(LayoutManager layout) {
        content.setLayout(layout);
    }

    public LayoutManager getLayout() {
        return content.getLayout();
    }

    protected void addImpl(Component comp, Object constraints, int index) {
        content.add(comp, constraints, index);
    }

    /**
     * The bars and the viewer are the panel's own children, so they are removed from the panel
     * itself.
     */
    public void remove(Component comp) {
        if (comp.getParent() == content) {
            content.remove(comp);
        } else {
            super.remove(comp);
        }
    }

    public void removeAll() {
        content.removeAll();
    }

    public void setSpacing(int spacing) {
        // Only a ColumnLayout has a spacing; with any other layout the call does nothing.
        if (getLayout() instanceof ColumnLayout) {
            ((ColumnLayout) getLayout()).setSpacing(spacing);
            changed();
        }
    }

    public Object getLayoutConstraint() {
        return layoutConstraint;
    }

    private void setLayoutConstraint(Object constraint) {
        layoutConstraint = constraint;
        // Re-registers the panel with its parent's layout under the new constraint. A
        // LayoutManager2 takes any object, while a plain LayoutManager takes only a string name.
        LayoutManager layout = getParent() == null ? null : getParent().getLayout();
        if (layout != null) {
            layout.removeLayoutComponent(this);
            if (layout instanceof LayoutManager2) {
                ((LayoutManager2) layout).addLayoutComponent(this, constraint);
            } else if (constraint instanceof String) {
                layout.addLayoutComponent((String) constraint, this);
            }
            changed();
        }
    }

    public void setBorderLayoutConstraint(Object constraint) {
        setLayoutConstraint(constraint);
    }

    public void setBorderConstraint(Object constraint) {
        setLayoutConstraint(constraint);
    }

    public void setGridConstraint(Object constraint) {
        setLayoutConstraint(constraint);
    }

    // scrolling

    public void setScrollUnitIncrement(int increment) {
        unitIncrement = increment;
        changed();
    }

    public void setAutoScroll(int autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setHorizontalScrollPolicy(int policy) {
        horizontalPolicy = policy;
        changed();
    }

    public void setVerticalScrollPolicy(int policy) {
        verticalPolicy = policy;
        changed();
    }

    /** 3: both bars always, 0: never, -1: when needed. */
    public void setScrollPolicy(int policy) {
        // 3 maps to 1 (always) for both bars; other values are stored as given.
        horizontalPolicy = verticalPolicy = policy == 3 ? 1 : policy;
        changed();
    }

    public ScrollBarControl getVerticalScrollBar() {
        createBars();
        return verticalBar;
    }

    public ScrollBarControl getHorizontalScrollBar() {
        createBars();
        return horizontalBar;
    }

    public ScrollViewer getScrollViewer() {
        return viewer;
    }

    /**
     * The bars are created lazily and together, so a non-null verticalBar means both exist. They
     * are added at index 0, ahead of the viewer, and stay hidden until layout shows them.
     */
    private void createBars() {
        if (verticalBar == null) {
            verticalBar = new ScrollBarControl(Scrollbar.VERTICAL);
            horizontalBar = new ScrollBarControl(Scrollbar.HORIZONTAL);
            ScrollBarControl[] bars = {horizontalBar, verticalBar};
            for (int i = 0; i < bars.length; i++) {
                ScrollBarControl bar = bars[i];
                bar.setVisible(false);
                super.addImpl(bar, null, 0);
            }
            new ScrollSync(null).attach(this);
        }
    }

    public void doLayout() {
        Insets in = getInsets();
        Dimension c = content.getPreferredSize();
        int w = Math.max(0, getWidth() - in.left - in.right), h = Math.max(0, getHeight() - in.top - in.bottom);
        // Policy 1 always shows a bar, and a negative policy shows it when the content overflows;
        // any other value never shows it. The vertical bar is decided first because its width can
        // force the horizontal bar.
        boolean v = verticalPolicy == 1 || verticalPolicy < 0 && c.height > h;
        boolean hz = horizontalPolicy == 1 || horizontalPolicy < 0 && c.width > w - (v ? BAR : 0);
        // The horizontal bar takes 16 pixels of height, which can make the vertical bar needed
        // too. For example, an inner area of 200x100 needs no bar for content of 190x90. Content
        // of 210x90 shows the horizontal bar, which leaves 84 pixels of height, so the vertical
        // bar is added as well.
        v |= hz && verticalPolicy < 0 && c.height > h - BAR;
        w = Math.max(0, w - (v ? BAR : 0));
        h = Math.max(0, h - (hz ? BAR : 0));
        if (v || hz) {
            createBars();
        }
        if (verticalBar != null) {
            verticalBar.setVisible(v);
            horizontalBar.setVisible(hz);
            verticalBar.setBounds(in.left + w, in.top, BAR, h);
            horizontalBar.setBounds(in.left, in.top + h, w, BAR);
            // An arrow click moves the set unit, or 16 pixels; a page moves the visible width or
            // height, at least 1 pixel.
            int unit = unitIncrement > 0 ? unitIncrement : BAR;
            verticalBar.setUnitIncrement(unit);
            horizontalBar.setUnitIncrement(unit);
            verticalBar.setBlockIncrement(Math.max(1, h));
            horizontalBar.setBlockIncrement(Math.max(1, w));
        }
        // The view is at least the viewport size and grows to the content only along an axis that
        // has a bar; the last flag tells whether any bar shows.
        viewer.update(in.left, in.top, w, h, hz ? Math.max(w, c.width) : w, v ? Math.max(h, c.height) : h, v || hz);
    }

    private void scrollBy(int dx, int dy) {
        Point p = viewer.getViewPosition();
        p.translate(dx, dy);
        viewer.setViewPosition(p);
    }

    // appearance

    public void setBackgroundPattern(Object pattern) {
        this.pattern = pattern;
        // A Color pattern becomes the background. An Image pattern clears the background and is
        // tiled in paint.
        setBackground(pattern instanceof Color ? (Color) pattern : null);
        repaint();
    }

    public void setBackgroundImage(Image image) {
        backgroundImage = image;
        repaint();
    }

    public void setBackgroundImageTiled(boolean tiled) {
        this.tiled = tiled;
        repaint();
    }

    public void setHighlightColor(Color color) {
        highlightColor = color;
        repaint();
    }

    public void setDisabledForeground(Color color) {
        disabledForeground = color;
        repaint();
    }

    public Color getForeground() {
        // While the panel is disabled, a set disabled foreground replaces the normal one.
        return !isEnabled() && disabledForeground != null ? disabledForeground : super.getForeground();
    }

    /** The viewer always clips. */
    public void setClipChildren(boolean clip) {
    }

    public void setDoubleBuffered(boolean doubleBuffered) {
        this.doubleBuffered = doubleBuffered;
        repaint();
    }

    public void setBorderVisible(boolean visible) {
        borderVisible = visible;
        repaint();
    }

    public void setFontName(String name) {
        fontName = name;
        fontChanged();
    }

    public void setFontSize(int size) {
        fontSize = size;
        fontUnit = 0;
        fontChanged();
    }

    public void setRelativeFontSize(float size, int unit) {
        relativeFontSize = size;
        fontUnit = unit;
        fontChanged();
    }

    public void setFontAntiAlias(int antiAlias) {
        fontAntiAlias = antiAlias;
        repaint();
    }

    public void setFontWeight(int weight) {
        fontWeight = weight;
        fontChanged();
    }

    public void setFontStyle(int style) {
        fontStyle = style;
        fontChanged();
    }

    /** 0 none, 1 line-through, 2 overline (not drawn by AWT fonts), 3 underline. */
    public void setTextDecoration(int decoration) {
        textDecoration = decoration;
        fontChanged();
    }

    /**
     * True when any font property is set; otherwise setFont(null) lets the panel use its parent's
     * font.
     */
    private boolean hasFont() {
        return fontName != null || fontSize >= 0 || fontUnit != 0 || fontWeight >= 0 || fontStyle >= 0 || textDecoration > 0;
    }

    private void applyFont() {
        if (!hasFont()) {
            setFont(null);
        } else {
            Font base = getParent() == null ? null : getParent().getFont();
            float parentSize = base == null ? 12 : base.getSize2D();
            Hashtable attributes = new Hashtable();
            if (textDecoration == 1) {
                attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
            } else if (textDecoration == 3) {
                attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
            }
            // A relative size scales the parent's size, as a percentage for unit 3 and divided by
            // the unit otherwise; for example, 150 percent of 12 and 1.5 em of 12 both give 18. An
            // absolute size of -1 keeps the base size, and decoration 2 adds no attribute.
            setFont(font(base, fontName, fontWeight, fontStyle, fontUnit == 0 ? fontSize : relativeFontSize * parentSize / (fontUnit == 3 ? 100 : fontUnit)).deriveFont(attributes));
        }
    }

    private void fontChanged() {
        applyFont();
        changed();
    }

    /**
     * The parent's font is known only once the panel is added, so the font is rebuilt here.
     */
    public void addNotify() {
        super.addNotify();
        if (hasFont()) {
            applyFont();
        }
    }

    public void removeNotify() {
        // A tooltip shown for a panel that leaves the hierarchy is closed first.
        hideTooltip();
        super.removeNotify();
    }

    public void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        // With double buffering, painting goes into an offscreen image the size of the panel,
        // filled with the background first and drawn onto g at the end.
        Image buffer = doubleBuffered && w > 0 && h > 0 ? createImage(w, h) : null;
        Graphics2D d = (Graphics2D) (buffer == null ? g : buffer.getGraphics());
        if (buffer != null) {
            d.setClip(g.getClip());
            d.setColor(getBackground());
            d.fillRect(0, 0, w, h);
        }
        if (fontAntiAlias >= 0) {
            d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, fontAntiAlias == 1 ? RenderingHints.VALUE_TEXT_ANTIALIAS_ON : RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
        painter.paintShadow(d, w, h);
        Rectangle box = painter.box(w, h);
        Shape shape = painter.shape(box);
        if (isBackgroundSet()) {
            d.setColor(getBackground());
            d.fill(shape);
        }
        // The pattern and background image are clipped to the border shape, so areas outside that
        // shape stay clear.
        Graphics2D c = (Graphics2D) d.create();
        c.clip(shape);
        if (pattern instanceof Image) {
            tile(c, (Image) pattern, box, true);
        }
        if (backgroundImage != null) {
            tile(c, backgroundImage, box, tiled);
        }
        c.dispose();
        if (borderVisible) {
            painter.paint(d, w, h);
        }
        // The highlight frame is drawn only while the focused bit (4) is set.
        if ((flags & 4) != 0 && highlightColor != null) {
            d.setColor(highlightColor);
            d.drawRect(0, 0, w - 1, h - 1);
        }
        // Children are painted last, over the background and the border.
        super.paint(d);
        if (buffer != null) {
            d.dispose();
            g.drawImage(buffer, 0, 0, null);
        }
    }

    private void tile(Graphics g, Image image, Rectangle r, boolean tiled) {
        int iw = image.getWidth(this), ih = image.getHeight(this);
        // Nothing is drawn until the image reports its size. When not tiled, the step is the whole
        // box, so the image is drawn once at the top left.
        for (int y = r.y; iw > 0 && ih > 0 && y < r.y + r.height; y += tiled ? ih : r.height) {
            for (int x = r.x; x < r.x + r.width; x += tiled ? iw : r.width) {
                g.drawImage(image, x, y, this);
            }
        }
    }

    // state, focus and events

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Keeps the disabled bit (8) in step with the enabled state.
        setState(8, !enabled);
    }

    public void setFocusTraversable(int traversable) {
        // -1 leaves focusability unchanged; 1 makes the panel focusable, and any other
        // non-negative value makes it unfocusable.
        if (traversable >= 0) {
            setFocusable(traversable == 1);
        }
    }

    public void setHoverStyle(String style) {
    }

    public void setPressedStyle(String style) {
    }

    public void setFocusStyle(String style) {
    }

    public void setDisabledStyle(String style) {
    }

    public void setTabOrder(int order) {
        tabOrder = order;
    }

    /** -99: none; Integer.MAX_VALUE: not set. */
    public int getTabOrder() {
        return tabOrder;
    }

    public void setIgnoreEvents(boolean ignore) {
        ignoreEvents = ignore;
    }

    public void setDraggable(boolean draggable) {
    }

    public void setDroppable(boolean droppable) {
    }

    public void setExternallyDroppable(boolean droppable) {
    }

    public void setProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public boolean isInactive() {
        return !isEnabled();
    }

    public boolean isStateless() {
        return ignoreEvents;
    }

    public boolean suppressesActiveStates() {
        return readOnly || isProtected;
    }

    public void setStateFlags(int flags) {
        this.flags = flags;
        repaint();
    }

    private void setState(int bit, boolean on) {
        // Listeners and repaint run only when the bit actually changes.
        int f = on ? flags | bit : flags & ~bit;
        if (f != flags) {
            flags = f;
            // Iterates over a copy of the list, so a listener may add or remove listeners while it
            // is being told.
            Object[] listeners = stateListeners.toArray();
            for (int i = 0; i < listeners.length; i++) {
                ((ComponentStateListener) listeners[i]).stateChanged(this, f);
            }
            repaint();
        }
    }

    public void setInputLocale(String locale) {
        inputLocale = locale;
    }

    public void setInputCharsets(String charsets) {
    }

    public AccessibleContext getAccessibleContext() {
        // Created on first use, so names and descriptions set later are stored on the same
        // context.
        if (accessibleContext == null) {
            accessibleContext = new AccessibleAWTContainer() {
            };
        }
        return accessibleContext;
    }

    public void setAccessibleName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessibleDescription(String description) {
        getAccessibleContext().setAccessibleDescription(description);
    }

    public void setAllowsVisualEditing(int allows) {
    }

    /** A veto takes the focus back; the opposite panel's brief gain and loss meanwhile are not reported. */
    protected void processFocusEvent(FocusEvent e) {
        super.processFocusEvent(e);
        // Temporary changes are ignored, as are events whose other side is a panel in the middle
        // of taking back a vetoed focus.
        if (e.isTemporary() || e.getOppositeComponent() instanceof PanelComponent && ((PanelComponent) e.getOppositeComponent()).vetoed) {
            return;
        }
        FocusChangeEvent event = new FocusChangeEvent(e.getOppositeComponent(), lastInput);
        Object[] listeners = focusListeners.toArray();
        if (e.getID() == FocusEvent.FOCUS_LOST) {
            for (int i = 0; i < listeners.length; i++) {
                // The first listener that returns false cancels the loss: the panel requests focus
                // back, and vetoed records whether that request was accepted, so the returning
                // gain is swallowed without events.
                if (!((ActiveFocusListener) listeners[i]).beforeActiveFocusLost(event)) {
                    vetoed = requestFocus(false);
                    return;
                }
            }
            // The focused bit is cleared before the listeners hear of the loss.
            setState(4, false);
            for (int i = 0; i < listeners.length; i++) {
                ActiveFocusListener listener = (ActiveFocusListener) listeners[i];
                listener.activeLost(event);
                listener.activeFocusLost(event);
            }
        } else if (vetoed) {
            vetoed = false;
        } else {
            setState(4, true);
            InputContext context = getInputContext();
            if (inputLocale != null && context != null) {
                // The locale is written with underscores; for example, "de_CH" becomes the tag
                // "de-CH".
                context.selectInputMethod(Locale.forLanguageTag(inputLocale.replace('_', '-')));
            }
            for (int i = 0; i < listeners.length; i++) {
                ActiveFocusListener listener = (ActiveFocusListener) listeners[i];
                listener.activeGained(event);
                listener.activeFocusGained(event);
            }
        }
    }

    protected void processMouseEvent(MouseEvent e) {
        // A panel that ignores events drops its mouse events, so its mouse listeners are not
        // called either.
        if (ignoreEvents) {
            return;
        }
        mouse = e.getPoint();
        int id = e.getID();
        if (id == MouseEvent.MOUSE_ENTERED) {
            setState(1, true);
            if (tooltipText != null || tooltipPopup != null) {
                // shown unless hidden or restarted since
                tooltipTask = new TimerTask() {
                    // The timer thread is not the event thread, so the task re-posts itself to the
                    // event queue. After the 750 ms delay it shows the tip only if it is still the
                    // current task.
                    public void run() {
                        if (!EventQueue.isDispatchThread()) {
                            EventQueue.invokeLater(this);
                        } else if (tooltipTask == this) {
                            showTooltip();
                        }
                    }
                };
                TOOLTIP_TIMER.schedule(tooltipTask, 750);
            }
        } else if (id == MouseEvent.MOUSE_EXITED) {
            setState(1, false);
            hideTooltip();
        } else if (id == MouseEvent.MOUSE_PRESSED) {
            setState(2, true);
            hideTooltip();
            // A press takes the focus only when the panel is focusable.
            if (isFocusable()) {
                requestFocus();
            }
        } else if (id == MouseEvent.MOUSE_RELEASED) {
            setState(2, false);
        }
        super.processMouseEvent(e);
        // The popup trigger is checked after normal processing. The context menu opens at the
        // click, and listeners get the menu, which may be null, with a path holding only this
        // panel.
        if (e.isPopupTrigger()) {
            if (contextMenu != null) {
                showPopup(contextMenu, e.getX(), e.getY());
            }
            Object[] listeners = menuListeners.toArray();
            for (int i = 0; i < listeners.length; i++) {
                ((ContextMenuListener) listeners[i]).onContextMenu(this, contextMenu, new Object[] {this});
            }
        }
    }

    protected void processMouseMotionEvent(MouseEvent e) {
        if (ignoreEvents) {
            return;
        }
        mouse = e.getPoint();
        // With dynamic tooltips, a visible tip is shown again at each move, so it follows the
        // mouse.
        if (shownTooltip != null && dynamicTooltip == 1) {
            showTooltip();
        }
        if (e.getID() == MouseEvent.MOUSE_DRAGGED && autoScroll == 1 && viewer.isScrollable()) {
            int x = mouse.x - viewer.getX(), y = mouse.y - viewer.getY();
            // Dragging outside the viewer scrolls by the overshoot; for example, 20 pixels past
            // the right edge scrolls 20 to the right. Inside the viewer nothing moves.
            scrollBy(x < 0 ? x : Math.max(0, x - viewer.getWidth()), y < 0 ? y : Math.max(0, y - viewer.getHeight()));
        }
        super.processMouseMotionEvent(e);
    }

    protected void processKeyEvent(KeyEvent e) {
        // No key listeners run while events are ignored, this panel's own included.
        if (!ignoreEvents) {
            super.processKeyEvent(e);
        }
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }
}
