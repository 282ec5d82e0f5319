package com.obnonor.client.displayservice;

import com.obnonor.client.component.NResponseDialog;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.visualeditor.VisualEditor;
import com.obnonor.xml.Element;
import com.obnonor.xml.ParserException;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * This service is for displaying UI elements.
 * It has various methods that wrap the back end 
 * for certain display operations.
 */
public interface DisplayService {
	/**
	 * Alert types are distinct powers of two, 1 through 16, passed as alertType to the modal alert
	 * methods.
	 */
	public final static int ALERT_ERROR = 1;

	public final static int ALERT_WARNING = 2;

	public final static int ALERT_QUESTION = 4;

	public final static int ALERT_INFORMATION = 8;

	public final static int ALERT_PLAIN = 16;

	/**
	 * Button group policies are the sequential values 1 to 3, not bit flags, so
	 * setButtonGroupSelectionPolicy takes exactly one of them.
	 */
	public final static int BUTTON_GROUP_FOCUS = 1;

	public final static int BUTTON_GROUP_SELECT = 2;

	public final static int BUTTON_GROUP_SHIFT_SELECT = 3;

	/**
	 * Displays this string in the status bar of the application.
	 */
	public void showStatus(String status);

	/**
	 * Gets the real location of the top left corner of the element.
	 * The location of the top left corner of the element is relative to its parent's
	 * and the parent's parent's and so on, all the way up to the very top. So the parent
	 * of the toolbar and the parent of any row in the table has a corner top left at 0, 0. 
	 * However, the actual top left corners of these two parents are probably different because
	 * the layout uses padding, etc. The method will return the location of the
	 * top left corner of the parent in the top frame or window.
	 */
	public Point getLocationFromTop(Element elem);
	/**
	 * Gets the bounds of the element, relative to its parent. If it's the top
	 * most element, it makes no real sense but it returns x, y and width and height.
	 * The width and height of the element is the real width and height that the 
	 * UI element is being displayed. So if the width of the element is 0%, then
	 * the width of the element will be equal to the width of its first visible child.
	 */
	public Rectangle getBounds(Element ele);

	/**
	 * Freezes and unfreezes the user interface from being updated. Calling this method
	 * with a true value stops all UI events from processing, calling with false
	 * unfreezes the UI.
	 */
	public void freezeUiUpdates(boolean freeze);

	/**
	 * Gets the number of the times the UI has been freezed. The return value should more
	 * than 0 if the ui is currently frozen.
	 */
	public int getUiUpdateFreezeCount();

	/**
	 * Returns an image of the UI element.
	 * This method is used to draw the UI element. This method is mainly meant to
	 * be used to draw UI elements without them being visible. That is why this method
	 * does not assume that the element is visible. However the element must have
	 * a width and hight that is not 0.
	 * @param	ele			The element to be drawn. 
	 *	@param	deep	Indicates whether the children of the element be drawn aswell.
	 */
	public Image captureElement(Element ele, boolean deep);

	/**
	 * Adds the key listener to the application. 
	 */
	public void addKeyListener(KeyListener listener);

	/**
	 * Counterpart of addKeyListener; pass the same listener instance that was added.
	 */
	public void removeKeyListener(KeyListener listener);


	/**
	 * Adds the mouse listener to the application. 
	 */
	public void addMouseListener(MouseListener listener);

	/**
	 * Removes the mouse listener from the application. 
	 */
	public void removeMouseListener(MouseListener listener);

	/**
	 * Mouse motion listeners have their own add and remove methods, apart from addMouseListener,
	 * which takes only a MouseListener.
	 */
	public void addMouseMotionListener(MouseMotionListener ml);

	public void removeMouseMotionListener(MouseMotionListener ml);

	/**
	 * Returns the row index of the passed element as it is visually displayed,
	 * not counting invisible rows.
	 */
	public int getVisualRowIndex(Element elem);

	/**
	 * Returns the column index of the passed element as it is visually displayed,
	 * not counting invisible columns.
	 */
	public int getVisualColumnIndex(Element elem);

	/**
	 * Pushes a glass pane without setting a cursor. Pair each push with one popGlassPane, which
	 * removes the most recent push first.
	 */
	public void pushGlassPane();

	/**
	 * Pushes a glasspane on the application and sets the cursor. 
	 */
	public void pushGlassPane(Cursor acceptCursor);

	/**
	 * Pops the most recently pushed glass pane.
	 */
	public void popGlassPane();


	/**
	 *	Puts the mouse cursor to a particular state.
	 */
	public void setCursor(Cursor cursor);

	/**
	 * Modal alert, blocks the client. 
	 * Used to request feedback from the user.
	 */
	public Object modalAlert(String title, String msg, int alertType, String[] buttons, Object[] data);

	/**
	 * Like modalAlert, but the buttons come from element templates instead of label strings.
	 */
	public Object modalCustomButtonAlert(String title, String msg, int alertType, Element[] buttonTemplates, Object[] data);

	/**
	 * Unlike the six-argument overload, this one takes no initial input value and returns Object
	 * rather than String.
	 */
	public Object modalInputAlert(String title, String msg, int alertType, String type, String data);

	/**
	 * A modal alert window that returns the user input.
	 */
	public String modalInputAlert(String title, String msg, int alertType, String initialInputValue, String type, String data);

	/**
	 * Loading can fail with a network error or a parse error. unloadStyleSheet takes the same url.
	 */
	public void loadStyleSheet(String url) throws NetServiceException, ParserException;

	public void unloadStyleSheet(String url);

	/**
	 * Per-application extension of the default editor.
	 */
	public VisualEditor getVisualEditor();

	/**
	 * Per-application extension of the default editor.
	 */
	public void setVisualEditor(VisualEditor visualEditor);

	public Element cloneUiElement(Element original, boolean shallow, boolean ignoreIds);

	/**
	 * Returns true if the Element is both present in the ui document and it is visible to its to ancesters and itslef.
	 */
	public boolean isVisible(Element elem);

	public Dialog getBlockingDialog();

	public void setBlockingDialog(Dialog blockingDialog);

	public NResponseDialog createResponseDialog();

	/**
	 * Sets a policy to decide when a button can be selected or just focussed.
	 * One of the possible values BUTTON_GROUP_FOCUS,BUTTON_GROUP_SELECT,BUTTON_GROUP_SHIFT_SELECT
	 */
	public void setButtonGroupSelectionPolicy(int policy);
	
	public void registerApplicationMenuBar(String id);
	
	public void setShortcutContainer(String id);

	public void setShortcutContext(String id);
	
	/**
	 * Size and position are set as separate ints but read back as a Dimension and a Point.
	 */
	public void setWindowSize(int width, int height);
	
	public Dimension getWindowSize();
	
	public void setWindowTitle(String title) ;
	
	public String getWindowTitle();
	
	public Point getWindowPosition();
	
	public void setWindowPosition(int x, int y);
	
	public Container getWindowContainer();
	
}
