/*
 * Holds a session's startup switches and timing values and converts them to and from a small XML
 * fragment. toXml writes each of the seven values as an indented child element inside a
 * session-config wrapper, and the private fromXml(Element) reads the same child names back, so the
 * two stay in step only while they share the tag constants. Values come from a constructor or from
 * either fromXml method, and the getters return them unchanged.
 */
package com.obnonor.session;

import com.obnonor.util.XmlSerializable;
import com.obnonor.xml.Document;
import com.obnonor.xml.Element;
import com.obnonor.xml.ParserException;
import com.obnonor.xml.ParserFactory;

import java.text.MessageFormat;

/** A configuration object representing the various configuration options for
 *  a session.
 *
 */
public class SessionConfig implements XmlSerializable
{
    // Strings
    public static final String SESSION_CONFIG_TAG = "session-config";

    // Private Config Info
    private static final String PUSH_CONNECTION_AT_STARTUP_TAG = "push-connection-at-startup";
    /**
     * These names are written by toXml and matched by fromXml; renaming one changes the format
     * both ways, and XML using the old name is then silently ignored rather than rejected.
     */
    private static final String POLLING_AT_STARTUP_TAG = "polling-at-startup";
    private static final String RELIABLE_MESSAGING_ENABLED_TAG = "reliable-messaging-enabled";
    private static final String POLLING_INTERVAL_TAG = "polling-interval";
    private static final String SERVER_DOM_ENABLED_TAG = "server-ui-document-enabled";
    private static final String MESSAGE_TTL_TAG = "message-time-to-live";
    private static final String CACHE_CLEANUP_PERIOD_TAG = "message-cache-cleanup-task-period";
    
    // Protocol Info
    public static final String SESSION_ID_HEADER_NAME = "X-NXSESSIONID";
    
    // WebServer Protocol TCP Request Parameters
    public static final String OBNONOR_INTERNAL_PARAM_USER_URL = "nexweb-param-user-url";
    public static final String OBNONOR_INTERNAL_PARAM_SESSION_ID = "nexweb-param-sid";
    public static final String OBNONOR_INTERNAL_PARAM_PREFIX = "nexweb-param-";

    // WebServer Protocol Cookie Names
    public static final String OBNONOR_INTERNAL_COOKIES = "nexweb-cookies";
    
    // Globals
    private static final MessageFormat ELEMENT_FORMAT = new MessageFormat( "{2}<{0}>{1}</{0}>\n" );
    /**
     * Here {2} indents the opening and closing lines and {1} is the already formatted children.
     * ELEMENT_FORMAT gives one line per value, e.g. polling-interval, 5000 and four spaces become
     * four spaces, then <polling-interval>5000</polling-interval> and a newline.
     */
    private static final MessageFormat WRAPPER_ELEMENT_FORMAT = new MessageFormat( "{2}<{0}>\n{1}{2}</{0}>\n" );
    private static final String INDENT = "    ";
    
    // Session Attributes
    protected boolean _isPushConnectionEnabledAtStartup = false;
    protected boolean _isReliableMessagingEnabled = false;
    protected boolean _isServerUiDomEnabled = false;
    protected boolean _isPollingEnabledAtStartup = false;
    /**
     * The numeric values start at -1 and keep it unless a constructor argument or a matching XML
     * element sets them; the booleans likewise start false.
     */
    protected long _pollingInterval = -1;
    protected long _messageTTL = -1;
    protected long _cacheCleanupPeriod = -1;

    /** Create without any values.
     */
    public SessionConfig( )
    {
    }

    /** Create a SessionConfig from an XML document
     */
    public SessionConfig( Element e )
    {
        // Overload resolution picks the private Element reader, so no string parsing happens;
        // values without a child element keep their defaults.
        fromXml( e );
    }

    /** Create all values for the SessionConfig
     */
    public SessionConfig( boolean pushAtStartup, boolean reliable, long interval, boolean serverDom,
                          long messageTimeToLive, long cacheCleanupPeriod, boolean pollingEnabled )
    {
        // Parameter order differs from field order: interval is third, serverDom fourth and
        // pollingEnabled last, so callers must follow the signature.
        _isPushConnectionEnabledAtStartup = pushAtStartup;
        _isReliableMessagingEnabled = reliable;
        _isServerUiDomEnabled = serverDom;
        _pollingInterval = interval;
        _messageTTL = messageTimeToLive;
        _cacheCleanupPeriod = cacheCleanupPeriod;
        _isPollingEnabledAtStartup = pollingEnabled;
    }

