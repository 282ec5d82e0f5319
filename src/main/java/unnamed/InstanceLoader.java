package unnamed;

public interface InstanceLoader {

}
