package unnamed;

public interface CardSwitcher {

}
