package com.belnolio.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 对话框。Builder建立的是平台的AlertDialog。
 */
public class BelnolioAlertDialog {

	/**
	 * 对话框的构建器。
	 */
	public static class Builder extends AlertDialog.Builder {

		public Builder(Context context) {
			super(context);
		}
	}
}
