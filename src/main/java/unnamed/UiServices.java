package unnamed;

public interface UiServices {

}
