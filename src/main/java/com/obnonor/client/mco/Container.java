package com.obnonor.client.mco;

import com.obnonor.client.ClientSession;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Named values of a session, registered with ClientSession.addContainer; attribute values of the
 * UI may refer to its entries (see ResolverRegistry).
 */
public class Container {

    private final Hashtable values = new Hashtable();

    /** @param session the session the container belongs to */
    public Container(ClientSession session) {
    }

    /** @return the value of that name, or null */
    public Object get(String name) {
        return values.get(name);
    }

    public boolean containsValue(Object value) {
        return values.containsValue(value);
    }

    /** @return a name of that value, or null */
    public String getName(Object value) {
        synchronized (values) {
            for (Iterator i = values.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                if (entry.getValue().equals(value)) {
                    return (String) entry.getKey();
                }
            }
        }
        return null;
    }

    public String[] getNames() {
        return (String[]) values.keySet().toArray(new String[0]);
    }

    public Object[] getObjects() {
        return values.values().toArray();
    }

    /** @return the value the name had, or null */
    public Object put(String name, Object value) {
        return values.put(name, value);
    }

    /** @return the value removed, or null */
    public Object remove(String name) {
        return values.remove(name);
    }

    /** Removes the first entry found with that value; @return true when there was one */
    public boolean removeValue(Object value) {
        synchronized (values) {
            String name = getName(value);
            return name != null && values.remove(name) != null;
        }
    }

    public int size() {
        return values.size();
    }
}
