/*
 * Lets the user pick files for one of several upload screens and hands the picked list back to the
 * screen that started it. initDatas clears the selection held by FileDao and reads the "type" and
 * "load" extras. processLogic then builds the pager pages from type and wires the radio tabs and
 * the send button. The selection lives in FileDao, so the send button, the SD-card results and the
 * size and count labels all read the same list. Update events with value 1 refresh the labels. The
 * send button and a successful SDCardActivity result both return the list under "selectfile",
 * choosing the branch by load.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.FileTabPagerAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.FileDao;
import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.util.FileUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.fragment.AVFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.AllMainFragment;
import com.braravel.mloong.myteacherdemo.view.fragment.DocFragment;
import com.braravel.mloong.myteacherdemo.widget.CustomViewPager;
import com.braravel.my_library.model.updateEventCenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件列表选择
 */

public class FileFragmentActivity extends BaseActivity {

    /**
     * Filled by FileFragmentActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.main_viewpager)
    CustomViewPager main_viewpager;
    @BindView(R.id.main_top_rg)
    RadioGroup main_top_rg;

    @BindView(R.id.top_rg_a)
    RadioButton top_rg_a;
    @BindView(R.id.top_rg_b)
    RadioButton top_rg_b;

    @BindView(R.id.tv_all_size)
    TextView tv_all_size;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Both come from the starting intent in initDatas. type picks the first page ("1" audio, "4"
     * documents), and load picks which branch returns the selection. If either is null, the equals
     * calls below throw a NullPointerException.
     */
    private String type, load;

    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Must stay equal to the literal 10018 in the switch in onActivityResult, or SD-card results
     * are ignored.
     */
    private int REQUEST_CODE_FILE_SELECT = 10018;

    @Override
    protected int setLayout() {
        return R.layout.activity_file_fragment;
    }

