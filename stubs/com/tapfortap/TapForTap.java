/*
 * Stand-in for the TapForTap ad network, which can't be had here: initialising it does nothing.
 */
package com.tapfortap;

import android.content.Context;

public class TapForTap {

	public static void initialize(Context context, String apiKey) {
	}
}
