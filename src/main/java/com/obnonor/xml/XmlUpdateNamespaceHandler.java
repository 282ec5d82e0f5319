/*
 * Handles the modifications tag by building an XmlUpdate from the element and executing it against
 * the registry; a null registry raises UpdateException.
 */
package com.obnonor.xml;

import com.obnonor.xml.xupdate.UpdateException;
import com.obnonor.xml.xupdate.XmlUpdate;

public class XmlUpdateNamespaceHandler extends NamespaceHandler
{
    public void receiveDispatch
        ( Element tag, DocumentRegistry registry) throws UpdateException
    {
        XmlUpdate update = new XmlUpdate( tag );
		if( registry == null )
			throw new UpdateException( "noRegistrySupplied" );
        update.execute( registry );
    }

    public boolean isTagHandled( String localName )
    {
        // Only the exact, case-sensitive local name modifications is claimed.
        return "modifications".equals( localName );
    }
}
