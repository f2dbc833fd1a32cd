/*
 * Computes an uppercase hexadecimal MD5 digest of a string's UTF-8 bytes, using one shared
 * MessageDigest created when the class loads. It returns an empty string for null or empty input,
 * or when no MD5 provider exists.
 */
package app.util3;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
  public static final char[] hexDigits = {
      '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
  };
  public static final MessageDigest digest;
  static {
    MessageDigest instance;
    try {
      instance = MessageDigest.getInstance("md5");
    } catch (NoSuchAlgorithmException e) {
      instance = null;
    }
    digest = instance;
  }

  public static String md5Hex(String in) {
    if (digest == null || TextUtils.isEmpty(in)) return "";
    byte[] buffer = in.getBytes(Charset.forName("UTF-8"));
    byte[] bs;
    // The lock is needed because the single shared MessageDigest is not safe for concurrent use.
    synchronized (Md5Utils.class) {
      bs = digest.digest(buffer);
    }
    if (bs == null || bs.length == 0) {
      return null;
    }
    // Two hex characters per byte, high nibble first: byte 0x3A gives '3' then 'A', so MD5's 16
    // bytes give 32 characters.
    char[] ds = new char[bs.length << 1];
    int i = 0;
    for (byte b : bs) {
      ds[i++] = hexDigits[(b >> 4) & 0XF];
      ds[i++] = hexDigits[b & 0XF];
    }
    return new String(ds);
  }

}
