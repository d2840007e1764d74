/*
 * Shows one honor-guidance record passed in the launching intent and lets the user open its
 * attachments, edit it or delete it on the server. initDatas reads the record from the "data"
 * extra and keeps its id. processLogic fills the name, date and place labels, then shows the
 * attached content as a file list or a three-column image grid, depending on the content type.
 * Delete goes through a confirmation dialog and then an HTTP DELETE whose reply is handled on the
 * UI thread: success posts a sticky HonorDelEvent and closes the screen, and code 101 wipes the
 * stored token and forces a re-login dialog.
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

public class HonorGuidanceDetailActivity extends BaseActivity {

    @BindView(R.id.asd_title)
    TextView asdTitle;
    @BindView(R.id.ahgd_name)
    TextView ahgdName;
    @BindView(R.id.ahgd_time)
    TextView ahgdTime;
    @BindView(R.id.ahgd_place)
    TextView ahgdPlace;
    @BindView(R.id.ahtd_recycler_view)
    RecyclerView ahtdRecyclerView;
    /**
     * Placeholder for a record with no content; it is hidden only when the content list has at
     * least one item, otherwise it keeps whatever visibility the layout gives it.
     */
    @BindView(R.id.none)
    RelativeLayout none;
    /**
     * Preferences opened in initDatas; the editor is used only to wipe the login state when the
     * server answers with code 101.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    /**
     * Record being shown, set once in initDatas from the intent and read by every later step,
     * including edit and delete.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;
    /**
     * Id kept from the record so the delete event can carry it after the request succeeds.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_honor_guidance_detail;
    }

    @Override
    protected void processLogic() {
        // Each label falls back to "-" when its value is null or empty, so a missing field shows a
        // dash rather than a blank line.
        if (recordsBean != null && !recordsBean.equals("")) {
            if(recordsBean.getArchiveName()!=null && !recordsBean.getArchiveName().equals("")){
                ahgdName.setText(recordsBean.getArchiveName());
            }else {
                ahgdName.setText("-");
            }

            if(recordsBean.getArchiveDate()!=null &&!recordsBean.getArchiveDate().equals("")){
                ahgdTime.setText(recordsBean.getArchiveDate());

            }else {
                ahgdTime.setText("-");
            }
            if(recordsBean.getAddr()!=null && !recordsBean.getAddr().equals("")){
                ahgdPlace.setText(recordsBean.getAddr());
            }else {
                ahgdPlace.setText("-");
            }
            // Placeholder and list swap visibility only when there are items; a content type other
            // than 1 or 2 leaves the list visible but with no adapter.
            if(recordsBean.getContentList()!=null && !recordsBean.getContentList().equals("") && recordsBean.getContentList().size()>0){
                none.setVisibility(View.GONE);
                ahtdRecyclerView.setVisibility(View.VISIBLE);
                // Type 1 shows a vertical file list; the layout manager switches off vertical
                // scrolling, so the list does not scroll by itself.
                if(recordsBean.getContentType()==1){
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
                            //点击打开文件
                            if (!NoDoubleClickUtils.isDoubleClick()){
                                // Guarded by NoDoubleClickUtils so a quick second tap does not
                                // open the viewer twice; the tapped item's file path and name go
                                // to FileShowActivity.
                                FileShowActivity.actionStart(HonorGuidanceDetailActivity.this,    recordsBean.getContentList().get(position).getFilePath(),    recordsBean.getContentList().get(position).getFileName());
                            }

                        }
                    });
                }else if (recordsBean.getContentType()==2){
                    // Type 2 shows the content as a grid with three items per row.
                    ahtdRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    HonorDetailAdapter2 adapter2 = new HonorDetailAdapter2(this, recordsBean.getContentList());
                    ahtdRecyclerView.setAdapter(adapter2);
                    adapter2.setOnItemClickListener(new HonorDetailAdapter2.onItemClickListener() {
                        @Override
                        public void onItemClickListener(View view, int position) {
                            //点击图片预览防止过快点击重复打开activity
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                Intent intent = new Intent(HonorGuidanceDetailActivity.this,ImagePreviewActivity.class);
                                // Passes every image path plus the tapped index, so the preview
                                // can open at the tapped image; tapping the third of five images
                                // sends five paths with position 2.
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
     * Builds the file paths in the same order as the content list, so a grid position points at
     * the same image in the preview; an empty content list gives an empty list.
     */
    private List<String> getImg(){

        List<String>datas=new ArrayList();
        datas.clear();
        for (int i =0 ; i<recordsBean.getContentList().size();i++){

            datas.add(recordsBean.getContentList().get(i).getFilePath());
        }
        return datas;

    }

    @Override
    protected void initDatas() {
        sp=getSharedPreferences("wyq",MODE_PRIVATE);
        editor=sp.edit();
        // The record must arrive as a Serializable under "data", the same key the edit screen is
        // given below; its id is copied right away.
        recordsBean= (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        id=recordsBean.getId();
    }



    /**
     * Closes this screen when an HonorAddEvent is delivered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setFrame(HonorAddEvent messageEvent) {
        finish();
    }



    @OnClick({R.id.ahgd_back, R.id.edit, R.id.del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    // Hands the same record to AddGuidanceActivity under "data", guarded against
                    // double taps.
                    Intent intent=new Intent(this,AddGuidanceActivity.class);
                    intent.putExtra("data",recordsBean);
                    startActivity(intent);
                }

                break;
            case R.id.del:
                // Delete only opens the confirmation dialog; the request is sent from that
                // dialog's confirm button.
                popupWindow("确定要删除吗？删除后，不可恢复！", "好的");
                break;
            case R.id.ahgd_back:
                finish();
                break;
        }
    }

    private void del(){
        // The URL is the base URL, then the delete path, then the record id, joined with no
        // separator added here.
        HttpUtils.doDelete(ApiUtil.BaseURL+ApiUtil.delHonor+recordsBean.getId(), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks do not run on the UI thread, so the toast is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(HonorGuidanceDetailActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before switching to the UI thread, and
                // kept in a final local so the runnable can use it.
                final String result=response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only replies starting with {"code": or {"msg": are parsed as a
                        // ResponseBean; any other reply shows the network-error toast.
                        if (result.startsWith("{\"code\":")||result.startsWith("{\"msg\":")){
                            Gson gson=new Gson();
                            ResponseBean responseBean=gson.fromJson(result,ResponseBean.class);
                            if (responseBean.getCode()==0){
                                ToastUtils.getInstance(HonorGuidanceDetailActivity.this).showToast("删除成功");
                                // Posted sticky, so a subscriber that registers later still gets
                                // the deleted id.
                                EventBus.getDefault().postSticky(new HonorDelEvent(id));
                                finish();
                            }else {
                                // Code 101 sets the stored token to an empty string, sets
                                // isFirstLogin to true, then shows a re-login dialog; any other
                                // non-zero code shows the server's message.
                                if (responseBean.getCode() == 101) {
                                    //清数据，
                                    editor.putString("token", "").commit();
                                    editor.putBoolean("isFirstLogin", true).commit();
                                    popupWindow2("您的登录已过期，请重新登录", "重新登录");
                                } else {
                                    ToastUtils.getInstance(HonorGuidanceDetailActivity.this).showToast(responseBean.getMsg());
                                }
                            }
                        }else {
                            ToastUtils.getInstance(HonorGuidanceDetailActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }
    /**
     * Single-button dialog that cannot be dismissed by tapping outside; its button opens
     * NavActivity, posts a sticky MessageEvent("succeed") and closes this screen. The cancel
     * button and its divider are hidden, so the cancel listener below never fires.
     */
    private void popupWindow2(String text, String btn) {
        //创建一个自定义的提示窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //布局填充器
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
        //将自定义的布局添加到提示窗中
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);//阻止点击dialog外部消失
        dialog.show();
        // The custom view is set after show(), since AlertDialog installs its own layout when it
        // is first shown and would replace a view set earlier.
        dialog.getWindow().setContentView(v);
        //两个按钮逻辑
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(HonorGuidanceDetailActivity.this,NavActivity.class));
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
     * Two-button confirmation dialog: cancel only dismisses it, confirm dismisses it and starts
     * the delete request; it keeps the default cancelable setting, so a tap outside also closes
     * it.
     */
    private void popupWindow(String text, String btn) {
        //创建一个自定义的提示窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //布局填充器
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_bg);
        //将自定义的布局添加到提示窗中
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.getWindow().setContentView(v);
        //两个按钮逻辑
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // The dialog is dismissed before del() runs, so the request proceeds with no dialog left
        // on screen.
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
