/*
 * Builds one teaching resource from a form and sends it to the server, either as a new entry or as
 * an update of the one named by the "id" extra. The chosen files live in one list, files. Each
 * path is either a local path from the picker or an http(s) URL from resourceDetail. submit walks
 * that list with uploadNext, which fills urls index by index, uploads only the local paths, and
 * calls save once both lists have the same length. The submit button stays disabled through the
 * chain and is re-enabled only by failed; on success the screen posts two EventBus events and
 * finishes.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.MyFileAdapter;
import com.braravel.mloong.myteacherdemo.adapter.MyFileAdapter2;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.FileBean;
import com.braravel.my_library.model.FileDetailBean;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileBean;
import com.braravel.my_library.model.UpLoadFileEvent;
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
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传资源 / 编辑资源. Without extras it shares a new teaching resource (from ResourceFragment's "+"):
 * a name, a category (the dictIds of the resource tabs), a kind (文档 1 / 图片 2 / 视频 3 / 音频 4, the
 * resource types FileDetailActivity shows) and its files, picked through FileFragmentActivity
 * (load "resource"). With an "id" extra (MyResourceActivity's 编辑) the resource is loaded with
 * resourceDetail and saved with fileUpdate. New local files are uploaded one by one through
 * uploadFile first; files already online keep their URL.
 */
public class UploadFileActivity extends BaseActivity {

    /**
     * This is the request code for the file picker; onActivityResult ignores results with any
     * other code.
     */
    private static final int REQUEST_CODE_SELECT = 10010;

    /**
     * These views are found by hand in initDatas, so a missing id leaves a field null and the
     * first call on it throws.
     */
    RelativeLayout aufBack;
    TextView aufSubmit;
    EditText aufName;
    TextView aufCategory;
    RadioGroup aufType;
    RadioButton aufTypeDoc;
    RadioButton aufTypeImage;
    RadioButton aufTypeVideo;
    RadioButton aufTypeAudio;
    View aufAdd;
    RecyclerView aufFiles;

    /**
     * Category names by dictId, in the order of the resource tabs.
     */
    private static final LinkedHashMap<String, String> CATEGORIES = new LinkedHashMap<>();

    static {
        // Keys are dictIds built from positions: 自然角 gets "20" and 生活区 gets "27". The plans
        // continue from "28" (健康) to "32" (艺术).
        String[] names = {"自然角", "美工区", "语言区", "表演区", "娃娃家", "益智区", "建构区", "生活区"};
        for (int i = 0; i < names.length; i++) {
            CATEGORIES.put(String.valueOf(20 + i), "环境创设·" + names[i]);
        }
        String[] plans = {"健康", "语言", "科学", "社会", "艺术"};
        for (int i = 0; i < plans.length; i++) {
            CATEGORIES.put(String.valueOf(28 + i), "教学计划·" + plans[i]);
        }
        // These four entries are set by hand. Because the map keeps insertion order, "46" is
        // listed before "33" in the dialog even though its number is larger.
        CATEGORIES.put("46", "教师阅读·教师随笔");
        CATEGORIES.put("33", "教师阅读·学习分享");
        CATEGORIES.put("34", "教师阅读·好文欣赏");
        CATEGORIES.put("35", "教师阅读·专家课堂");
    }

