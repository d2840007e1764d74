/*
 * Shows one teacher's attendance card. initDatas reads the teacher id, avatar URL, name and title
 * from the launching intent and fills the header. processLogic then requests that teacher's
 * details and wires the click handlers. The HTTP callback parses the reply with Gson and, on the
 * UI thread, switches between the content panel and the network-error panel and fills the classes,
 * punch-time and phone texts. A reply with code 101 clears the saved token and opens a blocking
 * dialog whose button returns to NavActivity and posts a sticky EventBus event.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherDetailsTypeBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TeacherAttendanceActivity extends BaseActivity {

    @BindView(R.id.ima_attend_back)
    ImageView imaAttendBack;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.tx_attend_name)
    TextView txAttendName;
    @BindView(R.id.tx_attend_class)
    TextView txAttendClass;
    @BindView(R.id.tx_attend_type)
    TextView txAttendType;
    @BindView(R.id.tx_work)
    TextView txWork;
    @BindView(R.id.tx_work_start)
    TextView txWorkStart;
    @BindView(R.id.tx_work_end)
    TextView txWorkEnd;
    @BindView(R.id.tx_teacher_phone)
    TextView txTeacherPhone;
    @BindView(R.id.re_phone)
    RelativeLayout rePhone;
    @BindView(R.id.lin_teacherattend)
    LinearLayout linTeacherattend;
    /**
     * Set to GONE in every outcome of getAttendInfo.
     */
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Error panel, made visible on transport failure, on a body that is not the JSON envelope, and
     * on any code other than 0 and 101; linTeacherattend is hidden whenever this is shown.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Teacher id from the intent extra "id", read both by processLogic and by the retry handler.
     */
    private int id;
    /**
     * Preferences handle and its editor, assigned in popupWindow2 or lazily in the code-101
     * branch; both use the same named preferences file.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private String image, name, title;

    @Override
    protected int setLayout() {
        return R.layout.activity_teacher_attend;
    }

    @Override
    protected void processLogic() {
        // Relies on initDatas having stored id first.
        getAttendInfo(id);
        click();
    }

    private void getAttendInfo(int id) {
        // The URL is the base address, the teachertype path and the id appended as text, so id 7
        // gives BaseURL + teachertype + "7". Both callbacks call loadDiss to end the loading
        // indicator started by initDatas or the retry tap, and every view change is posted through
        // runOnUiThread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teachertype + id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linTeacherattend.setVisibility(View.GONE);
                        ToastUtils.getInstance(TeacherAttendanceActivity.this).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once here and the same string is parsed twice below.
                final String result = response.body().string();
                loadDiss();

                // Only a body starting exactly with {"code": is treated as the JSON envelope;
                // anything else, such as an HTML page or JSON whose first key differs, falls to
                // the network-error branch.
                if (result.startsWith("{\"code\":")) {
                    final Gson gson = new Gson();
                    // ResponseBean reads only the shared envelope, so code and msg can be checked
                    // before the payload is parsed into a specific type.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                    TeacherAttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 means success and 101 means the login has expired; every
                            // other code shows the server's msg in a toast.
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linTeacherattend.setVisibility(View.VISIBLE);
                                // Reparses the same JSON into the typed bean to reach its data
                                // object; the mobile value written below is what the dial row
                                // later reads.
                                TeacherDetailsTypeBean teacherDetailsTypeBean = gson.fromJson(result, TeacherDetailsTypeBean.class);

                                txWork.setText(teacherDetailsTypeBean.getData().getClasses());
                                txWorkStart.setText(teacherDetailsTypeBean.getData().getBePunch());
                                txWorkEnd.setText(teacherDetailsTypeBean.getData().getOffPunch());
                                txTeacherPhone.setText(teacherDetailsTypeBean.getData().getMobile());
                            } else if (responseBean.getCode() == 101) {
                                // The editor is only created in popupWindow2, so make sure it exists here
                                if (editor == null) {
                                    sp = getSharedPreferences("wyq", MODE_PRIVATE);
                                    editor = sp.edit();
                                }
                                // The token is emptied and isFirstLogin set before the dialog
                                // appears, so the stored session is already cleared even if the
                                // button is never tapped; each commit writes synchronously.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linTeacherattend.setVisibility(View.GONE);
                                ToastUtils.getInstance(TeacherAttendanceActivity.this).showToast(responseBean.getMsg());

                            }
                        }
                    });
                } else {
                    TeacherAttendanceActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linTeacherattend.setVisibility(View.GONE);
                            ToastUtils.getInstance(TeacherAttendanceActivity.this).showToast(R.string.net_wrong);

                        }
                    });
                }
            }


        });
    }

    /**
     * Shows a one-button dialog with message text and button label btn. The cancel button and
     * divider are hidden and the dialog is not cancelable, so the confirm button is the only way
     * out.
     */
    private void popupWindow2(String text, String btn) {
        // Reassigns sp and editor each time the dialog opens, so the fields always refer to the
        // same named file.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        final TextView content = v.findViewById(R.id.message);
        final Button btn_sure = v.findViewById(R.id.positive);
        final Button btn_cancel = v.findViewById(R.id.negtive);
        final View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own drawing show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and taps outside the dialog cannot close it.
        dialog.setCancelable(false);
        dialog.show();
        // Set after show() because the AlertDialog installs its own content when first shown;
        // replacing it afterwards makes the inflated layout the one displayed.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens NavActivity and dismisses the dialog before this screen finishes. It also
                // posts a sticky MessageEvent "succeed", which EventBus keeps for subscribers that
                // register later.
                startActivity(new Intent(TeacherAttendanceActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));


                finish();

            }

        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void click() {
        imaAttendBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call; a
                // phone text of 12345 becomes tel:12345.
                String tel = txTeacherPhone.getText().toString();

                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                startActivity(intent);
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts the loading indicator, which the callbacks close again, and
                // repeats the request with the stored id.
                showloading();
                getAttendInfo(id);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Falls back to 1 when the intent has no "id" extra; image, name and title are null when
        // their extras are absent.
        id = getIntent().getIntExtra("id", 1);
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        // Starts the loading indicator that getAttendInfo's callbacks close with loadDiss.
        showloading();
        // With no image URL, Glide is skipped and the layout's own image stays. Otherwise the
        // avatar is circle-cropped, and the bundled teacher image shows while loading and on
        // error.
        if (image != null) {
            Glide.with(this).load(image)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang)
                            .placeholder(R.mipmap.wo_jiaoshitouxiang))
                    .into(imaPeople);
        }
        txAttendName.setText(name);
        txAttendClass.setText(title);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from the content view; before this call those fields are
        // null.
        ButterKnife.bind(this);
    }


}
