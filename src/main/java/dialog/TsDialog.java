/*
 * Shows a single-button message dialog from static methods and tracks the latest one in dialog_2,
 * so dismiss can close it from anywhere.
 */
package dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

public class TsDialog {

	static AlertDialog dialog_2;
	
	/**
	 * msg+"" turns a null message into the text "null" instead of passing null to setText.
	 */
	public static void show(Context context, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.myDialog);
		LayoutInflater inflater = LayoutInflater.from(context);
	    View view = inflater.inflate(R.layout.dialog_ts, null);
	    TextView titleTv = (TextView) view.findViewById(R.id.titleTv);
	    Button btnOk = (Button) view.findViewById(R.id.btn_alert_ok);
	    titleTv.setText(msg+"");
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// dialog_2 is read at click time, so this button closes whichever dialog show
				// created last.
				dialog_2.dismiss();
			}
		});
		dialog_2 = builder.create();
		dialog_2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_2.setView(view);
		dialog_2.show();
	}
	
	/**
	 * Does nothing if show has never run; otherwise it dismisses the most recent dialog.
	 */
	public static void dismiss() {
		if (dialog_2 != null) {
			dialog_2.dismiss();
		}
		
	}

}