    /** Creates XML string representation of the session config data. 
     */
    public String toXml()
    {
        // MessageFormat instances are not thread safe, so all use of the shared static formats,
        // including the wrapper call below, runs under this one lock.
        synchronized( ELEMENT_FORMAT )
        {
            // Booleans become true or false and longs their decimal text, so the values need no
            // escaping; fromXml does not depend on this element order.
            StringBuffer buf = new StringBuffer( ELEMENT_FORMAT.format(new Object[] { PUSH_CONNECTION_AT_STARTUP_TAG, String.valueOf(_isPushConnectionEnabledAtStartup), INDENT }) );
            buf.append( ELEMENT_FORMAT.format(new Object[] { POLLING_AT_STARTUP_TAG, String.valueOf(_isPollingEnabledAtStartup), INDENT }) );
            buf.append( ELEMENT_FORMAT.format(new Object[] { RELIABLE_MESSAGING_ENABLED_TAG, String.valueOf(_isReliableMessagingEnabled), INDENT }) );
            buf.append( ELEMENT_FORMAT.format(new Object[] { POLLING_INTERVAL_TAG, String.valueOf(_pollingInterval), INDENT }) );
            buf.append( ELEMENT_FORMAT.format(new Object[] { SERVER_DOM_ENABLED_TAG, String.valueOf(_isServerUiDomEnabled), INDENT }) );
            buf.append( ELEMENT_FORMAT.format(new Object[] { MESSAGE_TTL_TAG, String.valueOf(_messageTTL), INDENT }) );
            buf.append( ELEMENT_FORMAT.format(new Object[] { CACHE_CLEANUP_PERIOD_TAG, String.valueOf(_cacheCleanupPeriod), INDENT }) );

            // The empty indent puts session-config at column zero while its children carry INDENT.
            return WRAPPER_ELEMENT_FORMAT.format(new Object[] { SESSION_CONFIG_TAG, buf.toString(), "" });
        }
    }

    /** Initializes this object from an XML representation.
     *  This will initialize this object from the string representation of the
     *  SessionConfig XML generated in the toXml() method.
     */
    public void fromXml( String xmlRepresentation ) throws ParserException
    {
        // The root element's own name is not checked; only its children are read.
        Document doc = ParserFactory.getParser().parseXml( xmlRepresentation );
        Element sessionConfigElement = doc.getRootElement();
        fromXml( sessionConfigElement );
    }

    public boolean isPushConnectionEnabledAtStartup()
    {
        return _isPushConnectionEnabledAtStartup;
    }

    public boolean isPollingEnabledAtStartup()
    {
        return _isPollingEnabledAtStartup;
    }

    public boolean isReliableMessagingEnabled()
    {
        return _isReliableMessagingEnabled;
    }

    public boolean isServerUiDocumentEnabled()
    {
        return _isServerUiDomEnabled;
    }

    public long getPollingInterval()
    {
        return _pollingInterval;
    }

    public long getMessageTimeToLive()
    {
        return _messageTTL;
    }

    public long getCacheCleanupTaskPeriod()
    {
        return _cacheCleanupPeriod;
    }

    /** Fill attributes from an XML document.
     */
    private void fromXml( final Element e )
    {
        // Children are cast to Element and read in order; a name matching no constant is skipped,
        // and a repeated tag overwrites the earlier value, so the last one wins.
        int i, len = e.getChildCount();
        Element elt;
        String name=null, value = null;
        
        for (i=0; i< len; i++)
        {
            elt = (Element) e.getChildAt( i );
            name = elt.getLocalName();

            if (PUSH_CONNECTION_AT_STARTUP_TAG.equals( name ))
            {
                value = elt.getFirstTextChild();
                // Boolean.valueOf gives true only for the text true in any letter case; any other
                // text, and also null, gives false.
                _isPushConnectionEnabledAtStartup = Boolean.valueOf(value).booleanValue();
            }
            else if (POLLING_AT_STARTUP_TAG.equals( name ))
            {
                value = elt.getFirstTextChild();
                _isPollingEnabledAtStartup = Boolean.valueOf(value).booleanValue();
            }
            else if (RELIABLE_MESSAGING_ENABLED_TAG.equals( name ))
            {
                value = elt.getFirstTextChild();
                _isReliableMessagingEnabled = Boolean.valueOf(value).booleanValue();
            }
            else if (POLLING_INTERVAL_TAG.equals( name ))
            {
                value = elt.getFirstTextChild();
                // Long.parseLong throws NumberFormatException for text such as 5s or 1.5, leaving
                // fields read from earlier children already changed.
                _pollingInterval = Long.parseLong( value );
            }
            else if (SERVER_DOM_ENABLED_TAG.equals( name ))
            {
                value = elt.getFirstTextChild();
                _isServerUiDomEnabled = Boolean.valueOf(value).booleanValue();
            }
            else if (MESSAGE_TTL_TAG.equals( name ))
            {
                value = elt.getFirstTextChild();
                _messageTTL = Long.parseLong( value );
            }
            else if (CACHE_CLEANUP_PERIOD_TAG.equals( name ))
            {
                value = elt.getFirstTextChild();
                _cacheCleanupPeriod = Long.parseLong( value );
            }
        }
    }
}
