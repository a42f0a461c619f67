/*
 * Dialog styled with NewDialog, plus static helpers. show sets the title, cancelability and cancel
 * listener on a dialog the caller created and adds a wrap-content ProgressBar, but does not
 * display it. remove cancels a non-null dialog and shows a toast.
 */
package torbevo.ATA2012;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

public class DialogBar extends Dialog {

	public DialogBar(Context context) {
		super(context, R.style.NewDialog);
	}

	public static void remove(DialogBar dialog,Context context) {
		if (dialog != null) {
			dialog.cancel();
			Toast.makeText(context,"dialog cancelled",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Each call adds one more ProgressBar to the dialog, so it should be called once per dialog.
	 */
	public static DialogBar show(DialogBar dialog, Context ctxt,
			CharSequence title, CharSequence message, boolean indeterminate,
			boolean cancelable, DialogInterface.OnCancelListener cancelListener) 
	{
		 dialog.setTitle(title);
		 dialog.setCancelable(cancelable);
		 dialog.setOnCancelListener(cancelListener);
		
		ProgressBar pb = new ProgressBar(ctxt);
		dialog.addContentView(pb, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return dialog;
	}
   
}
