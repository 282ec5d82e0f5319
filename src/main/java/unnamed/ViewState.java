package unnamed;

public class ViewState {
    public ViewState() { }
}
