package unnamed;

public class PageView {
    public PageView() { }
}
