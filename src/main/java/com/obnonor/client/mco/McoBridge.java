/*
 * On init, creates an instance of the class named by the element's "class" attribute. Online it
 * goes through the session's client class loader, otherwise through a ReflectiveLoader. The MCO
 * gets the session, is initialised, and is registered in the session's McoContainer under "id".
 * Unload removes it from there, which also calls the MCO's unload.
 */
package com.obnonor.client.mco;

import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;

import unnamed.ReflectiveLoader;

/** The mco tag: creates the MCO its "class" names and registers it under its "id". */
public class McoBridge extends AbstractTagImpl {

    public void init() {
        ClientSessionImpl session = (ClientSessionImpl) getSession();
        String className = getElement().getAttribute("class");
        try {
            AbstractMco mco = (AbstractMco) (session.isOnline() ? session.getClientClassLoader().newInstanceOf(className)
                    : new ReflectiveLoader().instantiate(className));
            mco.setSession(session);
            mco.init(session);
            session.getMcoContainer().addMco(getElement().getAttribute("id"), mco);
        } catch (Exception e) {
            LogFactory.getLog("Mco").log(Log.ERROR, "The MCO " + className + " could not be created.", e);
        }
    }

    public void unload() {
        super.unload();
        getSession().getMcoContainer().removeMco(getElement().getAttribute("id"));
    }
}
