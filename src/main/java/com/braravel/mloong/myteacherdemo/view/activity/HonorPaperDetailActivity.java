/*
 * Shows one honor or paper record passed in the "data" intent extra and lets the user open its
 * attachments, edit it or delete it. initDatas reads the record, and processLogic relies on it.
 * processLogic fills three text fields and lays out the attachments by content type: type 1 is a
 * vertical list whose taps open FileShowActivity, and type 2 is a three-column grid whose taps
 * open ImagePreviewActivity. Edit hands the same record to AddPaperActivity. Delete asks for
 * confirmation, then sends an HTTP DELETE. On success it posts a sticky HonorDelEvent and closes;
 * if the server answers code 101, it clears the stored login and forces a re-login.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class HonorPaperDetailActivity extends BaseActivity {
    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ahpd_name)
    TextView ahpdName;
    @BindView(R.id.ahpd_time)
    TextView ahpdTime;
    @BindView(R.id.ahpd_q_name)
    TextView ahpdQName;
    @BindView(R.id.ahpd_recycler_view)
    RecyclerView ahpdRecyclerView;
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * Record on display, set from the "data" extra in initDatas; processLogic, getImg, the edit
     * button and del all read it.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;
    /**
     * Opened in initDatas; del writes through editor only to clear login values when the server
     * returns code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Copied from the record in initDatas so the deleted record's id can be sent in HonorDelEvent.
     */
    private String id;
    @Override
    protected int setLayout() {
        return R.layout.activity_honor_paper_detail;
    }

    @Override
    protected void processLogic() {
        // Without a record, nothing is filled in and the text views keep their layout defaults.
        if(recordsBean==null||recordsBean.equals("")){
            return;
        }
        // Each of the three text fields shows "-" when its value is null or empty.
        if(recordsBean.getArchiveName()!=null&&!recordsBean.getArchiveName().equals("")){
            ahpdName.setText(recordsBean.getArchiveName());
        }else{
            ahpdName.setText("-");
        }
        if(recordsBean.getArchiveDate()!=null&&!recordsBean.getArchiveDate().equals("")){
            ahpdTime.setText(recordsBean.getArchiveDate());
        }else{
            ahpdTime.setText("-");
        }
        if(recordsBean.getJournalName()!=null&&!recordsBean.getJournalName().equals("")){
            ahpdQName.setText(recordsBean.getJournalName());
        }else{
            ahpdQName.setText("-");
        }
        // With no attachments this returns before the visibility swap below, so the none
        // placeholder and the list keep the visibility set in the layout.
        if(recordsBean.getContentList()==null||recordsBean.getContentList().equals("")
                ||recordsBean.getContentList().size()<=0){
            return;
        }
        // Hides the placeholder and shows the list only when at least one attachment exists.
        none.setVisibility(View.GONE);
        ahpdRecyclerView.setVisibility(View.VISIBLE);
        // Content type picks the layout. Values other than 1 and 2 set neither a layout manager
        // nor an adapter.
        if(recordsBean.getContentType()==1){
            // Vertical scrolling is turned off for this list, so scrolling is left to any
            // enclosing view.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            ahpdRecyclerView.setLayoutManager(layoutManager);
            HonorDetailAdapter1 adapter1 = new HonorDetailAdapter1(this,recordsBean.getContentList());
            ahpdRecyclerView.setAdapter(adapter1);
            adapter1.setOnItemClickListener(new HonorDetailAdapter1.onItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    // The tap is skipped when NoDoubleClickUtils.isDoubleClick returns true.
                    // Otherwise the tapped attachment's path and name open in FileShowActivity.
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        FileShowActivity.actionStart(HonorPaperDetailActivity.this,recordsBean.getContentList().get(position).getFilePath()
                                ,recordsBean.getContentList().get(position).getFileName());
                    }
                }
            });
        }else if(recordsBean.getContentType()==2){
            // Images are laid out three per row; for example, seven attachments fill rows of 3, 3
            // and 1.
            ahpdRecyclerView.setLayoutManager(new GridLayoutManager(this,3));
            HonorDetailAdapter2 adapter2 = new HonorDetailAdapter2(this,recordsBean.getContentList());
            ahpdRecyclerView.setAdapter(adapter2);
            adapter2.setOnItemClickListener(new HonorDetailAdapter2.onItemClickListener() {
                @Override
                public void onItemClickListener(View view, int position) {
                    if(!NoDoubleClickUtils.isDoubleClick()){
                        Intent intent = new Intent(HonorPaperDetailActivity.this, ImagePreviewActivity.class);
                        // Every attachment path is passed, with the tapped index as position. For
                        // example, tapping the second of three images sends all three paths and
                        // position 1. The ArrayList from getImg is Serializable, so the cast
                        // holds.
                        intent.putExtra("datas", (Serializable) getImg());
                        intent.putExtra("position",position);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Builds a new list of attachment file paths in the same order as the content list, so
     * positions from the grid index into it directly.
     */
    private List<String> getImg() {
        List<String> imgs = new ArrayList<>();
        imgs.clear();
        for (int i=0;i<recordsBean.getContentList().size();i++){
            imgs.add(recordsBean.getContentList().get(i).getFilePath());
        }
        return imgs;
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The extra must hold a RecordsBean. id is read from it straight away, so a missing extra
        // fails here.
        recordsBean = (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        id = recordsBean.getId();
    }
    /**
     * Delivered on the main thread; receiving an HonorAddEvent closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        finish();
    }
    @OnClick({R.id.ahpd_back,R.id.edit,R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                if(!NoDoubleClickUtils.isDoubleClick()){
                    Intent intent = new Intent(this,AddPaperActivity.class);
                    // The unchanged record is handed to AddPaperActivity under the same "data" key
                    // this screen reads.
                    intent.putExtra("data",recordsBean);
                    startActivity(intent);
                }
                break;
            case R.id.del:
                // Deletion only starts from the confirm button of this dialog, which calls del.
                popupWindow("确定要删除吗？删除后，不可恢复！","好的");
                break;
            case R.id.ahpd_back:
                finish();
                break;
            default:
                break;
        }
    }
    private void del(){
        // Builds the URL as BaseURL + delHonor + record id.
        HttpUtils.doDelete(ApiUtil.BaseURL + ApiUtil.delHonor + recordsBean.getId(), this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so the toast is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HonorPaperDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, before switching threads, so the
                // network read never runs on the UI thread.
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only bodies beginning with {"code": or {"msg": are parsed as
                        // ResponseBean; any other body shows the network-error toast.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(HonorPaperDetailActivity.this).showToast("删除成功");
                                // Posted sticky so subscribers that register after this screen
                                // closes still receive the deleted id.
                                EventBus.getDefault().postSticky(new HonorDelEvent(id));
                                finish();
                            }else if(responseBean.getCode()==101){
                                // Code 101 clears the stored token and sets isFirstLogin to true
                                // before showing the re-login dialog.
                                editor.putString("token","").commit();
                                editor.putBoolean("isFirstLogin",true).commit();
                                popupWindow2("您的登录已过期，请重新登录","重新登录");
                            } else {
                                ToastUtils.getInstance(HonorPaperDetailActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(HonorPaperDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }
    /**
     * Builds a single-button, non-cancelable dialog. Its button opens NavActivity, posts a sticky
     * MessageEvent("succeed") and closes this screen.
     */
    private void popupWindow2(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        // Hides the cancel button and its divider, leaving one full-width button.
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        android.view.Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With cancel disabled, back presses and outside taps do nothing, so the button is the
        // only way out.
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show(), because AlertDialog installs its own content when
        // first shown and would replace an earlier view.
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HonorPaperDetailActivity.this,NavActivity.class));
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
     * Builds the two-button delete confirmation: cancel only dismisses, and the confirm button
     * dismisses the dialog and then calls del.
     */
    private void popupWindow(String text, String btn) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_bg);
        final Dialog dialog = builder.create();
        android.view.Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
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
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }
}
