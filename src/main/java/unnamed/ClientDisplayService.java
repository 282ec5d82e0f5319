package unnamed;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.applet.AppletHandler;
import com.obnonor.client.bridges.CellHandler;
import com.obnonor.client.component.NResponseDialog;
import com.obnonor.client.displayservice.DisplayService;
import com.obnonor.client.netservice.NetServiceException;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.client.visualeditor.VisualEditor;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;
import com.obnonor.util.PlatformInfo;
import com.obnonor.util.Utils;
import com.obnonor.xml.Element;
import com.obnonor.xml.ParserException;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * This class is the client side display servicer.
 */
public class ClientDisplayService implements DisplayService,UiServices,BrowserServices {

  //the client session this service belongs to.
  private ClientSessionImpl session;
  /**
   * Count of outstanding pushGlassPane calls. The glass pane is hidden only when popGlassPane
   * brings this back to zero, so every push needs exactly one matching pop.
   */
  private int glassPaneDepth = 0;
  private boolean licenseInvalid = false;

  private boolean useJavascript = true;
  private VisualEditor visualEditor = null;


  // Desktop.browse() is looked up reflectively when available
  private static Object desktop = null;
  /**
   * Stays null unless java.awt.Desktop exists and reports desktop support. openWithDesktop checks
   * this field alone before it dereferences desktop and uriConstructor.
   */
  private static Method browseMethod = null;
  private static Class uriClass = null;
  private static Constructor uriConstructor = null;
  private static Log browserLog = LogFactory.getLog("openBrowser");
  
  static {
    // Desktop and URI are reached by reflection so this class still loads where java.awt.Desktop
    // does not exist. Each failure is logged and leaves browseMethod null, which makes
    // openInBrowser fall back to an OS command.
    try {
      Class desktopClass = Class.forName("java.awt.Desktop");    
      Method isSupportedM = desktopClass.getDeclaredMethod("isDesktopSupported",null);
      if (isSupportedM != null) {
        // isDesktopSupported is static, so the receiver passed to invoke is ignored.
        boolean supported = ((Boolean)isSupportedM.invoke(desktopClass, null)).booleanValue();
        if (supported) {
          uriClass = Class.forName("java.net.URI");
          Class[] argumentTypes = new Class[] { 
              String.class 
            };
          uriConstructor = uriClass.getConstructor(argumentTypes);
          Class[] methodArgs = new Class[] { uriClass };
          desktop = desktopClass.getDeclaredMethod("getDesktop", null).invoke(desktopClass, null);
          browseMethod = desktopClass.getDeclaredMethod("browse",methodArgs);
        }
      }
    } catch (ClassNotFoundException e) {
      browserLog.log(Log.ERROR, e);
    } catch (SecurityException e) {
      browserLog.log(Log.ERROR, e);
    } catch (NoSuchMethodException e) {
      browserLog.log(Log.ERROR, e);
    } catch (IllegalArgumentException e) {
      browserLog.log(Log.ERROR, e);
    } catch (IllegalAccessException e) {
      browserLog.log(Log.ERROR, e);
    } catch (InvocationTargetException e) {
      browserLog.log(Log.ERROR, e);
    }
  }
  
  /**
   * Returns true only when Desktop.browse was invoked without an exception. On any reflective
   * failure it logs and returns false so the caller can try the OS command instead.
   */
  private static boolean openWithDesktop (URL url) {
    if (browseMethod != null) {
      try {
        // The URL goes through its string form because browse takes a java.net.URI, not a URL.
        Object[] argument = new Object[] { url.toExternalForm() };
        Object actualURI = uriConstructor.newInstance(argument);
        Object[] uriArgs = new Object[] { actualURI };
        browseMethod.invoke(desktop, uriArgs);
        System.out.println("Invoked Desktop browse method");
        return true;
      } catch (IllegalAccessException e) {
        browserLog.log(Log.DEBUG, e);
      } catch (IllegalArgumentException e) {
        browserLog.log(Log.DEBUG, e);
      } catch (InvocationTargetException e) {
        browserLog.log(Log.DEBUG, e);
      } catch (InstantiationException e) {
        browserLog.log(Log.DEBUG, e);
      }
    } else {
      browserLog.log(Log.DEBUG, "Could not use desktop");
    }
    return false;
  }
  
  /**
   * Constructor
   *
   * @param session is the session that the UiDocument operate in.
   */
  public ClientDisplayService(ClientSessionImpl session,boolean useJavascript) {
    this.useJavascript = useJavascript;
    this.session = session;
  }

