/*
 * Shows one honor archive record passed in through the intent extra "data". initDatas reads the
 * record and its id, and processLogic fills the name, date and score views, then shows the
 * attached contents as a list or a three-column grid depending on the record's content type.
 * Tapping an item opens either a file viewer or an image preview over all file paths. Delete asks
 * for confirmation in popupWindow, then del sends an HTTP DELETE; success posts a sticky
 * HonorDelEvent with the id and closes the screen, while an expired-login code clears the stored
 * token and sends the user to NavActivity through popupWindow2.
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
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 荣誉档案详情
 **/

public class HonorTeachingDetailActivity extends BaseActivity {
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ahtd_name)
    TextView ahtdName;
    @BindView(R.id.ahtd_time)
    TextView ahtdTime;
    @BindView(R.id.ahtd_mark)
    TextView ahtdMark;
    @BindView(R.id.ahtd_recycler_view)
    RecyclerView ahtdRecyclerView;
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * Record shown on this screen, read from the intent extra "data"; the view fill, the click
     * handlers and the delete URL all read from it.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;
    /**
     * Editor over the "wyq" preferences; del uses it to blank the token and set the first-login
     * flag when the server returns code 101.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    /**
     * Record id captured in initDatas; it is the payload of the HonorDelEvent posted after a
     * successful delete.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_honor_teaching_detail;
    }

    @Override
    protected void processLogic() {
        // If no record was passed, nothing is filled and the layout's own defaults stay.
        if (recordsBean != null && !recordsBean.equals("")) {
            // A missing or empty name or date falls back to "-".
            if (recordsBean.getArchiveName() != null && !recordsBean.getArchiveName().equals("")) {
                ahtdName.setText(recordsBean.getArchiveName());
            } else {
                ahtdName.setText("-");
            }
            if (recordsBean.getArchiveDate() != null && !recordsBean.getArchiveDate().equals("")) {
                ahtdTime.setText(recordsBean.getArchiveDate());
            } else {
                ahtdTime.setText("-");
            }
            // Score is printed with the 分 suffix, so a score of 5 shows as "5分".
            ahtdMark.setText(recordsBean.getScore() + "分");
            // With no content items the placeholder and recycler keep their layout visibility;
            // only a non-empty list hides the placeholder and shows the recycler.
            if (recordsBean.getContentList() == null || recordsBean.getContentList().equals("") || recordsBean.getContentList().size() <= 0) {

            } else {
                none.setVisibility(View.GONE);
                ahtdRecyclerView.setVisibility(View.VISIBLE);
                // Type 1 shows a vertical file list and type 2 a three-column image grid; any
                // other value leaves the recycler without a layout manager or adapter.
                if (recordsBean.getContentType() == 1) {
                    // Vertical scrolling is turned off, so the recycler itself never scrolls
                    // vertically.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {

                        @Override
                        public boolean canScrollVertically() {
                            //禁止滑动
                            return false;
                        }
                    };
                    //设置线性布局管理器
                    ahtdRecyclerView.setLayoutManager(linearLayoutManager);
                    HonorDetailAdapter1 mAdapter = new HonorDetailAdapter1(this, recordsBean.getContentList());
                    ahtdRecyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new HonorDetailAdapter1.onItemClickListener() {

                        @Override
                        public void onItemClickListener(View view, int position) {
                            // The double-click guard drops a quick second tap, so only one viewer
                            // opens; the tapped item's file path and name go to FileShowActivity.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                FileShowActivity.actionStart(HonorTeachingDetailActivity.this, recordsBean.getContentList().get(position).getFilePath(), recordsBean.getContentList().get(position).getFileName());
                            }
                        }
                    });
                } else if (recordsBean.getContentType() == 2) {
                    //设置网格布局管理器
                    ahtdRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    HonorDetailAdapter2 imgsAdapter = new HonorDetailAdapter2(this, recordsBean.getContentList());
                    ahtdRecyclerView.setAdapter(imgsAdapter);
                    imgsAdapter.setOnItemClickListener(new HonorDetailAdapter2.onItemClickListener() {

                        @Override
                        public void onItemClickListener(View view, int position) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                // The preview gets every item's file path plus the tapped index;
                                // for example, tapping the third of five tiles passes a list of
                                // five paths with position 2.
                                Intent intent3 = new Intent(HonorTeachingDetailActivity.this, ImagePreviewActivity.class);
                                intent3.putExtra("datas", (Serializable) getImg());//传递集合
                                intent3.putExtra("position", position);//传递集合中图片的位置
                                startActivity(intent3);
                            }
                        }
                    });
                }
            }

        }
    }

    /**
     * Copies each content item's file path in order, so list indexes match adapter positions; it
     * is only reached from the grid click handler, which processLogic wires up after checking that
     * the content list is non-empty.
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
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The "data" extra must be present, because getId is called on it straight away.
        recordsBean = (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        id = recordsBean.getId();

    }

    /**
     * Delivered on the main thread; receiving an HonorAddEvent closes this detail screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        finish();
    }

    /**
     * Edit reopens AddTeachingActivity with the same record. Delete only shows the confirmation
     * dialog; the request itself is sent from that dialog's confirm button.
     */
    @OnClick({R.id.ahtd_back, R.id.edit, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, AddTeachingActivity.class);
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
        }
    }

    /**
     * Sends a DELETE to the base URL plus the delete path, with the record id appended. Both
     * callbacks switch to the UI thread before they show toasts, open dialogs or finish the
     * screen.
     */
    private void del() {
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delHonor + recordsBean.getId(), this, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                HonorTeachingDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HonorTeachingDetailActivity.this).showToast(R.string.net_wrong);

                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, before switching threads, because string() does blocking
                // I/O.
                final String result = response.body().string();
                HonorTeachingDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a body that starts like a JSON object with a code or msg key is
                        // parsed; anything else is reported as a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HonorTeachingDetailActivity.this).showToast("删除成功");
                                // A sticky post means a subscriber that registers later still
                                // receives the deleted id.
                                EventBus.getDefault().postSticky(new HonorDelEvent(id));

                                finish();
                            } else if (responseBean.getCode() == 101) {
                                // Code 101 means the login has expired, so the token is blanked
                                // and the first-login flag is set before asking the user to log in
                                // again.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                // Any other code shows the server's own message.
                                ToastUtils.getInstance(HonorTeachingDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HonorTeachingDetailActivity.this).showToast(R.string.net_wrong);
                        }


                    }
                });
            }
        });
    }

    /**
     * Single-button, non-cancelable dialog with the cancel button and divider hidden, so
     * confirming is the only way out; confirming opens NavActivity, posts a sticky
     * MessageEvent("succeed") and closes this screen.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        final TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        final Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the inflated layout's own shape and corners show.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The content view is set on the dialog window after show(), which replaces the builder's
        // default layout with the inflated one.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HonorTeachingDetailActivity.this, NavActivity.class));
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

    /**
     * Two-button confirmation dialog: confirm dismisses it and then calls del, while cancel only
     * dismisses it.
     */
    private void popupWindow(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        final TextView content = (TextView) v.findViewById(R.id.message);
        final Button btn_sure = (Button) v.findViewById(R.id.positive);
        final Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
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
                dialog.dismiss();
                del();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });

    }
}
