/*
 * Shows one honor record that arrives in the Intent under "data" and lets the user edit or delete
 * it. initDatas reads the record, the "wyq" preferences and the record id, and processLogic then
 * fills the text fields, using "-" for blanks. processLogic also shows the record's attachments
 * either as a file list or as a 3-column image grid, chosen by content type. Edit opens
 * AddPrizeActivity with the same record. Delete asks for confirmation, sends a DELETE request and,
 * on success, posts a sticky HonorDelEvent carrying the id and closes; a code of 101 clears the
 * stored token and forces a new login instead.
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

public class HonorPrizeDetailActivity extends BaseActivity {
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ahpd_name)
    TextView ahpdName;
    @BindView(R.id.ahpd_time)
    TextView ahpdTime;
    @BindView(R.id.ahpd_recycler_view)
    RecyclerView ahpdRecyclerView;
    @BindView(R.id.none)
    RelativeLayout none;
    @BindView(R.id.ahpd_class)
    TextView ahpdClass;
    @BindView(R.id.ahpd_place)
    TextView ahpdPlace;
    /**
     * Used only when the server answers 101, to clear the stored token and set isFirstLogin;
     * editor is created from it once in initDatas.
     */
    private SharedPreferences sp;
    /**
     * Copied from the record in initDatas and sent as the payload of HonorDelEvent after a
     * successful delete.
     */
    private String id;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_honor_prize_detail;
    }

    /**
     * The record being shown, set from the "data" Intent extra; processLogic, getImg, edit and del
     * all read it.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;

    @Override
    protected void processLogic() {
        // With no record, this returns before any view is filled, so every field keeps whatever
        // the layout defines.
        if (recordsBean == null || recordsBean.equals("")) {
            return;
        }
        // A null or empty name, date, grade or issuer is shown as "-".
        if (recordsBean.getArchiveName() == null || recordsBean.getArchiveName().equals("")) {
            ahpdName.setText("-");
        } else {
            ahpdName.setText(recordsBean.getArchiveName());
        }
        if (recordsBean.getArchiveDate() == null || recordsBean.getArchiveDate().equals("")) {
            ahpdTime.setText("-");
        } else {
            ahpdTime.setText(recordsBean.getArchiveDate());
        }
        if (recordsBean.getGradeName() == null || recordsBean.getGradeName().equals("")) {
            ahpdClass.setText("-");
        } else {
            ahpdClass.setText(recordsBean.getGradeName());
        }
        if (recordsBean.getLssuedBy() == null || recordsBean.getLssuedBy().equals("")) {
            ahpdPlace.setText("-");
        } else {
            ahpdPlace.setText(recordsBean.getLssuedBy());
        }
        // An empty or missing attachment list returns here, so none and the RecyclerView keep
        // their layout visibility; only a non-empty list swaps them.
        if (recordsBean.getContentList() == null || recordsBean.getContentList().equals("") || recordsBean.getContentList().size() <= 0) {
            return;
        }
        none.setVisibility(View.GONE);
        ahpdRecyclerView.setVisibility(View.VISIBLE);
        // Type 1 shows attachments as rows that open FileShowActivity, and type 2 as a 3-column
        // grid that opens ImagePreviewActivity. For any other type the RecyclerView is made
        // visible but gets no layout manager or adapter.
        if (recordsBean.getContentType() == 1) {
            // Overriding canScrollVertically to false stops the list from scrolling on its own.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ahpdRecyclerView.setLayoutManager(layoutManager);
            HonorDetailAdapter1 adapter1 = new HonorDetailAdapter1(this, recordsBean.getContentList());
            ahpdRecyclerView.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new HonorDetailAdapter1.onItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // isDoubleClick filters out a repeated tap so the file screen is not opened
                    // twice.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        FileShowActivity.actionStart(HonorPrizeDetailActivity.this, recordsBean.getContentList().get(position).getFilePath(), recordsBean.getContentList().get(position).getFileName());
                    }
                }
            });
        } else if (recordsBean.getContentType() == 2) {
            ahpdRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            HonorDetailAdapter2 adapter2 = new HonorDetailAdapter2(this, recordsBean.getContentList());
            ahpdRecyclerView.setAdapter(adapter2);
            adapter2.setOnItemClickListener(new HonorDetailAdapter2.onItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent intent3 = new Intent(HonorPrizeDetailActivity.this, ImagePreviewActivity.class);
                        // The preview gets every image path plus the tapped index. For example,
                        // tapping the third cell passes all paths and position 2.
                        intent3.putExtra("datas", (Serializable) getImg());
                        intent3.putExtra("position", position);
                        startActivity(intent3);
                    }
                }
            });
        }
    }

    /**
     * Collects the file paths in content-list order, so index i matches adapter position i in the
     * grid.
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
        // The Intent must carry a RecordsBean under "data"; the next line reads its id straight
        // away.
        recordsBean = (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        id = recordsBean.getId();
    }

    /**
     * Closes this screen when an HonorAddEvent is delivered on the main thread; the event's
     * contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        finish();
    }

    @OnClick({R.id.ahpd_back, R.id.edit, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ahpd_back:
                finish();
                break;
            case R.id.edit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(this, AddPrizeActivity.class);
                    // The edit screen receives the same record object that this screen displays.
                    intent.putExtra("data",recordsBean);
                    startActivity(intent);
                }
                break;
            case R.id.del:
                // Deletion does not start here; del runs only from the confirm button of the
                // dialog that popupWindow builds.
                popupWindow("确定要删除吗？删除后，不可恢复！", "好的");
                break;
            default:
                break;
        }
    }

    private void del() {
        // The URL is the base URL, then the delHonor path, then the record id, joined with no
        // separator.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delHonor + recordsBean.getId(), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // UI work is posted with runOnUiThread because the callback may run off the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HonorPrizeDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once on the callback thread, and only the resulting string is
                // passed to the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A body is parsed only if it starts like a JSON object with a "code" or
                        // "msg" key; anything else, such as an HTML error page, shows the
                        // network-error toast.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // Code 0 means the record was deleted, 101 means the session has
                            // expired, and any other code shows the server's msg.
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HonorPrizeDetailActivity.this).showToast("删除成功");
                                // The event is posted as sticky, so a subscriber that registers
                                // later still receives the deleted id.
                                EventBus.getDefault().postSticky(new HonorDelEvent(id));
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                // Clears the token and marks the next launch as a first login
                                // before asking the user to sign in again.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            } else {
                                ToastUtils.getInstance(HonorPrizeDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HonorPrizeDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    /**
     * A dialog with one button that cannot be cancelled: the cancel button and divider are hidden,
     * so the only way out is the positive button. That button opens NavActivity, posts a sticky
     * MessageEvent "succeed" and finishes this screen.
     */
    private void popupWindow2(String text, String btn) {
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
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show(), because AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HonorPrizeDetailActivity.this, NavActivity.class));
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
     * A two-button confirmation dialog that can be cancelled. The positive button dismisses it and
     * then calls del, and the negative button only dismisses it.
     */
    private void popupWindow(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        View mline = v.findViewById(R.id.column_line);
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
