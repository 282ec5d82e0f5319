package unnamed;

public interface SelectionSource extends java.awt.ItemSelectable {

}
