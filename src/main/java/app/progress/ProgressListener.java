/*
 * A single callback that receives an int progress value whenever it changes.
 */
package app.progress;

public interface ProgressListener {
    void onProgressChanged(int progress);
}
