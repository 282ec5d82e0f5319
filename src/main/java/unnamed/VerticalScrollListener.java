package unnamed;

public class VerticalScrollListener implements unnamed.ScrollBarListener {
    public VerticalScrollListener() { }
    public VerticalScrollListener(unnamed.ScrollSync p0) {  }
}
