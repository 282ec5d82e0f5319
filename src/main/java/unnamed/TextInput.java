package unnamed;

public class TextInput extends java.awt.TextField {
    public TextInput() { }
    public void clearText() { throw new UnsupportedOperationException("issue 3"); }
}
