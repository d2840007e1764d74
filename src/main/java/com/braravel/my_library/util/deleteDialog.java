/*
 * Builds a white, rounded confirm dialog in code and passes its two button taps to listeners the
 * caller supplies. The setters store the title, message and button labels in fields and then call
 * refresh. refresh copies those fields onto the views only after onCreate has built them through
 * buildView. Texts set before the dialog is created therefore appear when it is created, and texts
 * set later update the views at once. onCreate also wires the clicks, and the confirm listener
 * receives the current message text.
 */
package com.braravel.my_library.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: a title, a message and two buttons, the cancel button on the left and the
 * confirm button on the right. The buttons only call their listeners; the callers dismiss. A
 * title or message left unset is hidden.
 */
public class deleteDialog extends Dialog {

    /**
     * These views are created together in buildView during onCreate and are null until then.
     * refresh checks only titleTv to decide whether the views exist yet.
     */
    private TextView titleTv;
    private TextView messageTv;
    private Button yes;
    private Button no;

    /**
     * These texts are kept between the setters and refresh. yesStr and noStr stay null until a
     * non-null label is given, so the labels from buildView stay in place.
     */
    private String titleStr;
    private String messageStr;
    private String yesStr;
    private String noStr;

    /**
     * Either listener may be null. The click handlers check for null, and a null listener makes
     * the tap do nothing.
     */
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public deleteDialog(Context context) {
        super(context);
    }

    /**
     * 设置确定按钮的显示内容和监听
     */
    public void setYesOnclickListener(String str, onYesOnclickListener onYesOnclickListener) {
        // A null label keeps the earlier label. The listener, by contrast, is always replaced,
        // even by null.
        if (str != null) {
            yesStr = str;
        }
        this.yesOnclickListener = onYesOnclickListener;
        // This has no effect before onCreate. onCreate calls refresh itself once the views exist.
        refresh();
    }

    /**
     * 设置取消按钮的显示内容和监听
     */
    public void setNoOnclickListener(String str, onNoOnclickListener onNoOnclickListener) {
        // Same rule as the confirm button: a null label keeps the current text, while the listener
        // is always overwritten.
        if (str != null) {
            noStr = str;
        }
        this.noOnclickListener = onNoOnclickListener;
        refresh();
    }

    /**
     * 从外界Activity为Dialog设置标题
     */
    public void setTitle(String title) {
        titleStr = title;
        refresh();
    }

    /**
     * 从外界Activity为Dialog设置message
     */
    public void setMessage(String message) {
        messageStr = message;
        refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to run before setContentView adds content. Calling
        // it after would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildView());
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets only the root's rounded white drawable show,
            // so the corners stay visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // 按空白处不能取消
        setCanceledOnTouchOutside(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    // The message text is read from the field at tap time, not from the view. It
                    // is null when no message was ever set.
                    yesOnclickListener.onYesClick(messageStr);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
                }
            }
        });
        // This applies any texts set before the dialog was created, since refresh returned early
        // in those setter calls.
        refresh();
    }

    /**
     * The view tree is built in code: title, message, a 1 px divider, then a row with the cancel
     * button, a 1 px column and the confirm button. The view fields are assigned here.
     */
    private View buildView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Sizes go through dp with rounding; for example, 270 dp at density 2 gives a minimum
        // width of 540 px.
        root.setMinimumWidth(dp(270));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);

        titleTv = new TextView(context);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setTextColor(Color.parseColor("#ff1f2122"));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setPadding(dp(16), dp(20), dp(16), 0);
        root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        messageTv = new TextView(context);
        messageTv.setGravity(Gravity.CENTER);
        messageTv.setTextColor(Color.parseColor("#ff666666"));
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageTv.setPadding(dp(16), dp(12), dp(16), dp(20));
        root.addView(messageTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#ffe5e5e5"));
        // The divider is 1 px in raw pixels, not dp, so it stays a hairline at any density.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        no = new Button(context);
        no.setBackgroundColor(Color.TRANSPARENT);
        no.setTextColor(Color.parseColor("#ff999999"));
        no.setText("取消");
        // Both buttons have width 0 and weight 1, so they split the width left after the 1 px
        // column equally. Each is 48 dp tall.
        buttons.addView(no, new LinearLayout.LayoutParams(0, dp(48), 1));
        View column = new View(context);
        column.setBackgroundColor(Color.parseColor("#ffe5e5e5"));
        buttons.addView(column, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        yes = new Button(context);
        yes.setBackgroundColor(Color.TRANSPARENT);
        yes.setTextColor(Color.parseColor("#3ECFF5"));
        yes.setText("确定");
        buttons.addView(yes, new LinearLayout.LayoutParams(0, dp(48), 1));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Puts the texts set so far on the views once they exist.
     */
    private void refresh() {
        // A setter called before onCreate stops here. Its value waits in the field until onCreate
        // calls refresh.
        if (titleTv == null) {
            return;
        }
        titleTv.setText(titleStr);
        // TextUtils.isEmpty treats null and "" the same way, so clearing the title with either one
        // hides its row.
        titleTv.setVisibility(TextUtils.isEmpty(titleStr) ? View.GONE : View.VISIBLE);
        messageTv.setText(messageStr);
        messageTv.setVisibility(TextUtils.isEmpty(messageStr) ? View.GONE : View.VISIBLE);
        // Labels are written only when they have been set, so the default texts from buildView
        // survive otherwise.
        if (yesStr != null) {
            yes.setText(yesStr);
        }
        if (noStr != null) {
            no.setText(noStr);
        }
    }

    private int dp(float value) {
        // This uses the same rounding as the dp helpers; for example, 8 dp at density 1.5 gives
        // (int)(12 + 0.5) = 12 px.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设置确定按钮被点击的接口；参数是对话框的 message
     */
    public interface onYesOnclickListener {
        /**
         * This receives messageStr at click time, which may be null.
         */
        void onYesClick(String PassWord);
    }

    /**
     * 设置取消按钮被点击的接口
     */
    public interface onNoOnclickListener {
        void onNoClick();
    }
}
