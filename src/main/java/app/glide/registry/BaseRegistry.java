package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * A base class whose component registration does nothing.
 *
 * @see RegistryModule
 */
@SuppressWarnings("deprecation")
public abstract class BaseRegistry implements RegistryModule {
  /**
   * Final and empty, so subclasses cannot register components through this method.
   */
  @Override public final void registerComponents(Context context, Glide glide,
      Registry registry) {
  }
}
