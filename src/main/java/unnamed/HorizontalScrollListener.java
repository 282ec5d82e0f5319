package unnamed;

/** The listener of the horizontal bar. */
public class HorizontalScrollListener extends VerticalScrollListener {

    public HorizontalScrollListener(ScrollSync sync) {
        super(sync);
    }
}
