/*
 * Holds the launch parameter keys as string constants and maps slash-separated keys to the flat
 * legacy keys stored in a static table. Most keys are built by appending a segment to a parent
 * key, so the progress-handler and launch-requirement keys share common prefixes. The static block
 * fills the table once, when the class is initialized, after every constant it reads has been
 * assigned. From then on mapKey only reads the table, and keys with no entry, such as server or
 * headless, give null.
 */
package unnamed;

import java.util.Hashtable;

/**
 * This class provides more convenient access to the names (as String constants) of all Launch Parameters known
 * within a client application.
 *
 */
public class LaunchParamNames
{

	// ---------------------------------------------------------------
	// keys for Launch Parameters
	// ---------------------------------------------------------------

	public static final String progressBackgroundColor = "launch-configuration/launch-ui/progress-handler" + "/background-color".intern();
	/**
	 * Each progress-handler key is the same prefix plus one segment, so progressBarColor holds
	 * "launch-configuration/launch-ui/progress-handler/bar-color".
	 */
	public static final String progressBarColor = "launch-configuration/launch-ui/progress-handler" + "/bar-color".intern();
	public static final String progressImagePath = "launch-configuration/launch-ui/progress-handler" + "/image-path".intern();
	public static final String progressBarImagePath = "launch-configuration/launch-ui/progress-handler" + "/bar-image-path".intern();
	public static final String progressTitle = "launch-configuration/launch-ui/progress-handler" + "/title".intern();
	public static final String progressVersion = "launch-configuration/launch-ui/progress-handler" + "/version".intern();
	public static final String progressDisplay = "launch-configuration/launch-ui/progress-handler" + "/display".intern();
	public static final String progressAlign = "launch-configuration/launch-ui/progress-handler" + "/align".intern();
	public static final String progressFontface = "launch-configuration/launch-ui/progress-handler" + "/fontface".intern();
	public static final String progressShowUnknownVmStatus = "launch-configuration/launch-ui/progress-handler" + "/show-unknown-vm-status".intern();

	/**
	 * Holds "launch-configuration/launch-requirements" and is the parent of the requirement keys
	 * below. The parent itself has no table entry, so mapKey(launchRequirements) returns null.
	 */
	public static final String launchRequirements = "launch-configuration" + "/launch-requirements".intern();

	/**
	 * These keys chain through their parent, so jvmVersionInclude becomes
	 * "launch-configuration/launch-requirements/jvm-version/include". Each initializer reads the
	 * field above it, so the order of declaration must stay as it is; Java rejects a forward
	 * reference by simple name in a field initializer.
	 */
	public static final String jvmVersionRequirement = launchRequirements + "/jvm-version".intern();
	public static final String jvmVersionInclude = jvmVersionRequirement + "/include".intern();
	public static final String jvmVersionExclude = jvmVersionRequirement + "/exclude".intern();

	public static final String jvmVendorRequirement = launchRequirements + "/jvm-vendor".intern();
	public static final String jvmVendorInclude = jvmVendorRequirement + "/include".intern();
	public static final String jvmVendorExclude = jvmVendorRequirement + "/exclude".intern();

	/**
	 * Only the include and exclude keys have table entries; userAgentRequirement alone maps to
	 * null.
	 */
	public static final String userAgentRequirement = launchRequirements + "/user-agent".intern();
	public static final String userAgentInclude = userAgentRequirement + "/include".intern();
	public static final String userAgentExclude = userAgentRequirement + "/exclude".intern();

	/**
	 * Only width and height are mapped. For example, minimumScreenWidth,
	 * "launch-configuration/launch-requirements/minimum-screen-resolution/width", maps to
	 * "launch-requirements-minimum-width".
	 */
	public static final String minimumScreenResolution = launchRequirements + "/minimum-screen-resolution".intern();
	public static final String minimumScreenWidth = minimumScreenResolution + "/width".intern();
	public static final String minimumScreenHeight = minimumScreenResolution + "/height".intern();

	/**
	 * Sits under launch-requirements, not under launchErrorPages, so its full key is
	 * "launch-configuration/launch-requirements/error-page".
	 */
	public static final String launchErrorPage = launchRequirements + "/error-page".intern();

	public static final String launchErrorPages = "launch-configuration" + "/launch-error-pages".intern();

	/**
	 * For example, this key is "launch-configuration/launch-error-pages/buggy-vm" and maps to
	 * "errorBuggyVM".
	 */
	public static final String buggyVmErrorPage = launchErrorPages + "/buggy-vm".intern();
	public static final String badVmErrorPage = launchErrorPages + "/bad-vm".intern();
	public static final String loadingTimedOutErrorPage = launchErrorPages + "/loading-timed-out".intern();
	public static final String loadingFailedErrorPage = launchErrorPages + "/loading-failed".intern();
	public static final String startingFailedErrorPage = launchErrorPages + "/starting-failed".intern();
	public static final String deleteNoCabCookieErrorPage = launchErrorPages + "/delete-no-cab-cookie".intern();

