package unnamed;

public class ScalingFontMetricsHelper extends unnamed.FontMetricsHelper {
    public ScalingFontMetricsHelper() {  }
}
