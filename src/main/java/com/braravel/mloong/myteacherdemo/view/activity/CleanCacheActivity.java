/*
 * Shows a cache size passed in by the caller and, after a confirmation dialog, wipes the app's
 * cache through DataCleanUtil. It then returns to the caller with result code 400. The size text
 * arrives in the cache extra and is shown as given, not recomputed. Back and confirm clicks reach
 * onViewClicked through ButterKnife's @OnClick.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.my_library.util.DataCleanUtil;

public class CleanCacheActivity extends BaseActivity {


    @BindView(R.id.clean_cache_num)
    TextView cleanCacheNum;

    @Override
    protected int setLayout() {
        return R.layout.activity_clean_cache;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {
        // A missing extra gives null, which TextView shows as empty text.
        String cache = getIntent().getStringExtra("cache");
        cleanCacheNum.setText(cache);
    }

    @OnClick({R.id.clean_cache_back, R.id.clean_cache_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clean_cache_back:
                finish();
                break;
            case R.id.clean_cache_sure:
                // The warning says the user may need to log in again after clearing.
                popupWindow2("清除后下次使用可能需要重新登录");
                break;

            default:
                break;
        }
    }

    /**
     * 清理弹框
     */
    private void popupWindow2(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = v.findViewById(R.id.message);
        Button btn_sure = v.findViewById(R.id.positive);
        Button btn_cancel = v.findViewById(R.id.negtive);
        content.setText(text);
        btn_sure.setText("确定");
        btn_cancel.setText("取消");

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The transparent window background leaves only the inflated layout's own drawing visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // This is set after show so it replaces the content AlertDialog installs when first shown.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanUtil.clearAllCache(CleanCacheActivity.this);
                Intent intent = new Intent(CleanCacheActivity.this, SetUpActivity.class);
                // The cache is already cleared before result code 400 and an intent naming
                // SetUpActivity go back to the caller.
                setResult(400, intent);
                dialog.dismiss();
                CleanCacheActivity.this.finish();

            }
        });

        // Cancel only closes the dialog; this screen stays open, and no result is set.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

}