	/**
	 * From here on each key is a single literal with no parent prefix; this one contains a slash
	 * but is not derived from another constant.
	 */
	public static final String systemColorConfiguration = "systemcolor-configuration/systemColor".intern();
	/**
	 * None of the keys from systemColorConfiguration through openPushWithoutProtocol has a table
	 * entry, so mapKey returns null for each of them.
	 */
	public static final String keepLastClientEvent = "keep-last-client-event".intern();
	public static final String javascriptBrowserOpenEnabled = "javascript-browser-open-enabled".intern();
	public static final String windowsStyleRestore = "windows-style-restore".intern();
	public static final String ignoreScrollWheelEventOnDisabled = "ignore-scrollWheelEvent-on-disabled".intern();
	public static final String synchronizeObnonorServerRequests = "synchronize-obnonor-server-requests".intern();
	public static final String openPushWithoutProtocol = "open-push-without-protocol".intern();
	public static final String antiAliasMinimumFontSize = "anti-alias-minimum-font-size".intern();
	public static final String permittedResizeCursorWidth = "permitted-resize-cursor-width".intern();
	public static final String isHttpRequest40Compatible = "is-http-request-4_0-compatible".intern();
	public static final String debugKeysEnabled = "debug-keys-enabled".intern();
	public static final String displayWaitCursorForMcoCalls = "display-wait-cursor-for-mco-calls".intern();

	public static final String ensurePre42McoStringArgumentCompatibility =
		"ensure-pre-4-dot-2-mco-string-argument-compatibility".intern();
	public static final String ensurePre42MacroCompatibility = "ensure-pre-4-dot-2-macro-compatibility".intern();
	public static final String ensurePre42ResolutionSyntaxCompatibility =
		"ensure-pre-4-dot-2-resolution-syntax-compatibility".intern();
	public static final String ensurePreBugfixTableStateChangeBehaviorOnMouseDown =
		"ensure-pre-bugfix-table-statechange-behavior-onmousedown".intern();
	public static final String ensurePreBugfixGridTableStateChangeBehaviorOnDoubleClick =
		"ensure-pre-bugfix-gridtable-statechange-behavior-ondoubleclick".intern();
	/**
	 * None of the keys from userAgent through keepLauncherConfigFile appears in the table either,
	 * so mapKey gives null for every one of them.
	 */
	public static final String userAgent = "useragent".intern();
	public static final String cabBase = "cabbase".intern();
	public static final String server = "server".intern();
	public static final String appContext = "appcontext".intern();
	public static final String allowSessionTimeoutDialog = "allowSessionTimeoutDialog".intern();
	public static final String offlineMode = "offlineMode".intern();
	public static final String logFile = "logFile".intern();
	public static final String headless = "headless".intern();
	public static final String applicationType = "application-type".intern();
	public static final String testIdsGenerateUnique = "test-ids-generate-unique".intern();
	public static final String testIdsShowAncestors = "test-ids-show-ancestors".intern();
	public static final String tabToRadioGroups = "tab-to-radio-groups".intern();
	public static final String dialogBufferEnable = "dialog-buffer-enable".intern();
	public static final String tooltipLinebreakEnable = "tooltip-linebreak-enable".intern();
	public static final String adjustRowHeightEnable = "adjust-row-height-enable".intern();
	public static final String urlRewritingEnable = "url-rewriting-enable".intern();
	public static final String launcherFilePath = "launcherFilePath".intern();
	public static final String keepLauncherConfigFile = "keep-launcher-config-file".intern();

	// ---------------------------------------------------------------
	// key mappings for SDK <-> Legacy keys
	// ---------------------------------------------------------------

	private static Hashtable keyMappings = new Hashtable();