    private SharedPreferences sp;
    /**
     * Id of the resource being edited, or null for a new one.
     */
    private String id;
    /**
     * Holds the chosen category key. It stays null until the dialog is used, also when editing,
     * because getDetail does not fill it.
     */
    private String dictId;
    /**
     * Resource type: 1 文档, 2 图片, 3 视频, 4 音频.
     */
    private int type = 1;
    /**
     * files and urls are paired by index: urls[i] becomes the server URL of files[i]. urls is
     * filled only during submit.
     */
    private List<FileBean> files = new ArrayList<>();
    private List<String> urls = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_upload_file;
    }

    @Override
    protected void initDatas() {
        aufBack = (RelativeLayout) findViewById(R.id.auf_back);
        aufSubmit = (TextView) findViewById(R.id.auf_submit);
        aufName = (EditText) findViewById(R.id.auf_name);
        aufCategory = (TextView) findViewById(R.id.auf_category);
        aufType = (RadioGroup) findViewById(R.id.auf_type);
        aufTypeDoc = (RadioButton) findViewById(R.id.auf_type_doc);
        aufTypeImage = (RadioButton) findViewById(R.id.auf_type_image);
        aufTypeVideo = (RadioButton) findViewById(R.id.auf_type_video);
        aufTypeAudio = (RadioButton) findViewById(R.id.auf_type_audio);
        aufAdd = findViewById(R.id.auf_add);
        aufFiles = (RecyclerView) findViewById(R.id.auf_files);

        sp = getSharedPreferences("wyq", Context.MODE_PRIVATE);
        // A missing extra gives null, which selects the new-resource mode in every check below.
        id = getIntent().getStringExtra("id");
        aufTypeDoc.setText("文档");
        aufTypeImage.setText("图片");
        aufTypeVideo.setText("视频");
        aufTypeAudio.setText("音频");
        // type starts at 1, so the document button is checked to match it.
        aufType.check(R.id.auf_type_doc);
        // This also installs the first adapter, which onActivityResult relies on when it calls
        // getAdapter().
        showFiles();
    }

    @Override
    protected void processLogic() {
        aufBack.setOnClickListener(this);
        aufSubmit.setOnClickListener(this);
        aufCategory.setOnClickListener(this);
        aufAdd.setOnClickListener(this);
        aufType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, tapping 视频 while type is 1 sets type to 3, empties files and
                // switches to the grid. Re-selecting the current kind changes nothing.
                int newType = typeOf(checkedId);
                if (newType != type) {
                    // One resource holds files of one kind only.
                    type = newType;
                    files.clear();
                    showFiles();
                }
            }
        });
        // Only edit mode loads from the server; a new resource starts with an empty form.
        if (id != null) {
            showloading();
            getDetail();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The double-click guard covers every control here, the back button included.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.auf_back) {
            finish();
        } else if (vid == R.id.auf_category) {
            chooseCategory();
        } else if (vid == R.id.auf_add) {
            Intent intent = new Intent(this, FileFragmentActivity.class);
            Bundle bundle = new Bundle();
            // The picker has its own numbering for kinds; see pickerType.
            bundle.putString("type", pickerType(type));
            bundle.putString("load", "resource");
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else if (vid == R.id.auf_submit) {
            submit();
        }
    }

    /**
     * Any id other than the three named ones maps to 1 (document).
     */
    private int typeOf(int checkedId) {
        if (checkedId == R.id.auf_type_image) {
            return 2;
        } else if (checkedId == R.id.auf_type_video) {
            return 3;
        } else if (checkedId == R.id.auf_type_audio) {
            return 4;
        }
        return 1;
    }

    /**
     * This is the inverse of typeOf; values outside 2–4 select the document button.
     */
    private int buttonOf(int resourceType) {
        switch (resourceType) {
            case 2:
                return R.id.auf_type_image;
            case 3:
                return R.id.auf_type_video;
            case 4:
                return R.id.auf_type_audio;
            default:
                return R.id.auf_type_doc;
        }
    }

    /**
     * The file picker's type codes: 1 audio, 2 image, 3 video, 4 document.
     */
    private static String pickerType(int resourceType) {
        // For example, an audio resource (4) asks the picker for "1", and a document (1, or any
        // other value) asks for "4". Images and videos keep their numbers.
        switch (resourceType) {
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
                return "1";
            default:
                return "4";
        }
    }

    /**
     * Documents as a list with type icons, pictures / videos / audio as tiles.
     */
    private void showFiles() {
        // A new adapter is built on each call, but always over the same files list, so later
        // changes to that list need only notifyDataSetChanged.
        if (type == 1) {
            aufFiles.setLayoutManager(new LinearLayoutManager(this));
            aufFiles.setAdapter(new MyFileAdapter(this, files));
        } else {
            aufFiles.setLayoutManager(new GridLayoutManager(this, 3));
            // The third argument is true only for audio.
            aufFiles.setAdapter(new MyFileAdapter2(this, files, type == 4));
        }
    }

    private void chooseCategory() {
        // keys and items are read from the same ordered map, so the position passed as which picks
        // the matching key and label.
        final List<String> keys = new ArrayList<>(CATEGORIES.keySet());
        final String[] items = CATEGORIES.values().toArray(new String[0]);
        new AlertDialog.Builder(this)
                .setTitle("选择资源分类")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dictId = keys.get(which);
                        aufCategory.setText(items[which]);
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or another request code, leaves the list untouched.
        if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK && data != null) {
            ArrayList<FileInfos> selectfile = data.getParcelableArrayListExtra("selectfile");
            if (selectfile != null) {
                for (FileInfos info : selectfile) {
                    // The match is by exact path string, so picking a file already in the list
                    // does not add it a second time.
                    boolean known = false;
                    for (FileBean bean : files) {
                        if (bean.getPath().equals(info.getFilePath())) {
                            known = true;
                        }
                    }
                    if (!known) {
                        FileBean bean = new FileBean();
                        bean.setName(info.getFileName());
                        bean.setPath(info.getFilePath());
                        files.add(bean);
                    }
                }
            }
            aufFiles.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * resourceDetail P (resourceId): the name, type and files of the resource being edited.
     */
    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("resourceId", id);
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.resourceDetail, this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(UploadFileActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // Bodies that start with {"msg": are accepted as well as {"code":, unlike
                        // upload, which takes only {"code":.
                        if (result.startsWith("{\"code\":") || result.startsWith("{\"msg\":")) {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                FileDetailBean.DataBean.ResultBean bean = gson.fromJson(result, FileDetailBean.class).getData().getResult();
                                aufName.setText(bean.getName());
                                aufName.setSelection(aufName.getText().length());
                                // A type outside 1–4 falls back to 1. For example, 5 gives a
                                // document list.
                                type = bean.getType() >= 1 && bean.getType() <= 4 ? bean.getType() : 1;
                                // The listener clears the files when the old button is unchecked, so the files come after.
                                aufType.check(buttonOf(type));
                                // Server files are stored with their fileUrl as the path, which
                                // later makes uploadNext keep them as they are instead of
                                // uploading them.
                                files.clear();
                                if (bean.getResourceFileList() != null) {
                                    for (FileDetailBean.DataBean.ResultBean.ResourceFileListBean f : bean.getResourceFileList()) {
                                        FileBean fileBean = new FileBean();
                                        fileBean.setName(f.getName());
                                        fileBean.setPath(f.getFileUrl());
                                        files.add(fileBean);
                                    }
                                }
                                // This rebuilds the adapter and layout for the loaded kind.
                                showFiles();
                            } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                                relogin();
                            } else {
                                ToastUtils.getInstance(UploadFileActivity.this).showToast(responseBean.getMsg());
                            }
                        } else {
                            ToastUtils.getInstance(UploadFileActivity.this).showToast(R.string.net_wrong);
                        }
                    }
                });
            }
        });
    }

    private void submit() {
        // The name is checked trimmed, so spaces alone count as empty; save sends the trimmed
        // text.
        if (aufName.getText().toString().trim().length() == 0) {
            ToastUtils.getInstance(this).showToast("资源名称不能为空");
            return;
        }
        // A category is required only for a new resource. An edit may leave it unset, and save
        // then leaves out dictId.
        if (id == null && dictId == null) {
            ToastUtils.getInstance(this).showToast("请选择资源分类");
            return;
        }
        if (files.isEmpty()) {
            ToastUtils.getInstance(this).showToast("请添加文件");
            return;
        }
        // The button stays disabled until failed runs or the screen finishes, so a second tap
        // cannot start a parallel chain.
        aufSubmit.setClickable(false);
        uploadshowloading();
        // urls is rebuilt from scratch on each submit, so a retry after a failure uploads the
        // local files again from the start.
        urls.clear();
        uploadNext();
    }

    /**
     * Walks the files in order: an online file keeps its URL, a local one is uploaded first. When
     * every file has a URL the resource is saved.
     */
    private void uploadNext() {
        while (urls.size() < files.size()) {
            String path = files.get(urls.size()).getPath();
            if (path.startsWith("http://") || path.startsWith("https://")) {
                urls.add(path);
            } else {
                // Returning here leaves the loop; the upload callback resumes it with one more URL
                // in urls.
                upload(files.get(urls.size()));
                return;
            }
        }
        save();
    }

    /**
     * uploadFile (multipart): the file as part "files" plus "type" (the resource type); the answer
     * is an UpLoadFileBean whose data[0].url is the file's new URL.
     */
    private void upload(FileBean bean) {
        File file = new File(bean.getPath());
        // The media type comes from the file name through judgeType.
        MediaType mediaType = MediaType.parse(HttpUtils.judgeType(bean.getName()));
        RequestBody multiBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("files", bean.getName(), RequestBody.create(mediaType, file))
                .addFormDataPart("type", String.valueOf(type))
                .build();
        Request request;
        try {
            // Every header for this request is set here; a token that was never stored is sent as
            // an empty string.
            request = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName + "")
                    .url(ApiUtil.BaseURL + ApiUtil.uploadFile)
                    .post(multiBody)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of the version name ends the submit in the same way as a network
            // error.
            failed(null);
            return;
        }
        HttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // failed moves to the UI thread itself, so it can be called straight from OkHttp's
                // thread.
                failed(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            failed(null);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            UpLoadFileBean bean = gson.fromJson(result, UpLoadFileBean.class);
                            // Only the first entry of data is read, since each request sends one
                            // file.
                            urls.add(bean.getData().get(0).getUrl());
                            uploadNext();
                        } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                            loadDiss();
                            relogin();
                        } else {
                            failed(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * saveFile P (name, dictId, type, files) for a new resource, fileUpdate P (id, name, type,
     * files, and dictId when one was chosen) for an edited one; files is a JSON array of
     * {"name","fileUrl"} in the order shown.
     */
    private void save() {
        // Each entry pairs files[i]'s name with urls[i]. LinkedHashMap keeps "name" before
        // "fileUrl" in the JSON.
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("name", files.get(i).getName());
            f.put("fileUrl", urls.get(i));
            list.add(f);
        }
        Map<String, String> map = new HashMap<>();
        map.put("name", aufName.getText().toString().trim());
        map.put("type", String.valueOf(type));
        map.put("files", new Gson().toJson(list));
        // dictId is sent only when one was chosen; an edit without a choice sends no dictId field.
        if (dictId != null) {
            map.put("dictId", dictId);
        }
        if (id != null) {
            map.put("id", id);
        }
        // The endpoint follows id: null goes to saveFile, and any id goes to fileUpdate.
        HttpUtils.doPost(ApiUtil.BaseURL + (id == null ? ApiUtil.saveFile : ApiUtil.fileUpdate), this, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // As in getDetail, a body starting with {"msg": is parsed too; anything
                        // else counts as a network error.
                        if (!(result.startsWith("{\"code\":") || result.startsWith("{\"msg\":"))) {
                            failed(null);
                            return;
                        }
                        ResponseBean responseBean = new Gson().fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            loadDiss();
                            ToastUtils.getInstance(UploadFileActivity.this).showToast(id == null ? "上传成功" : "修改成功");
                            // MyResourceActivity reloads on "fileUpdate"; the resource tabs reload
                            // on the upload event and bring the category to the front.
                            EventBus.getDefault().post(new MessageEvent("fileUpdate"));
                            // Posted sticky, so a subscriber that registers after this still
                            // receives the last event; with no chosen category the event carries
                            // "0".
                            EventBus.getDefault().postSticky(new UpLoadFileEvent(dictId == null ? "0" : dictId));
                            finish();
                        } else if (responseBean.getCode() == 100 || responseBean.getCode() == 101) {
                            loadDiss();
                            relogin();
                        } else {
                            failed(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Ends a failed submit: msg from the server, or net_wrong when null. May be called from any
     * thread.
     */
    private void failed(final String msg) {
        // Runs on the UI thread whatever thread calls it; re-enabling submit allows a retry, which
        // rebuilds urls from the first file.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadDiss();
                aufSubmit.setClickable(true);
                if (msg == null) {
                    ToastUtils.getInstance(UploadFileActivity.this).showToast(R.string.net_wrong);
                } else {
                    ToastUtils.getInstance(UploadFileActivity.this).showToast(msg);
                }
            }
        });
    }
}