  /**
   * @see com.obnonor.client.displayservice.DisplayService#showStatus(String)
   */
  public void showStatus(String status) {
    session.getClientContainer().showStatus(status);
  }

  /**
   * Capture an image of the given element. If <CODE><B>resizeToPreferred</B></CODE> is
   * true, then the Captured component is set to its preferred size
   * before being captured.  The size of the component is reset to its original
   * size before <CODE><B>captureElement</B></CODE> returns.
   *
   * @param element is the DOM element of which to take a snapshot
   * of.
   * @param resizeToPreferred indicate whether this element is resized
   * 			to its preferred size before the image is captured.
   * @return an image of the given element.
   */
  public Image captureElement(Element element, boolean resizeToPreferred) {
    // Returns null when the element's handler is not an AWT bridge, and also when capture throws,
    // since the exception is only printed.
    Image image = null;
    AbstractTagImpl instance =
      session.getUiContentHandler().getHandlerForElement(element);
    if (!(instance instanceof AwtComponentBridge))
      return null;

    Component component = ((AwtComponentBridge) instance).getUiComponent();

    Dimension origSize = component.getSize();
    try {

      if (resizeToPreferred) {
        Dimension preferredSize = component.getPreferredSize();
        // Components implementing PreferredSizeComponent supply their own adjusted preferred size,
        // which replaces the AWT one.
        if (component instanceof PreferredSizeComponent) {
          preferredSize = ((PreferredSizeComponent) component).getAdjustedPreferredSize();
        }
        component.setSize(preferredSize.width, preferredSize.height);
        // Marking the subtree dirty lets the render manager lay out again at the temporary size
        // before painting.
        session.getUiManager().getRenderManager().setDirtySubtree(component);
      }

      Dimension size = component.getSize();
    
      
      // Uses the current size, which is the preferred size when resizeToPreferred is set. A zero
      // width or height can make createImage return null, and the paint call below then fails into
      // the catch.
      image = component.createImage(size.width, size.height);

      Graphics graphics = image.getGraphics();
      component.paint(graphics);
      graphics.dispose();

    } catch (Exception e){
      e.printStackTrace();
    } finally {
      // The original size is restored also when the capture fails.
      if (resizeToPreferred) {
          // reset original size
          component.setSize(origSize);
          session.getUiManager().getRenderManager().setDirtySubtree(component);
      }
    }
    return image;
  }

  /**
   * @param element the element whose location is concerned.
   *
   * @return the top left point (x,y) of the given element's location
   * relative to the its root document window.
   */
  public Point getLocationFromTop(Element element) {

    //must be null so can detect we didn't find an object
    Point location = null;

    // Resolution order is AWT component, then row peer, then column peer, then grid cell. Any
    // other handler gives the (0,0) fallback below.
    AbstractTagImpl handler =
      session.getUiContentHandler().getHandlerForElement(element);
    if (handler instanceof AwtComponentBridge) {
        location = ((AwtComponentBridge) handler).getUiComponent().getLocationOnScreen();
    } else if (handler instanceof AbstractTagImpl) {
        Object thisPeer = handler.getPeer();
        if (thisPeer instanceof RowPeer) {
            location = ((RowPeer) thisPeer).getModel().getRowLocationOnScreen((RowPeer) thisPeer);
        } else if (thisPeer instanceof ColumnPeer) {
            location = ((ColumnPeer) thisPeer).getModel().getColumnLocationOnScreen((ColumnPeer) thisPeer);
        } else if (handler instanceof CellHandler) {
            location = ((CellHandler) handler).getLocationOnScreen();
        }
    }

    // An element that cannot be located maps to (0,0) and is not translated by the root offset.
    if (location == null) {
      return new Point(0,0);
    }

    // Converts screen coordinates to coordinates relative to the ui document's applet root. For
    // example, an element at screen (300,200) under a root at (100,50) yields (200,150).
    Element rootElement = session.getDocumentRegistry().findDocument("ui").getRootElement();
    AppletHandler uiRoot = 
      (AppletHandler) session.getUiContentHandler().getHandlerForElement(rootElement);
    Point rootLocation = uiRoot.getAppletComponent().getLocationOnScreen();
    location.x -= rootLocation.x;
    location.y -= rootLocation.y;
    
    return location;
  }

