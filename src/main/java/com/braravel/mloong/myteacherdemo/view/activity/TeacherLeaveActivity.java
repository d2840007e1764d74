/*
 * Shows one teacher's detail screen. The avatar, name and title come from the launching Intent.
 * The class, start and end times and phone number come from a GET request keyed by the Intent's
 * id. initDatas reads the extras and opens shared preferences, and processLogic sends the request
 * and wires the click handlers. The OkHttp callback then switches to the UI thread to show the
 * content, empty or network-error panel. A reply code of 101 clears the saved token and sends the
 * user to NavActivity through a one-button dialog.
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
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class TeacherLeaveActivity extends BaseActivity {

    @BindView(R.id.ima_leaveearly_back)
    ImageView imaLeaveearlyBack;
    @BindView(R.id.ima_people)
    ImageView imaPeople;
    @BindView(R.id.tx_leaveearly_name)
    TextView txLeaveearlyName;
    @BindView(R.id.tx_leaveearly_class)
    TextView txLeaveearlyClass;
    @BindView(R.id.tx_leaveearly_type)
    TextView txLeaveearlyType;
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
    @BindView(R.id.lin_leave_early)
    LinearLayout linLeaveEarly;

    /**
     * Teacher id from the "id" extra, or 1 when the extra is absent. The retry handler reuses it,
     * so a retry refetches the same teacher.
     */
    private int id;
    private String name;
    private String title;
    private String image;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Preferences file "wyq" and its editor, both opened in initDatas. They are used only to reset
     * the token and isFirstLogin when the server answers code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        // Must contain every view id bound in this class, since each binding lookup is required.
        return R.layout.activity_leave_early;
    }

    @Override
    protected void processLogic() {
        // Uses the id field assigned in initDatas; if that has not run yet, the request goes out
        // for id 0. The loading indicator shown in initDatas is dismissed inside the request
        // callback.
        getLeaveInfo(id);
        click();
    }

    private void click() {
        imaLeaveearlyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dials whatever the phone text currently shows. Before a successful load, that is
                // the layout's own text, so an empty view yields just "tel:".
                String tel = txTeacherPhone.getText().toString();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                startActivity(intent);
            }
        });
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: shows the loader again because the callback dismisses it, then repeats
                // the same request for the same id.
                showloading();
                getLeaveInfo(id);
            }
        });
    }

    private void getLeaveInfo(int id) {
        // The id is appended to the base URL and the teachertype path, so id 7 gives BaseURL +
        // teachertype + "7".
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teachertype + id, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadDiss();
                // views may only be touched on the main thread
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Network failure: the error panel replaces both the empty and content
                        // panels, and a net_wrong toast is shown.
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linLeaveEarly.setVisibility(View.GONE);
                        ToastUtils.getInstance(TeacherLeaveActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so the text is kept in result and parsed
                // twice below.
                String result = response.body().string();
                loadDiss();
                // Shape check before Gson: only a body starting exactly with {"code": is parsed.
                // An HTML error page, or JSON with a space after the brace or another key first,
                // goes to the network-error view.
                if (!result.startsWith("{\"code\":")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linLeaveEarly.setVisibility(View.GONE);
                            ToastUtils.getInstance(TeacherLeaveActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    // The first pass reads only the envelope (code and msg) through ResponseBean.
                    // The full TeacherDetailsTypeBean is parsed only when code is 0.
                    final Gson gson = new Gson();
                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 0 is success, 101 is an expired login, and any other code shows the
                            // error panel with the server's msg as the toast.
                            if (responseBean.getCode() == 0) {
                                TeacherDetailsTypeBean teacherDetailsTypeBean = gson.fromJson(result, TeacherDetailsTypeBean.class);
                                // The data object may be absent even on success; its presence
                                // decides between the content and empty panels.
                                if (teacherDetailsTypeBean.getData()!=null){
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linLeaveEarly.setVisibility(View.VISIBLE);
                                    txWork.setText(teacherDetailsTypeBean.getData().getClasses());
                                    txWorkStart.setText(teacherDetailsTypeBean.getData().getBePunch());
                                    txWorkEnd.setText(teacherDetailsTypeBean.getData().getOffPunch());
                                    // The phone text set here is what the dial handler later
                                    // reads.
                                    txTeacherPhone.setText(teacherDetailsTypeBean.getData().getMobile());
                                }else {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linLeaveEarly.setVisibility(View.GONE);
                                }
                            } else if (responseBean.getCode() == 101) {
                                // Resets the token to "" and sets isFirstLogin before the dialog
                                // appears; each commit() writes synchronously.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                // The dialog reads "Your login has expired, please log in again",
                                // with one "Log in again" button. The panels are left unchanged in
                                // this branch.
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linLeaveEarly.setVisibility(View.GONE);
                                ToastUtils.getInstance(TeacherLeaveActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds a modal dialog from common_dialog_layout; text fills the message and btn labels the
     * positive button.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText(btn);

        // Hiding the negative button and the divider leaves the positive button alone, which then
        // takes the rounded-corner background.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window lets the custom layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable: Back and outside taps do nothing, so the button is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        // Set after show(), because AlertDialog installs its own layout when first shown and would
        // replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity and posts a sticky "succeed" MessageEvent, which subscribers
                // that register later still receive. It then closes this screen.
                startActivity(new Intent(TeacherLeaveActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        showloading();
        // image, name and title may be null; setText(null) shows empty text.
        id = getIntent().getIntExtra("id", 1);
        image = getIntent().getStringExtra("image");
        name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        // The avatar loads only when a URL is given: circle-cropped, with the default teacher
        // image as placeholder and on error. Without a URL, the ImageView keeps its layout image.
        if (image != null) {
            Glide.with(this).load(image).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(imaPeople);
        }
        txLeaveearlyName.setText(name);
        txLeaveearlyClass.setText(title);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through TeacherLeaveActivity_ViewBinding, using the window's
        // decor view as the root.
        ButterKnife.bind(this);
    }
}
