/*
 * Shows and edits the signed-in teacher's profile. processLogic first fills the name, duty,
 * school, phone and photo from the values cached in the "wyq" preferences. getInfo then replaces
 * them with the server's answer and caches headUrl, name and job again. A new photo takes two
 * requests in a row: upLoad sends the picked file and, only on success, hands the returned url to
 * updateFace, which saves it on the server and then in the cache. Every network callback moves to
 * the UI thread before touching views, and the codes 100 and 101 lead to relogin in all three
 * requests.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.StoryMusicBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;


/**
 * 个人信息
 * Shows the profile from teacherInfo. Tapping the photo picks a new one, uploads it to musicupload
 * and saves it with updateFace; 修改 opens UpdateLocActivity for the clock-in address, which
 * answers with result 200 and the new address under "location".
 */
public class TeacherInfoActivity extends BaseActivity {

    @BindView(R.id.activity_ti_face)
    ImageView activityTiFace;
    @BindView(R.id.activity_ti_name)
    TextView activityTiName;
    @BindView(R.id.activity_ti_duty)
    TextView activityTiDuty;
    @BindView(R.id.activity_ti_school)
    TextView activityTiSchool;
    @BindView(R.id.activity_ti_class)
    TextView activityTiClass;
    @BindView(R.id.activity_ti_gender)
    TextView activityTiGender;
    @BindView(R.id.activity_ti_birth)
    TextView activityTiBirth;
    @BindView(R.id.activity_ti_phone)
    TextView activityTiPhone;
    @BindView(R.id.activity_ti_wechat)
    TextView activityTiWechat;
    @BindView(R.id.activity_ti_mail)
    TextView activityTiMail;
    @BindView(R.id.activity_ti_location)
    TextView activityTiLocation;

