package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.b_2;
import com.bumptech.glide.g_2;

/**
 * An interface for registering new components.
 */
@Deprecated
public interface RegistryModule {
  /**
   * Implementations register their components using the given context and arguments.
   */
  void registerComponents(Context context, b_2 glide, g_2 registry);
}
