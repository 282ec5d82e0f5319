package unnamed;

public class ButtonGroupPolicy {
    public ButtonGroupPolicy() { }
    public static void setSelectionPolicy(int p0) { throw new UnsupportedOperationException("issue 3"); }
}
