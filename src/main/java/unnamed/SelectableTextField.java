package unnamed;

import com.obnonor.client.ApplicationContext;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * Text field that supports the selection interface and the
 * text fetching method.
 */
public class SelectableTextField extends TextFieldBase
  implements SelectionSource {

  /**
   * Listeners are kept in registration order and without duplicates, and they are notified in that
   * order.
   */
  private Vector itemListeners;

  /**
   * Set by setText and cleared only by clearText. It disables user input checks for programmatic
   * text.
   */
  private boolean textSet;
  private boolean inFocusLost;

  /** 
   * Constructor
   */
  public SelectableTextField (ApplicationContext ac) {
    super(ac);

    itemListeners = new Vector(); 

    textSet = false;
    inFocusLost = false;

    // tells the TextFieldBase that this is a text field.
    setFieldType("textField");
  }

  /**
   * if a component is currently losing its focus, this method returns true 
   * until the whole focus transition is completed
   *
   * @return true when the focus is in transition, false otherwise
   */
  public boolean isInFocusLost() {
    return this.inFocusLost;
  }

  /**
   * When a component is about to lose focus on the UI side, it notifies this method first
   * before other components gain focus.
   */
  public void activeFocusLost (FocusChangeEvent fce) {

    // this flag indicates that component is losing focus, after this event
    // some other component is getting focus. Before that event is finished 
    // this.isInFocusLost() returns true, after that event finishes this.isInFocusLost()
    // returns false
    inFocusLost = true;
    // The finally block resets the flag even when the superclass throws, so isInFocusLost never
    // stays stuck at true.
    try {
      super.activeFocusLost(fce);
    }
    finally {
      inFocusLost = false;
    }
  }
   
  /**
   * set the text programatically. An existing text if any
   * will be overwritten.
   */
  public void setText(String value) {

    // this will disable the user input checks for this method call only.
    textSet = true;

    // A read-only field is briefly made editable so the programmatic set is accepted, then locked
    // again.
    boolean editable = getTextComponent().isEditable();
    if (!editable) getTextComponent().setEditable(true);

    getTextComponent().setText(value);

    if (!editable) getTextComponent().setEditable(false);
  }

  /**
   * Get the text string from the TextField.
   * @return an array of object whose size is one.
   */
  public Object[] getTextObjects() {
    String text = getText();
    return new Object[] {text};
  }

  /**
   * Get the selected text
   * @return the selected text within this TextField.
   */
  public Object[] getSelectedObjects() {
    String text = getSelectedText();
    return new Object[] {text};
  }

  /**
   * Registers an item listener; a listener already registered is ignored.
   * @param listener the item listener being registered.
   */
  public void addItemListener (ItemListener listener) {

    if (itemListeners.contains(listener)) return;
    itemListeners.addElement(listener);
  }
  /**
   * Removes an item listener.
   * @param listener the item listener being removed.
   */
  public void removeItemListener (ItemListener listener) {

    itemListeners.removeElement(listener);
  }

  public void notifyItemChanged (int changeType) {

    // The superclass is always notified. Only change types below 2 also reach the item listeners.
    super.notifyItemChanged(changeType);

    // this textfield only supports "change" event moment as changeType
    if (changeType >= 2) return;

    // the listeners can be notified directly because this particular 
    // textfield will always notify whenever there is change on it.
    ItemEvent event = 
      new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedText(),  
                          ItemEvent.SELECTED);

    for (int i=0; i<itemListeners.size(); i++) {
      ((ItemListener) itemListeners.elementAt(i)).itemStateChanged(event);
    }
  }

  protected boolean allowsSelection () {
    return true;
  }

  protected boolean isReadOnly () {
    return !isEditable();
  }

  /**
   * Clear the set text
   */
  public void clearText() {

    textSet = false;
    getTextComponent().clearText();
  }

  /**
   * Testing if a text string was previously set by calling the 'setText' method
   */
  public boolean isTextSet() {

    return textSet;
  }

}
