/*
 * Drives the create and edit flow shared by the honor-archive screens. initDatas reads the
 * optional record, and processLogic wires the picture grid and the file list to the pictures and
 * files lists and prefills an edited record. onClick dispatches the views handed over by the
 * subclass, and save checks the form, uploads local attachments and then commits. The adapters
 * share the two attachment lists and may change them in place, so every change here ends in
 * showAttachments. Network replies are handed back with runOnUiThread before any view or field is
 * touched, and codes 100 and 101 lead to relogin.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.PrizeFileAdapter;
import com.braravel.mloong.myteacherdemo.adapter.PrizePictureAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.HonorAddEvent;
import com.braravel.my_library.model.HonorAddFileBean;
import com.braravel.my_library.model.HonorAddImageBean;
import com.braravel.my_library.model.HonorBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 荣誉档案/新建或编辑: what the seven add screens (获奖, 教学, 指导, 课题, 培训, 论文, 经验分享) share.
 * Opened from HonorActivity (new) or from a detail screen with the record under "data" (edit).
 * Attachments are either images (contentType 2: camera through TakeCameraActivity or the album) or
 * files (contentType 1: FileFragmentActivity); new ones go to uploadFile first, then the record is
 * sent as JSON to newarchive or modifyarchive and HonorAddEvent refreshes the honor screens.
 * A subclass binds its views, hands them over with setHonorViews (and setLevelViews when the
 * record has a level) in processLogic before calling super, sets the screen as click listener of
 * the back, date, level, attachment and save views after it, and fills in its own fields.
 */
