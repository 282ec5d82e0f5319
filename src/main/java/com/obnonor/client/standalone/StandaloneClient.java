/*
 * Launches the client as a desktop program from command-line flags. The constructor parses
 * flag/value pairs into the shared static parameter table and checks that a server and application
 * context are given, or else that an initial page is. It then builds an optional AWT frame with
 * splash, title and icon around a ClientPanel and initializes the panel. start starts the panel,
 * sizes and shows the frame, and returns STARTUP_INVALID_LICENSE when the display service reports
 * an invalid license. Otherwise it may register a shutdown hook for the launcher config file;
 * destroy hands off to the panel.
 */
package com.obnonor.client.standalone;

import com.obnonor.client.ClientSession;
import com.obnonor.client.applet.ClientPanel;
import com.obnonor.util.Base64;
import com.obnonor.util.PlatformInfo;
import com.obnonor.util.ResourceDictionary;
import com.obnonor.util.UrlUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Hashtable;

import unnamed.AttributeNames;
import unnamed.ClientDisplayService;
import unnamed.LaunchParamNames;
import unnamed.UnrestrictedSecurityManager;

public class StandaloneClient {

  /**
   * Created in the constructor and used by every later method as the source of the session, the
   * launch parameters and start/destroy.
   */
  ClientPanel _clientPanel;

  /**
   * Static, so every instance in the JVM shares it, and because initParameters fills it only when
   * it is empty, the flags of the first client built are the ones kept.
   */
  private static Hashtable _params = new Hashtable();

  private static final String RES_APPLICATION_IS_OFFLINE = "applicationIsOffline";

  private static final String ERR_CANT_LAUNCH_APP = "cantLaunchApp";

  private static final String ERR_CANT_MISSING_PARAM = "cantLaunchDueToMissingParam";

  private static final String MSG_CANT_MISSING_PARAM = "msgCantLaunchDueToMissingParam";

  private static final String MSG_OBNONOR_USAGE = "msgObnonorSampleUsage";

  private static final String MSG_PARAMS_START_WITH_DASH = "paramsStartWithDash";

  public static final int STARTUP_OK = 0;

  public static final int STARTUP_ALREADY_STARTED = 1;

  public static final int STARTUP_INVALID_LICENSE = 2;

  /**
   * Set by the first start call, so later calls return STARTUP_ALREADY_STARTED without starting
   * the panel again.
   */
  private boolean _isStarted = false;

  private java.awt.Frame _frame = null;

  public static void main(String p[]) {
    new StandaloneClient(p).start();
  }

  public StandaloneClient(String params[]) {

    initParameters(params);

    if (!validateParameters(params)) {
      throw new IllegalArgumentException("Invalid parameters");
    }

    // A frame is built unless the headless parameter is exactly "true"; every later frame step
    // checks for null for this reason.
    if (!"true".equals(_params.get(LaunchParamNames.headless))) {

      _frame = new java.awt.Frame();

      // The splash gets the new frame as its parent and is requested before the panel is created.
      showSplashScreen(_frame, _params);

      _frame.setLayout(new BorderLayout());
    }

    String title = (String) _params.get("window-title");

    if (_frame != null && title != null) {
      _frame.setTitle(title);
    }

    // The panel is added to the frame before init, and the frame is validated after init.
    _clientPanel = ClientPanel.instance(null, _params);

    if (_frame != null) {
      _frame.add(_clientPanel, BorderLayout.CENTER);
    }

    _clientPanel.init();

    if (_frame != null) {
      _clientPanel.invalidate();
      _frame.validate();
    }

    // The icon is set last because its URL is built through the panel's session.
    String windowIconPath = (String) _params.get("window-icon-path");

    if (_frame != null) {
      if (windowIconPath != null && windowIconPath.length() > 0) {
        setWindowIcon(windowIconPath);
      }
    }

  }

  private void setWindowIcon(String iconPath) {

    // The current security manager is saved and UnrestrictedSecurityManager is installed for the
    // URL and image lookup. In finally the saved one is put back only when there was one. Any
    // exception is printed and the frame keeps its previous icon.
    SecurityManager manager = System.getSecurityManager();
    UnrestrictedSecurityManager usm = new UnrestrictedSecurityManager();

    try {
      System.setSecurityManager(usm);

      URL iconUrl = _clientPanel.getClientSession().getRequestService()
          .createFullyQualifiedUrl(iconPath);

      Image icon = Toolkit.getDefaultToolkit().getImage(iconUrl);

      _frame.setIconImage(icon);

    }
    catch (Exception e) {
      e.printStackTrace();
    }
    finally {
      if (manager != null) {
        System.setSecurityManager(manager);
      }
    }

  }

