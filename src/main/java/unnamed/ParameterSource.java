package unnamed;

/**
 * A source of named parameters (launch parameters, applet parameters).
 */
public interface ParameterSource {

    String getParameter(String name);
}
