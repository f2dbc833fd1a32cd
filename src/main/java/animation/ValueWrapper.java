/*
 * Returns a fixed stored value for any animation frame while recording the latest start value, end
 * value and progress in the FrameInfo held in holder. The first two constructors create that
 * FrameInfo. evaluate fills it and passes it to getValue, which a subclass may override and which
 * here ignores it and returns value.
 */
package animation;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class ValueWrapper {
  public final Object holder;

  public Object arguments;

  public Object value;

  public ValueWrapper(){
    this.holder = new FrameInfo<>();
    this.value = null;
  }

  public ValueWrapper(Object value) {
    this.holder = new FrameInfo<>();
    this.value = value;
  }

  public ValueWrapper(ClassifierDescriptor classifierDescriptor, List arguments, ValueWrapper value) {
    Intrinsics.checkNotNullParameter(classifierDescriptor, "classifierDescriptor");
    Intrinsics.checkNotNullParameter(arguments, "arguments");
    this.holder = classifierDescriptor;
    this.arguments = arguments;
    this.value = value;
  }

  /**
   * Writes into the one shared FrameInfo on every call, so overlapping calls see each other's
   * values. progress is set from the progress argument.
   */
  public final Object evaluate(float frame, float startFrame, Object

  startValue, Object

  endValue, float progress, float startProgress, float endProgress) {
    @SuppressWarnings("unchecked")
    FrameInfo<Object> frameInfo = (FrameInfo<Object>) holder;
    frameInfo.startValue = startValue;
    frameInfo.endValue = endValue;
    frameInfo.progress = progress;
    return getValue(frameInfo);
  }

  public Object getValue(FrameInfo<Object> frameInfo) {
    return value;
  }
}
