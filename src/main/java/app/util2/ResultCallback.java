/*
 * Receives a Result, whose handler may throw IOException, or else a failure exception.
 */
package app.util2;

import java.io.IOException;

public interface ResultCallback {
     void onResult(Result result)
             throws IOException;
     void onFailure(IOException exception);
}
