/*
 * Shows the signed-in teacher's name, job and round avatar, and sends taps on its menu entries to
 * other screens. `initView` opens a private preferences store, and `initDatas` fetches the teacher
 * profile over HTTP. On a success code, `initDatas` writes `headUrl`, `name` and `job` into that
 * store. `onResume` reads the same three keys back into the views, so a fetch that finishes after
 * `onResume` shows only on the next resume. `onResume` relies on `initView` having assigned `sp`,
 * since that is its only assignment.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.AdviceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BirthdayWishesActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HonorActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MHGTogetherActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageReminderActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyClassMomentsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyCollectActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyEssayActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyNoticeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MyResourceActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SetUpActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TeacherInfoActivity;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.TeacherInfoBean;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 我的
 */

public class MineFragment extends BaseFragment {


    /**
     * ButterKnife fills these view fields when `onCreateView` calls `bind`, so they are usable
     * only after that call.
     */
    @BindView(R.id.fragment_mine_message)
    ImageView            fragmentMineMessage;
    @BindView(R.id.fragment_mine_face)
    ImageView            fragmentMineFace;
    @BindView(R.id.fragment_mine_essay)
    LinearLayout         fragmentMineEssay;
    @BindView(R.id.fragment_mine_upload)
    LinearLayout         fragmentMineUpload;
    @BindView(R.id.fragment_mine_story)
    LinearLayout         fragmentMineStory;
    /**
     * Bound to `R.id.fragment_mine_work`, the id that `onClick` answers by opening
     * `MHGTogetherActivity` with type "a".
     */
    @BindView(R.id.fragment_mine_work)
    LinearLayout         fragmentMineReminder;
    @BindView(R.id.fragment_mine_release)
    LinearLayout         fragmentMineRelease;
    @BindView(R.id.fragment_mine_collection)
    FrameLayout          fragmentMineCollection;
    @BindView(R.id.fragment_mine_setup)
    FrameLayout          fragmentMineSetup;
    @BindView(R.id.fragment_mine_help)
    FrameLayout          fragmentMineHelp;
    @BindView(R.id.fragment_mine_attendance)
    FrameLayout          fragmentMineAttendance;
    @BindView(R.id.fragment_mine_birthday)
    FrameLayout          fragmentMineBirthday;
    @BindView(R.id.fragment_mine_phone)
    FrameLayout          fragmentMinePhone;
    /**
     * Unread marker, hidden in `onClick` when the message entry is opened; nothing in this class
     * makes it visible again.
     */
    @BindView(R.id.fragment_mine_un_read)
    View                 fragmentMineUnRead;
    @BindView(R.id.fragment_mine_circle)
    LinearLayout         fragmentMineCircle;
    @BindView(R.id.fragment_mine_uname)
    TextView             fragmentMineUname;
    @BindView(R.id.fragment_mine_duty)
    TextView             fragmentMineDuty;
    @BindView(R.id.mine_more_info)
    RelativeLayout       mineMoreInfo;
    @BindView(R.id.fragment_mine_more_info)
    ImageView            fragmentMineMoreInfo;
    /**
     * Profile cache under the keys `headUrl`, `name` and `job`, written by the `initDatas`
     * callback and read by `onResume`.
     */
    private SharedPreferences sp;
    /**
     * One editor is reused for every write; each `putString` is followed by its own `commit`.
     */
    private SharedPreferences.Editor editor;
    /**
     * Holds the binding returned by `ButterKnife.bind` in `onCreateView`.
     */
    Unbinder unbinder;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // `MODE_PRIVATE` keeps the file readable only by this app; the editor is taken once here
        // and kept for later writes.
        sp=getActivity().getSharedPreferences("wyq",Context.MODE_PRIVATE);
         editor = sp.edit();

    }

    @Override
    protected void initDatas() {
        // The callback hops to the UI thread through `runOnUiThread` before touching views or
        // toasts, so it may be called off the main thread.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacherInfo, getActivity(), new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("xinxi", "onFailure: "+e.getMessage());
                // The fragment may be detached when the request ends; then `getActivity` is null,
                // and calling `runOnUiThread` on it would throw, so the callback returns.
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once into `result`, which both Gson passes below reuse.
                final String result = response.body().string();
                Log.i("xinxi", "onResponse: "+result );
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // Only text beginning exactly with {"code": is parsed. A body such as
                // {"msg":"x","code":0}, or one with leading whitespace, is valid JSON but still
                // gets the network-error toast.
                if (!result.startsWith("{\"code\":")){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.getInstance(activity).showToast(R.string.net_wrong);
                        }
                    });
                }else {
                  // The JSON is parsed twice: first into `ResponseBean` for `code` and `msg`,
                  // then, only on success, into `TeacherInfoBean` for the profile data.
                  final  Gson gson = new Gson();

                    final ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 0 is the only success value; any other code shows the server's
                            // `msg` as a toast.
                            if (responseBean.getCode() == 0){
                                final TeacherInfoBean bean = gson.fromJson(result, TeacherInfoBean.class);

                                // Each `commit` writes synchronously on the UI thread. The views
                                // are not updated here: the new values appear on the next
                                // `onResume`.
                                editor.putString("headUrl",bean.getData().getHeadUrl()).commit();

                                editor.putString("name",bean.getData().getName()).commit();

                                editor.putString("job",bean.getData().getJob()).commit();



                            }else {
                                ToastUtils.getInstance(activity).showToast(responseBean.getMsg());
                            }

                        }
                    });
                }
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();

        // A missing key and an empty value both yield "", so either shows "-". For example, a
        // stored name "" displays "-", while "Li" displays "Li".
        if (!sp.getString("name","").equals("")){
            fragmentMineUname.setText(sp.getString("name",""));
        }else {
            fragmentMineUname.setText("-");
        }
        if (!sp.getString("job","").equals("")){
            fragmentMineDuty.setText(sp.getString("job",""));
        }else {
            fragmentMineDuty.setText("-");
        }

        // The same default image serves as placeholder while loading and as error image, so a
        // missing or failing `headUrl` still shows an avatar. `CircleCrop` rounds whatever loads.
        Glide.with(getActivity()).load(sp.getString("headUrl","")).apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.wo_jiaoshitouxiang).placeholder(R.mipmap.wo_jiaoshitouxiang)).into(fragmentMineFace);

    }

    @Override
    protected int setLayout() {
        // Layout resource that the base class inflates for this fragment.
        return R.layout.fragment_mine;
    }

    /**
     * Left empty: this class needs no extra work at this hook.
     */
    @Override
    protected void processLogic() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class supplies the root view. Binding it fills the `@BindView` fields and wires
        // the `@OnClick` handler, which is why `bind` must follow `super.onCreateView`.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
         unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    @OnClick({R.id.mine_more_info, R.id.fragment_mine_message, R.id.fragment_mine_essay, R.id.fragment_mine_upload, R.id.fragment_mine_story, R.id.fragment_mine_future, R.id.fragment_mine_hobby, R.id.fragment_mine_work, R.id.fragment_mine_garden_notice, R.id.fragment_mine_class_notice, R.id.fragment_mine_circle, R.id.fragment_mine_collection, R.id.fragment_mine_attendance, R.id.fragment_mine_birthday, R.id.fragment_mine_phone, R.id.fragment_mine_help, R.id.fragment_mine_setup,R.id.fragment_mine_Honor})
    public void onClick(View view) {
        // Every case is guarded by `NoDoubleClickUtils.isDoubleClick`, so a rapid second tap does
        // not open the same screen twice. Ids in the annotation without a bound field, such as
        // `fragment_mine_future`, are still routed here.
        switch (view.getId()) {
            case R.id.mine_more_info://个人信息
                // When `isDoubleClick` reports a repeat tap, nothing happens, and the `break` ends
                // the switch.
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getContext(), TeacherInfoActivity.class));

                }
                break;
            case R.id.fragment_mine_message://站内消息
                /**设为已读*/
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), MessageReminderActivity.class));
                    // The marker is hidden at the moment the message screen is opened, not when
                    // the messages are read there.
                    fragmentMineUnRead.setVisibility(View.GONE);
                }
                break;
            case R.id.fragment_mine_essay://我的文集
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), MyEssayActivity.class));
                }
                break;
            case R.id.fragment_mine_upload://我的资源
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), MyResourceActivity.class));
                }
                break;
            case R.id.fragment_mine_story://我的故事
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    /**故事c*/
                    Intent intent = new Intent(getActivity(), MHGTogetherActivity.class);
                    // `MHGTogetherActivity` serves four entries, told apart only by the "type"
                    // extra: "c" story, "a" essay, "b" hobby and "d" vision. Changing a letter
                    // changes which list opens.
                    intent.putExtra("type","c");
                    startActivity(intent);
                }
                break;
            case R.id.fragment_mine_work://我的随笔
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    /**随笔a*/
                    Intent intent1 = new Intent(getActivity(), MHGTogetherActivity.class);
                    // Same activity as the story entry, with "a" selecting the essay list.
                    intent1.putExtra("type","a");
                    startActivity(intent1);
                }
                break;
            case R.id.fragment_mine_hobby://我的爱好
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    /**爱好b*/
                    Intent intent2 = new Intent(getActivity(), MHGTogetherActivity.class);
                    // "b" selects the hobby list in the shared activity.
                    intent2.putExtra("type","b");
                    startActivity(intent2);
                }
                break;
            case R.id.fragment_mine_future://我的憧憬
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    /**憧憬d*/
                    Intent intent3 = new Intent(getActivity(), MHGTogetherActivity.class);
                    // "d" selects the vision list in the shared activity.
                    intent3.putExtra("type","d");
                    startActivity(intent3);
                }
                break;
            case R.id.fragment_mine_garden_notice://园所通知
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    /**园所通知a*/
                    Intent intent4 = new Intent(getActivity(), MyNoticeActivity.class);
                    // `MyNoticeActivity` also takes a "type" extra: "a" for school notices, "b"
                    // for class notices.
                    intent4.putExtra("type","a");
                    startActivity(intent4);
                }
                break;
            case R.id.fragment_mine_class_notice://班级通知
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    /**班级通知b*/
                    Intent intent5 = new Intent(getActivity(), MyNoticeActivity.class);
                    // Class notices reuse the same activity with type "b".
                    intent5.putExtra("type","b");
                    startActivity(intent5);
                }
                break;
            case R.id.fragment_mine_circle://班级圈
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), MyClassMomentsActivity.class));
                }
                break;
            case R.id.fragment_mine_collection://我的收藏
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
                break;
            case R.id.fragment_mine_attendance://全园考勤
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    Intent intent6 = new Intent(getActivity(), AttendanceAllActivity.class);
                    // Passes the int extra "fragment" with value 2, which `AttendanceAllActivity`
                    // receives in its intent.
                    intent6.putExtra("fragment",2);
                    startActivity(intent6);
                }
                break;
            case R.id.fragment_mine_birthday://生日祝福
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), BirthdayWishesActivity.class));
                }
                break;
            case R.id.fragment_mine_phone://联系我们
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    // The dial action only opens the dialer with the number filled in; it does not
                    // place the call, so no call permission is needed.
                    Intent intent7 = new Intent("android.intent.action.DIAL");
                    Uri data = Uri.parse("tel:000-00000000");
                    intent7.setData(data);
                    startActivity(intent7);
                }
                break;
            case R.id.fragment_mine_help://帮助建议
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), AdviceActivity.class));
                }
                break;
            case R.id.fragment_mine_setup://设置
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), SetUpActivity.class));
                }
                break;
            case R.id.fragment_mine_Honor://荣誉
                if (!NoDoubleClickUtils.isDoubleClick()){//快速链接判断
                    startActivity(new Intent(getActivity(), HonorActivity.class));
                }
                break;
            // Any other id bound to this handler does nothing.
            default:
                break;
        }
    }

}
