/*
 * Shows the details of one honor record passed in through the launching intent: its name, date and
 * place, and its attached content as either a file list or a three-column image grid. Tapping an
 * item opens a file viewer or an image preview. The edit button hands the same record to
 * AddEXShareActivity, and the delete button asks for confirmation before sending a DELETE request.
 * On success the network result posts a sticky HonorDelEvent with the record id and closes the
 * screen; on an expired login it clears the stored token. initDatas must fill recordsBean and id
 * before processLogic or del read them.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Context;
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

public class HonorExShareDetailActivity extends BaseActivity {
    /**
     * Record shown on this screen. initDatas reads it from the "data" extra, and it is then used
     * for display, editing, image paths and the delete URL.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ahed_name)
    TextView ahedName;
    @BindView(R.id.ahed_time)
    TextView ahedTime;
    @BindView(R.id.ahed_place)
    TextView ahedPlace;
    @BindView(R.id.ahed_recycler_view)
    RecyclerView ahedRecyclerView;
    /**
     * Placeholder layout for an empty record. processLogic hides it only when the content list has
     * at least one entry.
     */
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * Record id captured at startup so the deletion event can report which record was removed.
     */
    private String id;
    /**
     * Preferences file "wyq" holding the login token; the editor clears it when the server reports
     * an expired login.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Closes this detail screen whenever an HonorAddEvent is delivered to it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        finish();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_honor_ex_share_detail;
    }

    @Override
    protected void processLogic() {
        // Each text field falls back to "-" when its value is null or empty, so no row is left
        // blank.
        if (recordsBean != null && !recordsBean.equals("")) {
            if (recordsBean.getArchiveName() != null && !recordsBean.getArchiveName().equals("")) {
                ahedName.setText(recordsBean.getArchiveName());
            } else {
                ahedName.setText("-");
            }
            if (recordsBean.getArchiveDate() != null && !recordsBean.getArchiveDate().equals("")) {
                ahedTime.setText(recordsBean.getArchiveDate());
            } else {
                ahedTime.setText("-");
            }
            if (recordsBean.getAddr() != null && !recordsBean.getAddr().equals("")) {
                ahedPlace.setText(recordsBean.getAddr());
            } else {
                ahedPlace.setText("-");
            }
            // The list and placeholder are swapped only for a non-empty content list. For a null
            // or empty list the layout's own default visibility is left unchanged.
            if (recordsBean.getContentList() != null && !recordsBean.getContentList().equals("") && recordsBean.getContentList().size() > 0) {
                none.setVisibility(View.GONE);
                ahedRecyclerView.setVisibility(View.VISIBLE);
                // contentType chooses the presentation: 1 gives a vertical file list and 2 gives
                // an image grid. Any other value leaves the list without a layout manager or
                // adapter.
                if (recordsBean.getContentType() == 1) {
                    // Vertical scrolling is disabled on this manager, so the list never scrolls
                    // its own rows.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    ahedRecyclerView.setLayoutManager(mLayoutManager);
                    HonorDetailAdapter1 adapter1 = new HonorDetailAdapter1(this, recordsBean.getContentList());
                    ahedRecyclerView.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(new HonorDetailAdapter1.onItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            // NoDoubleClickUtils filters out a second tap in quick succession, so
                            // one tap opens only one viewer.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                FileShowActivity.actionStart(HonorExShareDetailActivity.this, recordsBean.getContentList().get(position).getFilePath(), recordsBean.getContentList().get(position).getFileName());
                            }
                        }
                    });
                } else if (recordsBean.getContentType() == 2) {
                    ahedRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    HonorDetailAdapter2 adapter2 = new HonorDetailAdapter2(this, recordsBean.getContentList());
                    ahedRecyclerView.setAdapter(adapter2);
                    adapter2.setOnItemClickListener(new HonorDetailAdapter2.onItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intent = new Intent(HonorExShareDetailActivity.this, ImagePreviewActivity.class);
                                // The preview gets every image path plus the tapped index, so it
                                // can start on that image and page through the rest. For example,
                                // tapping the third of five images passes all five paths and
                                // position 2.
                                intent.putExtra("datas", (Serializable) getImg());
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }
    /**
     * Builds the path list in content order, so a grid index maps to the same image in the
     * preview. It expects a non-null content list, which is the case on the grid click path.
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
        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The caller must supply the record under the "data" extra, and the id is taken from it
        // immediately.
        recordsBean = (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        id = recordsBean.getId();
    }

    @OnClick({R.id.ahed_back, R.id.edit, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ahed_back:
                finish();
                break;
            case R.id.edit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, AddEXShareActivity.class);
                    // Passes the whole record so the edit screen can prefill its fields.
                    intent.putExtra("data", recordsBean);
                    startActivity(intent);
                }
                break;
            case R.id.del:
                // The delete request is not sent here; the confirmation dialog calls del() only
                // from its positive button.
                popupWindow("确定要删除吗？删除后，不可恢复！", "好的");
                break;
        }
    }

    private void del() {
        // The endpoint is the base URL plus the delete path, with the record id appended.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delHonor + recordsBean.getId(), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so toasts and other UI work are posted
                // back with runOnUiThread.
                HonorExShareDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HonorExShareDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, before switching threads, because
                // the response body can be consumed only once.
                final String result = response.body().string();
                HonorExShareDetailActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies that begin like the expected JSON object are parsed.
                        // Anything else is reported as a network error.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 means success, 101 means the login has expired, and any other
                            // code shows the server's message.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HonorExShareDetailActivity.this).showToast("删除成功");
                                // Posted as sticky so the event stays available to subscribers
                                // that register after this screen closes.
                                EventBus.getDefault().postSticky(new HonorDelEvent(id));
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                // Clearing the token and setting the first-login flag before the
                                // dialog appears removes the stored session even if the user never
                                // presses the button.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(HonorExShareDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HonorExShareDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }
    /**
     * Shows a single-button notice that cannot be cancelled. Its button opens NavActivity, posts a
     * sticky MessageEvent "succeed" and finishes this screen.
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
        // The cancel button and divider are hidden, leaving the confirm button alone in the row
        // with the rounded-corner background.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // A transparent window background lets the custom layout's own shape show through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        // setContentView is called after show(), replacing the default dialog content with the
        // inflated layout.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HonorExShareDetailActivity.this, NavActivity.class));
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
     * Shows a two-button confirmation dialog. The positive button dismisses it and starts the
     * deletion; the negative button only dismisses it.
     */
    private void popupWindow(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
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
