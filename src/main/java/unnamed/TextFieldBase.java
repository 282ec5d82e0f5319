package unnamed;

public class TextFieldBase extends java.awt.Container {
    public TextFieldBase() { }
    public TextFieldBase(com.obnonor.client.ApplicationContext p0) {  }
    public void setFieldType(java.lang.String p0) { throw new UnsupportedOperationException("issue 3"); }
    public void activeFocusLost(unnamed.FocusChangeEvent p0) { throw new UnsupportedOperationException("issue 3"); }
    public unnamed.TextInput getTextComponent() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getText() { throw new UnsupportedOperationException("issue 3"); }
    public java.lang.String getSelectedText() { throw new UnsupportedOperationException("issue 3"); }
    public boolean isEditable() { throw new UnsupportedOperationException("issue 3"); }
    public void notifyItemChanged(int p0) { throw new UnsupportedOperationException("issue 3"); }
}
