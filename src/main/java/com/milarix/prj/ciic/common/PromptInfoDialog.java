/*
 * Alert dialog whose body is the prompt_dialoginfo layout, with its text view filled from the
 * string resource id given to the constructor; callers show, close and query it through thin
 * wrappers.
 */
package com.milarix.prj.ciic.common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.milarix.prj.ciic.R;

public class PromptInfoDialog extends AlertDialog {

	private View mView;
	public PromptInfoDialog(Context context, int id) {
		super(context);
		mView = getLayoutInflater().inflate(R.layout.prompt_dialoginfo, null);
		TextView tv = (TextView)mView.findViewById(R.id.prompt_tv_id);
		tv.setText(id);
		setView(mView);
	}

	public void showDialogInfo() {
		show();
	}

	public void close() {
		hide();
		dismiss();
	}

	public boolean isShow() {
		return isShowing();
	}

}
