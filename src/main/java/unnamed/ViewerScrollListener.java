package unnamed;

public class ViewerScrollListener implements java.awt.event.ActionListener {
    public ViewerScrollListener() { }
    public ViewerScrollListener(unnamed.ScrollSync p0) {  }
    public void actionPerformed(java.awt.event.ActionEvent e) { }
}
