/*
 * Shows one honor or training record passed in through the intent and lets the user edit or delete
 * it. initDatas reads the record from the "data" extra, and processLogic fills the text fields,
 * writing "-" for any null or empty value. It lays out the attachments as a vertical file list
 * (content type 1) or a three-column image grid (content type 2). Tapping an attachment opens
 * FileShowActivity, or ImagePreviewActivity with every path and the tapped index. Delete asks for
 * confirmation and sends an HTTP DELETE; on success it posts a sticky HonorDelEvent with the
 * record id, and an expired login clears the stored token and routes to NavActivity.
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
 * 荣誉/培训详情
 */
public class HonorTrainDetailActivity extends BaseActivity {

    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ahtd_name)
    TextView ahtdName;
    @BindView(R.id.ahtd_time)
    TextView ahtdTime;
    @BindView(R.id.ahtd_place)
    TextView ahtdPlace;
    @BindView(R.id.ahtd_class)
    TextView ahtdClass;
    @BindView(R.id.ahtd_club)
    TextView ahtdClub;
    @BindView(R.id.ahtd_recycler_view)
    RecyclerView ahtdRecyclerView;
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * The record being shown; the display, edit, delete and image-path code all read from it.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;
    /**
     * Preferences and editor are only used to clear the login state when the server answers with
     * code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Copy of the record id, sent in the HonorDelEvent after a successful delete.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_honor_train_detail;
    }

    @Override
    protected void processLogic() {
        if (recordsBean != null && !recordsBean.equals("")) {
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
            if (recordsBean.getAddr() != null && !recordsBean.getAddr().equals("")) {
                ahtdPlace.setText(recordsBean.getAddr());
            } else {
                ahtdPlace.setText("-");
            }
            if (recordsBean.getGradeName() != null && !recordsBean.getGradeName().equals("")) {
                ahtdClass.setText(recordsBean.getGradeName());
            } else {
                ahtdClass.setText("-");
            }
            if (recordsBean.getLssuedBy() != null && !recordsBean.getLssuedBy().equals("")) {
                ahtdClub.setText(recordsBean.getLssuedBy());
            } else {
                ahtdClub.setText("-");
            }
            // Attachments are shown only when the list is non-null and has at least one entry.
            // Otherwise the recycler view and the "none" placeholder keep whatever visibility the
            // layout gives them.
            if (recordsBean.getContentList() != null && !recordsBean.getContentList().equals("")
                    && recordsBean.getContentList().size() > 0) {
                none.setVisibility(View.GONE);
                ahtdRecyclerView.setVisibility(View.VISIBLE);
                // Only types 1 and 2 get a layout manager and adapter. For any other type the
                // recycler view is made visible but stays empty.
                if (recordsBean.getContentType() == 1) {
                    // Vertical scrolling is turned off, so the list does not scroll on its own
                    // inside the screen.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    ahtdRecyclerView.setLayoutManager(layoutManager);
                    HonorDetailAdapter1 adapter1 = new HonorDetailAdapter1(this, recordsBean.getContentList());
                    ahtdRecyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(new HonorDetailAdapter1.onItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            // The file is opened only when isDoubleClick reports false, so a rapid
                            // second tap is ignored.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                // Path and name come from the same position the adapter was built
                                // from, so the tapped row maps to its own file.
                                FileShowActivity.actionStart(HonorTrainDetailActivity.this,
                                        recordsBean.getContentList().get(position).getFilePath(),
                                        recordsBean.getContentList().get(position).getFileName());
                            }
                        }
                    });
                } else if (recordsBean.getContentType() == 2) {
                    // Grid with three images per row; for example, 7 attachments fill rows of 3, 3
                    // and 1.
                    ahtdRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    HonorDetailAdapter2 adapter2 = new HonorDetailAdapter2(this, recordsBean.getContentList());
                    ahtdRecyclerView.setAdapter(adapter2);

                    adapter2.setOnItemClickListener(new HonorDetailAdapter2.onItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intent3 = new Intent(HonorTrainDetailActivity.this, ImagePreviewActivity.class);
                                // The preview gets the whole path list plus the tapped index.
                                // Tapping index 2 of 5 images opens the pager on the third image,
                                // titled "3/5".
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
     * Collects the file path of every attachment in list order, so index i here matches adapter
     * position i. The returned ArrayList is serializable, which lets it travel as an intent extra.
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
        // The record must arrive as a serializable "data" extra; its id is read right away.
        recordsBean = (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        id = recordsBean.getId();
    }

    /**
     * Runs on the main thread and closes this screen whenever a HonorAddEvent is delivered to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        finish();
    }

    /**
     * Handles the back, edit and delete controls bound in the layout.
     */
    @OnClick({R.id.ahtd_back, R.id.edit, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, AddTrainActivity.class);
                    // The editor receives the same record under the same "data" key that this
                    // screen reads.
                    intent.putExtra("data", recordsBean);
                    startActivity(intent);
                }
                break;
            case R.id.del:
                // Deletion only happens after the user confirms in the dialog; see popupWindow.
                popupWindow("确定要删除吗？删除后，不可恢复！", "好的");
                break;
            case R.id.ahtd_back:
                finish();
                break;
        }
    }

    private void del() {
        // The record id is appended directly to the delete URL.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delHonor + recordsBean.getId(), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Response callbacks switch to the UI thread because toasts and dialogs
                        // must be shown from the main thread.
                        ToastUtils.getInstance(HonorTrainDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, on the callback thread, before switching threads; only
                // the resulting string is used afterwards.
                final String result = response.body().string();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that start like the expected JSON object are parsed.
                        // Anything else, such as an HTML error page, shows the network-error
                        // toast.
                        if (result.startsWith("{\"code\":") ||
                                result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 means success, 101 means the login has expired, and any other
                            // code shows the server's message.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HonorTrainDetailActivity.this).showToast("删除成功");
                                // The event is sticky, so a subscriber that registers later still
                                // receives the deleted id.
                                EventBus.getDefault().postSticky(new HonorDelEvent(id));
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                // Clears the token and marks the next start as a first login, so
                                // the user has to sign in again.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HonorTrainDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HonorTrainDetailActivity.this).showToast(R.string.net_wrong);
                        }

                    }
                });
            }
        });
    }


    /**
     * Re-login dialog with a single button. The cancel button and divider are hidden, and the
     * dialog cannot be dismissed with back or an outside tap.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set on the window after show(), replacing the content the builder
        // created.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NavActivity, posts a sticky MessageEvent("succeed") and closes this
                // screen.
                startActivity(new Intent(HonorTrainDetailActivity.this, NavActivity.class));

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
     * Delete confirmation dialog with both buttons. Confirming dismisses it and starts the delete
     * request; cancelling only dismisses it.
     */
    private void popupWindow(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_bg);
        Dialog dialog = builder.create();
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
                // The dialog is dismissed first, so it is already closed when the network reply
                // arrives.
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