public abstract class AddHonorActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult uses to tell the three attachment sources apart.
     */
    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_ALBUM = 11;
    private static final int REQUEST_FILE = 12;
    /**
     * Cap on pictures per record, applied both when opening the album and in addPictures.
     */
    private static final int MAX_COUNT = 9;
    /**
     * The record being edited, or null for a new one.
     */
    private HonorBean.DataBean.RecordsBean recordsBean;
    /**
     * Holds the date as year-month-day text from the picker or the edited record; save will not go
     * on while it is empty.
     */
    private String archiveDate = "";
    /**
     * The chosen level; gradeId stays "" when an edited record keeps its old level, and is then not sent.
     */
    private String gradeId = "", gradeName = "";
    /**
     * Only one kind of attachment is kept: picking images clears the files and the other way round.
     * A path starting with "http" is already uploaded.
     */
    private List<HonorAddImageBean> pictures = new ArrayList<>();
    /**
     * Holds only FileItem objects, because every add in this class creates one; save relies on
     * that when it casts.
     */
    private List<HonorAddFileBean> files = new ArrayList<>();
    /**
     * The stored names of an edited record's pictures, by their path.
     */
    private Map<String, String> pictureNames = new HashMap<>();
    private PrizePictureAdapter pictureAdapter;
    private PrizeFileAdapter fileAdapter;

    /**
     * Supplied by the subclass through setHonorViews; onClick compares the clicked view against
     * these by identity.
     */
    private View backView, dateRow, selectFileView, saveView;
    private EditText nameView;
    private TextView dateView;
    private RecyclerView recyPicture, recyFile;
    /**
     * Null on the screens whose record has no level.
     */
    private View levelRow;
    /**
     * Set together with levelRow through setLevelViews and used only when levelRow is not null.
     */
    private TextView levelView;

    /**
     * @return the archiveType sent with the record (1 获奖 ... 7 经验分享)
     */
    protected abstract int archiveType();

    /**
     * @return the name of the screen that TakeCameraActivity ("activity") and FileFragmentActivity
     * ("load") start again with their result
     */
    protected abstract String kind();

    /**
     * Shows the fields only this kind of record has.
     */
    protected abstract void showRecord(HonorBean.DataBean.RecordsBean record);

    /**
     * Puts the fields only this kind of record has into the JSON body.
     */
    protected abstract void putFields(Map<String, Object> map);

    /**
     * Only stores the references; it must be called before processLogic here, which dereferences
     * the list views and, when editing, the name and date views.
     */
    protected void setHonorViews(View back, EditText name, View dateRow, TextView date,
                                 View selectFile, RecyclerView recyPicture, RecyclerView recyFile, View save) {
        this.backView = back;
        this.nameView = name;
        this.dateRow = dateRow;
        this.dateView = date;
        this.selectFileView = selectFile;
        this.recyPicture = recyPicture;
        this.recyFile = recyFile;
        this.saveView = save;
    }

    /**
     * For the records with a level picked from obtaingrade.
     */
    protected void setLevelViews(View levelRow, TextView level) {
        this.levelRow = levelRow;
        this.levelView = level;
    }

    @Override
    protected void initDatas() {
        // Null when the screen was opened for a new record; this null check decides whether
        // processLogic prefills the form, and whether commit sends an id and which endpoint it
        // uses.
        recordsBean = (HonorBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void processLogic() {
        // Pictures show three to a row and files one to a row; the adapters get these same list
        // objects, so later changes appear after notifyDataSetChanged.
        recyPicture.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new PrizePictureAdapter(this, pictures);
        recyPicture.setAdapter(pictureAdapter);
        recyFile.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new PrizeFileAdapter(this, files);
        recyFile.setAdapter(fileAdapter);
        if (recordsBean != null) {
            nameView.setText(recordsBean.getArchiveName());
            // A missing or empty stored date leaves archiveDate empty, so save will ask for a
            // date.
            if (recordsBean.getArchiveDate() != null && !recordsBean.getArchiveDate().equals("")) {
                archiveDate = recordsBean.getArchiveDate();
                dateView.setText(archiveDate);
            }
            // gradeId stays empty here, because the stored level is known only by name and commit
            // then leaves gradeId out.
            if (levelRow != null && recordsBean.getGradeName() != null && !recordsBean.getGradeName().equals("")) {
                gradeName = recordsBean.getGradeName();
                levelView.setText(gradeName);
            }
            showRecord(recordsBean);
            if (recordsBean.getContentList() != null) {
                for (HonorBean.DataBean.RecordsBean.ContentListBean content : recordsBean.getContentList()) {
                    // The record's contentType decides the kind for every item; under any value
                    // other than 1 or 2, no attachments are shown.
                    if (recordsBean.getContentType() == 1) {
                        files.add(new FileItem(content.getFileName(), content.getFilePath()));
                    } else if (recordsBean.getContentType() == 2) {
                        HonorAddImageBean image = new HonorAddImageBean();
                        image.setFilePath(content.getFilePath());
                        pictures.add(image);
                        // Keeps the stored file name so save sends it back instead of the last
                        // segment of the url.
                        pictureNames.put(content.getFilePath(), content.getFileName());
                    }
                }
            }
        }
        // Runs for new records too, where it hides both empty lists.
        showAttachments();
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first; only the views handed over by the subclass are
        // handled below.
        super.onClick(v);
        if (v == backView) {
            finish();
        } else if (v == dateRow) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                chooseDate();
            }
        } else if (v == levelRow) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                getGrade();
            }
        } else if (v == selectFileView) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                chooseAttachment();
            }
        } else if (v == saveView) {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                save();
            }
        }
    }

    private void chooseDate() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so the picker's range runs from the start of 1970 to
        // today.
        startDate.set(1970, 0, 1);
        TimePickerView pickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only year, month and day are offered by setType, so the time of day in date is
                // dropped here.
                archiveDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                dateView.setText(archiveDate);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())
                .setTitleBgColor(0XFFF7F9F9)
                .setOutSideColor(Integer.MIN_VALUE)
                .setSubmitColor(0XFF4AD3F6)
                .setCancelColor(0XFF4AD3F6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();
        pickerView.show();
    }

    /**
     * 拍照 / 相册 / 文件.
     */
    private void chooseAttachment() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "从相册选择", "选择文件"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index of the tapped item: 0 is the camera, 1 is the album,
                        // and anything else is a file.
                        if (which == 0) {
                            Intent intent = new Intent(AddHonorActivity.this, TakeCameraActivity.class);
                            intent.putExtra("type", "pic");
                            intent.putExtra("activity", kind());
                            startActivityForResult(intent, REQUEST_CAMERA);
                        } else if (which == 1) {
                            // Pictures and files are never both filled, because adding one kind
                            // clears the other. Example: 4 pictures and no files allow 9 − 4 = 5
                            // more. When files are present, pictures are empty and addPictures
                            // will clear the files, so all 9 are allowed.
                            int count = files.size() > 0 ? MAX_COUNT : MAX_COUNT - pictures.size();
                            // Only reached when 9 pictures are already listed.
                            if (count <= 0) {
                                ToastUtils.getInstance(AddHonorActivity.this).showToast("最多选择" + MAX_COUNT + "张图片");
                                return;
                            }
                            ImageSelector.builder()
                                    .useCamera(false)
                                    .setSingle(false)
                                    .setViewImage(true)
                                    .setMaxSelectCount(count)
                                    .start(AddHonorActivity.this, REQUEST_ALBUM);
                        } else {
                            Intent intent = new Intent(AddHonorActivity.this, FileFragmentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "4");
                            bundle.putString("load", kind());
                            intent.putExtras(bundle);
                            startActivityForResult(intent, REQUEST_FILE);
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data change nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera screen returns a single path, which goes through the same capped add as
            // album results.
            String path = data.getStringExtra("path");
            if (path != null) {
                List<String> paths = new ArrayList<>();
                paths.add(path);
                addPictures(paths);
            }
        } else if (requestCode == REQUEST_ALBUM) {
            List<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (paths != null) {
                addPictures(paths);
            }
        } else if (requestCode == REQUEST_FILE) {
            ArrayList<FileInfos> selectfile = data.getParcelableArrayListExtra("selectfile");
            if (selectfile != null && !selectfile.isEmpty()) {
                // Picking files replaces any pictures but adds to the files already listed, with
                // no cap on their number.
                pictures.clear();
                for (FileInfos info : selectfile) {
                    files.add(new FileItem(info.getFileName(), info.getFilePath()));
                }
                showAttachments();
            }
        }
    }

    private void addPictures(List<String> paths) {
        // Pictures replace any files. Paths past MAX_COUNT are skipped; for example, with 8
        // pictures listed, picking 3 more keeps only the first of the three.
        files.clear();
        for (String path : paths) {
            if (pictures.size() < MAX_COUNT) {
                HonorAddImageBean image = new HonorAddImageBean();
                image.setFilePath(path);
                pictures.add(image);
            }
        }
        showAttachments();
    }

    /**
     * Both adapters are refreshed because adding either kind empties the other list, and each list
     * is hidden while empty.
     */
    private void showAttachments() {
        pictureAdapter.notifyDataSetChanged();
        fileAdapter.notifyDataSetChanged();
        recyPicture.setVisibility(pictures.size() > 0 ? View.VISIBLE : View.GONE);
        recyFile.setVisibility(files.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void save() {
        // The checks run in order (name, date, then level), and the first one missing shows a
        // notice and stops the save.
        if (nameView.getText().toString().trim().length() == 0) {
            showNotice("请填写名称", "好的");
            return;
        }
        if (archiveDate.equals("")) {
            showNotice("请选择时间", "好的");
            return;
        }
        // A level is required only on screens that handed over a level row.
        if (levelRow != null && gradeName.equals("")) {
            showNotice("请选择级别", "好的");
            return;
        }
        // The adapters remove rows from these lists themselves, so they are read only now.
        final List<String> names = new ArrayList<>();
        // Pictures go in first and then files, at matching indexes in names and paths; upLoad and
        // commit rely on that alignment.
        final List<String> paths = new ArrayList<>();
        for (HonorAddImageBean image : pictures) {
            paths.add(image.getFilePath());
            // Pictures from the edited record keep their stored name; new ones use the last
            // segment of their local path.
            names.add(pictureNames.containsKey(image.getFilePath()) ? pictureNames.get(image.getFilePath()) : new File(image.getFilePath()).getName());
        }
        for (HonorAddFileBean file : files) {
            // The cast holds because files only ever receives FileItem objects here.
            paths.add(((FileItem) file).getFilePath());
            names.add(file.getFileName());
        }
        // Any path not starting with http is a local one that still has to be uploaded.
        List<String> local = new ArrayList<>();
        for (String path : paths) {
            if (!path.startsWith("http")) {
                local.add(path);
            }
        }
        // The loading indicator stays up through both the upload and the commit, and every path
        // that ends the save calls loadDiss.
        uploadshowloading();
        if (local.size() > 0) {
            // When only stored attachments remain, or none at all, the upload is skipped and the
            // record goes straight to commit.
            upLoad(local, names, paths);
        } else {
            commit(names, paths);
        }
    }

    /**
     * Sends the not yet uploaded attachments in one uploadFile request ("files" parts, type 1);
     * the returned urls replace the local paths in their order.
     */
    private void upLoad(final List<String> local, final List<String> names, final List<String> paths) {
        HttpUtils.doFiles(ApiUtil.BaseURL + ApiUtil.uploadFile, this, "files", local, "1", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(AddHonorActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string here, and the Runnable on the UI thread only uses
                // that string.
                final String result = response.body().string();
                Log.i("rongyu", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A reply that does not begin with a code field counts as a network error
                        // and is not parsed.
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(AddHonorActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        // It is parsed twice: first for code and msg only, then as UpLoadFileBean
                        // for the urls.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            UpLoadFileBean bean = gson.fromJson(result, UpLoadFileBean.class);
                            // With fewer urls than uploaded files some local paths would stay
                            // unreplaced, so the save stops here.
                            if (bean.getData() == null || bean.getData().size() < local.size()) {
                                loadDiss();
                                ToastUtils.getInstance(AddHonorActivity.this).showToast(R.string.net_wrong);
                                return;
                            }
                            // next walks the urls in the same order local was built. Example:
                            // paths [stored, a, b] with urls [u1, u2] become [stored, u1, u2];
                            // names are left as they are.
                            int next = 0;
                            for (int i = 0; i < paths.size(); i++) {
                                if (!paths.get(i).startsWith("http")) {
                                    paths.set(i, bean.getData().get(next).getUrl());
                                    next++;
                                }
                            }
                            // The loading indicator stays up here, and commit's reply dismisses
                            // it.
                            commit(names, paths);
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            loadDiss();
                            relogin();
                        } else {
                            loadDiss();
                            ToastUtils.getInstance(AddHonorActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * newarchive for a new record, modifyarchive (with id) for an edited one, as a JSON body.
     */
    private void commit(List<String> names, List<String> paths) {
        // A LinkedHashMap keeps the keys in the order they are put, which is the order Gson writes
        // them into the body.
        Map<String, Object> map = new LinkedHashMap<>();
        if (recordsBean != null) {
            map.put("id", recordsBean.getId());
        }
        map.put("archiveType", archiveType());
        map.put("archiveName", nameView.getText().toString());
        map.put("archiveDate", archiveDate);
        if (levelRow != null) {
            // gradeId is sent only when a level was picked on this screen; an edited record that
            // keeps its old level sends the name alone.
            if (!gradeId.equals("")) {
                map.put("gradeId", gradeId);
            }
            map.put("gradeName", gradeName);
        }
        // The subclass adds its own keys here, for example addr, after the shared ones.
        putFields(map);
        // Gives 2 when there are pictures, 1 for files and 0 with no attachment; this matches how
        // processLogic reads contentType back.
        map.put("contentType", pictures.size() > 0 ? 2 : (files.size() > 0 ? 1 : 0));
        List<Map<String, String>> contentList = new ArrayList<>();
        // Each index pairs a name with a path; after an upload the paths are all server urls.
        for (int i = 0; i < paths.size(); i++) {
            Map<String, String> content = new HashMap<>();
            content.put("fileName", names.get(i));
            content.put("filePath", paths.get(i));
            contentList.add(content);
        }
        map.put("contentList", contentList);
        // The null check that chose an id above also chooses the endpoint here.
        String url = ApiUtil.BaseURL + (recordsBean == null ? ApiUtil.newarchive : ApiUtil.modifyarchive);
        HttpUtils.doPost(url, this, new Gson().toJson(map), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(AddHonorActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("rongyu", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissed first, so the indicator goes away whatever the reply is.
                        loadDiss();
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(AddHonorActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        ResponseBean responseBean = new Gson().fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            ToastUtils.getInstance(AddHonorActivity.this).showToast("保存成功");
                            // HonorActivity reloads its list and an open detail screen closes.
                            EventBus.getDefault().post(new HonorAddEvent());
                            // Closes only on success; on an error the form stays filled so the
                            // user can retry.
                            finish();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(AddHonorActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Lists the levels from obtaingrade and lets the user pick one.
     */
    private void getGrade() {
        // This request shows no loading indicator, and the level list is fetched again on every
        // tap of the level row.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.obtaingrade, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(AddHonorActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("rongyu", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(AddHonorActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            // The second parse reads the level list once the code is known to be
                            // 0.
                            final GradeBean bean = gson.fromJson(result, GradeBean.class);
                            // A reply without a list opens no picker and shows nothing.
                            if (bean.getData() == null) {
                                return;
                            }
                            final List<String> names = new ArrayList<>();
                            for (GradeBean.DataBean grade : bean.getData()) {
                                names.add(grade.getName());
                            }
                            OptionsPickerView<String> pickerView = new OptionsPickerBuilder(AddHonorActivity.this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    // options1 indexes names, which was built from bean.getData()
                                    // in the same order, so the id and the name belong to the same
                                    // level.
                                    gradeId = bean.getData().get(options1).getId();
                                    gradeName = names.get(options1);
                                    levelView.setText(gradeName);
                                }
                            })
                                    .setTitleBgColor(0XFFF7F9F9)
                                    .setOutSideColor(Integer.MIN_VALUE)
                                    .setSubmitColor(0XFF4AD3F6)
                                    .setCancelColor(0XFF4AD3F6)
                                    .setSubCalSize(16)
                                    .setOutSideCancelable(true)
                                    .build();
                            // One list only, so the picker shows a single column and options2 and
                            // options3 are not used.
                            pickerView.setPicker(names);
                            pickerView.show();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(AddHonorActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Answer of obtaingrade: data is the list of levels.
     */
    static class GradeBean {
        /**
         * Gson fills this and the fields below by reflection, since there are no setters.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        static class DataBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * A picked or stored file: the adapter shows the name, the upload needs the path.
     */
    static class FileItem extends HonorAddFileBean {
        /**
         * Either a local path from FileFragmentActivity or the stored url of an edited record;
         * save tells them apart by the http prefix.
         */
        private String filePath;

        FileItem(String fileName, String filePath) {
            setFileName(fileName);
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }
}
