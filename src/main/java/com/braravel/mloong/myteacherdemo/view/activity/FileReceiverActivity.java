/*
 * Shows the list of people who answered a notice, looked up by the business id and type passed in
 * the launching Intent. initDatas must run before processLogic because it stores the Intent extras
 * and gives the RecyclerView its layout manager. processLogic uses musictype to choose one of two
 * GET endpoints that take the same query parameters. Each request's OkHttp callback moves to the
 * UI thread and shows exactly one of three things: the list, the network-error panel, or a
 * non-cancelable "login expired" dialog. The dialog appears on server code 101 and also clears the
 * stored token.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.FileReceiverAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.FileReceiverBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class FileReceiverActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; these stay null until that call has run.
     */
    @BindView(R.id.ast_back)
    RelativeLayout astBack;
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.recycler_file_receiver)
    RecyclerView recyclerFileReceiver;

    /**
     * Opened in initDatas and used only to wipe the login state when the server answers with code
     * 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Sent as query parameters in decimal form; a missing extra becomes 0, not an error.
     */
    private int businessId;
    private int type;
    /**
     * The value "1" selects the general receipt list; any other non-null value selects the habit
     * registration list.
     */
    private String musictype;

    @Override
    protected int setLayout() {
        return R.layout.activity_filereceiver;
    }

    @Override
    protected void initDatas() {
        // Only the "wyq" preferences file is changed on expiry, so the token key must live in that
        // same file for the logout to take effect.
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();

        Intent intent = getIntent();
        businessId = intent.getIntExtra("businessId", 0);
        type = intent.getIntExtra("type", 0);
        musictype = intent.getStringExtra("musictype");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerFileReceiver.setLayoutManager(manager);
        // Item changes are not expected to resize the RecyclerView, which lets it skip
        // re-measuring itself.
        recyclerFileReceiver.setHasFixedSize(true);
        // With nested scrolling off, an enclosing scroll container handles scrolling instead of
        // the list.
        recyclerFileReceiver.setNestedScrollingEnabled(false);
    }


    @Override
    protected void processLogic() {
        click();
        // Every callback branch of both requests calls loadDiss, so the spinner shown here is
        // always closed, whether the request succeeds or fails.
        showloading();
        if (musictype.equals("1")) {// 查看0 1回执学生名单
            getReceivers(businessId, type);
        } else {// 打开习惯登记名单
            getHabitReceivers(businessId, type);
        }
    }

    //打开习惯登记回执名单
    private void getHabitReceivers(int businessId, int type) {
        // Both values are sent as strings; for example, businessId 12 and type 1 become "12" and
        // "1".
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", String.valueOf(type));

        // OkHttp calls this callback on a background thread, so every view change below is wrapped
        // in runOnUiThread.
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.habitreceiver, FileReceiverActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(FileReceiverActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        recyclerFileReceiver.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread because string() blocks and an
                // OkHttp body can be consumed only once; the final local hands the text to the UI
                // runnable.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // A cheap format guard: any body that does not begin exactly with {"code":
                        // is treated as a network error, for example an HTML error page or JSON
                        // whose first key is something else.
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            recyclerFileReceiver.setVisibility(View.GONE);

                            ToastUtils.getInstance(FileReceiverActivity.this).showToast(R.string.net_wrong);
                            return;
                        }

                        // The same text is parsed twice: first as ResponseBean to read code and
                        // msg, then, only on success, as FileReceiverBean to get the list data.
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            recyclerFileReceiver.setVisibility(View.VISIBLE);
                            networkNone.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);

                            FileReceiverBean fileReceiverBean = gson.fromJson(result, FileReceiverBean.class);
                            // A fresh adapter is created for each successful response, replacing
                            // whatever list was shown before.
                            FileReceiverAdapter fileReceiverAdapter = new FileReceiverAdapter(FileReceiverActivity.this, fileReceiverBean.getData());
                            recyclerFileReceiver.setAdapter(fileReceiverAdapter);
                        } else if (responseBean.getCode() == 101) {
                            // commit writes to disk synchronously, so the token is already blank
                            // before the dialog appears.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            recyclerFileReceiver.setVisibility(View.GONE);

                            ToastUtils.getInstance(FileReceiverActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    //打开一般回执名单
    private void getReceivers(int businessId, int type) {
        // Mirrors getHabitReceivers step for step; only the endpoint differs, so any change to
        // response handling has to be made in both methods.
        HashMap<String, String> map = new HashMap<>();
        map.put("businessId", String.valueOf(businessId));
        map.put("type", String.valueOf(type));

        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.filereceiver, FileReceiverActivity.this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(FileReceiverActivity.this).showToast(R.string.net_wrong);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        recyclerFileReceiver.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        if (!result.startsWith("{\"code\":")) {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            recyclerFileReceiver.setVisibility(View.GONE);

                            ToastUtils.getInstance(FileReceiverActivity.this).showToast(R.string.net_wrong);
                            return;
                        }

                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        // A code of 0 is the only result that makes the list visible.
                        if (responseBean.getCode() == 0) {
                            recyclerFileReceiver.setVisibility(View.VISIBLE);
                            networkNone.setVisibility(View.GONE);
                            none.setVisibility(View.GONE);

                            FileReceiverBean fileReceiverBean = gson.fromJson(result, FileReceiverBean.class);
                            FileReceiverAdapter fileReceiverAdapter = new FileReceiverAdapter(FileReceiverActivity.this, fileReceiverBean.getData());
                            recyclerFileReceiver.setAdapter(fileReceiverAdapter);
                        } else if (responseBean.getCode() == 101) {
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            recyclerFileReceiver.setVisibility(View.GONE);

                            ToastUtils.getInstance(FileReceiverActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * The back area just finishes this activity; nothing is returned to the caller.
     */
    private void click() {
        astBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds a one-button alert from a custom layout; text is the message and btn is the button
     * label.
     */
    private void popupWindow3(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and the divider between the buttons are hidden, leaving the confirm
        // button as the only way out.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // An alpha of zero makes the window background transparent, so the rounded corners of the
        // custom layout show through.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Back and outside taps cannot dismiss the dialog, so the user has to press the re-login
        // button.
        dialog.setCancelable(false);
        dialog.show();
        // The view is set after show() because AlertDialog installs its default content when it is
        // first shown; setting the view earlier would be overwritten.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main screen, then posts a sticky "succeed" event, which a subscriber
                // that registers later will still receive, and closes this screen.
                startActivity(new Intent(FileReceiverActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });

        // Never reachable in practice, because this button is hidden above.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens right after super.onCreate, and the view fields are null before it.
        ButterKnife.bind(this);
    }
}
