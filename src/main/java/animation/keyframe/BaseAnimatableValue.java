/*
 * Base for animatable values that keeps one untyped value whose meaning depends on mode: a
 * keyframe list, a pool of at most 20 reusable objects, or an Unsafe whose accessors it forwards.
 * The constructor chosen sets mode and value. Each method casts value to the type its mode
 * implies, so calling a method meant for another mode throws ClassCastException. Subclasses build
 * their animations from the list and so need mode 0.
 */
package animation.keyframe;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

import sun.misc.Unsafe;

public abstract class BaseAnimatableValue<V, O> implements AnimatableValue<V, O> {
  // 0: value holds a keyframe list, 1: a queue of pooled items, 2: an Unsafe instance
  public int mode;
  public final Object value;

  public BaseAnimatableValue() {
    mode = 1;
    // Pool mode: the initial capacity of 20 matches the cap that release enforces.
    value = new ArrayDeque<>(20);
  }

  @Override
  public String toString() {
    // Modes 1 and 2 fall back to Object's default text.
    switch(mode) {
      default:
        return super.toString();
      case 0:
        StringBuilder sb = new StringBuilder();

        // An empty keyframe list prints as an empty string rather than values=[].
        if (!((List) value).isEmpty()) {
          sb.append("values=");
          sb.append(Arrays.toString(((List) value).toArray()));
        }
        return sb.toString();
    }
  }

  public BaseAnimatableValue(Object value) {
    // Wraps a single plain value in a one-element keyframe list and delegates, so the result is in
    // mode 0.
    this((List) Collections.singletonList(new Keyframe<>(value)));
  }

  public BaseAnimatableValue(List<Keyframe<V>> value) {
    mode = 0;
    this.value = value;
  }

  public BaseAnimatableValue(Unsafe value) {
    mode = 2;
    this.value = value;
  }

  @Override public List<Keyframe<V>> getKeyframes() {
    // Unchecked cast valid only in mode 0; it returns the stored list itself.
    return (List<Keyframe<V>>) value;
  }

  @Override public boolean isStatic() {
    // True for no keyframes or for exactly one keyframe that is itself static; two or more
    // keyframes always count as animated.
    return ((List) value).isEmpty() || (((List) value).size() == 1
        && (((List<Keyframe<V>>) value).get(0)).isStatic());
  }

  public Object create() {
    return new Object();
  }

  public Object obtain() {
    // Reuses a pooled object when the queue has one; otherwise create makes a new one.
    Object item = (Object) ((Queue) value).poll();
    return item == null ? create() : item;
  }

  public void release(Object item) {
    // Drops the item once 20 are pooled, so the pool never grows past 20.
    if (((Queue) value).size() < 20) {
      ((Queue) value).offer(item);
    }
  }

  /**
   * This and the accessors below forward to the Unsafe held in mode 2.
   */
  public void putByte(Object target, long offset, byte newValue) {
    ((Unsafe) value).putByte(target, offset, newValue);
  }

  public boolean getBoolean(Object target, long offset) {
    return ((Unsafe) value).getBoolean(target, offset);
  }

  public void putBoolean(Object target, long offset, boolean newValue) {
    ((Unsafe) value).putBoolean(target, offset, newValue);
  }

  public float getFloat(Object target, long offset) {
    return ((Unsafe) value).getFloat(target, offset);
  }

  public void putFloat(Object target, long offset, float newValue) {
    ((Unsafe) value).putFloat(target, offset, newValue);
  }

  public double getDouble(Object target, long offset) {
    return ((Unsafe) value).getDouble(target, offset);
  }

  public void putDouble(Object target, long offset, double newValue) {
    ((Unsafe) value).putDouble(target, offset, newValue);
  }

  public long objectFieldOffset(Field field) {
    return ((Unsafe) value).objectFieldOffset(field);
  }

  public int arrayBaseOffset(Class<?> arrayClass) {
    return ((Unsafe) value).arrayBaseOffset(arrayClass);
  }

  public int arrayIndexScale(Class<?> arrayClass) {
    return ((Unsafe) value).arrayIndexScale(arrayClass);
  }

  public int getInt(Object target, long offset) {
    return ((Unsafe) value).getInt(target, offset);
  }

  public void putInt(Object target, long offset, int newValue) {
    ((Unsafe) value).putInt(target, offset, newValue);
  }

  public long getLong(Object target, long offset) {
    return ((Unsafe) value).getLong(target, offset);
  }

  public void putLong(Object target, long offset, long newValue) {
    ((Unsafe) value).putLong(target, offset, newValue);
  }

  public Object getObject(Object target, long offset) {
    return ((Unsafe) value).getObject(target, offset);
  }

  public void putObject(Object target, long offset, Object newValue) {
    ((Unsafe) value).putObject(target, offset, newValue);
  }
}
