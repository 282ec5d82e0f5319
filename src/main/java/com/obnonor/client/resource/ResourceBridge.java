/*
 * Turns a tag element into a resource-bundle container that is registered in the client session.
 * init runs parseAttributes and logs any attribute or XML error to the "ResourceBundle" log
 * instead of passing it on. parseAttributes reads the id, src and optional locale attributes,
 * builds a ResourceBundleContainer from the session and bundle name, and adds it to the session
 * under the id.
 */
package com.obnonor.client.resource;

import com.obnonor.client.tags.AbstractTagImpl;
import com.obnonor.client.tags.AttributeConversionException;
import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.xml.InvalidXmlException;
import com.obnonor.util.Log;
import com.obnonor.util.LogFactory;
import com.obnonor.xml.ElementNode;

public class ResourceBridge extends AbstractTagImpl {

  public void init() {

    try {
      parseAttributes();
    }
    catch (AttributeConversionException e) {
      LogFactory.getLog("ResourceBundle").log(Log.ERROR, e);
    }
    catch (InvalidXmlException e) {
      LogFactory.getLog("ResourceBundle").log(Log.ERROR, e);
    }
  }

  protected void parseAttributes()
      throws AttributeConversionException, InvalidXmlException {

    String identifier = getElement().getAttribute("id");
    if (AttributeConverter.isEmptyOrNull(identifier) ||
        ElementNode.isBlank(identifier)) {
      throw new InvalidXmlException("invalidXmlMissingAttribute",
          new String[] { "id",
          InvalidXmlException.toString(getElement()),
          InvalidXmlException.toString(getElement().getParent()) });
    }

    String source = getElement().getAttribute("src");
    // Unlike id, src is only checked for empty or null, so a blank src still reaches the
    // container.
    if (AttributeConverter.isEmptyOrNull(source)) {
      throw new InvalidXmlException("invalidXmlMissingAttribute",
          new String[] { "src",
          InvalidXmlException.toString(getElement()),
          InvalidXmlException.toString(getElement().getParent())
          });
    }

    ResourceBundleContainer container = new ResourceBundleContainer(
        getSession(), source);

    // The container is registered before the locale is applied, so if locale conversion throws, it
    // stays registered with the JVM default locale it was built with.
    getSession().addContainer(identifier, container);

    String localeStr = getElement().getAttribute("locale");
    if (localeStr != null) {
      container.setLocale(localeStr);
    }


  }
}
