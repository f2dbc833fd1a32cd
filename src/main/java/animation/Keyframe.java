/*
 * Holds one segment of an animated value: a start and end value, the frame where the segment
 * begins and optionally where it ends, and up to three interpolators. Start and end progress are
 * worked out from the frames against composition.k and composition.l only when first asked for,
 * then cached in public fields with Float.MIN_VALUE as the not-yet-computed mark. A keyframe with
 * no composition always reports progress from 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import androidx.annotation.Nullable;

import y2.h_2;

/**
 * Stores the start value, end value, and the frames at which they apply in an animation.
 */
public class Keyframe<T> {
  /**
   * May be null, since the single-value constructor leaves it unset; both progress getters then
   * return fixed bounds instead of dividing.
   */
  public final h_2 composition;
  // Float.MIN_VALUE means the progress has not been computed yet.
  public float startProgress = Float.MIN_VALUE;
  public float endProgress = Float.MIN_VALUE;

  public final float startFrame;
  /**
   * Not final, so it can be replaced after construction; a null value makes getEndProgress return
   * 1.
   */
  public Float endFrame;
  @Nullable public final Interpolator interpolator;
  @Nullable public final Interpolator xInterpolator;
  @Nullable public final Interpolator yInterpolator;

  public final T startValue;
  public T endValue;

  /**
   * These slots start at fixed marker values and are never read or changed by this class.
   */
  public float startValueFloat = -3987645.8f;
  public float endValueFloat = -3987645.8f;

  public int startValueInt = 784923401;
  public int endValueInt = 784923401;

  @Nullable public PointF startValuePoint = null;
  @Nullable public PointF endValuePoint = null;

  public Keyframe(h_2 composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    xInterpolator = null;
    yInterpolator = null;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * Built for values animated on two axes, where xInterpolator and yInterpolator apply and the
   * single interpolator is null. The values are cast to T unchecked, so a wrong type only fails
   * when a caller reads them; endFrame is null, so end progress is 1.
   */
  public Keyframe(h_2 composition, @Nullable Object startValue, @Nullable Object endValue,
      @Nullable Interpolator xInterpolator, @Nullable Interpolator yInterpolator,
      float startFrame) {
    this.composition = composition;
    this.startValue = (T) startValue;
    this.endValue = (T) endValue;
    interpolator = null;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = null;
  }

  public Keyframe(h_2 composition, @Nullable T startValue, @Nullable T endValue,
      @Nullable Interpolator interpolator, @Nullable Interpolator xInterpolator,
      @Nullable Interpolator yInterpolator, float startFrame, @Nullable Float endFrame) {
    this.composition = composition;
    this.startValue = startValue;
    this.endValue = endValue;
    this.interpolator = interpolator;
    this.xInterpolator = xInterpolator;
    this.yInterpolator = yInterpolator;
    this.startFrame = startFrame;
    this.endFrame = endFrame;
  }

  /**
   * A static keyframe: start and end are the same value, no interpolator is set so isStatic is
   * true, and with no composition the progress runs 0 to 1.
   */
  public Keyframe(T value) {
    this.composition = null;
    this.startValue = value;
    this.endValue = value;
    this.interpolator = null;
    this.xInterpolator = null;
    this.yInterpolator = null;
    this.startFrame = Float.MIN_VALUE;
    this.endFrame = Float.MAX_VALUE;
  }

  public final boolean isStatic() {
    return interpolator == null && xInterpolator == null && yInterpolator == null;
  }

  public final float getStartProgress() {
    if (composition == null) {
      return 0f;
    }
    if (startProgress == Float.MIN_VALUE) {
      float compositionStart = composition.k;
      // With k = 0, l = 100 and startFrame = 25 this caches 0.25, and later calls return the
      // cached value.
      startProgress = (startFrame - compositionStart) / (composition.l - compositionStart);
    }
    return startProgress;
  }

  public final float getEndProgress() {
    if (composition == null) {
      return 1f;
    }
    if (endProgress == Float.MIN_VALUE) {
      if (endFrame == null) {
        endProgress = 1f;
      } else {
        float startProgress = getStartProgress();
        // The frame span is divided by the same range and added to start progress: with the
        // numbers above and endFrame = 75, 0.25 + 50 / 100 = 0.75.
        float endProgressFromStart = (endFrame - startFrame) / (composition.l - composition.k);
        endProgress = startProgress + endProgressFromStart;
      }
    }
    return endProgress;
  }

  @Override public final String toString() {
    return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue +
        ", startFrame=" + startFrame +
        ", endFrame=" + endFrame +
        ", interpolator=" + interpolator +
        '}';
  }
}
