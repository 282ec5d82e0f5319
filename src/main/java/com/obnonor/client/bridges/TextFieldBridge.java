/*
 * Wraps a SelectableTextField as a form input. The text attribute, when present, sets the shown
 * text; otherwise the element's first text child does, resolved and refreshed on child changes.
 * The bridge is the field's handler: it turns focus loss into the active-lost event and change
 * type 1 into onCommand, both carrying the current text. A Form reads the name and text through
 * getFormValues.
 */
package com.obnonor.client.bridges;

import com.obnonor.client.ClientEvent;
import com.obnonor.client.ClientSessionImpl;
import com.obnonor.client.tags.AttributeConverter;
import com.obnonor.client.tags.AwtComponentBridge;
import com.obnonor.xml.events.AttributeChangeEvent;
import com.obnonor.xml.events.StructureChangeEvent;

import unnamed.AttributeNames;
import unnamed.FocusChangeEvent;
import unnamed.SelectableTextField;
import unnamed.TextFieldBase;

/** The textField tag: a one-line text input that a Form submits. */
public class TextFieldBridge extends AwtComponentBridge implements FormComponent, TextFieldBase.Handler {

    protected void createUiComponent() {
        SelectableTextField field = new SelectableTextField(((ClientSessionImpl) getSession()).getApplicationContext());
        field.setHandler(this);
        // Key and mouse listeners go on the inner text component, not on the wrapper, so input
        // inside the field reaches the bridge.
        field.getTextComponent().addKeyListener(this);
        field.getTextComponent().addMouseListener(this);
        setUiComponent(field);
    }

    private SelectableTextField getField() {
        return (SelectableTextField) getUiComponent();
    }

    public void init() {
        super.init();
        showElementText();
    }

    public void attributeSet(AttributeChangeEvent event) {
        if (event.getName() == "text") {
            getField().setText(event.getNewValue());
        } else if (event.getName() == "editable") {
            getField().getTextComponent().setEditable(AttributeConverter.toBoolean(event.getNewValue()));
        }
    }

    /** Without a text attribute the field shows the element's text. */
    private void showElementText() {
        // A text attribute takes precedence over the child text, so adding or removing children
        // leaves an attribute-set text alone.
        if (getElement().getAttribute("text") == null) {
            String text = getElement().getFirstTextChild();
            getField().setText(text == null ? "" : getUiContentHandler().getResolverRegistry().resolve(text, this));
        }
    }

    public void childAdded(StructureChangeEvent event) {
        showElementText();
    }

    public void childRemoved(StructureChangeEvent event) {
        showElementText();
    }

    public String[] getFormValues() {
        String name = getElement().getAttribute("name");
        // The text is submitted under the name attribute, falling back to id. Example: id "q", no
        // name and text "abc" give {"q", "abc"}; with neither attribute the name entry is null.
        return new String[] { name != null ? name : getElement().getAttribute("id"), getField().getText() };
    }

    public void textFocusLost(TextFieldBase field, FocusChangeEvent event) {
        // As the panel bridges do: no event while parsing, nor once the field left the display.
        if (getUiContentHandler().isParsing() || !getUiComponent().isDisplayable()) {
            return;
        }
        fire(AttributeNames.EVENT_ACTIVE_LOST);
    }

    public void textChanged(TextFieldBase field, int changeType) {
        // Only change type 1 fires onCommand; every other change type is ignored.
        if (changeType == 1) {
            fire("onCommand");
        }
    }

    private void fire(String name) {
        ClientEvent event = new ClientEvent(getElement());
        // Each event carries the field's text at the moment of firing as its "text" parameter.
        event.setParameter("text", getField().getText());
        fireEvent(name, event);
    }
}
