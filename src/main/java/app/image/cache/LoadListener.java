/*
 * Callback that receives a LoadResponse on success, or a load type, URL and error on failure.
 */
package app.image.cache;

import app.image.response.LoadResponse;

public interface LoadListener<T> {

  void onSuccess(LoadResponse result);

  void onFailure(int loadType, String url, Throwable t);
}
