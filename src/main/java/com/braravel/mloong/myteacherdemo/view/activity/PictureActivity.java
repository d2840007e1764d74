/*
 * Displays the image named by the "path" intent extra and closes when the back control is tapped.
 * initDatas stores the extra in url and processLogic hands it to Glide, so url has to be set
 * before processLogic runs.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;

public class PictureActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.back)
    FrameLayout back;
    /**
     * String model for Glide, such as a URL or a file path; null when the extra is absent.
     */
    private String url;

    @Override
    protected int setLayout() {
        return R.layout.activity_picture;
    }

    @Override
    protected void processLogic() {

        // Corners are rounded with a 1-pixel radius, and the same mipmap serves as both the
        // loading placeholder and the error image.
        Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(1)).error(R.mipmap.zy_hc_dxqmr)
                        .placeholder(R.mipmap.zy_hc_dxqmr))
                .into(img);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {
        url = getIntent().getStringExtra("path");
    }
}
