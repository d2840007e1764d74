/*
 * Shows one honor archive record passed in under the intent's "data" extra, and lets the user open
 * its files or images, edit it, or delete it. processLogic relies on initDatas having already
 * loaded the record, then fills the name, date and class labels and picks a list layout from the
 * content type. Deleting goes through a confirmation dialog, then an HTTP DELETE whose callback
 * hands the reply to the UI thread. Success posts a sticky HonorDelEvent carrying the stored id
 * and closes the screen; code 101 clears the saved token and sends the user back to NavActivity.
 * An HonorAddEvent also closes the screen.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.HonorDetailAdapter1;
import com.braravel.mloong.myteacherdemo.adapter.HonorDetailAdapter2;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.HonorAddEvent;
import com.braravel.my_library.model.HonorBean;
import com.braravel.my_library.model.HonorDelEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HonorTopicDetailActivity extends BaseActivity {

    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ahtd_name)
    TextView ahtdName;
    @BindView(R.id.ahtd_time)
    TextView ahtdTime;
    @BindView(R.id.ahtd_class)
    TextView ahtdClass;
    @BindView(R.id.ahtd_recycler_view)
    RecyclerView ahtdRecyclerView;
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * Record shown on this screen; set once in initDatas and read by the list click callbacks, the
     * edit intent and the delete URL.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;
    /**
     * Id copied out of the record so the delete event can carry it once the request succeeds.
     */
    private String id;
    /**
     * Preferences are touched only when a delete reply reports an expired login, to clear the
     * saved token.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_honor_topic_detail;
    }

    @Override
    protected void processLogic() {

        // Each text field falls back to "-" when it is null or empty, so no label is left blank.
        if (recordsBean != null && !recordsBean.equals("")) {
            //归档名称
            if (recordsBean.getArchiveName() != null && !recordsBean.getArchiveName().equals("")) {
                ahtdName.setText(recordsBean.getArchiveName());
            } else {
                ahtdName.setText("-");
            }
            //归档时间
            if (recordsBean.getArchiveDate() != null && !recordsBean.getArchiveDate().equals("")) {
                ahtdTime.setText(recordsBean.getArchiveDate());
            } else {
                ahtdTime.setText("-");
            }
            //班级
            if (recordsBean.getGradeName() != null && !recordsBean.getGradeName().equals("")) {
                ahtdClass.setText(recordsBean.getGradeName());
            } else {
                ahtdClass.setText("-");
            }
            // The list is shown only when the content list has at least one entry; otherwise the
            // visibility of the placeholder and the list is left unchanged.
            if (recordsBean.getContentList() != null && !recordsBean.getContentList().equals("") && recordsBean.getContentList().size() > 0) {
                none.setVisibility(View.GONE);
                ahtdRecyclerView.setVisibility(View.VISIBLE);
                // Any content type other than 1 or 2 leaves the list visible but with no layout
                // manager or adapter set.
                if (recordsBean.getContentType() == 1) {
                    //type为1时为文件资料,2为图片
                    //文件  列表
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            //禁止recyclerview滑动
                            return false;
                        }
                    };
                    ahtdRecyclerView.setLayoutManager(linearLayoutManager);
                    HonorDetailAdapter1 adapter1 = new HonorDetailAdapter1(this, recordsBean.getContentList());
                    ahtdRecyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(new HonorDetailAdapter1.onItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            // Rapid repeat taps are dropped so one tap opens one viewer; position
                            // indexes the same content list the adapter was built from.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                // The viewer gets both the file path and the file name of the
                                // tapped entry.
                                FileShowActivity.actionStart(HonorTopicDetailActivity.this, recordsBean.getContentList().get(position).getFilePath(), recordsBean.getContentList().get(position).getFileName());
                            }
                        }
                    });
                } else if (recordsBean.getContentType() == 2) {
                    //图片  九宫格
                    ahtdRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    // Three columns per row, so seven images fill rows of 3, 3 and 1.
                    HonorDetailAdapter2 adapter2 = new HonorDetailAdapter2(this, recordsBean.getContentList());
                    ahtdRecyclerView.setAdapter(adapter2);
                    adapter2.setOnItemClickListener(new HonorDetailAdapter2.onItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                //查看大图
                                Intent intent3 = new Intent(HonorTopicDetailActivity.this, ImagePreviewActivity.class);
                                // The preview gets every image path plus the tapped position; the
                                // cast holds because getImg returns an ArrayList, which is
                                // Serializable.
                                intent3.putExtra("datas", (Serializable) getImg());
                                intent3.putExtra("position", position);
                                startActivity(intent3);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Collects the file paths in content-list order, so index i of the result matches adapter
     * position i; tapping the third tile passes position 2, which points at the third path.
     */
    private List<String> getImg() {
        List<String> imgs = new ArrayList<>();
        imgs.clear();
        for (int i = 0; i < recordsBean.getContentList().size(); i++) {
            imgs.add(recordsBean.getContentList().get(i).getFilePath());
        }
        return imgs;
    }

    @Override
    protected void initDatas() {
        // Opens the private preferences file named "wyq" and keeps one editor for the
        // expired-login branch of del.
        sp = getSharedPreferences("wyq",MODE_PRIVATE);
        editor = sp.edit();

        // The caller must put a RecordsBean under "data"; its id is read from it right away.
        recordsBean = (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");

        id = recordsBean.getId();
    }


    /**
     * Runs on the main thread whenever an HonorAddEvent reaches this subscriber, and closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        //新增成功
        finish();
    }

    /**
     * All three buttons share this handler, dispatched by view id; only edit applies the
     * double-click guard here, while delete first asks for confirmation.
     */
    @OnClick({R.id.ahtd_back, R.id.edit, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                //编辑
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, AddTopicActivity.class);
                    // The edit screen receives the whole record under the same "data" key this
                    // screen reads.
                    intent.putExtra("data", recordsBean);
                    startActivity(intent);
                }
                break;
            case R.id.del:
                popupWindow("确定要删除吗？删除后，不可恢复！", "好的");
                break;
            case R.id.ahtd_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void del() {
        // The id is appended straight after delHonor with no separator added here, so id 42 gives
        // BaseURL + delHonor + "42". OkHttp calls back on a background thread, so every UI step
        // below is posted through runOnUiThread.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delHonor+recordsBean.getId(), this,  new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HonorTopicDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, and only the resulting string is
                // handed to the UI thread.
                final String result = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only replies starting like a JSON object whose first key is code or msg
                        // are parsed; anything else, such as an HTML error page, is reported as a
                        // network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 means the record was deleted, 101 means the login expired,
                            // and any other code shows the server's own message.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HonorTopicDetailActivity.this).showToast("删除成功");

                                // Posted sticky so a subscriber that registers later still
                                // receives the id of the removed record.
                                EventBus.getDefault().postSticky(new HonorDelEvent(id));

                                finish();
                            } else if (responseBean.getCode() == 101) {
                                //登录过期
                                editor.putString("token", "").commit();
                                // The token is cleared and isFirstLogin set to true before the
                                // dialog appears, so both are stored even if the dialog is never
                                // answered.
                                editor.putBoolean("isFirstLogin", true).commit();

                                popupWindow2("您的登录已过期，请重新登录", "重新登录");

                            } else {
                                ToastUtils.getInstance(HonorTopicDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HonorTopicDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * 仅一个确定按钮的弹窗
     */
    private void popupWindow2(String text, String btn) {
        // The dialog cannot be cancelled, so its single button is the only way out: it opens
        // NavActivity, posts a sticky "succeed" MessageEvent and finishes this screen.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        final Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        final View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText(btn);
        // Hiding the cancel button and the divider turns the shared two-button layout into a
        // one-button dialog.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show, since AlertDialog installs its own content when first
        // shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HonorTopicDetailActivity.this, NavActivity.class));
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

    /**
     * Two-button confirmation built from the same shared layout; it stays cancelable, and only the
     * confirm button starts the delete.
     */
    private void popupWindow(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        final Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        final View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText(btn);

        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; the reply later either finishes
                // this screen or shows a toast.
                dialog.dismiss();

                del();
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
