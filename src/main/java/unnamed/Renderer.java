package unnamed;

public class Renderer {
    public Renderer() { }
}
