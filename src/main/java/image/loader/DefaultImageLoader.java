/*
 * Concrete ImageLoader that adds nothing, so loads use the inherited load method unchanged.
 */
package image.loader;

public final class DefaultImageLoader extends ImageLoader {

}
