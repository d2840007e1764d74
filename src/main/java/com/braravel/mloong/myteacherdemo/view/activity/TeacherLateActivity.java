/*
 * Shows one teacher's attendance details. The name, title and avatar URL come from the launching
 * intent. The shift name, clock-in and clock-out times and phone number are fetched from the
 * server using the id. The fetch callback posts every view change with runOnUiThread and switches
 * between the detail panel and the network-error panel. On code 101 it clears the stored token and
 * shows a dialog that leads back to NavActivity. Tapping the error panel retries the fetch, and
 * tapping the phone row opens the dialer with the number on screen.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class TeacherLateActivity extends BaseActivity {
    @BindView(R.id.ima_late_back)
    ImageView imaLateBack;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.tx_late_name)
    TextView txLateName;
    @BindView(R.id.tx_late_class)
    TextView txLateClass;
    @BindView(R.id.tx_late_type)
    TextView txLateType;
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
    @BindView(R.id.lin_teacherlate)
    LinearLayout linTeacherlate;
    /**
     * name, title, id and image are intent extras read in initDatas. id defaults to 1 when the
     * extra is missing, and the retry click reuses it.
     */
    private String name;
    private String title;
    private int id;
    private String image;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Preferences file opened in initDatas. Its editor is created once there and used to reset the
     * login state when the server answers with code 101.
     */
    private SharedPreferences sp;
    private android.content.SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_teacher_late;
    }

    //从网络获取数据并设置点击事件
    @Override
    protected void processLogic() {
        // Reads the id field, so initDatas must already have run for the intent's id to be used
        // instead of 0.
        getLateInfo(id);
        click();
    }

    private void click() {
        imaLateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials whatever text the phone view holds: the mobile number from the last
                // successful response, or the view's initial text before one arrives. ACTION_DIAL
                // only opens the dialer and does not place the call.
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
                // Shows the loading indicator again before retrying. Each response branch calls
                // loadDiss to hide it.
                showloading();
                getLateInfo(id);
            }
        });
    }

    private void getLateInfo(int id) {
        // The URL is BaseURL, then teachertype, then the numeric id appended directly. For
        // example, id 7 gives BaseURL + teachertype + "7".
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teachertype + id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the network-error panel is shown and the details are hidden,
                        // so the user can tap the panel to retry.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linTeacherlate.setVisibility(View.GONE);
                        ToastUtils.getInstance(TeacherLateActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into result because it can be consumed only once, and the
                // text is parsed twice below.
                final String result = response.body().string();
                loadDiss();
                // Only bodies that begin exactly with {"code": are parsed. Anything else, such as
                // a non-JSON page or JSON with a different first key or leading whitespace, goes
                // to the error panel.
                if (result.startsWith("{\"code\":")) {
                    final Gson gson = new Gson();
                    // This first parse reads only the code and message. The full detail bean is
                    // parsed only after code 0 is confirmed.
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                none.setVisibility(View.GONE);
                                linTeacherlate.setVisibility(View.VISIBLE);
                                // Second parse of the same text into the detail bean. Its data
                                // fills the shift, the clock-in and clock-out times, and the phone
                                // views.
                                TeacherDetailsTypeBean teacherDetailsTypeBean = gson.fromJson(result, TeacherDetailsTypeBean.class);
                                txWork.setText(teacherDetailsTypeBean.getData().getClasses());
                                txWorkStart.setText(teacherDetailsTypeBean.getData().getBePunch());
                                txWorkEnd.setText(teacherDetailsTypeBean.getData().getOffPunch());
                                txTeacherPhone.setText(teacherDetailsTypeBean.getData().getMobile());
                            } else if (responseBean.getCode() == 101) {
                                // Empties the stored token and sets isFirstLogin before the dialog
                                // appears. Each commit writes synchronously, so the reset is
                                // stored even if the app closes right after.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any code other than 0 or 101 shows the error panel, with the
                                // server's msg as the toast text.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linTeacherlate.setVisibility(View.GONE);
                                ToastUtils.getInstance(TeacherLateActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linTeacherlate.setVisibility(View.GONE);
                            ToastUtils.getInstance(TeacherLateActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }

    //模态对话框方法
    private void popupWindow2(String text, String btn) {
        // Builds a one-button dialog from a custom layout. The negative button and its divider are
        // hidden, and setCancelable(false) blocks back-press dismissal, so the positive button is
        // the only way out.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);

        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own drawn background show instead of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set after show(). The AlertDialog installs its own content while it
        // is first shown, which would replace a view set before that.
        dialog.getWindow().setContentView(v);
        // 添加选择按钮注册监听
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, dismisses the dialog and posts a sticky "succeed"
                // MessageEvent, which a subscriber that registers later still receives. Then this
                // screen finishes.
                startActivity(new Intent(TeacherLateActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                TeacherLateActivity.this.finish();
            }
        });
        // 添加取消按钮的监听
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    //初始化数据，显示页面
    @Override
    protected void initDatas() {
        // The preferences and editor must exist before any response with code 101 arrives, because
        // that branch writes through editor.
        sp = this.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        showloading();
        // The default of 1 applies when the launcher passes no id.
        id = getIntent().getIntExtra("id", 1);
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        // The avatar loads only when an image URL was passed, cropped to a circle, with the same
        // default portrait as placeholder and error image. Without a URL the layout's own image
        // stays.
        if (image != null) {
            Glide.with(this).load(image).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaPeople);
        }
        txLateName.setText(name);
        txLateClass.setText(title);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's window. They stay null until this call
        // returns.
        ButterKnife.bind(this);
    }
}
