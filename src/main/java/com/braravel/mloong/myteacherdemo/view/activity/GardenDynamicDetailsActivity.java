/*
 * Shows the details of one item, fetched by id from the server, and switches between a detail
 * panel, an empty panel and a network-error panel depending on the reply. processLogic reads
 * "path", "id" and the Intent type, maps the type to "get" or "post", and http() sends the request
 * through postDetail (GET) or getDetail (POST). Both callbacks read the body, parse it with Gson
 * and update views inside runOnUiThread. The chosen method and id stay in fields so the retry view
 * can repeat the same request. A loading indicator is shown by initDatas or the retry tap and is
 * dismissed by loadDiss in every callback. Reply codes 100 and 101 clear the stored token and open
 * a dialog that leads to NavActivity.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.GardenDynamicBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Detail screen for one item; the fields below are bound by ButterKnife from the layout returned
 * by setLayout.
 */
public class GardenDynamicDetailsActivity extends BaseActivity {

    @BindView(R.id.agdd_title)
    TextView agddTitle;
    @BindView(R.id.agdd_img)
    ImageView agddImg;
    @BindView(R.id.agdd_duty)
    TextView agddDuty;
    @BindView(R.id.agdd_time)
    TextView agddTime;
    @BindView(R.id.agdd_num)
    TextView agddNum;
    @BindView(R.id.agdd_label)
    TextView agddLabel;
    @BindView(R.id.agdd_b_img)
    ImageView agddBImg;
    @BindView(R.id.agdd_content)
    TextView agddContent;
    @BindView(R.id.agdd_name)
    TextView agddName;
    @BindView(R.id.agdd_is_top)
    TextView agddIsTop;
    @BindView(R.id.agdd_back)
    ImageView agddBack;
    /**
     * linGardenDynamicDetail, none and networkNone are the three result panels; each branch that
     * touches them leaves exactly one visible (detail, empty or network error).
     */
    @BindView(R.id.lin_garden_dynamic_detail)
    LinearLayout linGardenDynamicDetail;
    @BindView(R.id.none)
    LinearLayout none;
    /**
     * Tapping this view repeats the last request, using the stored method and id.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Either "get" or "post", set from the Intent type in processLogic and reused by the retry
     * listener.
     */
    private String method;
    /**
     * path is appended to ApiUtil.BaseURL; GET appends id straight after it (path "detail/" and id
     * "42" give BaseURL + "detail/42"), while POST sends id in the map under the key "id".
     */
    private String id, path;
    /**
     * Preferences file "wyq" and its editor, used to clear the login state when the server reports
     * an expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Layout resource that this screen hands to BaseActivity.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_garden_dynamic_details;
    }

    /**
     * Reads the launch extras, picks the request method from the Intent type, sends the first
     * request, and installs the retry listener.
     */
    @Override
    protected void processLogic() {
        // The "wyq" file holds the "token" and "isFirstLogin" keys
        // that the expired-login branch rewrites.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        id = intent.getStringExtra("id");
        // The Intent's type field is used as a tag: "a" and "b" choose POST, "c" and "d" choose
        // GET, and any other value sends no initial request.
        if (intent.getType().equals("b")) {
            method = "post";
            http(method, id);
        } else if (intent.getType().equals("a")) {
            method = "post";
            http(method, id);
        } else if (intent.getType().equals("c")) {
            method = "get";
            http(method, id);
        } else if (intent.getType().equals("d")) {
            method = "get";
            http(method, id);
        }
        // The indicator is shown again because the previous callback already dismissed it with
        // loadDiss.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                http(method, id);
            }
        });
    }

    /**
     * Starts the loading indicator for the first request; loadDiss in whichever callback fires
     * hides it.
     */
    @Override
    protected void initDatas() {
        showloading();
    }

    @OnClick(R.id.agdd_back)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.agdd_back:
                finish();
                break;
        }
    }

    // "get" loads through doGet (postDetail), "post" through doPost (getDetail)
    private void http(String method, String id) {
        if (method.equals("get")) {
            postDetail(id);
        } else if (method.equals("post")) {
            getDetail(id);
        }
    }

    /**
     * POSTs the id to BaseURL + path and renders the reply; view changes are posted with
     * runOnUiThread because the callback is not relied on to run on the main thread.
     */
    private void getDetail(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.doPost(ApiUtil.BaseURL + path, GardenDynamicDetailsActivity.this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure (no connection, timeout) shows the network-error panel and
                // the net_wrong toast.
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linGardenDynamicDetail.setVisibility(View.GONE);
                        ToastUtils.getInstance(GardenDynamicDetailsActivity.this).showToast(R.string
                                .net_wrong);
                    }
                });
                Log.i("dynamic", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a final String on the callback thread before switching
                // threads, so the Runnable can capture it; an OkHttp body can be consumed only
                // once.
                final String result = response.body().string();
                loadDiss();
                Log.i("dynamic", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that begin exactly with {"code": or {"msg": are parsed;
                        // anything else, such as an HTML error page or a body with leading
                        // whitespace, falls through to the net_wrong branch.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            // The same text is parsed twice: first as ResponseBean to read code
                            // and msg, then as GardenDynamicBean to reach the data.
                            ResponseBean responseBean = gson.fromJson(result,
                                    ResponseBean.class);
                            // Code 0 means success, 100 or 101 mean the login has expired, and any
                            // other code shows the server's msg.
                            if (responseBean.getCode() == 0) {
                                GardenDynamicBean gardenDynamicBean = gson.fromJson(result,
                                        GardenDynamicBean.class);
                                GardenDynamicBean.DataBean dataBean = gardenDynamicBean.getData();
                                // A missing result object shows the empty panel instead of the
                                // details.
                                if (dataBean.getResult() != null) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linGardenDynamicDetail.setVisibility(View.VISIBLE);

                                    // Each text field falls back to "-" when the server value is
                                    // null.
                                    if (dataBean.getResult().getPublishDate() != null) {
                                        agddTime.setText(dataBean.getResult().getPublishDate());
                                    } else {
                                        agddTime.setText("-");
                                    }
                                    // The author avatar is circle-cropped, with the same mipmap
                                    // used as placeholder and as error image.
                                    Glide.with(GardenDynamicDetailsActivity.this)
                                            .load(dataBean.getResult().getHeadUrl())
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                    .error(R.mipmap.wo_jiaoshitouxiang)
                                                    .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                            .into(agddImg);
                                    // notifyImages is treated as one image URL string; null or an
                                    // empty string hides the large image.
                                    if (dataBean.getResult().getNotifyImages() == null || dataBean.getResult().getNotifyImages().length()<=0) {
                                        agddBImg.setVisibility(View.GONE);
                                    } else {
                                        Glide.with(GardenDynamicDetailsActivity.this)
                                                .load(dataBean.getResult().getNotifyImages())
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                        .error(R.mipmap.bysdt_mr)
                                                        .placeholder(R.mipmap.bysdt_mr))
                                                .into(agddBImg);
                                    }
                                    if (dataBean.getResult().getCrUserName() != null) {
                                        agddName.setText(dataBean.getResult().getCrUserName());
                                    } else {
                                        agddName.setText("-");
                                    }
                                    if (dataBean.getResult().getJobTitle() != null) {
                                        // Prefixing "" turns the job title into a String whatever
                                        // type the bean returns.
                                        agddDuty.setText("" + dataBean.getResult().getJobTitle());
                                    } else {
                                        agddDuty.setText("-");
                                    }
                                    // A top value above 0 shows the pinned marker; 0 or less hides
                                    // it.
                                    if (dataBean.getResult().getTop() > 0) {
                                        agddIsTop.setVisibility(View.VISIBLE);
                                    } else {
                                        agddIsTop.setVisibility(View.GONE);
                                    }
                                    if (dataBean.getResult().getTitle() != null) {
                                        agddTitle.setText(dataBean.getResult().getTitle());
                                    } else {
                                        agddTitle.setText("-");
                                    }
                                    if (dataBean.getResult().getLable() != null) {
                                        agddLabel.setText(dataBean.getResult().getLable());
                                    } else {
                                        agddLabel.setText("-");
                                    }
                                    if (dataBean.getResult().getContent() != null) {
                                        agddContent.setText(dataBean.getResult().getContent());
                                    } else {
                                        agddContent.setText("-");
                                    }
                                    // A view count above 0 is appended to the label, so 37 gives
                                    // "浏览人数37"; 0 or less gives "浏览人数-".
                                    if (dataBean.getResult().getPageView() > 0) {
                                        agddNum.setText("浏览人数" + dataBean.getResult().getPageView());
                                    } else {
                                        agddNum.setText("浏览人数-");
                                    }
                                } else {
                                    // Successful reply without a result: only the empty panel is
                                    // shown.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linGardenDynamicDetail.setVisibility(View.GONE);
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // login expired: clear the token and ask to log in again
                                editor.putString("token", "").commit();
                                // Both values are committed synchronously, so the cleared login
                                // state is on disk before the dialog appears; the panels are left
                                // as they are.
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the network-error panel with the server's
                                // msg as the toast.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linGardenDynamicDetail.setVisibility(View.GONE);
                                ToastUtils.getInstance(GardenDynamicDetailsActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            // The body was not recognised JSON, so it is treated like a network
                            // error.
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linGardenDynamicDetail.setVisibility(View.GONE);
                            ToastUtils.getInstance(GardenDynamicDetailsActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });

    }

    /**
     * GETs BaseURL + path + id and renders the reply; the handling below matches getDetail branch
     * by branch, so a change in one should be mirrored in the other.
     */
    private void postDetail(String id) {

        HttpUtils.doGet(ApiUtil.BaseURL + path + id, GardenDynamicDetailsActivity.this, new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Same failure handling as the POST path: dismiss the indicator, then show the
                // error panel on the UI thread.
                loadDiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        none.setVisibility(View.GONE);
                        linGardenDynamicDetail.setVisibility(View.GONE);
                        ToastUtils.getInstance(GardenDynamicDetailsActivity.this).showToast(R.string.net_wrong);
                    }
                });
                Log.i("dynamic", "onFailure: " + e.getMessage());
            }


            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read before leaving the callback thread, for the same single-read reason as in
                // getDetail.
                final String result = response.body().string();
                loadDiss();
                Log.i("dynamic", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Same prefix check as getDetail: only bodies beginning with {"code": or
                        // {"msg": reach Gson.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result,
                                    ResponseBean.class);
                            // Code 0 renders the details, 100 or 101 trigger the expired-login
                            // dialog, and other codes show msg.
                            if (responseBean.getCode() == 0) {
                                GardenDynamicBean gardenDynamicBean = gson.fromJson(result,
                                        GardenDynamicBean.class);
                                GardenDynamicBean.DataBean dataBean = gardenDynamicBean.getData();
                                if (dataBean.getResult() != null) {
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.GONE);
                                    linGardenDynamicDetail.setVisibility(View.VISIBLE);

                                    if (dataBean.getResult().getPublishDate() != null) {
                                        agddTime.setText(dataBean.getResult().getPublishDate());
                                    } else {
                                        agddTime.setText("-");
                                    }
                                    Glide.with(GardenDynamicDetailsActivity.this)
                                            .load(dataBean.getResult().getHeadUrl())
                                            .apply(RequestOptions.bitmapTransform(new CircleCrop())
                                                    .error(R.mipmap.wo_jiaoshitouxiang)
                                                    .placeholder(R.mipmap.wo_jiaoshitouxiang))
                                            .into(agddImg);
                                    // A null or empty notifyImages hides the large image;
                                    // otherwise it is loaded as a URL.
                                    if (dataBean.getResult().getNotifyImages() == null || dataBean.getResult().getNotifyImages().length()<=0) {
                                        agddBImg.setVisibility(View.GONE);
                                    } else {
                                        Glide.with(GardenDynamicDetailsActivity.this)
                                                .load(dataBean.getResult().getNotifyImages())
                                                .apply(RequestOptions.bitmapTransform(new RoundedCorners(1))
                                                        .error(R.mipmap.bysdt_mr)
                                                        .placeholder(R.mipmap.bysdt_mr))
                                                .into(agddBImg);
                                    }
                                    if (dataBean.getResult().getCrUserName() != null) {
                                        agddName.setText(dataBean.getResult().getCrUserName());
                                    } else {
                                        agddName.setText("-");
                                    }
                                    if (dataBean.getResult().getJobTitle() != null) {
                                        agddDuty.setText("" + dataBean.getResult().getJobTitle());
                                    } else {
                                        agddDuty.setText("-");
                                    }
                                    if (dataBean.getResult().getTop() > 0) {
                                        agddIsTop.setVisibility(View.VISIBLE);
                                    } else {
                                        agddIsTop.setVisibility(View.GONE);
                                    }
                                    if (dataBean.getResult().getTitle() != null) {
                                        agddTitle.setText(dataBean.getResult().getTitle());
                                    } else {
                                        agddTitle.setText("-");
                                    }
                                    if (dataBean.getResult().getLable() != null) {
                                        agddLabel.setText(dataBean.getResult().getLable());
                                    } else {
                                        agddLabel.setText("-");
                                    }
                                    if (dataBean.getResult().getContent() != null) {
                                        agddContent.setText(dataBean.getResult().getContent());
                                    } else {
                                        agddContent.setText("-");
                                    }
                                    // Positive counts are shown after the label, and zero or
                                    // negative counts as "-".
                                    if (dataBean.getResult().getPageView() > 0) {
                                        agddNum.setText("浏览人数" + dataBean.getResult().getPageView());
                                    } else {
                                        agddNum.setText("浏览人数-");
                                    }
                                } else {
                                    // No result in a successful reply shows only the empty panel.
                                    networkNone.setVisibility(View.GONE);
                                    none.setVisibility(View.VISIBLE);
                                    linGardenDynamicDetail.setVisibility(View.GONE);
                                }
                            } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                                // login expired: clear the token and ask to log in again
                                editor.putString("token", "").commit();
                                // Marks the next launch as a first login after the token has been
                                // blanked.
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Unhandled code: error panel plus the server message.
                                networkNone.setVisibility(View.VISIBLE);
                                none.setVisibility(View.GONE);
                                linGardenDynamicDetail.setVisibility(View.GONE);
                                ToastUtils.getInstance(GardenDynamicDetailsActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            networkNone.setVisibility(View.VISIBLE);
                            none.setVisibility(View.GONE);
                            linGardenDynamicDetail.setVisibility(View.GONE);
                            ToastUtils.getInstance(GardenDynamicDetailsActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }

    /**
     * Shows a one-button dialog with the given message and button text; the button opens
     * NavActivity, posts a sticky MessageEvent("succeed") and closes this screen.
     */
    private void popupWindow2(String text, String btn) {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // The cancel button and its divider are hidden, so only the confirm button can be pressed.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        // The dialog is built from the builder without content; the custom layout is attached to
        // its window after showing.
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps cannot dismiss the dialog, so the user must take the re-login
        // path.
        dialog.setCancelable(false);
        // Showing is skipped while the activity is finishing, since a dialog cannot be attached to
        // a closing window.
        if (!this.isFinishing()) {
            //show dialog
            dialog.show();
        }
        // Content is set after show() so it replaces the layout AlertDialog installs when it is
        // first shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order: open NavActivity, close the dialog, post the event, then finish this
                // screen.
                startActivity(new Intent(GardenDynamicDetailsActivity.this, NavActivity.class));
                dialog.dismiss();
                // Posted as sticky so a subscriber that registers later, such as in the newly
                // started screen, still receives it.
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });

        // Attached even though the cancel button is hidden above.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * ButterKnife binds the annotated fields and the back click after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