	static {

		// misc launch related keys
		keyMappings.put("launch-configuration/initial-page", "initialPage");
		// Some mapped keys exist only as literals here, not as constants, so a caller must pass
		// the exact text. For example, mapKey("launch-configuration/applet-load-timeout") returns
		// "timeout".
		keyMappings.put("launch-configuration/display-unknown-vm-in-status", "displayUnknownVmInStatus");
		keyMappings.put("launch-configuration/applet-load-timeout", "timeout");

		// progress handler related keys
		keyMappings.put("launch-configuration/launch-ui/progress-handler", "launch-ui-progress-handler");
		// The progress-handler parent key is mapped on the line above, while the
		// launch-requirements parent is not mapped.
		keyMappings.put(progressBackgroundColor, "launch-ui-bgcolor");
		keyMappings.put(progressBarColor, "launch-ui-barcolor");
		keyMappings.put(progressImagePath, "launch-ui-image-path");
		keyMappings.put(progressBarImagePath, "launch-ui-bar-image-path");
		keyMappings.put(progressTitle, "launch-ui-title");
		keyMappings.put(progressVersion, "launch-ui-version");
		keyMappings.put(progressDisplay, "launch-ui-display");
		keyMappings.put(progressAlign, "launch-ui-align");
		keyMappings.put(progressFontface, "launch-ui-fontface");
		keyMappings.put(progressShowUnknownVmStatus, "launch-ui-show-unknown-vm-status");

		// launch requirements related keys
		keyMappings.put(jvmVersionInclude, "launch-requirements-jvm-version-include-");
		// Several legacy values end with a hyphen, and mapKey returns them exactly as stored
		// without appending anything.
		keyMappings.put(jvmVersionExclude, "launch-requirements-jvm-version-exclude-");
		keyMappings.put(jvmVendorInclude, "launch-requirements-jvm-vendor-include-");
		keyMappings.put(jvmVendorExclude, "launch-requirements-jvm-vendor-exclude-");
		keyMappings.put(userAgentInclude, "launch-requirements-user-agent-include-");
		keyMappings.put(userAgentExclude, "launch-requirements-user-agent-exclude-");
		keyMappings.put(minimumScreenWidth, "launch-requirements-minimum-width");
		keyMappings.put(minimumScreenHeight, "launch-requirements-minimum-height");
		keyMappings.put(launchErrorPage, "launch-requirements-error-page");

		// image handling related keys
		keyMappings.put("image-draw-policy/upscale-quality", "upscale-quality");
		// Image draw policy keys have no constants; their legacy names drop the
		// "image-draw-policy/" prefix.
		keyMappings.put("image-draw-policy/downscale-quality", "downscale-quality");

		// error page related keys
		keyMappings.put(buggyVmErrorPage, "errorBuggyVM");
		keyMappings.put(badVmErrorPage, "errorBadVM");
		keyMappings.put(loadingTimedOutErrorPage, "errorLoadingTimedout");
		keyMappings.put(loadingFailedErrorPage, "errorLoadingFailed");
		keyMappings.put(startingFailedErrorPage, "errorStartingFailed");
		keyMappings.put(deleteNoCabCookieErrorPage, "deleteNocabCookie");

		// tag mapping related keys
		keyMappings.put("client-tag-mappings/tag-map-file", "tag-map-file-");

		// style sheet related keys
		keyMappings.put("style-sheets/default-style-sheet", "default-style-sheet");
		// The default style sheet and the general style sheet are separate entries, and only the
		// second legacy value ends with a hyphen.
		keyMappings.put("style-sheets/style-sheet", "style-sheet-");

		// exception handlers related keys
		keyMappings.put("exception-handlers/exception-handler", "exception-handler-");

		// client behaviour related keys
		keyMappings.put(antiAliasMinimumFontSize, "anti-alias-minimum-font-size");
		// Some legacy names are identical to the key, as here, so mapKey returns the same text
		// rather than null. Others differ: isHttpRequest40Compatible maps to
		// "enableHttpRequestMethodCompatible".
		keyMappings.put(permittedResizeCursorWidth, "permitted-resize-cursor-width");
		keyMappings.put(isHttpRequest40Compatible, "enableHttpRequestMethodCompatible");
		keyMappings.put(debugKeysEnabled, "debug-keys-enabled");
		keyMappings.put(displayWaitCursorForMcoCalls, "display-wait-cursor-for-mco-calls");

		// Every put in this block uses a distinct key. A second put with a key already present
		// would replace the earlier value.
		keyMappings.put(ensurePre42McoStringArgumentCompatibility,
			"ensurePreFourDotTwoMcoStringArgumentCompatibility");
		keyMappings.put(ensurePre42MacroCompatibility, "ensurePreFourDotTwoMacroCompatibility");
		keyMappings.put(ensurePre42ResolutionSyntaxCompatibility, "ensurePreFourDotTwoResolutionSyntaxCompatibility");
		keyMappings.put(ensurePreBugfixTableStateChangeBehaviorOnMouseDown,
			"ensurePreBugFixTableStateChangeBehaviorOnMouseDown");
		keyMappings.put(ensurePreBugfixGridTableStateChangeBehaviorOnDoubleClick,
			"ensurePreBugFixGridTableStateChangeBehaviorOnDoubleClick");
	}

	/* 
	 * Maps an SDK-style launch parameter key to its legacy key.
	 * Returns null if there is no mapping for the given key.
	 */
	public static String mapKey(String key)
	{
		// Hashtable matches keys by equals and hashCode, so any string with the same characters
		// finds the entry. A null key throws NullPointerException from Hashtable.get. Every stored
		// value is a String literal, so the cast succeeds whenever an entry is found.
		return (String) keyMappings.get(key);
	}

}
