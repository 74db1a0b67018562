package com.belnolio.dialog;

public final class R$string {
		/**
		 * This is a string resource id; the text itself lives in the packaged resources.
		 */
		public static final int app_name = 2131427334;
	}
