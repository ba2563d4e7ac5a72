/*
 * Builds the app's loading dialog with a custom style and layout. Touching outside does not close
 * it, and the screen behind is left undimmed by setting the dim amount to 0 and clearing the dim
 * flag. Each createDialog call makes a new dialog and stores it in a static field, replacing the
 * previous one.
 */
package com.solrinix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.solrinix.zhichengsoft.R;

/****
 * @Description: 自定义progressDialog类
 * 
 */
public class MyProgressDialog extends Dialog {
	
	private static MyProgressDialog myProgressDialog;
	
	private MyProgressDialog(Context context) {
		super(context);
	}

	private MyProgressDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * 创建一个dialog
	 * @param context
	 * @return
	 */
	public static MyProgressDialog createDialog(Context context) {
		myProgressDialog = new MyProgressDialog(context,R.style.CustomProgressDialog);
		myProgressDialog.setCanceledOnTouchOutside(false);
		myProgressDialog.setContentView(R.layout.myprogressdialog);
		myProgressDialog.getWindow().setDimAmount(0f);
		myProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		return myProgressDialog;
	}


}
