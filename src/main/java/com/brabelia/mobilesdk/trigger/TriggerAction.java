/*
 * Commands a trigger can carry: start or stop.
 */
package com.brabelia.mobilesdk.trigger;

public enum TriggerAction {
    START,
    STOP
}
