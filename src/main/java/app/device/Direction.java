/*
 * Four screen directions, with no data attached to any of them.
 */
package app.device;

public enum Direction {
  UP,
  DOWN,
  LEFT,
  RIGHT
}