  /**
   *
   * @param element is the element whose bounds is concerned.
   *
   * @return the top left point along with width and height of the given element.
   * The location of the point (x,y) from the given element's location
   * relative to the its root document window.
   */
  public Rectangle getBounds(Element element) {
    // Unlike getLocationFromTop, AWT bounds come from getBounds, which is relative to the parent
    // container rather than to the root window.
    Rectangle bounds = null;

    //deal with AWT bridge components, return top/left, columns and rows
    AbstractTagImpl handler =
      session.getUiContentHandler().getHandlerForElement(element);
    if (handler instanceof AwtComponentBridge) {
      bounds = ((AwtComponentBridge) handler).getUiComponent().getBounds();
    } else if (handler instanceof AbstractTagImpl) {
      Object thisPeer = handler.getPeer();
      if (thisPeer instanceof RowPeer) {
          bounds = ((RowPeer) thisPeer).getModel().getRowBounds((RowPeer) thisPeer);
      } else if (thisPeer instanceof ColumnPeer) {
          bounds = ((ColumnPeer) thisPeer).getModel().getColumnBounds((ColumnPeer) thisPeer);
      } else if (handler instanceof CellHandler) {
          bounds = ((CellHandler) handler).getCellBounds();
      }
    }
    // An unresolved element yields an empty rectangle rather than null.
    if (bounds == null) {
      return new Rectangle(0,0,0,0);
    } else {
      return bounds;
    }
  }

  /**
   * Lock the UI or un-lock for updates. This is useful in situations where we want to
   * perform grouped updates to the XML model and ensure that the UI is not notified
   * of updates until all updates are complete.
   *
   * @param toFreeze true to freeze the UI or false to un-freeze.
   */
  public void freezeUiUpdates(boolean toFreeze) {
    session.getUiManager().getRenderManager().freezeUpdates(toFreeze);
  }

  public int getUiUpdateFreezeCount() {
      return session.getUiManager().getRenderManager().getFreezeCount();
  }

  /**
   * add a key listener to the keyActionMap for a specific application context.
   *
   * @param kl is the key listener to be added
   */
  public void addKeyListener(KeyListener kl) {
    session.getUiManager().getInputListenerManager().addKeyListener(kl);
  }

  /**
   * remove a key listener from the keyActionMap for a specific application context.
   *
   * @param kl is the key listener to be removed
   */
  public void removeKeyListener(KeyListener kl) {
    session.getUiManager().getInputListenerManager().removeKeyListener(kl);
  }

  /**
   * add a mouse listener to the mouseActionMap for a specific application context.
   *
   * @param ml is the mouse listener to be added
   */
  public void addMouseListener(MouseListener ml) {
    session.getUiManager().getInputListenerManager().addMouseListener(ml);    
  }

  /**
   * remove a mouse listener from the mouseActionMap for a specific application context.
   *
   * @param ml is the mouse listener to be removed
   */
  public void removeMouseListener(MouseListener ml) {
    session.getUiManager().getInputListenerManager().removeMouseListener(ml);    
  }

  /**
   * add a mouseMotion listener to the mouseActionMap for a specific application context.
   *
   * @param ml is the mouse listener to be added
   */
  public void addMouseMotionListener(MouseMotionListener ml) {
    session.getUiManager().getInputListenerManager().addMouseMotionListener(ml);
  }

  /**
   * remove a mouseMotion listener from the mouseActionMap for a specific application context.
   *
   * @param ml is the mouse listener to be removed
   */
  public void removeMouseMotionListener(MouseMotionListener ml) {
    session.getUiManager().getInputListenerManager().removeMouseMotionListener(ml);
  }


  /**
   *
   * @param element is the element with row peer
   *
   *
   * @return  the visual index nuber of the given row
   * element.  Return negative number if the
   * the given element is invisible.
   */
  public int getVisualRowIndex(Element element) {

    // Returns -1 when the element has no row peer, or when the row or any of its ancestors is
    // hidden.
    RowPeer rowPeer = (RowPeer) session.getUiContentHandler().
      convertElementToPeer(element,RowPeer.class); 

    if (rowPeer == null) {
      return -1;
    }

    RowPeer startNode = rowPeer;

    while (startNode != null) {
      if (!startNode.isRowVisible()) {
        return -1;
      }
      startNode = startNode.getParentRow();
    }

    int currentIndex = rowPeer.getRowIndex();    
    RowPeer parentPeer = rowPeer.getParentRow();

    // Subtracts each hidden earlier sibling under the same parent. For example, row index 4 with
    // siblings 1 and 3 hidden gives visual index 2. Hidden rows in other branches are not counted.
    if (parentPeer != null) {
      int i = currentIndex -1;
      while (i >= 0) {
        if (!parentPeer.getChildRow(i).isRowVisible()) {
          currentIndex--;
        }
        i--;
      }
    }
    return currentIndex;
  }
  
