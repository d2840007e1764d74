package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ClassIdBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;


/**
 * 发布班级圈
 * The "type" extra from ClassMomentsActivity chooses the post: "a" a video (TakeCameraActivity,
 * which answers with result 500 and type "video" or "img"), "b" up to nine photos, "c" text only.
 * Media go one by one to musicupload, then addClassMoments; result 200 makes the list reload.
 */
public class AddClassMomentsActivity extends BaseActivity {

    @BindView(R.id.aacm_content)
    EditText aacmContent;
    @BindView(R.id.aacm_grid)
    RecyclerView aacmGrid;
    @BindView(R.id.aacm_range)
    TextView aacmRange;
    @BindView(R.id.aacm_choose_range)
    LinearLayout aacmChooseRange;
    @BindView(R.id.aacm_commit)
    RelativeLayout aacmCommit;
    @BindView(R.id.bg)
    RelativeLayout bg;

    private static final int REQUEST_CAMERA = 300;
    private static final int REQUEST_ALBUM = 301;
    private static final int MAX_PHOTO = 9;
    private SharedPreferences sp;
    private String type;
    /**
     * Local paths of the picked media; a video is always alone.
     */
    private List<String> medias = new ArrayList<>();
    private boolean isVideo = false;
    /**
     * 1 全员, 2 全园, 3 本班; 0 while not chosen.
     */
    private int scope = 0;
    private MediaAdapter adapter;
    /**
     * Filled while uploading, one entry per media in order.
     */
    private List<Map<String, Object>> uploaded = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_add_class_moments;
    }

    @Override
    protected void initDatas() {
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "c";
        }
    }

    @Override
    protected void processLogic() {
        bg.setVisibility(View.GONE);
        aacmRange.setText("请选择");
        if (type.equals("c")) {
            aacmGrid.setVisibility(View.GONE);
        } else {
            aacmGrid.setLayoutManager(new GridLayoutManager(this, 3));
            adapter = new MediaAdapter(this);
            aacmGrid.setAdapter(adapter);
            pick();
        }
    }

    @OnClick({R.id.aacm_back, R.id.aacm_choose_range, R.id.aacm_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aacm_back:
                finish();
                break;
            case R.id.aacm_choose_range:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    getClassList();
                }
                break;
            case R.id.aacm_commit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    commitCheck();
                }
                break;
        }
    }

    /**
     * Opens the camera for "a" and the album (with camera) for "b".
     */
    private void pick() {
        if (type.equals("a")) {
            Intent intent = new Intent(this, TakeCameraActivity.class);
            intent.putExtra("type", "video");
            intent.putExtra("activity", "class");
            startActivityForResult(intent, REQUEST_CAMERA);
        } else if (type.equals("b")) {
            ImageSelector.builder()
                    .useCamera(true)
                    .setSingle(false)
                    .setViewImage(true)
                    .setMaxSelectCount(MAX_PHOTO - medias.size())
                    .start(this, REQUEST_ALBUM);
        }
    }

    /**
     * A video post holds one item, a photo post nine.
     */
    private boolean canAdd() {
        if (type.equals("a")) {
            return medias.size() == 0;
        }
        return medias.size() < MAX_PHOTO;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && resultCode == 500) {
            String path = data.getStringExtra("path");
            if (path != null) {
                medias.clear();
                medias.add(path);
                isVideo = "video".equals(data.getStringExtra("type"));
                adapter.notifyDataSetChanged();
            }
        } else if (requestCode == REQUEST_ALBUM) {
            List<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (paths != null) {
                for (String path : paths) {
                    if (medias.size() < MAX_PHOTO) {
                        medias.add(path);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The class scope is offered only when getClass lists a class for this teacher.
     */
    private void getClassList() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.getClass + sp.getString("id", ""), this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            ClassIdBean bean = gson.fromJson(result, ClassIdBean.class);
                            final List<String> ranges = new ArrayList<>();
                            ranges.add("全员可见");
                            ranges.add("全园可见");
                            if (bean.getData() != null && bean.getData().getKlassIdList() != null
                                    && bean.getData().getKlassIdList().size() > 0) {
                                ranges.add("本班可见");
                            }
                            OptionsPickerView<String> pickerView = new OptionsPickerBuilder(AddClassMomentsActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    //scope   消息范围  1全员 2 全园  3  本班
                                    scope = options1 + 1;
                                    aacmRange.setText(ranges.get(options1));
                                }
                            })
                                    .setTitleBgColor(0XFFF7F9F9)
                                    .setOutSideColor(Integer.MIN_VALUE)
                                    .setSubmitColor(0XFF4AD3F6)
                                    .setCancelColor(0XFF4AD3F6)
                                    .setSubCalSize(16)
                                    .setOutSideCancelable(true)
                                    .build();
                            pickerView.setPicker(ranges);
                            pickerView.show();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void commitCheck() {
        if (aacmContent.getText().toString().trim().length() == 0 && medias.size() == 0) {
            showNotice("请输入内容", "好的");
            return;
        }
        if (scope == 0) {
            showNotice("请选择可见范围", "好的");
            return;
        }
        // The overlay keeps taps away from the form until the post is answered.
        bg.setVisibility(View.VISIBLE);
        bg.setClickable(true);
        uploadshowloading();
        uploaded.clear();
        if (medias.size() > 0) {
            upLoad(0);
        } else {
            commit();
        }
    }

    private void endWaiting() {
        loadDiss();
        bg.setVisibility(View.GONE);
    }

    /**
     * Uploads media i to musicupload ("file" part, type 0), then the next one; after the last the
     * post is sent.
     */
    private void upLoad(final int index) {
        final String path = medias.get(index);
        HttpUtils.doFiles(ApiUtil.BaseURL + ApiUtil.musicupload, this, "file", java.util.Collections.singletonList(path), "0", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        endWaiting();
                        ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            endWaiting();
                            ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                            Map<String, Object> media = new HashMap<>();
                            // 1 image, 2 video, as ClassMomentsAdapter reads them.
                            media.put("type", isVideo ? 2 : 1);
                            media.put("imgUrl", bean.getData().getUrl());
                            media.put("thumbnailUrl", bean.getData().getThumbnail() != null
                                    ? bean.getData().getThumbnail() : bean.getData().getUrl());
                            uploaded.add(media);
                            if (index + 1 < medias.size()) {
                                upLoad(index + 1);
                            } else {
                                commit();
                            }
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            endWaiting();
                            relogin();
                        } else {
                            endWaiting();
                            ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void commit() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("content", aacmContent.getText().toString());
        map.put("scope", scope);
        map.put("list", uploaded);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.addClassMoments, this, new Gson().toJson(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        endWaiting();
                        ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("banjiquan", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        endWaiting();
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        ResponseBean responseBean = new Gson().fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            ToastUtils.getInstance(AddClassMomentsActivity.this).showToast("发布成功");
                            // ClassMomentsActivity reloads its list on request 100 / result 200.
                            setResult(200);
                            finish();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(AddClassMomentsActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * The picked media, each with a delete button, then an add tile while more may be added.
     */
    class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
        private Context context;

        MediaAdapter(Context context) {
            this.context = context;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView itemImg;
            RelativeLayout itemDelete;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                itemImg = itemView.findViewById(R.id.item_img);
                itemDelete = itemView.findViewById(R.id.item_delete);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_honor, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final int index = holder.getAdapterPosition();
            if (index < medias.size()) {
                Glide.with(context).load(new File(medias.get(index))).into(holder.itemImg);
                holder.itemDelete.setVisibility(View.VISIBLE);
                holder.itemImg.setOnClickListener(null);
                holder.itemDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        medias.remove(index);
                        notifyDataSetChanged();
                    }
                });
            } else {
                holder.itemImg.setImageResource(R.mipmap.sy_gd_tianjia);
                holder.itemDelete.setVisibility(View.GONE);
                holder.itemImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            pick();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return medias.size() + (canAdd() ? 1 : 0);
        }
    }
}
