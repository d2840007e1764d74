/*
 * Shows one image at a time from a list of resource files passed in the intent, with previous and
 * next controls. initDatas reads the list and the starting index, loads that file's image with
 * Glide and sets which controls are visible. Each previous or next click shifts position by one
 * and repeats the same load and visibility update.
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
import com.braravel.my_library.model.FileDetailBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class ImagesShowActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.syz)
    RelativeLayout syz;
    @BindView(R.id.xyz)
    RelativeLayout xyz;
    /**
     * Serializable "datas" extra; its order defines what previous and next mean.
     */
    private List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean> datas;
    /**
     * Index into datas. It stays in range only because the previous control is hidden at 0 and the
     * next control is hidden at the last index.
     */
    private int position = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_images_show;
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        datas = (List<FileDetailBean.DataBean.ResultBean.ResourceFileListBean>) intent.getSerializableExtra("datas");
        position = intent.getIntExtra("position", 0);
        // Uses a one-pixel corner radius, with the same drawable shown as placeholder while
        // loading and as fallback on error.
        Glide.with(this).load(datas.get(position).getFileUrl()).apply(
                RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr)).into(img);
        // Example with 3 files: at 0 previous is hidden and next shown, at 1 both are shown, and
        // at 2 next is hidden. With 1 file both are hidden.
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


    @OnClick({R.id.back, R.id.syz, R.id.xyz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.syz:
                // When isDoubleClick reports true the tap is ignored and position stays unchanged.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    position--;
                    Glide.with(this).load(datas.get(position).getFileUrl()).apply(
                            RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr)).into(img);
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
                    position++;
                    Glide.with(this).load(datas.get(position).getFileUrl()).apply(
                            RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.zy_hc_dxqmr).placeholder(R.mipmap.zy_hc_dxqmr)).into(img);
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
