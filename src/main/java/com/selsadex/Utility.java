package com.selsadex;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers shared by the runners.
 */
public class Utility {

	/**
	 * Current date and time to the second, usable as a Windows folder name, e.g. 20261212_101530.
	 */
	public static String getTimeStamp() {
		// Calls within the same second return the same stamp.
		return new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
	}
}
