/*
 * Stand-in for the Honeywell AIDC scanner SDK (com.honeywell.aidc), a device library that cannot be
 * had here.
 */
package com.honeywell.aidc;

public class TriggerStateChangeEvent {

	private final boolean state;

	/** state is true while the trigger is pressed. */
	public TriggerStateChangeEvent(boolean state) {
		this.state = state;
	}

	public boolean getState() {
		return state;
	}
}
