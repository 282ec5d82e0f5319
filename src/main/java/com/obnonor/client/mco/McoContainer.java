/*
 * Keeps the session's MCOs in a Hashtable by id. Removing one by id also calls its unload, whereas
 * removeAll only empties the table and returns the MCOs.
 */
package com.obnonor.client.mco;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The session's MCOs by id.
 */
public class McoContainer {

    private final Hashtable mcos = new Hashtable();

    public void addMco(String id, AbstractMco mco) {
        // A Hashtable rejects a null id or MCO. A duplicate id replaces the earlier MCO without
        // unloading it.
        mcos.put(id, mco);
    }

    public AbstractMco getMco(String id) {
        return (AbstractMco) mcos.get(id);
    }

    public void removeMco(String id) {
        AbstractMco mco = (AbstractMco) mcos.remove(id);
        if (mco != null) {
            mco.unload();
        }
    }

    /** Forgets every MCO. @return the MCOs it held */
    public synchronized Vector removeAll() {
        Vector all = new Vector(mcos.values());
        mcos.clear();
        return all;
    }
}