  public int start() {

    if (_isStarted) {
      return STARTUP_ALREADY_STARTED;
    }
    _isStarted = true;

    _clientPanel.start();

    if (_frame != null) {

      // Defaults are 600 by 400 at 50,50. Each value is replaced only when its parameter parses as
      // an int; parseInt throws on both null and non-numeric text, so width "800px" leaves 600.
      int width = 600;
      int height = 400;
      int x = 50;
      int y = 50;

      try {
        width = Integer.parseInt(_clientPanel.getParameter("width"));
      }
      catch (Exception e) {
      }
      try {
        height = Integer.parseInt(_clientPanel.getParameter("height"));
      }
      catch (Exception e) {
      }
      try {
        x = Integer.parseInt(_clientPanel.getParameter("x"));
      }
      catch (Exception e) {
      }
      try {
        y = Integer.parseInt(_clientPanel.getParameter("y"));
      }
      catch (Exception e) {
      }

      _frame.setSize(width, height);
      _frame.setLocation(x, y);

      // Maximizing comes after size and location are set, so it overrides them.
      String maximize = _clientPanel.getParameter(AttributeNames.MAXIMIZED);

      if ("true".equals(maximize)) {
        maximizeFrame(_frame);
      }

      _frame.show();

      _frame.addWindowListener(new CloseListener(this));
    }

    // Stop if the client is not licensed
    if (((ClientDisplayService) getClientSession().getDisplayService()).hasInvalidLicense()) {

      // The license check runs after the frame is shown; on failure the panel is destroyed and no
      // shutdown hook is registered.
      destroy();

      return STARTUP_INVALID_LICENSE;
    }

    String path = _clientPanel.getParameter(LaunchParamNames.launcherFilePath);
    String keep = _clientPanel.getParameter(LaunchParamNames.keepLauncherConfigFile);

    // The hook is added only for a non-empty launcher path and a keep flag that is present and not
    // "true" in any case; a missing keep flag keeps the file.
    if (path != null && path.length() > 0) {
      if (keep != null && !new Boolean(keep).booleanValue()) {

        Runtime.getRuntime().addShutdownHook(new LauncherConfigCleaner(this));
      }
    }

    return STARTUP_OK;
  }

  public ClientSession getClientSession() {
    return _clientPanel.getClientSession();
  }

  public void destroy() {
    _clientPanel.destroy();
  }

  ClientPanel getClientPanel() {
    return _clientPanel;
  }

  void cleanLauncherConfig() {

    String path = _clientPanel.getParameter(LaunchParamNames.launcherFilePath);

    File file = new File(path);

    if (file.exists()) {
      file.delete();
    }
  }

  /**
   * Writes content to name under path, printing IO errors; the stream is closed again in finally.
   */
  private void writeFile(String path, String name, byte[] content) {
    java.io.FileOutputStream out = null;
    try {
      File file = new File(path, name);

      out = new java.io.FileOutputStream(file);
      if (!file.exists()) {
        file.createNewFile();
      }
      out.write(content);
      out.flush();
      out.close();
    }
    catch (java.io.IOException e) {
      e.printStackTrace();
    }
    finally {
      try {
        if (out != null) {
          out.close();
        }
      }
      catch (java.io.IOException e) {
        e.printStackTrace();
      }
    }
  }