  /**
   *
   * @param element is the element with column peer
   *
   * @return the visual index nuber of the given column
   * element relative to the root document window, or the
   * element with the peer.  Return negative number if the given
   * element is invisible.
   */
  public int getVisualColumnIndex(Element element) {

    ColumnPeer columnPeer = (ColumnPeer) session.getUiContentHandler().
      convertElementToPeer(element,ColumnPeer.class); 
    
    if (columnPeer == null) {
      return -1;
    }
    ColumnModel columnModel = columnPeer.getModel();
    
    if (columnModel == null) {
      return -1;
    }

    // Delegates entirely to the column model. A missing peer or model gives -1.
    return columnModel.getVisualColumnIndex(columnPeer);
  }

  /**
   * Display a modal alert dialog.
   * @param label is the label.
   * @param alertText is the alert's text.
   * @param messageType is the message type which can be one of the
   * follows:
   * <BLOCKQUOTE>
   * <DL>
   * <DT>ERROR</DT>
   * <DD>Used for error messages.</DD>
   * <DT>INFORMATION</DT>
   * <DD>Used for information messages.</DD>
   * <DT>PLAIN</DT>
   * <DD>Used for a message with no icon.</DD>
   * <DT>WARNING</DT>
   * <DD>Used for warning messages.</DD>
   * </DL>
   * </BLOCKQUOTE>
   * @param buttons is the list of buttons
   * @param buttonValues is the return type for each button.
   * @return an String representing the selected button, null if the user clicked on the
   * applet's close button.
   */
  public Object modalAlert(String label, String alertText, int messageType,
                           String[] buttons, Object[] buttonValues) {

     return showModalAlert(label,alertText,messageType,buttons,buttonValues,false,null);
  }

  /**
    * Display a modal alert dialog.
    * @param label is the label used for the alert dialog.
    * @param alertText is the alert's text.
    * @param messageType is the message type which can be one of the
    * follows:
    * <BLOCKQUOTE>
    * <DL>
    * <DT>ERROR</DT>
    * <DD>Used for error messages.</DD>
    * <DT>INFORMATION</DT>
    * <DD>Used for information messages.</DD>
    * <DT>PLAIN</DT>
    * <DD>Used for a message with no icon.</DD>
    * <DT>WARNING</DT>
    * <DD>Used for warning messages.</DD>
    * </DL>
    * </BLOCKQUOTE>
    * @param buttons is the list of custom buttons.
    * @param buttonValues is the return type for each button.
    * @return an String representing the selected button, null if the user clicked on the
    * applet's close button.
    */
   public Object modalCustomButtonAlert(String label, String alertText, int messageType,
                                        Element[] buttons, Object[] buttonValues){

      return showModalAlert(label,alertText,messageType,buttons,buttonValues,false,null);

   }

   /**
   * Display a modal alert dialog that prompts the user for text entry.
   * @param label is the label used for the alert dialog.
   * @param alertText is the alert's text.
   * @param messageType is the message type which can be one of the
   * follows:
   * <BLOCKQUOTE>
   * <DL>
   * <DT>ERROR</DT>
   * <DD>Used for error messages.</DD>
   * <DT>INFORMATION</DT>
   * <DD>Used for information messages.</DD>
   * <DT>PLAIN</DT>
   * <DD>Used for a message with no icon.</DD>
   * <DT>WARNING</DT>
   * <DD>Used for warning messages.</DD>
   * </DL>
   * </BLOCKQUOTE>
   * @return an String representing the selected button, null if the user clicked on the
   * applet's close button.
   */
    public Object modalInputAlert(String label, String alertText, int messageType,
                                  String defaultValue, String infoText){

      // A non-null default value travels in the buttons slot; showModalAlert replaces a null with
      // a single "Ok".
      String[] ValuesHolder = null;
      if (defaultValue != null) {
        ValuesHolder = new String[1];
        ValuesHolder[0] = defaultValue;
      }

      return showModalAlert(label,alertText,messageType,ValuesHolder,new Object[]{"Ok"},true,infoText);

   }

