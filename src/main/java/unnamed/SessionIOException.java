package unnamed;

import java.io.IOException;

/**
 * This exception is thrown by <code>SessionConnection</code> when an error occurs.
 */
public class SessionIOException extends IOException {

   /**
    * The connection that raised the error; getCause, which this class does not override, does not
    * return it.
    */
   private final SessionConnection cause;

   /**
    * Constructs a <code>SessionIOException</code>
    * @param cause the sessionConnection throwing this exception
    * @param s the exception message
    */
   public SessionIOException(SessionConnection cause,String s) {
      super(s);
      this.cause = cause;
   }

}
