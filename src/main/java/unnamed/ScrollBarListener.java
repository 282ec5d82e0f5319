package unnamed;

public interface ScrollBarListener {

}
