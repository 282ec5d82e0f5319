package unnamed;

public interface AttributeListener {

}
