package unnamed;

public class HorizontalScrollListener implements unnamed.ScrollBarListener {
    public HorizontalScrollListener() { }
    public HorizontalScrollListener(unnamed.ScrollSync p0) {  }
}
