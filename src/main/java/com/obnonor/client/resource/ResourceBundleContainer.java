package com.obnonor.client.resource;

import com.obnonor.client.ClientSession;
import com.obnonor.client.mco.Container;
import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.xal.XalAttributeConverter;
import com.obnonor.util.ResourceDictionary;

import java.util.Enumeration;
import java.util.ResourceBundle;

import unnamed.StringResourceValue;

/** A container that access properties from a resource bundle. */
public class ResourceBundleContainer extends Container implements
    ResourceContainer {

  /** The basename of the resource bundle */
  private String bundleName;

  /** The locale to use to access the resource bundle */
  private java.util.Locale locale = java.util.Locale.getDefault();

  /** Whether the resource bundle was previously loaded */
  private boolean loaded = false;

  public ResourceBundleContainer(ClientSession session, String bundleName) {
    super(session);
    this.bundleName = bundleName;
  }

  public void setLocale(java.util.Locale locale) {
    this.locale = locale;
    // Clearing the flag makes the next access reload the bundle for the new locale; entries
    // already loaded are not removed and are overwritten key by key.
    this.loaded = false;
  }

  /**
   * A string that cannot be converted throws before anything changes, so the current locale and
   * loaded state stay as they were.
   */
  public void setLocale(String localeStr)
      throws AttributeConversionException {
    setLocale(XalAttributeConverter.toLocale(localeStr));
  }

  /**
   * Returns a StringResource given a String identifier.
   *
   * @param id The string identifier
   */
  public StringResource getResource(String id) {
    return (StringResource) get(id);
  }

  /**
   * Returns a resource given a String identifier.
   *
   * @param id The String identifier of the object
   */
  public synchronized Object get(String id) {
    loadBundle();
    return super.get(id);
  }

  /**
   * Returns true if the container contains the object given.
   *
   * @param value The value of the object
   */
  public synchronized boolean containsValue(Object value) {
    loadBundle();
    return super.containsValue(value);
  }

  /**
   * Returns the string identifier for the object given.
   *
   * @param value The value of the object
   */
  public synchronized String getName(Object value) {
    loadBundle();
    return super.getName(value);
  }

  /**
   * Returns a list of all the String identifiers in this container.
   *
   * @return A list of string identifiers.
   */
  public synchronized String[] getNames() {
    loadBundle();
    return super.getNames();
  }

  /**
   * Returns a list of all the objects in this container.
   *
   * @return A list of objects.
   */
  public synchronized Object[] getObjects() {
    loadBundle();
    return super.getObjects();
  }

  /**
   * Puts an object into the container with the ID given.
   *
   * @param id The string identifer of the object
   * @param value The value of the object
   */
  public synchronized Object put(String id, Object value) {
    loadBundle();
    return super.put(id, value);
  }

  /**
   * Removes an object from the container given the id.
   *
   * @param id The string identifier of the object
   */
  public synchronized Object remove(String id) {
    loadBundle();
    return super.remove(id);
  }

  /**
   * Removes an object from the container given the value
   *
   * @param value The value of the object
   */
  public synchronized boolean removeValue(Object value) {
    loadBundle();
    return super.removeValue(value);
  }

  /**
   * Returns the number of objects in the container.
   *
   * @return Number of objects in the container.
   */
  public synchronized int size() {
    loadBundle();
    return super.size();
  }

  /** Loads the resource bundle into the container. */
  private void loadBundle() {

    if (loaded) {
      return;
    }

    // The flag is set before the loop because put calls loadBundle again; set afterwards, every
    // put would recurse into a fresh load.
    loaded = true;
    // If the bundle lookup throws, loaded is already true, so later calls do not retry and the
    // container stays empty.
    ResourceBundle bundle = ResourceDictionary.getResourceBundle(bundleName,
        locale);

    Enumeration keys = bundle.getKeys();
    while (keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      String value = bundle.getString(key);
      // Each property value is wrapped so getResource can cast the entry to StringResource.
      put(key, new StringResourceValue(value));
    }
  }

}