   public String modalInputAlert(String label, String alertText, int messageType,
                      String buttonYes, String buttonNo, String inputText) {  

    if (buttonYes==null) buttonYes = "Ok";
    if (buttonNo==null) buttonNo = "Cancel";
          
     // The yes button maps to "Ok" and the no button to null, so a null result can mean cancel or
     // a closed dialog.
     return (String) showModalAlert(label,alertText,messageType,new String[]{
    buttonYes,buttonNo},
      new Object[]{"Ok",null},true,inputText);

  }

  private Object showModalAlert(String label, String alertText, int messageType,
                                Object[] buttons, Object[] buttonValues,boolean isInput, String infoText){

    // With no buttons supplied, a single "Ok" button is shown.
    if (buttons == null) buttons = new String[]{"Ok"};
    

    Frame frame = session.getClientContainer().getHostFrame();

    // Without a host frame no dialog can be parented, so the alert is skipped and null is returned
    // as if closed.
    if (frame == null) return null;


    return AlertDialogs.show(label,alertText,messageType,buttons,buttonValues,isInput,infoText,frame,session);

  }

   /**
    * load a style sheet.
    *
    * @param styleSheetUrl is the URL of the style sheet.
    */
   public void loadStyleSheet(String styleSheetUrl)
      throws NetServiceException, ParserException {

      byte[] content = session.getUrlContent(styleSheetUrl);

      String encoding = null;
      try {
         // The content is always decoded as UTF-8. If decoding failed, null would reach
         // StyleSheet.parse.
         encoding = new String(content,"UTF8");
      } catch (UnsupportedEncodingException uee){
         uee.printStackTrace();
      }

      StyleSheet s = StyleSheet.parse(encoding, styleSheetUrl);

      if (s != null){
         session.getStyleSheetManager().addStyleSheet(s);
      }


   }

   /**
    * Unload a style sheet.
    *
    * @param styleSheetUrl is the URL of the style sheet.
    */
   public void unloadStyleSheet(String styleSheetUrl) {

      session.getStyleSheetManager().removeStyleSheet( new StyleSheet(styleSheetUrl,null) );

   }


