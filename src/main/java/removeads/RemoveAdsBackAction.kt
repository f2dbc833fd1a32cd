/*
 * run is empty, so running this object never has any effect.
 */
package removeads

/**
 * The back press on the remove-ads screen: it holds no screen to act on, so the press is taken and
 * nothing else happens; the close button is the way out.
 */
object RemoveAdsBackAction : Runnable {
    override fun run() {
    }
}
