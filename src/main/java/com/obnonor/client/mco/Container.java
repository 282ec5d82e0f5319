package com.obnonor.client.mco;

import com.obnonor.client.ClientSession;

import java.util.Enumeration;
import java.util.Hashtable;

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
            for (Enumeration names = values.keys(); names.hasMoreElements();) {
                String name = (String) names.nextElement();
                if (values.get(name).equals(value)) {
                    return name;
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
