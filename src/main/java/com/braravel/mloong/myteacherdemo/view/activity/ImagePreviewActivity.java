/*
 * Full-screen pager over a list of file paths received in the "datas" extra, starting at the
 * "position" extra. The toolbar title shows the current page as "n/total" and updates on every
 * page change. For each page, the inner adapter builds an ImagePreviewFragment2, passing "2" for
 * paths with a recognised image extension and "1" for all others.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.view.fragment.ImagePreviewFragment2;
import com.braravel.mloong.myteacherdemo.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends BaseActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.preview_pager)
    CustomViewPager viewPager;
    @BindView(R.id.bar_layout)
    LinearLayout barLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private boolean isShowBar = true;
    private int position = 0;
    /**
     * Starts empty and is replaced by the intent list in initViewAndEvent; both the adapter and
     * the title read it.
     */
    private List<String> images = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void processLogic() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void initDatas() {
        // Lets the window extend past the screen's decor areas for full-screen viewing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        initViewAndEvent();
        registerListener();
    }


    public void initViewAndEvent() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Unchecked cast; the sender must put a serializable list of strings under "datas".
        images = (List<String>) getIntent().getSerializableExtra("datas");
        position = getIntent().getIntExtra("position", 0);
        // The page index is zero-based and the title is one-based: position 2 of 5 shows "3/5".
        toolbar.setTitle((position + 1) + "/" + images.size());
        setSupportActionBar(toolbar);
        viewPager.setAdapter(new ImagePreviewActivity.SimpleFragmentAdapter(getSupportFragmentManager()));
        // The start page is selected after the adapter is set, so the pager already has pages to
        // move to.
        viewPager.setCurrentItem(position);
        viewPager.setIsPagingEnabled(true);
        registerListener();
    }

    public void registerListener(){
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same title rule as at start-up, applied to the newly selected index.
                toolbar.setTitle((position + 1) + "/" + images.size());    //更新toolbar
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Toolbar navigation and the back view both close the preview.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });



    }

    /**
     * Builds one fragment per path in the outer images list. mFragment only holds the fragment
     * made most recently.
     */
    public class SimpleFragmentAdapter extends FragmentPagerAdapter {
        ImagePreviewFragment2 mFragment;

        public SimpleFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The suffix test is case-sensitive and matches only all-lowercase or all-uppercase
            // endings. For example, "a.png" gets "2", while "a.Png" and "a.pdf" get "1".
            if (images.get(position).endsWith("jpg") ||
                    images.get(position).endsWith("png") ||
                    images.get(position).endsWith("gif") ||
                    images.get(position).endsWith("jpeg") ||
                    images.get(position).endsWith("JPG") ||
                    images.get(position).endsWith("PNG") ||
                    images.get(position).endsWith("GIF") ||
                    images.get(position).endsWith("JPEG")) {
                mFragment = ImagePreviewFragment2.getInstance(images.get(position), "2");
            } else {
                mFragment = ImagePreviewFragment2.getInstance(images.get(position), "1");
            }
            return mFragment;
        }

        @Override
        public int getCount() {
            // One page per path; an empty list gives a pager with no pages.
            return images.size();
        }


    }
}
