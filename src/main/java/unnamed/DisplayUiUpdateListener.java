package unnamed;

public class DisplayUiUpdateListener {
    public DisplayUiUpdateListener() { }
    public DisplayUiUpdateListener(com.obnonor.client.displayservice.DisplayService p0) {  }
}
