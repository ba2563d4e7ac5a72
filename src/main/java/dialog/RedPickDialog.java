/*
 * Builds a dialog styled with the custom progress style and using the red-packet layout. Callers
 * get it from createDialog and show it themselves.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solrinix.zhichengsoft.R;

public class RedPickDialog extends Dialog {

	private static RedPickDialog redPickDialog = null;
	
	private RedPickDialog(Context context) {
		super(context);
	}

	private RedPickDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public RedPickDialog(Context context, int defStyle) {
		super(context, defStyle);
	}
	
	/**
	 * Each call makes a new dialog and replaces the static reference with it.
	 */
	public static RedPickDialog createDialog(Context context){
		redPickDialog = new RedPickDialog(context,R.style.CustomProgressDialog);
		redPickDialog.setContentView(R.layout.diaolog_redpack);
		return redPickDialog;
	}

}
