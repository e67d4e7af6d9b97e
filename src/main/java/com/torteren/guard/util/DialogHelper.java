package com.torteren.guard.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class DialogHelper {

	/**
	 * Shows the text as a short toast.
	 */
	public static void showMessage(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A dialog that shows the message and the count, e.g. "清理进行时 (3)"; the caller shows and
	 * dismisses it.
	 */
	public static Dialog createLoadingDialog(Context context, String message, int count) {
		Dialog dialog = new Dialog(context);
		TextView text = new TextView(context);
		text.setText(message + " (" + count + ")");
		text.setPadding(40, 40, 40, 40);
		dialog.setContentView(text);
		dialog.setCancelable(false);
		return dialog;
	}
}
