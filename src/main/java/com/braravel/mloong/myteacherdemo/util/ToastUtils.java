/*
 * Shows short custom-layout toasts through one shared instance. getInstance builds that instance
 * lazily from the first Context it receives, and the constructor inflates toast_layout and keeps
 * its text view and container. Each showToast call sets the text, reattaches the layout, slides
 * the container up with a short animation and shows the toast. cancelToast hides the shared toast
 * and drops it, so the next getInstance builds a new one with the caller's Context.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braravel.mloong.myteacherdemo.R;

/**
 * 自定义toast
 */


public class ToastUtils extends Toast {
    private Context context;
    /**
     * The shared instance; null until getInstance runs, and null again after cancelToast.
     */
    private static ToastUtils mCustomToast;
    private final TextView toastText;
    private final View layout;
    private Toast mToast;
    private final RelativeLayout toastLayout;

    private ToastUtils(Context context) {
        super(context);
        this.context = context;
        cancelToast();
        layout = View.inflate(context, R.layout.toast_layout, null);
        toastLayout = layout.findViewById(R.id.toast_layout);
        toastText = layout.findViewById(R.id.toast_text);

    }

    /**
     * Double-checked creation under the class lock; a Context passed when an instance already
     * exists is ignored.
     */
    public static synchronized ToastUtils getInstance(Context context) {
        if (mCustomToast == null) {
            synchronized (ToastUtils.class) {
                if (mCustomToast == null) {
                    mCustomToast = new ToastUtils(context);
                }
            }
        }
        return mCustomToast;
    }

    @SuppressLint("WrongConstant")
    public void showToast(int toastMsg){
        if (TextUtils.isEmpty(String.valueOf(toastMsg))) {
            return;
        } else {
            try {
                toastText.setText(context.getText(toastMsg));

                Log.e("WrongConstant",String.valueOf(toastMsg)+toastMsg);
                mCustomToast.setView(layout);
                mCustomToast.setDuration(2000);
                // Moves the container from 200 pixels below its place to 0 over 200 ms, so the
                // text slides up as the toast appears.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(toastLayout, "translationY", 200,0);
                objectAnimator.setDuration(200);
                objectAnimator.start();
                mCustomToast.show();

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    @SuppressLint("WrongConstant")
    public void showToast(String toastMsg) {

        if (TextUtils.isEmpty(toastMsg)) {
            return;
        } else {
            try {
                toastText.setText(toastMsg);
                mCustomToast.setView(layout);
                Log.e("SuppressLint","toastMsg");
                mCustomToast.setDuration(2000);
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(toastLayout, "translationY", 200,0);
                objectAnimator.setDuration(200);
                objectAnimator.start();
                mCustomToast.show();

            } catch (Exception e) {
                e.printStackTrace();

            }

        }

    }

    /**
     * When no instance exists this only clears the field.
     */
    public static void cancelToast() {
        if (mCustomToast != null) {
            mCustomToast.cancel();
        }
        mCustomToast = null;
    }
}
