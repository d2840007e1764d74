/*
 * Shows one image from a list passed in the intent and steps through the list with previous (syz)
 * and next (xyz) buttons. The list and the start position arrive as extras, and each step reloads
 * the image and updates which arrow buttons are visible. A button is hidden at its end of the
 * list, which keeps position inside the list's bounds.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.my_library.model.MienBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class BeautyDetailActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.syz)
    RelativeLayout syz;
    @BindView(R.id.xyz)
    RelativeLayout xyz;
    /**
     * Records read from the "datas" extra; the image shown is always the one at position.
     */
    private List<MienBean.DataBean.RecordsBean> datas;
    /**
     * Index of the record shown; it starts from the "position" extra, or 0 when that extra is
     * missing.
     */
    private int position = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_beauty_detail;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        // Unchecked cast: the extra must be a serializable list of RecordsBean.
        datas = (List<MienBean.DataBean.RecordsBean>) intent.getSerializableExtra("datas");
        position = intent.getIntExtra("position", 0);
        // The image is loaded in initDatas, so a null or empty list, or a position outside it,
        // fails here.
        Glide.with(BeautyDetailActivity.this).load(datas.get(position).getImage())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr)).into(img);
        // With one record, position 0 is both the first and the last index, so both buttons are
        // hidden.
        if (position == 0) {
            syz.setVisibility(View.GONE);
        } else {
            syz.setVisibility(View.VISIBLE);
        }
        // For a list of 3, position 2 equals size - 1, so the next button is hidden.
        if (position == datas.size() - 1) {
            xyz.setVisibility(View.GONE);
        } else {
            xyz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves the back, previous and next views and branches on the clicked id.
     */
    @OnClick({R.id.back, R.id.syz, R.id.xyz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.syz:
                // A click that NoDoubleClickUtils reports as a double click is ignored, so a fast
                // double tap cannot move two steps.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Can step down here because syz is hidden at position 0.
                    position--;
                    Glide.with(BeautyDetailActivity.this).load(datas.get(position).getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr)).into(img);
                    if (position == 0) {
                        syz.setVisibility(View.GONE);
                    } else {
                        syz.setVisibility(View.VISIBLE);
                    }
                    if (position == datas.size() - 1) {
                        xyz.setVisibility(View.GONE);
                    } else {
                        xyz.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.xyz:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Can step up here because xyz is hidden at the last index.
                    position++;
                    Glide.with(BeautyDetailActivity.this).load(datas.get(position).getImage())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr)).into(img);
                    if (position == 0) {
                        syz.setVisibility(View.GONE);
                    } else {
                        syz.setVisibility(View.VISIBLE);
                    }
                    if (position == datas.size() - 1) {
                        xyz.setVisibility(View.GONE);
                    } else {
                        xyz.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }
}
