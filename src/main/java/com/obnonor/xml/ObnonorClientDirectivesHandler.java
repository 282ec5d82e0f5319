package com.obnonor.xml;

import com.obnonor.client.ClientSession;
import com.obnonor.client.xml.DocumentHandler;
import com.obnonor.util.LogFactory;
import com.obnonor.xml.xupdate.UpdateException;
import com.obnonor.xml.xupdate.XmlUpdate;

import unnamed.DisplayUiUpdateListener;

public class ObnonorClientDirectivesHandler extends XmlUpdateNamespaceHandler
{

    public void receiveDispatch( Element currentTag, DocumentRegistry registry ) throws UpdateException
    {
        // The registry must be a DocumentHandler; anything else throws ClassCastException.
        DocumentHandler handler = ( DocumentHandler ) registry;
        ClientSession session = handler.getClientSession();
        
        DisplayUiUpdateListener listener = new DisplayUiUpdateListener(session.getDisplayService());
        
        try
        {
            // The listener is set through a static method before the update runs and cleared after
            // it, so only this update uses this session's display service.
            XmlUpdate.setUiUpdateListener(listener);
            super.receiveDispatch( currentTag, registry );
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
