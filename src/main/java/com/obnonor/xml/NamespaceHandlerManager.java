/*
 * Keeps one process-wide map from namespace URI to the NamespaceHandler that processes tags in
 * that namespace, filled from a properties resource when the singleton is first requested and
 * extendable later through setHandlerForNamespace. The dispatch methods look up the handler by URI
 * and pass it the tag, turning handler failures into ParserException; isNamespaceRegistered and
 * isTagHandled let callers check first. Registration is first-wins: a second handler for a URI
 * already in the map is logged and ignored, whether it comes from the file or from a caller.
 */
package com.obnonor.xml;

import com.obnonor.exceptions.ObnonorException;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class NamespaceHandlerManager
{
	private final static String PROPERTIES_FILE =
		"com/obnonor/xml/NamespaceHandlerManager.properties";


	//
	// SINGLETON STUFF
	//
	private static NamespaceHandlerManager s_instance = null;
	/** Returns the singleton NamespaceHandlerManager */
	public static synchronized NamespaceHandlerManager getInstance()
	{
		// Lazy creation under the class lock, so concurrent first calls still build and configure
		// a single instance.
		if(s_instance == null)
			s_instance = new NamespaceHandlerManager();

		return s_instance;
	}
	private NamespaceHandlerManager()
	{
		// Instance field initializers run before this body even though they appear below it, so
		// the map and logger exist when loadConfig uses them.
		loadConfig();
	}

	/**
	 * Hashtable rejects null keys, so looking up a null namespace URI throws NullPointerException
	 * instead of reporting it as unregistered.
	 */
	private Hashtable _namespaceToHandlersMap = new Hashtable();

	private Log _logger = LogFactory.getLog( "NamespaceHandlerManager" );

    public void dispatch( ParseContext p, Element tag, ParseState state,
                          DocumentRegistry registry, Vector fileOrder )
        throws ParserException
    {
        // The handler is chosen by the parse context's namespace URI, not the tag's; an
        // unregistered URI raises the unchecked IllegalArgumentException rather than
        // ParserException.
        if( !isNamespaceRegistered( p.getNamespaceUri() ) )
            throw new IllegalArgumentException
                ( "The namespace supplied is not valid." );

        NamespaceHandler handler = (NamespaceHandler)
            (_namespaceToHandlersMap.get(p.getNamespaceUri()));
        handler.receiveDispatch( p, tag, state, registry, fileOrder );
    }

    public void dispatch( Element tag, DocumentRegistry registry)
        throws ParserException
    {
        if( !isNamespaceRegistered( tag.getNamespaceUri() ) )
            throw new IllegalArgumentException
                ( "The namespace supplied [" +
                  tag.getNamespaceUri() + "] is not valid." );

        NamespaceHandler handler = (NamespaceHandler)
            (_namespaceToHandlersMap.get(tag.getNamespaceUri()));

        try
        {
            handler.receiveDispatch( tag, registry);
        }
        catch( ObnonorException ex )
        {
            // No parse position is available here, so -1 fills the line and column slots that the
            // ParseContext path fills with real values.
            throw new ParserException( "namespaceHandlerFailure",
                                       new String[] { handler.getClass().getName(),
                                                      "-1", "-1" }, ex );
        }
    }
    

    /** Returns if a namespace name is registered and is able to
     *  have its tags processed by a handler.
     */
    public boolean isNamespaceRegistered( String namespaceUri )
    {
        return _namespaceToHandlersMap.get(namespaceUri) != null;
    }

    /** Answers if a specific tag name in a given namespace will
     *  be handled by this namespace handler.
     */
    public boolean isTagHandled( String namespaceUri, String localName )
    {
        NamespaceHandler handler = (NamespaceHandler)_namespaceToHandlersMap.get(namespaceUri);
        // An unregistered namespace reports false instead of throwing, which makes this the check
        // to use before dispatching.
        if( handler == null )
            return false;
        else
            return handler.isTagHandled( localName );
    }

    /** Passes a tag that is not recognized to the handler registered
     *  for its namespace.
     */
    public void handleUnknownTagInNamespace( Element tag, DocumentRegistry registry)
        throws ParserException
    {
        NamespaceHandler handler = (NamespaceHandler)(_namespaceToHandlersMap.get(tag.getNamespaceUri()));
        // Without a handler, the tag's XML goes into the slot that otherwise holds the handler
        // class name.
        if( handler == null )
            throw new ParserException( "namespaceHandlerFailure",
                new String[] { tag.toXml(true), "-1", "-1" } );

        try
        {
            handler.handleUnknownTagInNamespace( tag, registry);
        }
        catch( ParserException ex )
        {
            // ParserException passes through as is; any other ObnonorException is wrapped as
            // failedToExecuteInstruction.
            throw ex;
        }
        catch( ObnonorException ex )
        {
            throw new ParserException( "failedToExecuteInstruction", ex );
        }
    }

    /** loadConfig()
     *
     *  Called from the constructor, it loads the config properties, which tell the NSHMgr
     *  which classes to use for which namespaces as handlers.
     */

    private void loadConfig()
    {
        // load the properties file
        ClassLoader loader = getClass().getClassLoader();
        InputStream istream = null;

        // A null class loader means the bootstrap loader, so the resource is looked up through the
        // system class loader instead.
        if( loader == null )
        {
            istream = ClassLoader.getSystemResourceAsStream( PROPERTIES_FILE );
        }
        else
        {
            istream = loader.getResourceAsStream( PROPERTIES_FILE );
        }

        Properties props = new Properties();
        try
        {
            props.load(istream);
            istream.close();
        }
        catch (IOException e)
        {
            // A read failure is only printed; the method goes on with whatever properties were
            // loaded.
            e.printStackTrace();
        }

        // The value is a comma separated list whose entries each hold a namespace and a handler
        // class name separated by spaces, e.g. "ns1 pkg.H1, ns2 pkg.H2" registers two handlers.
        String namespacesString = props.getProperty("NamespaceHandlerManager.namespaces");
        StringTokenizer namespaceTokenizer = new StringTokenizer(namespacesString,",");
        while (namespaceTokenizer.hasMoreTokens())
        {
            String namespaceMapping = namespaceTokenizer.nextToken().trim();


            String namespaceName = null;
            String namespaceHandlerClassName = null;

            // The first non-empty token is the namespace and the second the class name; any later
            // tokens in the entry are ignored.
            StringTokenizer tokenizer = new StringTokenizer(namespaceMapping," ");
            while (tokenizer.hasMoreTokens())
            {
                String token = tokenizer.nextToken().trim();
                // Tokens never contain spaces, but trim also strips tabs, so a token made only of
                // tabs becomes empty and is skipped.
                if ("".equals(token))
                    continue;
                if (namespaceName == null)
                {
                    namespaceName = token;
                }
                else
                {
                    namespaceHandlerClassName = token;
                    break;
                }
            }
            // Make sure the same namespace isn't being registered twice
            if (_namespaceToHandlersMap.get(namespaceName) != null)
            {
                _logger.error("The handler for namespace " + namespaceName + " is defined twice, the first one will take precedence.");
            }
            else
            {
                // getHandlerFromClassname returns null on any failure; that namespace is skipped.
                NamespaceHandler handler = getHandlerFromClassname(namespaceHandlerClassName);

                // With no entry, isNamespaceRegistered is false for that namespace and both
                // dispatch methods throw IllegalArgumentException for it.
                if (handler != null)
                    _namespaceToHandlersMap.put(namespaceName, handler);
            }
        }

    }

	public void setHandlerForNamespace( String namespaceName, NamespaceHandler nsh )
	{
		// Same first-wins rule as loadConfig, so this cannot replace a handler configured in the
		// properties file or set earlier.
		if (_namespaceToHandlersMap.get(namespaceName) != null)
		{
			_logger.error("The handler for namespace " + namespaceName + " is defined twice, the first one will take precedence.");
		}
		else
			_namespaceToHandlersMap.put( namespaceName, nsh );
	}

    /** Creates the handler for a class name, using its static getInstance( ) method
     *  if there is one and the no-arg constructor otherwise.
     */
    private NamespaceHandler getHandlerFromClassname( String namespaceHandlerClassName )
    {
        Class handlerClass = null;
        Object namespaceHandlerObj = null;

        // Handlers load through the same loader as this class.
        ClassLoader loader = NamespaceHandlerManager.class.getClassLoader();
        try
        {
            if( loader == null )
            {
                handlerClass = Class.forName( namespaceHandlerClassName );
            }
            else
            {
                handlerClass = loader.loadClass( namespaceHandlerClassName );
            }
        }
        catch( ClassNotFoundException ex )
        {
            _logger.exception( "Could not load class: "+namespaceHandlerClassName, ex );
            return null;
        }
        Method invokeMethod = null;
        try
        {
            // getMethod finds only public methods, inherited ones included; the null arguments
            // mean a no-parameter lookup and call, and the null target fits a static method.
            invokeMethod = handlerClass.getMethod("getInstance", null);
            namespaceHandlerObj = invokeMethod.invoke(null, null);
            // A null result passes this check and is returned as null without trying the
            // constructor; a result of another type also ends the method here.
            if ((namespaceHandlerObj != null) && !(namespaceHandlerObj instanceof NamespaceHandler))
            {
                _logger.error( "The class " + namespaceHandlerClassName + " must be an " + "instance of NamespaceHandler" );
                return null;
            }
            return (NamespaceHandler) namespaceHandlerObj;
        }
        catch( NoSuchMethodException ex )
        {
            // fail silently.
        }
        catch( SecurityException ex )
        {
            _logger.exception( "An error occured while accessing the getInstance( ) method of "+namespaceHandlerClassName, ex );
        }
        catch( java.lang.IllegalArgumentException ex )
        {
            _logger.exception( "An error occured while invoking getInstance( ) on the namespace handler "+namespaceHandlerClassName, ex );
        }
        catch( InvocationTargetException ex )
        {
            _logger.exception( "An error occured while invoking getInstance( ) on the namespace handler "+namespaceHandlerClassName, ex );
        }
        catch( java.lang.IllegalAccessException ex )
        {
            _logger.exception( "An error occured while invoking getInstance( ) on the namespace handler "+namespaceHandlerClassName, ex );
        }

        // Reached when getInstance is missing or a reflection error above was logged; the class
        // then needs an accessible no-arg constructor.
        try
        {
            namespaceHandlerObj = handlerClass.newInstance();
            if ((namespaceHandlerObj != null) && !(namespaceHandlerObj instanceof NamespaceHandler))
            {
                _logger.error( "The class " + namespaceHandlerClassName + " must be an " + "instance of NamespaceHandler" );
                return null;
            }
            return (NamespaceHandler) namespaceHandlerObj;
        }
        catch( InstantiationException ex )
        {
            _logger.exception( "An error occured while trying to instantiate the namespace handler using the no-arg constructor of the class " + namespaceHandlerClassName, ex );
        }
        catch( IllegalAccessException ex )
        {
            _logger.exception( "An error occured while trying to instantiate the namespace handler using the no-arg constructor of the class " + namespaceHandlerClassName, ex );
        }

        return null;
    }
	

}
