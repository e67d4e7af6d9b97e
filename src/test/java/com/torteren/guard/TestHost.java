package com.torteren.guard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * What the tests need of the host: background work (threads, AsyncTask, handlers) finishes only
 * while the main looper is idled.
 */
public final class TestHost {

	/** Idles the main looper until the condition holds; false if it still fails after ms. */
	public static boolean waitFor(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}
}