    /**
     * The two request codes only tell onActivityResult which child screen answered; both answers
     * also need a non-null Intent, or they are dropped there.
     */
    private static final int REQUEST_FACE = 10;
    private static final int REQUEST_LOCATION = 11;
    /**
     * One editor is reused for every write. Each write is committed at once, and commit writes
     * synchronously, so the cached profile is stored before the callback ends.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    @Override
    protected int setLayout() {
        return R.layout.activity_teacher_info;
    }

    @Override
    protected void initDatas() {
        // This is the same preferences file the other screens read; keys that are missing come
        // back as "" and show as "-" through orDash.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
    }

    @Override
    protected void processLogic() {
        // What the login stored is shown at once; teacherInfo then fills in the rest.
        showFace(sp.getString("headUrl", ""));
        activityTiName.setText(orDash(sp.getString("name", "")));
        activityTiDuty.setText(orDash(sp.getString("job", "")));
        activityTiSchool.setText(orDash(sp.getString("schoolName", "")));
        activityTiPhone.setText(orDash(sp.getString("phone", "")));
        // The loading dialog opened here is closed by getInfo's callback, both on failure and on
        // every response.
        showloading();
        getInfo();
    }

    @OnClick({R.id.activity_ti_back, R.id.activity_ti_face, R.id.activity_ti_update})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_ti_back:
                finish();
                break;
            case R.id.activity_ti_face:
                // The double-click check keeps a quick second tap from opening the picker twice;
                // the picker is single-select with a camera option, so at most one path is used.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ImageSelector.builder()
                            .useCamera(true)
                            .setSingle(true)
                            .setViewImage(true)
                            .setMaxSelectCount(1)
                            .start(this, REQUEST_FACE);
                }
                break;
            case R.id.activity_ti_update:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // UpdateLocActivity must finish with result code 200, not RESULT_OK, for the
                    // new address to be shown here.
                    startActivityForResult(new Intent(this, UpdateLocActivity.class), REQUEST_LOCATION);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen closed without an Intent, for example by the back key, changes nothing.
        if (data == null) {
            return;
        }
        // Any location result whose code is not 200 is ignored, even when it carries data.
        if (requestCode == REQUEST_LOCATION && resultCode == 200) {
            activityTiLocation.setText(orDash(data.getStringExtra("location")));
        } else if (requestCode == REQUEST_FACE) {
            // Only the first selected path is uploaded. An empty or missing list leaves the screen
            // as it was and opens no dialog.
            List<String> paths = data.getStringArrayListExtra(ImageSelector.SELECT_RESULT);
            if (paths != null && paths.size() > 0) {
                uploadshowloading();
                upLoad(paths.get(0));
            }
        }
    }

    private String orDash(String text) {
        // The literal text "null" is treated like a missing value, so a field that arrives as that
        // word also shows "-". For example, orDash("null") and orDash("") both give "-", while
        // orDash("小一班") returns it unchanged.
        if (text == null || text.equals("") || text.equals("null")) {
            return "-";
        }
        return text;
    }

    private void showFace(String url) {
        // The same image serves as the placeholder while loading and as the fallback when the url
        // cannot be loaded; every photo is cropped to a circle.
        Glide.with(this).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .error(R.mipmap.wo_jiaoshitouxiang)
                        .placeholder(R.mipmap.wo_jiaoshitouxiang))
                .into(activityTiFace);
    }

    private void getInfo() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacherInfo, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(TeacherInfoActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the OkHttp callback thread; views are touched only inside
                // runOnUiThread.
                final String result = response.body().string();
                Log.i("xinxi", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        // A body that does not begin with {"code": is not parsed at all and is
                        // reported as a network error.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(TeacherInfoActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        // The first parse reads only the envelope's code and msg. Only for code 0
                        // is the whole body parsed a second time, into InfoBean.
                        if (responseBean.getCode() == 0) {
                            InfoBean bean = gson.fromJson(result, InfoBean.class);
                            // With no data, the fields keep the cached values shown in
                            // processLogic.
                            if (bean.getData() == null) {
                                return;
                            }
                            InfoBean.DataBean info = bean.getData();
                            showFace(info.getHeadUrl());
                            activityTiName.setText(orDash(info.getName()));
                            activityTiDuty.setText(orDash(info.getJob()));
                            activityTiSchool.setText(orDash(info.getSchoolName()));
                            // Class names are joined with "、". A list of 小一班 and 小二班 shows
                            // "小一班、小二班". A null or empty list leaves the builder empty, which
                            // orDash turns into "-".
                            StringBuilder klass = new StringBuilder();
                            if (info.getKlassList() != null) {
                                for (InfoBean.DataBean.KlassListBean k : info.getKlassList()) {
                                    if (klass.length() > 0) {
                                        klass.append("、");
                                    }
                                    klass.append(k.getName());
                                }
                            }
                            activityTiClass.setText(orDash(klass.toString()));
                            // Any gender other than 1 shows 女, including the 0 that Gson leaves
                            // when the field is absent.
                            activityTiGender.setText(info.getGender() == 1 ? "男" : "女");
                            activityTiBirth.setText(orDash(info.getBirthday()));
                            activityTiPhone.setText(orDash(info.getMobile()));
                            activityTiWechat.setText(orDash(info.getWechat()));
                            activityTiMail.setText(orDash(info.getEmail()));
                            activityTiLocation.setText(orDash(info.getAddress()));
                            // Only photo, name and job are written back; school and phone keep
                            // whatever the cache already held.
                            editor.putString("headUrl", info.getHeadUrl()).commit();
                            editor.putString("name", info.getName()).commit();
                            editor.putString("job", info.getJob()).commit();
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(TeacherInfoActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Uploads the picked photo to musicupload ("file" part, type 0) and saves its url.
     */
    private void upLoad(String path) {
        // The dialog opened in onActivityResult is closed on every path of this callback except
        // success, where updateFace takes it over.
        HttpUtils.doFiles(ApiUtil.BaseURL + ApiUtil.musicupload, this, "file", java.util.Collections.singletonList(path), "0", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(TeacherInfoActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("touxiang", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            loadDiss();
                            ToastUtils.getInstance(TeacherInfoActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        Gson gson = new Gson();
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            StoryMusicBean bean = gson.fromJson(result, StoryMusicBean.class);
                            // loadDiss is left out here on purpose: the dialog stays up through
                            // updateFace's request, which closes it on each of its paths.
                            updateFace(bean.getData().getUrl());
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            loadDiss();
                            relogin();
                        } else {
                            loadDiss();
                            ToastUtils.getInstance(TeacherInfoActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    private void updateFace(final String headUrl) {
        // The url returned by musicupload is sent as the form field headUrl with PUT. The cache
        // and the shown photo change only after the server answers code 0.
        FormBody body = new FormBody.Builder()
                .add("headUrl", headUrl)
                .build();
        HttpUtils.doPut(ApiUtil.BaseURL + ApiUtil.updateFace, this, body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        ToastUtils.getInstance(TeacherInfoActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                Log.i("touxiang", "onResponse: " + result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This closes the dialog opened before upLoad, whatever the answer is.
                        loadDiss();
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(TeacherInfoActivity.this).showToast(R.string.net_wrong);
                            return;
                        }
                        // Only the envelope is parsed, since the answer's data is not read.
                        ResponseBean responseBean = new Gson().fromJson(result, ResponseBean.class);
                        if (responseBean.getCode() == 0) {
                            // MineFragment shows the stored headUrl when it resumes.
                            editor.putString("headUrl", headUrl).commit();
                            showFace(headUrl);
                            ToastUtils.getInstance(TeacherInfoActivity.this).showToast("头像修改成功");
                        } else if (responseBean.getCode() == 101 || responseBean.getCode() == 100) {
                            relogin();
                        } else {
                            ToastUtils.getInstance(TeacherInfoActivity.this).showToast(responseBean.getMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Answer of teacherInfo as this screen reads it (TeacherInfoBean holds only what MainActivity
     * and MineFragment read).
     */
    static class InfoBean {
        /**
         * Gson fills these private fields by their JSON names; fields the server omits stay null,
         * or 0 for gender.
         */
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        static class DataBean {
            private String headUrl;
            private String name;
            private String job;
            private String schoolName;
            private int gender;
            private String birthday;
            private String mobile;
            private String wechat;
            private String email;
            private String address;
            /**
             * Only each class's name is read, for the joined text in getInfo.
             */
            private List<KlassListBean> klassList;

            public String getHeadUrl() {
                return headUrl;
            }

            public String getName() {
                return name;
            }

            public String getJob() {
                return job;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public int getGender() {
                return gender;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getMobile() {
                return mobile;
            }

            public String getWechat() {
                return wechat;
            }

            public String getEmail() {
                return email;
            }

            public String getAddress() {
                return address;
            }

            public List<KlassListBean> getKlassList() {
                return klassList;
            }

            static class KlassListBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
