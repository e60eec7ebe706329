package com.prilevex;

public class TimeSpan {
	private final long millis;

	public TimeSpan(long millis) {
		this.millis = millis;
	}

	// The whole span in minutes, with the sign of the difference.
	public long getTotalMinutes() {
		return millis / 60000;
	}
}
