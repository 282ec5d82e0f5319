package com.obnonor.exceptions;

/**
 * Base of the client's checked exceptions. The message is a key, optionally followed by the
 * arguments that fill it in.
 */
public class ObnonorException extends Exception {

    private final String key;
    private final String[] args;

    public ObnonorException(String key) {
        this(key, null, null);
    }

    public ObnonorException(String key, Throwable cause) {
        this(key, null, cause);
    }

    public ObnonorException(String key, String[] args) {
        this(key, args, null);
    }

    public ObnonorException(String key, String[] args, Throwable cause) {
        super(key, cause);
        this.key = key;
        this.args = args;
    }

    public String getMessage() {
        if (args == null || args.length == 0) {
            return key;
        }
        return key + " " + String.join(", ", args);
    }
}
