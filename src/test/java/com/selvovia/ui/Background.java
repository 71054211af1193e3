package com.selvovia.ui;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// Lets the app's background threads run, handling what they post to the main looper as its clock
// moves on with the wait, until done
final class Background {

	/**
	 * Polls every 50 ms for up to 15 s. Each pass moves the main looper's clock 50 ms and runs
	 * what is due. The sleep gives background threads real time. The test fails if done never
	 * holds.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}
}
