package com.obnonor.xml;

import com.obnonor.client.mco.McoException;
import com.obnonor.exceptions.ObnonorException;
import com.obnonor.protocol.ClientProtocolException;
import com.obnonor.protocol.ProtocolException;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;
import com.obnonor.xml.events.ChangeRejectedException;
import com.obnonor.xml.xupdate.UpdateException;

import java.util.Vector;

public abstract class NamespaceHandler
{
    private Log log = LogFactory.getLog( "NamespaceHandler" );

	/** Process a tag from a specific namespace that will be handled by
	 *  this class.
	 */
    public abstract void receiveDispatch( Element tag, DocumentRegistry registry)
	    throws McoException, ClientProtocolException, ProtocolException, ParserException,
	    UpdateException;

	/** Check if a tag name is processed by this handler.
	 */
    public abstract boolean isTagHandled( String localName );

	/** Handle a tag received in the namespace that this handler is responsible
	 *  for when the tag name is not supported.
	 */
    public void handleUnknownTagInNamespace(String namespaceUri, String localName,
        DocumentRegistry registry) throws ProtocolException
    {
        // The default only logs; subclasses may throw ProtocolException instead.
        log.info( "WARNING: Tags in the namespace \"" + namespaceUri + "\" are normally processed "+
            "as an instruction, but the tag name \"" + localName + "\" is not recognized." );
    }

	/** Handle a tag received in the namespace that this handler is responsible
	 *  for when the tag name is not supported.
	 */
    public void handleUnknownTagInNamespace( Element e, DocumentRegistry registry) throws ProtocolException
    {
        handleUnknownTagInNamespace( e.getNamespaceUri(), e.getLocalName(), registry);
    }

    public void receiveDispatch( ParseContext p, Element tag, ParseState state,
                                 DocumentRegistry registry, Vector fileOrder ) throws ParserException
    {
	    // The dispatched node is built from the parse context, not the incoming tag, and keeps the
	    // tag as its source.
	    ElementNode currentTag = ParseContext.createElementNode
            ( p, (ElementNode)tag, state, registry, fileOrder, false, true );
        // remember the original tag on the dispatched node
        currentTag.setSourceElement( (ElementNode)tag );

		// a null tag makes the dispatched node the root element while it is handled
        boolean rootWasNull = false;
        // With no tag the new node is made the parse state's root for the handler's call only; the
        // finally block clears it again.
        if ( tag == null )
        {
            rootWasNull = true;
            currentTag.setParseState( state );
            state.setRootElement( currentTag );
        }

	    // ParserException and ChangeRejectedException pass through unchanged; any other
	    // ObnonorException is wrapped with the handler class and the parse position.
	    try
        {
	        receiveDispatch( currentTag, registry );
        }
        catch( ParserException ex )
		{
            throw ex;
        }
        catch( ChangeRejectedException ex )
        {
            throw ex;
        }
        catch( ObnonorException ex )
        {
            throw new ParserException( "namespaceHandlerFailure",
                new String[] { getClass().getName(),
                               String.valueOf( p.getLineNumber() ), String.valueOf( p.getColumnNumber() ) }, ex );
        }
        finally
        {
            // Clears the root even if the handler threw, so a failed dispatch leaves no temporary
            // root behind.
            if( rootWasNull )
                state.setRootElement( null );
        }
    }
}
