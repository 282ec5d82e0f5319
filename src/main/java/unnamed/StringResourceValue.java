package unnamed;

import com.obnonor.client.resource.StringResource;

import java.text.MessageFormat;

/**
 * implementation of StringResource interface. This class simply keeps MessageFormat pattern and
 * uses it to format messages.
 */
public class StringResourceValue implements StringResource {

    private MessageFormat formatter;

    public StringResourceValue(String pattern) {
        formatter = new MessageFormat(pattern);
    }

    public String format(Object[] args) {
        return formatter.format(args);
    }

    public String toString() {
        return formatter.format(new String[0]);
    }

}
