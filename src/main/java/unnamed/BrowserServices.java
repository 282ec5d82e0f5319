package unnamed;

public interface BrowserServices {

}