   /**
     * push on the glass pane to disable all input event to the ui applet
     */
   public synchronized void pushGlassPane(Cursor cursor){

    // The depth counts up even when there is no glass pane, which keeps later pops balanced.
    glassPaneDepth++;

    Component comp = getGlassPane();

    if (comp == null)
      return;
    comp.setVisible(true);
    comp.setCursor(cursor);
    session.getClientContainer().setCursor(cursor);
  }
   /**
     * push on the glass pane to disable all input event to the ui applet
     */
   public synchronized void pushGlassPane(){

     pushGlassPane(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      
   }

   /**
     * remove the glass pane
     */
   public synchronized void popGlassPane(){
    // Pops below zero are not guarded. An extra pop leaves the depth negative, and later pushes
    // will then never reach zero again.
    glassPaneDepth--;
    if (glassPaneDepth == 0) 
    {
    Component comp = getGlassPane();
    if (comp != null) {
      comp.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

      comp.setVisible(false);
      session.getClientContainer().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    }
  }

   /**
    * Changes the cursor without touching the push depth, and does nothing when there is no root
    * pane.
    */
   public void setCursor(Cursor c){
     Component comp = getGlassPane();
     if (comp != null){
        comp.setCursor(c);
        session.getClientContainer().setCursor(c);
     }
   }


   /**
     * @return true if the glass pane is being pushed.
     */
   public boolean isGlassPaneShown(){
      return (glassPaneDepth > 0);
   }

   public void onInvalidLicense(){

      // The message type value is passed through unchanged. The alert blocks before the flag is
      // set.
      modalAlert("You are operating with an invalid license","License Error", 
         1,
         new String[]{"OK"},new Object[]{new Object()});

      LogFactory.getLog("License").log((short) 4, "You are operating with an invalid license");
      licenseInvalid = true;     
   }

   public boolean hasInvalidLicense(){
      return licenseInvalid;
   }


  private Container getGlassPane(){
    RootPane root = session.getClientContainer().getRootPane();
    if (root == null)
      return null;
    return root.getGlassPane();
  }


  public VisualEditor getVisualEditor(){
    return visualEditor;	
  }

  /**
   * The glass pane is pushed only on a null to non-null change and popped only on a non-null to
   * null change. Replacing one editor with another keeps the depth unchanged.
   */
  public void setVisualEditor(VisualEditor ve){
    
    boolean editorWasOff = (this.visualEditor == null);
    
    this.visualEditor = ve;
    
    //  if the editor is now on, apply the glass pane and
    //  notify the container that we're editing
    if (editorWasOff && visualEditor != null){     
      // A null cursor is passed, so no wait cursor is shown while editing.
      pushGlassPane(null);
      session.getClientContainer().notifyVisualEditorChange();
    }
    //  else the editor has gone off, pop the glass pane
    else if (editorWasOff == false && visualEditor == null){     
      popGlassPane();
    }
    
  }
  
  /**
   * clone an ui element
   */
  public Element cloneUiElement(Element element, boolean includeChildren, boolean includeId){
    Element clonedElement = null;

    AbstractTagImpl tagImpl = session.getUiContentHandler().getHandlerForElement(element);

    // without a handler, the element is cloned directly
    if (tagImpl == null) {

      // An element without a handler is cloned directly by the element. Otherwise the handler
      // produces the clone.
      clonedElement = element.clone(includeId);

    } else {
      clonedElement = tagImpl.cloneUiElement(includeId);
    }

    if (includeChildren) {
      // Text children are appended as strings, and element children are cloned recursively with
      // the same flags.
      for (int i=0; i<element.getChildCount(); i++) {
        Object child = element.getChildAt(i);
        if (child instanceof String) {
          clonedElement.appendChild((String) child);
        } else {
          clonedElement.appendChild(
            cloneUiElement((Element)(element.getChildAt(i)),includeChildren, includeId));
        }
      }
    } 
    
    return clonedElement;
    
  }

  /* Display a URL in a local browser, trying Desktop first and then an OS-dependent command */
  private static void openInBrowser(URL url, String windowName) {
    // Desktop.browse is tried first. The OS command chosen below is used only when that fails.
    if (openWithDesktop(url)) return;
    try {
          String urlString = url.toString();
          // The command is passed as an array so the URL is given as one argument and never split
          // on spaces.
          if (PlatformInfo.isWin()) {
              Runtime.getRuntime().exec( new String[] { "rundll32", "url.dll,FileProtocolHandler", urlString } );
          }
          else if (PlatformInfo.isLinux()) {
              Runtime.getRuntime().exec( new String[] { "gnome-open", urlString } );
          }
          else if (PlatformInfo.isMac()) {
              Runtime.getRuntime().exec( new String[] { "open", urlString } );
          }
          else 
              throw new RuntimeException("Unable to open browser - unsupported operating system: " +
                      System.getProperty("os.name"));
    } catch (Exception e) {
        browserLog.log(Log.ERROR,e);
    }
  }

  /* Open a URL through javascript or the applet context, or in a local browser
   * with the session carried over.
   */
  public void openUrl(String url, String windowName) {
    
    try {
   
      // Relative URLs are resolved against the request service first. A malformed URL is logged
      // and nothing is opened.
      URL openUrl = session.getRequestService().createFullyQualifiedUrl(url);
      String fullUrl = openUrl.toString();


      // Inside an applet, JavaScript is tried first and the applet context is the fallback.
      // Outside an applet, the URL is rewritten to carry the session and opened locally.
      if (session.getApplet() != null) {
        if(useJavascript) {
          final Object[] parameter = {fullUrl, windowName};
          try {
            session.getJavascriptService().call("openWindow", parameter);
            return;
          }catch(RuntimeException re){
            LogFactory.getLog("openBrowser").log(Log.DEBUG,"Failed javascript openWindow call, making call via applet context",re);
          }catch(Exception e){
            LogFactory.getLog("openBrowser").log(Log.DEBUG,"Failed javascript openWindow call, making call via applet context",e);
          }
        }
        session.getApplet().getAppletContext().showDocument(openUrl,windowName);
      } else {
        // The rewritten URL is relative to the server root, so it is resolved again.
        openUrl = session.getRequestService().
          createFullyQualifiedUrl(rewriteUrlForSession(fullUrl));
        openInBrowser(openUrl, windowName);
      }
    } catch (MalformedURLException e) {
      LogFactory.getLog("openBrowser").log((short) 4,"Failed to resolve url",e);
    }
  }

  private String rewriteUrlForSession(String userWindowUrl) {  
   // is rewriting allowed?
    String rewriteName = session.getClientContainer().getParameter("url-rewriting-session-name");
    String trackName = session.getClientContainer().getParameter("session-tracking-cookie-name");
    
    // Rewriting is skipped when it is disabled or when the URL already contains a ";name=" session
    // segment.
    if (session.getUiManager().isUrlRewritingEnabled() == false || (userWindowUrl.indexOf((";" + rewriteName + "="))>-1)) { 
      return userWindowUrl;
    }
    
    String postQuery = "";

    // The original query string is kept as extra parameters, prefixed with "&".
    if (userWindowUrl.indexOf("?") > -1) {
      String query = userWindowUrl.substring(userWindowUrl.indexOf("?")+1);
      postQuery = "&" + query;
    }

    
    List cookies = session.getClientContainer().getNetServiceInfo().getConnectionInfo().getCookieManager().getCookies();

    StringBuffer buffer = new StringBuffer("/Obnonor/jsp/redirection/redirection.jsp");

    StringBuffer cookieParams = new StringBuffer();
    String sid = "";
    for (int i=0; i<cookies.size(); i++){
      Cookie cookie = (Cookie)cookies.get(i);
      // A matching tracking cookie supplies the sid and strips the query from the user URL. The
      // query already survives in postQuery. All other cookies are packed into the cookie
      // parameter.
      if (cookie.getName().equals(trackName) && 
            cookie.matchesUrl(userWindowUrl)) {

        if (userWindowUrl.indexOf("?") > -1)
            userWindowUrl = userWindowUrl.substring(0, userWindowUrl.indexOf("?"));
        
        sid = cookie.getValue();
      }else{
        appendCookieParam(cookieParams, cookie);
      }
    }
    
    String compressedCookie = null;
    if (cookieParams.length() > 0)
      compressedCookie = Utils.compress(cookieParams.toString());
    
    // The redirection form is produced only when a session cookie matched. Otherwise the URL is
    // returned unchanged.
    if (sid.length() > 0) {
      buffer.append("?")
        .append("nexweb-param-user-url")
        .append("=")
        .append(userWindowUrl)
        .append("&")
        .append("nexweb-param-sid")
        .append("=")
        .append(sid)
        .append(postQuery);
      
      if (compressedCookie != null) {
        buffer.append("&")
          .append("nexweb-cookies")
          .append("=")
          .append(compressedCookie);
      }
      return buffer.toString();
    } else {
      return userWindowUrl;
    }
  }
  
  /**
   * Each cookie is encoded as "name;value;path;" and entries are joined with "&". An empty path
   * still writes its ";" so the field count stays fixed.
   */
  private void appendCookieParam(StringBuffer buffer, Cookie cookie) {
    if (buffer == null || cookie == null)
      return;
    LogFactory.getLog("openBrowser").log(Log.INFO,"get cookie from cookie manager, cookie=" + cookie.getName());
       // when two cookies are appended, use & to separate
    if (buffer.length()>0) buffer.append("&");

    buffer.append(cookie.getName()).append(";");
    buffer.append(cookie.getValue()).append(";");
    if (cookie.getPath() != null && cookie.getPath().length()>0 ) {
      buffer.append(cookie.getPath()).append(";");
    } else {
      buffer.append(";");
    }
  }
  
   /**
    * Open a Window capable of being scaled
    */
   public void openWindow(String url, String name, int maxWidth, int maxHeight, int minWidth, int minHeight) {

      // Only the JavaScript path applies the size limits. A failure here is logged and does not
      // fall back.
      if ((session.getApplet() != null) && useJavascript) {

         final Object[] parameters = {url, name, new Integer(maxWidth), new Integer(maxHeight), new Integer(minWidth), new Integer(minHeight) };
          try {
            session.getJavascriptService().call("openWindow", parameters);
          }catch(RuntimeException re){
            LogFactory.getLog("openBrowser").log((short) 4,"Failed javascript openWindow call.",re);
          }catch(Exception e){
            LogFactory.getLog("openBrowser").log((short) 4,"Failed javascript openWindow call.",e);
          }

      } else {
        // the window size is not applied here
        openUrl(url, name);
      }
   }

   private Object getPeerOf(Element e){
      Object peer = null;
      AbstractTagImpl handler = session.getUiContentHandler().getHandlerForElement(e);
      if (handler != null) {
        peer = handler.getPeer();
      }
      return peer;
   }

  /**
   * private helper for isVisible method
   */
  private boolean isComponentShown(Object peer){
     // The peer must be a Component. A zero width or height counts as not visible even when the
     // component is showing.
     Component c = (Component)peer;
     if (!c.isShowing()) 
        return false;
     else if (c.getHeight() == 0 || c.getWidth() == 0) 
        return false;
     else 
        return true;
  }

   /**
    * Check whether the given element is visible or not
    * @return true if the tag handler should be visible in UI, otherwise return false
    * meaning it is in the stage of instantiating some UI component, or 
    * it is declared by the programmer to NOT be visible.
    */
   public boolean isVisible(Element myElement){

      Object myPeer = getPeerOf(myElement);
      
      if (myPeer == null) return false;
      
      Element parentElement = myElement.getParent();
      Object parentPeer = null;

      if (parentElement != null){
         parentPeer = getPeerOf(parentElement);
      }

      // A Component peer is visible only if it is shown and the content of its parent container is
      // shown.
      if (myPeer instanceof Component) {
         if (parentPeer instanceof ShowableContainer) {
            if (((ShowableContainer)parentPeer).isContentShown()) {
               return isComponentShown(myPeer);
            } else {
               return false;
            }
         } else {
            return isComponentShown(myPeer);
         }
      } 
      
      // An Element peer is hidden by visible="false" or by a parent whose content is hidden. In
      // every other case it defaults to visible.
      if (myPeer instanceof Element) {
        String visible = myElement.getAttribute(AttributeNames.VISIBLE);
        if ("false".equals(visible)) {
          return false;
        }
          
         if (parentPeer instanceof ShowableContainer) {
            return ((ShowableContainer) parentPeer).isContentShown();
         }
      }
      
      else if (myPeer instanceof ShowableContainer) {
        return ((ShowableContainer) myPeer).isContentShown();
      }
      
      return true;
   }

   public Dialog getBlockingDialog(){
      return session.getUiManager().getBlockingDialog();
   }

   public void setBlockingDialog(Dialog d){
      session.getUiManager().setBlockingDialog(d);
   }

   public NResponseDialog createResponseDialog() {
       return NResponseDialog.createResponseDialog(session.getClientContainer().getHostFrame(),session);
   }

  /**
    * {@inheritDoc}
    */
   public void setButtonGroupSelectionPolicy(int policy){
      ButtonGroupPolicy.setSelectionPolicy(policy);
   }

   /**
    * {@inheritDoc}
    */
   public void registerApplicationMenuBar(String id) {
       session.getUiManager().getShortcutManager().registerApplicationMenuBar(id);
   }

   /**
    * {@inheritDoc}
    */
   public void setShortcutContainer(String id) {
       // does nothing
   }

   /**
    * {@inheritDoc}
    */
   public void setShortcutContext(String id) {
       session.getUiManager().getShortcutManager().setShortcutContext(id);
   }

   /**  
    * {@inheritDoc}
    */

   public void setWindowSize(int width,int height) {
      if (session!=null) {
        session.getClientContainer().getParent().setSize(new Dimension(width, height));
      }
   }

   /**
    * {@inheritDoc}
    */
   public void setWindowTitle(String title) {
      if(session != null) {
         Frame frame = session.getClientContainer().getHostFrame();
         if (frame != null) {
            frame.setTitle(title);
         }
      }
   }

   /**
    * {@inheritDoc}
    */
   public Dimension getWindowSize() {
      Dimension size = null;
      if (session != null) {
          Component frame = session.getClientContainer().getHostFrame();
          if (frame != null) {
              return frame.getSize();
          }
      }
      return size;
   }

   /**
    * {@inheritDoc}
    */
   public String getWindowTitle() {
      String title = null;
      if(session != null) {
          Frame frame = session.getClientContainer().getHostFrame();
          if (frame != null) {
              return frame.getTitle();
          }
      }
      return title;
   }
   
   public Point getWindowPosition() {
      if(session != null) {
          Component frame = session.getClientContainer().getHostFrame();
          if (frame != null) {
              return frame.getLocation();
          }
      }
      return null;
   }
   
   public void setWindowPosition(int x, int y) {
      // Only strictly positive coordinates move the frame, so x or y equal to 0 leaves the frame
      // where it is.
      if(session != null && (x>0) && (y>0)) {
          Component frame = session.getClientContainer().getHostFrame();
          if (frame != null) {
              frame.setLocation(new Point(x,y));
          }
      }
   }

   public Container getWindowContainer() {
       if (session != null) {
           Frame f = session.getClientContainer().getHostFrame();
           if (f !=null) {
               return f;
           }
       }
       return null;
   }

}
/* ClientDisplayService class */
