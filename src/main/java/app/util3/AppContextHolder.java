package app.util3;

import android.content.Context;

/**
 * Static holder for the app context.
 */
public final class AppContextHolder {
  /**
   * Stays null until assigned; anything reading it earlier gets null.
   */
  public static Context appContext;
}
