/*
 * Pairs a non-null result with an int code; a null result throws NullPointerException with the
 * message "null reference".
 */
package api.internal;

import java.util.Objects;

public final class ResultHolder {
   public final yd.b_2 connectionResult;
   public final int errorCode;

   public ResultHolder(yd.b_2 connectionResult, int errorCode) {
      Objects.requireNonNull(connectionResult, "null reference");
      this.connectionResult = connectionResult;
      this.errorCode = errorCode;
   }
}
