package app.glide.registry;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * An interface for registering new components.
 */
@Deprecated
public interface RegistryModule {
  /**
   * Implementations register their components using the given context and arguments.
   */
  void registerComponents(Context context, Glide glide, Registry registry);
}
