/*
 * Runs a teacher attendance punch screen. It loads today's attendance info, shows a clock ticking
 * from the server's time, lists leave and overtime entries and up to two clock-ins, and starts
 * location to decide whether punching is allowed. Punching is enabled by a location callback taken
 * as a valid position (type "1", address from the result) or, after a server-error or criteria
 * location failure, by the current SSID equalling the first Wi-Fi name from the server (type "2").
 * Tapping the enabled button posts addr and clockIntype and reloads on success. The permission,
 * Wi-Fi and location callbacks all write the same Clock, addr and clockIntype fields.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bigkoo.svprogresshud.SVProgressHUD;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.AttendPunchLeaveAdapter;
import com.braravel.mloong.myteacherdemo.adapter.AttendPunchOvertimeAdapter;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.location.LocationService;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchrecordActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyDetailActivity;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PunchBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @tag 教师打卡
 */
public class PunchFragment extends BaseFragment {

    private static final double EARTH_RADIUS = 6378137.0;
    /**
     * The four permissions checked on every tap of the relocate row. If any of them is not
     * granted, the tap shows the permission dialog instead of restarting location.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    @BindView(R.id.tx_adress)
    TextView txAdress;
    @BindView(R.id.tx_typename)
    TextView txTypename;
    @BindView(R.id.tx_time)
    TextView txTime;
    @BindView(R.id.tx_twoadress)
    TextView txTwoadress;
    @BindView(R.id.tx_twotypename)
    TextView txTwotypename;
    @BindView(R.id.tx_twotime)
    TextView txTwotime;
    @BindView(R.id.tx_leave_more)
    TextView txLeaveMore;
    @BindView(R.id.re_twoadress)
    RelativeLayout reTwoadress;
    @BindView(R.id.re_adress)
    RelativeLayout reAdress;
    @BindView(R.id.tx_clocktime)
    TextView txClocktime;
    @BindView(R.id.tx_punchbackground)
    TextView txPunchbackground;
    @BindView(R.id.recy_leave)
    RecyclerView recyLeave;
    @BindView(R.id.recy_overtime)
    RecyclerView recyOvertime;
    /**
     * Punch button. Its background and label switch between the open and closed styles in step
     * with Clock.
     */
    @BindView(R.id.lin_punchbackground)
    LinearLayout linPunchbackground;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.tx_locations)
    TextView txLocations;
    /**
     * Error panel shown in place of nestPunch when a request fails, when the body is not a code
     * envelope, when the server returns an unhandled code, or when location reports a network or
     * offline failure.
     */
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    /**
     * Relocate row. Its tap checks permissions and restarts location. It is hidden on each
     * request-failure path and shown again by the retry tap and by failed location callbacks.
     */
    @BindView(R.id.lin_open_wifi)
    LinearLayout linOpenWifi;
    @BindView(R.id.nest_punch)
    NestedScrollView nestPunch;
    /**
     * Retry control on the error panel. Its tap reloads the attendance info.
     */
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    /**
     * Shows the ticking time. Its text colour changes with the open or closed button style.
     */
    @BindView(R.id.tx_punchbackground_time)
    TextView txPunchbackgroundTime;
    /**
     * Server time in milliseconds from the last successful info load. It is the base of the
     * ticking clock and of Today and Zhou.
     */
    private long CurrentTime;
    /**
     * Gate for the punch button. It is set true only by a Wi-Fi match or by a location callback
     * taken as a valid position, and set false on failures. Taps made while it is false do
     * nothing.
     */
    private boolean Clock;
    /**
     * Date text in the pattern yyyy年MM月dd日 and the weekday name, both derived from CurrentTime.
     * They are joined with a space and sent to the record screen.
     */
    private String Today, Zhou;
    /**
     * Calendar.DAY_OF_WEEK of CurrentTime, running from 1 for Sunday to 7 for Saturday.
     */
    private int xingQ;
    /**
     * Sent as "address" with a punch. It holds the location's address string for type "1" or the
     * matched Wi-Fi name for type "2", and stays null until a callback enables punching.
     */
    private String addr;
    /**
     * Punch type posted as "type". It is "2" only after a Wi-Fi match and "1" in every other
     * location-listener branch that sets it.
     */
    private String clockIntype;
    private int leaveId;
    /**
     * Progress HUD shared by the loading and locating messages. It is created lazily and dropped
     * in onDestroyView.
     */
    private SVProgressHUD loading;
    private int overTime;
    /**
     * Holds a millisecond timestamp, not seconds. It is seeded with CurrentTime after each load
     * and advanced by 1000 on each tick.
     */
    private long timeUsedInSec = 0;
    private CountDownHandler mCountDownHandler;
    /**
     * Application-wide instance taken from MyApplication. This fragment registers its listener on
     * it, starts it after each load and stops it in onDestroyView.
     */
    private LocationService locationService;
    /**
     * SSID read from the device, compared against wifiName from the server. It is refreshed in
     * initDatas when getAPNType returns 1, and again in the location listener.
     */
    private String wifiname;
    /**
     * Last parsed info response. The leave and overtime item listeners read it at click time to
     * find the id of the clicked row.
     */
    private PunchBean bean;
    private SharedPreferences sp;
    /**
     * Used only to clear the token and set isFirstLogin when the server answers 101. Each write is
     * committed on its own.
     */
    private SharedPreferences.Editor editor;
    /**
     * Registered on locationService after each successful load and unregistered in onDestroyView.
     */
    private MyLocationListener mListener = new MyLocationListener();
    /**
     * 1 after the first requested permission was granted, 0 after it was denied. Set in
     * onRequestPermissionsResult, back to 1 on a relocate tap once all four permissions are
     * granted, and read by the location listener to choose between the "retry" and "open
     * location" messages.
     */
    private int locations = 1;
    /**
     * Request code passed by getPersimmions. onRequestPermissionsResult ignores results that carry
     * any other code.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    private int breakoff;
    /**
     * First Wi-Fi name from the server's list. If the server sends an empty list it stays "0", so
     * a device SSID then matches only if it is literally "0".
     */
    private String wifiName = "0";
    /**
     * -1 makes the next tap on the relocate row open the app settings page instead of restarting
     * location. It is set to -1 only when location failed while locations is 0, and back to 1 on a
     * failed attempt with permission or on a relocate tap once all four permissions are granted.
     */
    private int isWIFI = 1;
    /**
     * Rebuilt on each relocate tap with the PERMISSIONS_STORAGE entries not yet granted.
     */
    private List<String> mPermissionList = new ArrayList<>();
    private final int mRequestCode = 100;

    /**
     * Explains that storage and location permissions are needed. Confirm opens this app's settings
     * page through toSetting. Cancel dismisses the dialog and finishes the host activity, which
     * closes the screen.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.window_tell_permission, null);
        TextView name = (TextView) v.findViewById(R.id.name);
        Button btn_cancel = (Button) v.findViewById(R.id.no);
        Button btn_sure = (Button) v.findViewById(R.id.yes);

        final Dialog dialog = builder.create();
        name.setText("存储权限" + "\n" + "位置权限");
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The custom view is set after show(), so it replaces the content AlertDialog installs
        // when first shown. Set earlier, it would be overwritten.
        dialog.getWindow().setContentView(v);
        final WindowManager.LayoutParams params = window.getAttributes();
        // A fixed 280 by 255 dp box, converted to pixels for the device's density.
        params.width = DensityUtils.dp2px(getActivity(), 280);
        params.height = DensityUtils.dp2px(getActivity(), 255);
        params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        // Assigning rather than OR-ing leaves dimming as the only window flag. dimAmount below
        // sets how dark the dimming is.
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        //设置背景透明度
        params.dimAmount = 0.5f;
        window.setAttributes(params);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSetting();
                dialog.dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                getActivity().finish();
            }
        });
    }

    /**
     * Opens the system details page for this app so the user can grant permissions there. API 9
     * and above use the APPLICATION_DETAILS_SETTINGS action with a package URI. API 8 and below
     * target the settings component directly and pass the package name as an extra. Both paths add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private void toSetting() {

        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        startActivity(localIntent);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_punch;
    }

    @Override
    protected void initDatas() {

        // The same preferences file whose token and isFirstLogin entries are cleared when the
        // server reports an expired login.
        sp = getActivity().getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
        // The no-argument Handler constructor binds the handler to the looper of the thread
        // running initDatas. Ticks and stop messages are handled there, and the request callbacks
        // post to it.
        mCountDownHandler = new CountDownHandler(this);
        // When getAPNType returns 1, the same check the location listener makes before reading the
        // SSID, the current SSID is cached for the permission-denied path.
        if (NetStateUtils.getAPNType(getActivity()) == 1) {
            wifiname = getConnectWifiSsid();
        }

        // Punching starts disabled until a location or Wi-Fi check enables it.
        Clock = false;
        if (loading == null) {
            loading = new SVProgressHUD(getActivity());
        }
        MobclickAgent.onEvent(getActivity(), "clockIn");

    }

    @Override
    protected void processLogic() {
        locationService = ((MyApplication) getActivity().getApplication()).locationService;

        // Default client options are applied here, before the success path of getPunchClock calls
        // start().
        locationService.setLocationOption(locationService.getDefaultLocationClientOptions());

        // The callbacks of getPunchClock use mCountDownHandler and loading, so they rely on
        // initDatas having created both.
        getPunchClock();
        click();
    }

    private void click() {
        linPunchbackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clock gates the punch. NoDoubleClickUtils drops a quick second tap, so only one
                // punch is posted.
                if (Clock) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // Removing the pending tick freezes the clock while the punch is posted.
                        // The reload after a successful punch seeds the clock again and restarts
                        // it.
                        mCountDownHandler.sendEmptyMessage(111);
                        getClock();
                    }
                }
            }
        });

        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error panel. It shows the relocate row again before reloading.
                linOpenWifi.setVisibility(View.VISIBLE);
                // Pending ticks are removed first because each successful load posts a fresh 6666
                // chain. Without this step, a second chain would run beside the first and the
                // clock would advance two seconds every second.
                mCountDownHandler.sendEmptyMessage(111);
                showloading();
                getPunchClock();
            }
        });

        linOpenWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NoDoubleClickUtils.isDoubleClick()) {

                    // The missing list is rebuilt from scratch on each tap, so permissions granted
                    // since the last tap drop out.
                    mPermissionList.clear();

                    for (int i = 0; i < PERMISSIONS_STORAGE.length; i++) {
                        if (ContextCompat.checkSelfPermission(getActivity(), PERMISSIONS_STORAGE[i]) != PackageManager.PERMISSION_GRANTED)
                        {
                            mPermissionList.add(PERMISSIONS_STORAGE[i]);
                        }
                    }

                    // When all four permissions are granted, both flags are reset, so an earlier
                    // denial no longer changes which message or path the relocate flow uses.
                    if (mPermissionList.isEmpty()) {
                        locations = 1;
                        isWIFI = 1;
                    }

                    if (mPermissionList.size() > 0) {//有权限没有通过，需要申请
                        showDialog();
                    } else if (isWIFI == -1) {
                        //定位权限被拒绝，打开应用设置页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    } else {
                        // Shows the locating HUD. The next location callback dismisses it before
                        // doing anything else.
                        showloadings();
                        locationService.restart();

                    }


                }
            }
        });

        txLeaveMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full punch record list. It passes the date text and weekday, joined by
                // a space, as "today".
                Intent intent = new Intent(getActivity(), PunchrecordActivity.class);
                intent.putExtra("today", Today + " " + Zhou);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests any missing location permission, plus storage when addPermission adds it, under
     * SDK_PERMISSION_REQUEST. It runs on each successful info load, just before location starts,
     * and does nothing below API 23.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // addPermission returns true when storage is already granted or a rationale should be
            // shown. Only the false case, where storage was added to the list, leads to a request.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // When nothing is missing, no request is made and onRequestPermissionsResult is not
            // called.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Adds the permission to the list, and returns false, only when it is not granted and no
     * rationale should be shown. It returns true without adding when the permission is granted or
     * when shouldShowRequestPermissionRationale is true, so in that second case the permission is
     * not requested.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (getActivity().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    /**
     * Only grantResults[0] decides the outcome. That is the first permission requested: fine
     * location if it was missing, otherwise coarse location, otherwise storage. For example, if
     * fine location was granted earlier and coarse is missing, coarse's result sets locations. A
     * denial while on a Wi-Fi network whose SSID differs from the server's name disables punching
     * and asks the user to turn location on. A matching SSID leaves the screen as it was.
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //这里的requestCode就是上面申请权限时的SDK_PERMISSION_REQUEST
        if (requestCode == SDK_PERMISSION_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许
                locations = 1;
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {//禁止

                locations = 0;
                // The screen is changed only when getAPNType returns 1 and a non-empty SSID was
                // cached in initDatas.
                if (NetStateUtils.getAPNType(getActivity()) == 1 && wifiname != null && !wifiname.isEmpty()) {
                    if (!wifiName.equals(wifiname)) {
                        Clock = false;
                        linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                        txPunchbackground.setText("无法打卡");
                        txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                        linOpenWifi.setVisibility(View.VISIBLE);
                        txLocation.setText("定位失败，");
                        txLocations.setText("请打开定位");
                    }
                }
            }
        }

        Log.e("permissionsList", "dsds");

        // The superclass is notified after the fragment's own state is updated.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Loads today's attendance info with a GET and rebuilds the screen from it. OkHttp calls back
     * on a background thread, so the body is read there and all view work is posted through
     * runOnUi. Network failures, non-envelope bodies and unhandled codes show the error panel and
     * stop the clock. Success refreshes the lists and clock-ins, requests permissions, starts
     * location and restarts the clock.
     */
    private void getPunchClock() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.teacherattendinfo, getActivity(), new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        nestPunch.setVisibility(View.GONE);
                        linOpenWifi.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(111);
                        LoadDiss();
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, here on the callback thread. Only the resulting string is
                // handed to the UI task.
                final String result = response.body().string();
                // Only bodies that begin exactly with {"code": are parsed. Anything else, such as
                // an HTML error page or a body with leading whitespace, is handled like a network
                // failure.
                if (!result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            nestPunch.setVisibility(View.GONE);
                            linOpenWifi.setVisibility(View.GONE);
                            mCountDownHandler.sendEmptyMessage(111);
                            LoadDiss();
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            // Skips all updates when the fragment no longer has a view by the time
                            // the posted task runs.
                            if (getView() == null) {
                                return;
                            }
                            LoadDiss();
                        Gson gson = new Gson();

                        // The body is parsed twice: first as ResponseBean to read code and msg,
                        // then, only for code 0, as PunchBean to read the payload.
                        ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);

                        if (responseBean.getCode() == 0) {

                            bean = gson.fromJson(result, PunchBean.class);

                            networkNone.setVisibility(View.GONE);
                            nestPunch.setVisibility(View.VISIBLE);
                            // Server time is used instead of device time for the date, the weekday
                            // and the ticking clock.
                            CurrentTime = bean.getData().getResult().getCurrentTime();

                            // Only the first Wi-Fi name is kept. Any further names in the list are
                            // never compared.
                            if (bean.getData().getResult().getWifiName().size() > 0) {
                                wifiName = bean.getData().getResult().getWifiName().get(0);
                            }

                            // requestPermissions returns at once, so location is started below
                            // without waiting for the user's answer.
                            getPersimmions();
                            Today = DateUtils.getDateToString(CurrentTime, "yyyy年MM月dd日");
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(CurrentTime);

                            // Calendar uses the device's default time zone. For example,
                            // DAY_OF_WEEK 1 maps to 星期天 and 7 maps to 星期六.
                            xingQ = calendar.get(Calendar.DAY_OF_WEEK);

                            if (xingQ == 1) {
                                Zhou = "星期天";
                            } else if (xingQ == 2) {
                                Zhou = "星期一";
                            } else if (xingQ == 3) {
                                Zhou = "星期二";
                            } else if (xingQ == 4) {
                                Zhou = "星期三";
                            } else if (xingQ == 5) {
                                Zhou = "星期四";
                            } else if (xingQ == 6) {
                                Zhou = "星期五";
                            } else if (xingQ == 7) {
                                Zhou = "星期六";
                            }

                            txClocktime.setText("今日 " + Today + " " + Zhou);

                            // The adapter is rebuilt on each load. Nested scrolling is turned off
                            // so the list scrolls together with the outer NestedScrollView.
                            if (!bean.getData().getResult().getLeaves().isEmpty()) {
                                recyLeave.setVisibility(View.VISIBLE);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                recyLeave.setLayoutManager(manager);
                                recyLeave.setNestedScrollingEnabled(false);
                                recyLeave.setHasFixedSize(true);//防止内容乱飞而闪烁

                                AttendPunchLeaveAdapter attendPunchLeaveAdapter = new AttendPunchLeaveAdapter(getActivity(), bean.getData().getResult().getLeaves());
                                recyLeave.setAdapter(attendPunchLeaveAdapter);

                                attendPunchLeaveAdapter.setOnItemClickListener(new AttendPunchLeaveAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClickListener(View view, int position) {

                                        Intent intent = new Intent(getActivity(), LeaveDetailActivity.class);
                                        // The clicked row's id is passed as a string under
                                        // "leaveId".
                                        intent.putExtra("leaveId", String.valueOf(bean.getData().getResult().getLeaves().get(position).getId()));
                                        startActivity(intent);
                                    }
                                });

                            } else {
                                recyLeave.setVisibility(View.GONE);
                            }

                            if (!bean.getData().getResult().getOvertimes().isEmpty()) {
                                recyOvertime.setVisibility(View.VISIBLE);
                                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                                recyOvertime.setLayoutManager(manager);
                                recyOvertime.setNestedScrollingEnabled(false);
                                recyOvertime.setHasFixedSize(true);//防止内容乱飞而闪烁

                                AttendPunchOvertimeAdapter attendPunchOvertimeAdapter = new AttendPunchOvertimeAdapter(getActivity(), bean.getData().getResult().getOvertimes());
                                recyOvertime.setAdapter(attendPunchOvertimeAdapter);

                                attendPunchOvertimeAdapter.setOnItemClickListener(new AttendPunchOvertimeAdapter.onItemClickListener() {
                                    @Override
                                    public void onItemClickListener(View view, int position) {
                                        Intent intent = new Intent(getActivity(), WorkApplyDetailActivity.class);
                                        // The overtime detail screen also receives its id under
                                        // the "leaveId" key.
                                        intent.putExtra("leaveId", String.valueOf(bean.getData().getResult().getOvertimes().get(position).getId()));
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                recyOvertime.setVisibility(View.GONE);
                            }

                            // A null or empty list hides both rows and the "more" link. One record
                            // fills only the first row. Two or more records fill both rows from
                            // entries 0 and 1, and "more" appears only when there are more than
                            // two. For example, with three records the rows show entries 0 and 1,
                            // and the link opens the full list.
                            if (bean.getData().getResult().getClockIns() != null &&
                                    !bean.getData().getResult().getClockIns().isEmpty()) {
                                reAdress.setVisibility(View.VISIBLE);

                                if (bean.getData().getResult().getClockIns().size() == 1) {

                                    reTwoadress.setVisibility(View.GONE);

                                    // Type 1 labels the text as an address. Any other type labels
                                    // it as the connected Wi-Fi name.
                                    if (bean.getData().getResult().getClockIns().get(0).getType() == 1) {
                                        txAdress.setText("地址: ");
                                        txTypename.setText(bean.getData().getResult().getClockIns().get(0).getAddress());
                                    } else {
                                        txAdress.setText("已成功连接幼儿园Wi-Fi: ");
                                        txTypename.setText(bean.getData().getResult().getClockIns().get(0).getAddress());
                                    }
                                    txTime.setText("打卡时间: " + bean.getData().getResult().getClockIns().get(0).getInoutTime());
                                } else {

                                    reTwoadress.setVisibility(View.VISIBLE);
                                    if (bean.getData().getResult().getClockIns().get(0).getType() == 1) {
                                        txAdress.setText("地址: ");
                                        txTypename.setText(bean.getData().getResult().getClockIns().get(0).getAddress());
                                    } else {
                                        txAdress.setText("已成功连接幼儿园Wi-Fi: ");
                                        txTypename.setText(bean.getData().getResult().getClockIns().get(0).getAddress());
                                    }
                                    txTime.setText("打卡时间: " + bean.getData().getResult().getClockIns().get(0).getInoutTime());

                                    if (bean.getData().getResult().getClockIns().get(1).getType() == 1) {
                                        txTwoadress.setText("地址: ");
                                        txTwotypename.setText(bean.getData().getResult().getClockIns().get(1).getAddress());
                                    } else {
                                        txTwoadress.setText("已成功连接幼儿园Wi-Fi: ");
                                        txTwotypename.setText(bean.getData().getResult().getClockIns().get(1).getAddress());
                                    }

                                    txTwotime.setText("打卡时间: " + bean.getData().getResult().getClockIns().get(1).getInoutTime());

                                    if (bean.getData().getResult().getClockIns().size() > 2) {
                                        txLeaveMore.setVisibility(View.VISIBLE);
                                    } else {
                                        txLeaveMore.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                reAdress.setVisibility(View.GONE);
                                reTwoadress.setVisibility(View.GONE);
                                txLeaveMore.setVisibility(View.GONE);
                            }

                            // Results arrive in MyLocationListener, which sets Clock, addr and
                            // clockIntype.
                            locationService.registerListener(mListener);
                            locationService.start();

                            // Seeds the clock with the server time.
                            timeUsedInSec = CurrentTime;

                            // The first tick comes after 100 ms and adds 1000, so a seed of
                            // 08:59:59 shows 09:00:00 almost at once. Later ticks follow at
                            // one-second intervals.
                            Message messages = mCountDownHandler.obtainMessage();
                            messages.what = 6666;
                            mCountDownHandler.sendMessageDelayed(messages, 100);


                        } else if (responseBean.getCode() == 101) {
                            // Clearing the token and setting isFirstLogin makes the next launch
                            // treat the user as logged out. The dialog then sends the user to
                            // NavActivity.
                            editor.putString("token", "").commit();
                            editor.putBoolean("isFirstLogin", true).commit();
                            popupWindow3("您的登录已过期，请重新登录", "重新登录");
                        } else {
                            // For an unhandled code, the server's msg is shown as a toast over the
                            // error panel.
                            networkNone.setVisibility(View.VISIBLE);
                            nestPunch.setVisibility(View.GONE);
                            linOpenWifi.setVisibility(View.GONE);
                            mCountDownHandler.sendEmptyMessage(111);
                            ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                        }
                    }});
                }
            }
        });
    }


    /**
     * Posts the punch, with addr as "address" and clockIntype as "type". On success it shows a
     * toast and calls getPunchClock, which redraws the records and restarts location and the
     * clock. Failure paths show the error panel without restarting the clock. The clock was
     * stopped when the button was tapped, so it stays frozen until a retry loads the info again.
     */
    private void getClock() {

        HashMap<String, String> map = new HashMap<>();
        map.put("address", addr);
        map.put("type", clockIntype);
        Log.e("gjfjjj", addr + clockIntype);

        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.teacherattendpunch, getActivity(), map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        networkNone.setVisibility(View.VISIBLE);
                        nestPunch.setVisibility(View.GONE);
                        linOpenWifi.setVisibility(View.GONE);
                        ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                // The same envelope check as in getPunchClock. A body that fails it is shown as a
                // network error.
                if (!result.startsWith("{\"code\":")) {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            nestPunch.setVisibility(View.GONE);
                            linOpenWifi.setVisibility(View.GONE);
                            ToastUtils.getInstance(getActivity()).showToast(R.string.net_wrong);
                        }
                    });
                } else {
                    runOnUi(new Runnable() {
                        @Override
                        public void run() {

                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                                networkNone.setVisibility(View.GONE);
                                nestPunch.setVisibility(View.VISIBLE);
                                ToastUtils.getInstance(getActivity()).showToast("打卡成功");
                                getPunchClock();

                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                nestPunch.setVisibility(View.GONE);
                                linOpenWifi.setVisibility(View.GONE);
                                ToastUtils.getInstance(getActivity()).showToast(responseBean.getMsg());
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * Returns the current SSID without quotes, or "unknown id" when it cannot be read. API levels
     * up to 26, and level 28 and above, read it from WifiManager. Level 27 reads the active
     * network's extra info and returns "unknown id" when it has none.
     */
    private String getConnectWifiSsid() {
        // 老版本
        String ssid = "unknown id";
        // API levels up to 26 and from 28 on read the SSID from WifiManager. Only level 27 goes
        // through ConnectivityManager.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WifiManager mWifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            assert mWifiManager != null;
            WifiInfo info = mWifiManager.getConnectionInfo();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                // 低版本 API < 19
                return info.getSSID();
            } else {
                // 高版本 API >= 19
                return info.getSSID().replace("\"", "");
            }
            // 新版本
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            ConnectivityManager connManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            assert connManager != null;
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            if (networkInfo.isConnected()) {
                if (networkInfo.getExtraInfo() != null) {
                    return networkInfo.getExtraInfo().replace("\"", "");
                }
            }
        }
        return ssid;
    }

    /**
     * Shows a single-button dialog that cannot be cancelled; here it carries the expired-login
     * message. The cancel button and divider are hidden, so confirm is the only way out. Confirm
     * opens NavActivity, posts a sticky MessageEvent("succeed") that a subscriber registering
     * later still receives, and finishes the host activity.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);
        View line = v.findViewById(R.id.column_line);

        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancellation off, back presses and outside touches cannot close the dialog, so the
        // user has to log in again.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                getActivity().finish();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Runs the ticking clock for the fragment. Message 6666 advances the time by one second
     * through addTimeUsed and posts itself again after 1000 ms, so one chain gives one tick per
     * second. Message 111 removes pending 6666 messages, which ends the chain. The handler holds a
     * direct reference to the fragment.
     */
    public static class CountDownHandler extends Handler {
        private PunchFragment context;

        public CountDownHandler(PunchFragment activity) {
            context = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final PunchFragment activity = context;

            switch (msg.what) {
                case 6666:
                    activity.addTimeUsed();

                    // A fresh message is obtained because the one being handled is recycled once
                    // handleMessage returns.
                    Message message = Message.obtain();
                    message.what = 6666;
                    sendMessageDelayed(message, 1000);

                    break;
                case 111:
                    // activity.mCountDownHandler is this same handler, so this call cancels its
                    // own pending ticks.
                    activity.mCountDownHandler.removeMessages(6666);

                    break;
            }
        }
    }

    /**
     * Advances the shown time by one second and formats it as HH:mm:ss. For example, a value at
     * 10:15:59 becomes 10:16:00 after one tick.
     */
    public void addTimeUsed() {
        timeUsedInSec += 1000;
        txPunchbackgroundTime.setText(DateUtils.getDateToString(timeUsedInSec, "HH:mm:ss"));
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * Turns each location callback into the punch state. Server-error and criteria-exception codes
     * get the same Wi-Fi fallback. Network-exception and offline-failure codes disable punching
     * and show the error panel. Every other code is taken as a valid position and enables a type
     * "1" punch with the address string.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e("BDLocation", location.getLocType() + "");

            // Dismisses the locating HUD that was shown by the relocate tap.
            LoadDiss();
            // Wi-Fi fallback: when getAPNType returns 1, the current SSID is compared with the
            // server's first name. If they are equal, a type "2" punch is enabled with that name
            // as the address.
            if (location.getLocType() == BDLocation.TypeServerError) {
                linOpenWifi.setVisibility(View.VISIBLE);
                if (NetStateUtils.getAPNType(getActivity()) == 1) {
                    wifiname = getConnectWifiSsid();
                    Log.e("NetStateUtils", wifiname);
                    // If the SSID is null or empty, nothing below runs. The button keeps its
                    // previous state and only the relocate row is shown.
                    if (wifiname != null && !wifiname.isEmpty()) {
                        if (wifiName.equals(wifiname)) {
                            clockIntype = "2";
                            Clock = true;
                            linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
                            txPunchbackground.setText("打卡");
                            txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
                            txLocation.setText("已成功连接幼儿园Wi-Fi: ");
                            txLocations.setText(wifiName);
                            addr = wifiName;
                            ToastUtils.getInstance(getActivity()).showToast("定位成功");
                        } else {
                            // The SSID differs from the server's name. Punching is disabled
                            // whatever the permission state, and the row text then depends on
                            // locations.
                            clockIntype = "1";
                            Clock = false;
                            linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                            txPunchbackground.setText("无法打卡");
                            txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));

                            if (locations == 1) {
                                // The SSID is read again. Because it was just found to differ, the
                                // inner branch runs unless the connection changed in between.
                                wifiname = getConnectWifiSsid();

                                if (wifiname != null && !wifiname.isEmpty()) {
                                    if (!wifiName.equals(wifiname)) {
                                        isWIFI = 1;
                                        txLocation.setText("定位失败，");
                                        txLocations.setText("请重新定位");
                                    }
                                }

                                ToastUtils.getInstance(getActivity()).showToast("定位失败");
                            } else if (locations == 0) {
                                isWIFI = -1;
                                txLocation.setText("定位失败，");
                                txLocations.setText("请打开定位");
                                ToastUtils.getInstance(getActivity()).showToast("定位失败");
                            }
                        }
                    }
                } else {
                    // getAPNType did not return 1, so punching is disabled. With locations 1, the
                    // relocate text and toast appear only when a non-empty SSID is read that
                    // differs from the server's name. Otherwise the row keeps its previous text.
                    clockIntype = "1";
                    Clock = false;
                    linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                    txPunchbackground.setText("无法打卡");
                    txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));

                    linOpenWifi.setVisibility(View.VISIBLE);

                    if (locations == 1) {
                        wifiname = getConnectWifiSsid();

                        if (wifiname != null && !wifiname.isEmpty()) {
                            if (!wifiName.equals(wifiname)) {
                                isWIFI = 1;
                                txLocation.setText("定位失败，");
                                txLocations.setText("请重新定位");
                                ToastUtils.getInstance(getActivity()).showToast("定位失败");
                            }
                        }
 
                    } else if (locations == 0) {
                        isWIFI = -1;
                        txLocation.setText("定位失败，");
                        txLocations.setText("请打开定位");
                        ToastUtils.getInstance(getActivity()).showToast("定位失败");
                    }
                }
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                // Handled exactly like the server-error branch above. A change to one of them
                // needs to be made in the other too.
                linOpenWifi.setVisibility(View.VISIBLE);
                if (NetStateUtils.getAPNType(getActivity()) == 1) {
                    wifiname = getConnectWifiSsid();
                    Log.e("NetStateUtils", wifiname);
                    if (wifiname != null && !wifiname.isEmpty()) {
                        if (wifiName.equals(wifiname)) {
                            clockIntype = "2";
                            Clock = true;
                            linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
                            txPunchbackground.setText("打卡");
                            txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
                            txLocation.setText("已成功连接幼儿园Wi-Fi: ");
                            txLocations.setText(wifiName);
                            addr = wifiName;
                            ToastUtils.getInstance(getActivity()).showToast("定位成功");
                        } else {
                            clockIntype = "1";
                            Clock = false;
                            linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                            txPunchbackground.setText("无法打卡");
                            txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));

                            if (locations == 1) {
                                wifiname = getConnectWifiSsid();
                                if (wifiname != null && !wifiname.isEmpty()) {
                                    if (!wifiName.equals(wifiname)) {
                                        isWIFI = 1;
                                        txLocation.setText("定位失败，");
                                        txLocations.setText("请重新定位");
                                    }
                                }

                                ToastUtils.getInstance(getActivity()).showToast("定位失败");
                            } else if (locations == 0) {
                                isWIFI = -1;
                                txLocation.setText("定位失败，");
                                txLocations.setText("请打开定位");
                                ToastUtils.getInstance(getActivity()).showToast("定位失败");
                            }
                        }
                    }
                } else {

                    clockIntype = "1";
                    Clock = false;
                    linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                    txPunchbackground.setText("无法打卡");
                    txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                    linOpenWifi.setVisibility(View.VISIBLE);

                    if (locations == 1) {
                        wifiname = getConnectWifiSsid();

                        if (wifiname != null && !wifiname.isEmpty()) {
                            if (!wifiName.equals(wifiname)) {
                                isWIFI = 1;
                                txLocation.setText("定位失败，");
                                txLocations.setText("请重新定位");
                                ToastUtils.getInstance(getActivity()).showToast("定位失败");
                            }
                        }
                    } else if (locations == 0) {
                        isWIFI = -1;
                        txLocation.setText("定位失败，");
                        txLocations.setText("请打开定位");
                        ToastUtils.getInstance(getActivity()).showToast("定位失败");
                    }
                }
            } else {
                // Network failure: the error panel replaces the punch content, and the row asks
                // the user to turn location on.
                if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    clockIntype = "1";
                    Clock = false;
                    networkNone.setVisibility(View.VISIBLE);
                    nestPunch.setVisibility(View.GONE);
                    linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                    txPunchbackground.setText("无法打卡");
                    txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                    linOpenWifi.setVisibility(View.VISIBLE);

                    txLocation.setText("定位失败，");
                    txLocations.setText("请打开定位");
                    ToastUtils.getInstance(getActivity()).showToast("定位失败");

                } else if (location.getLocType() == BDLocation.TypeOffLineLocationFail) {
                    // Offline failure: handled like the network case, except that the row text
                    // reports that offline location failed.
                    clockIntype = "1";
                    Clock = false;
                    networkNone.setVisibility(View.VISIBLE);
                    nestPunch.setVisibility(View.GONE);
                    linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                    txPunchbackground.setText("无法打卡");
                    txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                    linOpenWifi.setVisibility(View.VISIBLE);

                    txLocation.setText("定位失败，");
                    txLocations.setText("离线定位失败");
                    ToastUtils.getInstance(getActivity()).showToast("定位失败");
                } else {
                    // Every remaining code, including the success codes, is taken as a valid
                    // position. getAddrStr becomes addr, and the row offers to locate again.
                    Clock = true;
                    addr = location.getAddrStr();
                    Log.e("BDLocation", addr + "");
                    linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
                    txPunchbackground.setText("打卡");
                    txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
                    txLocation.setText(addr);
                    txLocations.setText(" 重新定位");
                    clockIntype = "1";
                    ToastUtils.getInstance(getActivity()).showToast("定位成功");
                }
            }
        }
    }

    /**
     * Shows the locating HUD unless one is already showing, and creates the HUD first when none
     * exists, for example after onDestroyView dropped it. Showing is posted through runOnUiThread
     * so the method can be called from any thread.
     */
    public void showloadings() {
        if (null == loading) {
            loading = new SVProgressHUD(getActivity());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("正在定位中，请稍后");
                }
            });
        } else if (!loading.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("正在定位中，请稍后");
                }
            });
        }
    }

    /**
     * Dismisses the HUD if it exists and is showing. The check runs inside the posted task, so it
     * sees the HUD as it is when the task runs. Every request outcome and every location callback
     * calls this.
     */
    public void LoadDiss() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != loading && loading.isShowing()) {
                    loading.dismiss();
                }
            }
        });

    }

    /**
     * Same as showloadings but with the loading message. It is used by the retry tap before a
     * reload.
     */
    public void showloading() {
        if (null == loading) {
            loading = new SVProgressHUD(getActivity());
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("加载中，请稍后");
                }
            });
        } else if (!loading.isShowing()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loading.showWithStatus("加载中，请稍后");
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Both message kinds are removed so that no tick updates the time view after the view is
        // gone.
        mCountDownHandler.removeMessages(111);
        mCountDownHandler.removeMessages(6666);
        if (mListener != null) {
            locationService.unregisterListener(mListener);
        }

        if (loading != null) {
            // Dropping the HUD means a later show call creates a new one for the current activity.
            loading = null;
        }

        // Stops the shared location service once the listener is removed, so no further callbacks
        // reach this view.
        locationService.stop();
    }
}
