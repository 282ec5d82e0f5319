package com.obnonor.xml;

import com.obnonor.client.ClientSession;
import com.obnonor.client.xml.DocumentHandler;
import com.obnonor.util.LogFactory;
import com.obnonor.xml.xupdate.UpdateException;
import com.obnonor.xml.xupdate.XmlUpdate;

import unnamed.DisplayUiUpdateListener;

public class ObnonorClientDirectivesHandler extends XmlUpdateNamespaceHandler
{

    public void receiveDispatch( Element currentTag, DocumentRegistry doc ) throws UpdateException
    {
        // The registry must be a DocumentHandler; anything else throws ClassCastException.
        DocumentHandler handler = ( DocumentHandler ) doc;
        ClientSession session = handler.getClientSession();
        
        DisplayUiUpdateListener m = new DisplayUiUpdateListener(session.getDisplayService());
        
        try
        {
            // The listener is set through a static method before the update runs and cleared after
            // it, so only this update uses this session's display service.
            XmlUpdate.setUiUpdateListener(m);
            super.receiveDispatch( currentTag, doc );
        }
        catch ( UpdateException ex )
        {
            LogFactory.getLog("DirectivesHandler").error( ex.getMessage() );
            throw ex;
        }
        finally
        {
            XmlUpdate.setUiUpdateListener(null);
        }
    }
	
}
