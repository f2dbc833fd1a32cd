package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.g_2;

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
  @Override public final void registerComponents(Context context, b_2 glide,
      g_2 registry) {
  }
}
