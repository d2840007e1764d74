/*
 * Fetches a list of selectable people from the server, shows it in a RecyclerView and hands the
 * tapped entry back to the calling screen as an activity result. initDatas prepares the
 * preferences, the loading indicator and the list layout. processLogic fires the request and wires
 * the back and retry clicks. getChooseLongevity's OkHttp callbacks switch to the UI thread and
 * make exactly one of three panes visible: the list, an empty notice, or a network-error notice
 * with a retry control. A response code of 101 wipes the stored token and blocks the screen with a
 * re-login dialog.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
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
import com.braravel.mloong.myteacherdemo.adapter.ChooseLongevityAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ChooseLongevityBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ChooseLongevityActivity extends BaseActivity {

    @BindView(R.id.longgevity_back)
    RelativeLayout longgevityBack;
    @BindView(R.id.recy_longevity)
    RecyclerView recyLongevity;
    /**
     * none, networkNone and nestedBirth are alternative panes for an empty result, a failed
     * request and the loaded list; each branch of getChooseLongevity shows one of them and hides
     * the other two.
     */
    @BindView(R.id.none)
    LinearLayout none;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.nested_birth)
    NestedScrollView nestedBirth;
    /**
     * Both are assigned only in initDatas, and editor is used only by the code-101 branch, so that
     * branch relies on initDatas having run first.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Kept as a field so the item-click listener reads names and ids from the same list the
     * adapter was built from; each successful load replaces it.
     */
    private ChooseLongevityBean bean;

    @Override
    protected int setLayout() {
        return R.layout.activity_longevity;
    }

    @Override
    protected void processLogic() {
        getChooseLongevity();
        click();

    }

    private void click() {
        longgevityBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry re-shows the loading indicator, which both callbacks of getChooseLongevity
                // dismiss, then repeats the same request.
                showloading();
                getChooseLongevity();
            }
        });
    }

    private void getChooseLongevity() {
        Map<String, String> map=new HashMap<>();
        HttpUtils.doPost(ApiUtil.BaseURL+ApiUtil.longevity, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp delivers callbacks on a background thread, so every view change is posted
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        nestedBirth.setVisibility(View.GONE);
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        ToastUtils.getInstance(ChooseLongevityActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, before switching threads; OkHttp
                // lets it be consumed only once, so the UI runnable parses this captured string.
                final String result = response.body().string();
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only text that begins exactly with {"code": is parsed. An HTML error
                        // page, or JSON whose first key is not code or that starts with a space,
                        // falls through to the network-error pane below.
                        if (result.startsWith("{\"code\":")) {
                            Gson gson = new Gson();
                            // The text is parsed twice: first as ResponseBean only to read the
                            // code, then, for code 0, as ChooseLongevityBean to get the data list.
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                bean = gson.fromJson(result, ChooseLongevityBean.class);

                                if (bean.getData() != null && !bean.getData().isEmpty()) {
                                    ChooseLongevityAdapter chooseLongevityAdapter=new ChooseLongevityAdapter(ChooseLongevityActivity.this,bean.getData());
                                    recyLongevity.setAdapter(chooseLongevityAdapter);
                                    nestedBirth.setVisibility(View.VISIBLE);
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);

                                    chooseLongevityAdapter.setOnItemClick(new ChooseLongevityAdapter.OnitemClick() {
                                        @Override
                                        public void itemClick(int position) {
                                            // The selection goes back through setResult with
                                            // RESULT_OK, and this intent is never started. The
                                            // caller reads the name under choosename and the id
                                            // under toUserId, both looked up by the tapped
                                            // position.
                                            Intent intent = new Intent(ChooseLongevityActivity.this, SendBirthdayActivity.class);

                                            intent.putExtra("choosename",bean.getData().get(position).getName());
                                            intent.putExtra("toUserId",bean.getData().get(position).getId());
                                            setResult(RESULT_OK,intent);

                                            finish();
                                        }
                                    });


                                } else {
                                    none.setVisibility(View.VISIBLE);
                                    nestedBirth.setVisibility(View.GONE);
                                    networkNone.setVisibility(View.GONE);
                                }


                            } else if (responseBean.getCode() == 101) {

                                // Code 101 clears the token and sets isFirstLogin to true, each
                                // commit writing synchronously, then shows a blocking dialog
                                // saying the login has expired.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");


                            } else {
                                nestedBirth.setVisibility(View.GONE);
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                ToastUtils.getInstance(ChooseLongevityActivity.this).showToast(R.string.net_wrong);
                            }

                        } else {
                            nestedBirth.setVisibility(View.GONE);
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            ToastUtils.getInstance(ChooseLongevityActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });


            }
        });
    }

    @Override
    protected void initDatas() {
        // Private preferences file wyq, into which the code-101 branch writes token and
        // isFirstLogin.
        sp = getSharedPreferences("wyq", Activity.MODE_PRIVATE);
        editor = sp.edit();
        showloading();

        LinearLayoutManager manager=new LinearLayoutManager(this);
        recyLongevity.setLayoutManager(manager);
        recyLongevity.setHasFixedSize(true);
        // Nested scrolling is off, so the list does not hand scroll gestures to a nested-scrolling
        // parent; setHasFixedSize tells RecyclerView that item changes do not change its own size.
        recyLongevity.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ChooseLongevityActivity_ViewBinding.
        ButterKnife.bind(this);
    }




    /**
     * Builds a one-button dialog: the cancel button and its divider are hidden, and the confirm
     * button gets its own corner background. Confirming opens NavActivity, posts a sticky
     * MessageEvent carrying succeed so subscribers that register later still get it, and closes
     * this screen.
     */
    private void popupWindow3(String text, String btn) {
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
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so neither the back key nor an outside tap closes it; the confirm button
        // is the only way out.
        dialog.setCancelable(false);
        dialog.show();
        // This is set after show because AlertDialog installs its own content when first shown,
        // which would replace a view set earlier.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseLongevityActivity.this, NavActivity.class));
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
}