  private static void maximizeFrame(Frame frame) {

    // JVMs that are neither 1.4 nor 1.5+ get a frame at 0,0 sized to the screen. Otherwise
    // setExtendedState(MAXIMIZED_BOTH) is called through reflection, and any reflection error is
    // printed, leaving the frame as sized.
    if (!PlatformInfo.isJvm14() && !PlatformInfo.isJvm15Plus()) {

      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

      frame.setLocation(0, 0);
      frame.setSize(d);

    }
    else {

      try {

        Method method = frame.getClass().getMethod("setExtendedState",
                                                   new Class[] { int.class });
        Field field = frame.getClass().getField("MAXIMIZED_BOTH");

        method.invoke(frame, new Object[] { field.get(frame) });

      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  private static void showSplashScreen(java.awt.Frame parent, Hashtable params) {

    String location = (String) params.get("splash");
    // The splash time stays 500 ms unless splashTime gives a positive interval; a
    // NumberFormatException is printed and the default kept.
    long splashTime = 500; // 1/2 second

    try {
      String str = (String) params.get("splashTime");
      if (str != null) {
        Long interval = Configuration.parseInterval(str);
        if (interval != null) {
          if (interval.longValue() > 0) {
            splashTime = interval.longValue();
          }
        }
      }
    }
    catch (NumberFormatException err) {
      err.printStackTrace();
    }

    if (location != null) {

      if (location.startsWith("classpath://")) {
        location = location.substring("classpath://".length() - 1);
      }
      new Splash(parent, location, splashTime);
    }
  }

  private static boolean validateParameters(String arg[]) {

    // Never set to false, so the method either returns true or throws.
    boolean result = true;

    // No checks run when both server and appcontext are given.
    if (_params.get("server") == null
        || _params.get("appcontext") == null) {

      String offline = (String) _params.get("offlineMode");

      if (offline != null && "clientOnly".equalsIgnoreCase(offline)) {

        /* Running in client-only offline mode */
        System.out.println(ResourceDictionary.getMessage(
            RES_APPLICATION_IS_OFFLINE, StandaloneClient.class));

      }
      else {

        String initPage = (String) _params.get("initialPage");

        /* Not running in offline mode */
        if (initPage != null
            && !initPage.toLowerCase().startsWith("classpath://")) {

          System.out.println(ResourceDictionary.getMessage(
              ERR_CANT_LAUNCH_APP, StandaloneClient.class));
          printUsage();

          throw new RuntimeException("Parameter values are incorrect.");
        }
      }

      if (_params.get("initialPage") == null) {

        System.out.println(ResourceDictionary.getMessage(
            ERR_CANT_MISSING_PARAM, StandaloneClient.class));
        printUsage();

        throw new RuntimeException(ResourceDictionary.getMessage(
            MSG_CANT_MISSING_PARAM, StandaloneClient.class));
      }

    }

    return result;
  }

  private static void initParameters(String arg[]) {

    String key = null;
    String value = null;

    // Skipped once the shared table has entries.
    if (_params.isEmpty()) {

      // Arguments are read as flag and value pairs; a last flag without its value is refused.
      for (int i = 0; i < arg.length; i += 2) {

        key = arg[i];

        if (!key.startsWith("-") || i + 1 == arg.length) {

          System.out.println("\r\nCan't launch the program due to invalid parameter strings: "
                             + key + "\r\n");

          printUsage();

          throw new RuntimeException(ResourceDictionary.getMessage(
              MSG_PARAMS_START_WITH_DASH, StandaloneClient.class));
        }

        key = key.substring(1);
        value = arg[i + 1];

        if (key.equals("cookie")) {
          value = decodeCookie(value);
        }

        _params.put(key, value);
      }

    }

  }

  private static String decodeCookie(String originalCookie) {

    String cookie = originalCookie;

    String prefix = "OBNONOR_ENCODE=";
    int index = cookie.indexOf(prefix);

    // When the marker appears, the prefix's length is cut from the front. The rest goes through
    // Base64.decode as UTF-8 bytes and is then URL-decoded. Without the marker the cookie is
    // returned unchanged.
    if (index != -1) {

      cookie = cookie.substring(prefix.length());

      try {
        cookie = UrlUtils.decode(new String(Base64.decode(cookie.getBytes("UTF-8"))));
      }
      catch (java.io.UnsupportedEncodingException e) {
        e.printStackTrace();
      }
    }

    return cookie;
  }

  private static void printUsage() {

    // Prints the usage message, then one example command line for server mode and one for
    // classpath offline mode.
    System.out.println(ResourceDictionary.getMessage(
        MSG_OBNONOR_USAGE, StandaloneClient.class));

    System.out.println(
        "\tjava -classpath ObnonorInstallClient.jar com.obnonor.client.standalone.StandaloneClient -server http://server:port -initialPage java-index.xal -appcontext /MyApp\r\n");
    System.out.println(
        "\r\n\tor\r\n\r\n\tjava -classpath YourApp.jar;ObnonorImages.jar;ObnonorInstallClient.jar com.obnonor.client.standalone.StandaloneClient -initialPage classpath://java-index.xal -offlineMode clientOnly\r\n\r\n");
  }

}
