// Stand-in for SVProgressHUD-Android (com.bigkoo.svprogresshud.SVProgressHUD): a progress overlay.
// Here it is a small undecorated Dialog in the middle of the screen with a spinner and a status
// line; showWithStatus/show put it up, dismiss takes it down, isShowing tells which.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {

    private final Context context;
    private Dialog dialog;
    private TextView status;
    private CharSequence text = "";

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    /** Shows the overlay with the given status line. */
    public void showWithStatus(String string) {
        setText(string);
        show();
    }

    /** Sets the status line shown by the overlay (now, if it is up). */
    public void setText(String string) {
        text = string == null ? "" : string;
        if (status != null) {
            status.setText(text);
            status.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the overlay with the status line last set. */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog();
        }
        status.setText(text);
        status.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (20 * density + 0.5f);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density + 0.5f));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        status.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = (int) (10 * density + 0.5f);
        box.addView(status, lp);

        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(box);
        // The back key takes it down; taps outside do not.
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(false);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setDimAmount(0f);
        }
        return d;
    }
}