    @Override
    protected void processLogic() {
        // Depends on initDatas having already set type. Type "1" gives [AVFragment,
        // AllMainFragment] and type "4" gives [DocFragment, AllMainFragment]. Any other value
        // gives only [AllMainFragment], and top_rg_b keeps its layout text.
        if (type.equals("1")) {
            //音频
            fragments.add(new AVFragment());
            top_rg_b.setText("音频");
        } else if (type.equals("4")) {
            fragments.add(new DocFragment());
            top_rg_b.setText("文档");
        }
        fragments.add(new AllMainFragment());

        // mTitleList is passed to the adapter as it is, and nothing in this class adds to it.
        FileTabPagerAdapter fileTabPagerAdapter = new FileTabPagerAdapter(getSupportFragmentManager(),
                mTitleList, fragments);
        main_viewpager.setAdapter(fileTabPagerAdapter);
        main_top_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Tab a shows page 1 and tab b shows page 0. This matches the order built above,
                // where the type-specific fragment comes first.
                if (checkedId == top_rg_a.getId()) {
                    main_viewpager.setCurrentItem(1);
                } else if (checkedId == top_rg_b.getId()) {
                    main_viewpager.setCurrentItem(0);
                }
            }
        });

        // Opens on page 0, which is the type-specific page when one was added.
        main_viewpager.setCurrentItem(0);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the FileDao list is empty, the activity stays open and shows a toast
                // instead of returning.
                if (FileDao.queryAll().size() != 0) {
                    //有文件，才是确定，会跳转
                    if (load.equals("home")) {
                        Intent intent = new Intent(FileFragmentActivity.this, HomeUploadFilesActivity.class);
                        // The cast requires queryAll to return an ArrayList at runtime. Any other
                        // List type throws a ClassCastException here.
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("resource")) {
                        Intent intent = new Intent(FileFragmentActivity.this, UploadFileActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("prize")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddPrizeActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("teaching")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddTeachingActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("guidance")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddGuidanceActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("topic")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddTopicActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("paper")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddPaperActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("exshare")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddEXShareActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();

                    } else if (load.equals("train")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddTrainActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                } else {
                    ToastUtils.getInstance(FileFragmentActivity.this).showToast("请选择文件");
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        // Clears any selection left from an earlier visit so the counters start at zero, and the
        // labels are set to "0B" and "0" to match.
        FileDao.deleteAll1();
        tv_all_size.setText(getString(R.string.size, "0B"));
        tv_send.setText(getString(R.string.send, "0"));

        // getStringExtra returns null for a missing extra, and a null here later fails in
        // processLogic and in the send button.
        type = getIntent().getStringExtra("type");
        load = getIntent().getStringExtra("load");
    }

    /**
     * Exposes the type read in initDatas to code that holds this activity.
     */
    public String getTypes() {
        return type;
    }

    /**
     * Exposes the load value read in initDatas in the same way.
     */
    public String getLoads() {
        return load;
    }

    /**
     * Opens SDCardActivity at the external storage root, forwarding type and load, and waits for
     * its result under REQUEST_CODE_FILE_SELECT.
     */
    public void sdShow() {
        Intent intent = new Intent(FileFragmentActivity.this, SDCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", Environment.getExternalStorageDirectory().getAbsolutePath());
        bundle.putString("name", "SD卡");
        bundle.putString("type", type);
        bundle.putString("load", load);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_FILE_SELECT);
    }

    /**
     * Works like sdShow but starts at the path returned by FileUtil.getStoragePath, labelled as
     * the extension card.
     */
    public void wzSDShow() {
        Intent intent = new Intent(FileFragmentActivity.this, SDCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", FileUtil.getStoragePath(FileFragmentActivity.this));
        bundle.putString("name", "扩展卡内存");
        bundle.putString("type", type);
        bundle.putString("load", load);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_FILE_SELECT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 10018 is handled, so a cancelled SD-card visit leaves this
        // screen open with its selection intact. Unlike the send button, this path returns the
        // list even when it is empty.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10018:
                    // Mirrors the load branches of the send button, so a change to one mapping has
                    // to be copied to the other.
                    if (load.equals("home")) {
                        Intent intent = new Intent(FileFragmentActivity.this, HomeUploadFilesActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("resource")) {
                        Intent intent = new Intent(FileFragmentActivity.this, UploadFileActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("prize")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddPrizeActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("teaching")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddTeachingActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("guidance")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddGuidanceActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("topic")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddTopicActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("paper")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddPaperActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    } else if (load.equals("exshare")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddEXShareActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();

                    } else if (load.equals("train")) {
                        Intent intent = new Intent(FileFragmentActivity.this, AddTrainActivity.class);
                        intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) FileDao.queryAll());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                    break;
            }
        }
    }

    /**
     * Recomputes the footer from FileDao. An empty list gets the grey send style and "0B";
     * otherwise the blue style and the summed size are shown.
     */
    public void updateSizAndCount() {
        List<FileInfos> mList = FileDao.queryAll();
        if (mList.size() == 0) {
            tv_send.setBackgroundResource(R.drawable.shape_bt_send);
            tv_send.setTextColor(getResources().getColor(R.color.md_grey_700));
            tv_all_size.setText(getString(R.string.size, "0B"));
        } else {
            tv_send.setBackgroundResource(R.drawable.shape_bt_send_blue);
            tv_send.setTextColor(getResources().getColor(R.color.white));
            //求出所有文件的大小
            long count = 0;
            for (int i = 0; i < mList.size(); i++) {
                count = count + mList.get(i).getFileSize();
            }
            tv_all_size.setText(getString(R.string.size, FileUtil.FormetFileSize(count)));
        }
        // Runs for both branches, so the count always matches the list just read.
        tv_send.setText(getString(R.string.send, "" + mList.size()));
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the views can be touched directly.
     * Only update value 1 triggers a refresh; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(updateEventCenter eventCenter) {
        if (eventCenter.getUpdate() == 1) {
            updateSizAndCount();
        }

    }


}
