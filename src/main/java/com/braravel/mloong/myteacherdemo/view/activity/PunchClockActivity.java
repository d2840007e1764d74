/*
 * Runs a staff clock-in screen. On start it fetches today's shift from the server and shows the
 * start and end punch status, any late or early-leave time, and the first leave period. It then
 * starts location updates and a clock that ticks once a second, seeded from the server's current
 * time. Each location fix checks the distance to the configured site against 200 m, the connected
 * Wi-Fi name against the server's expected name, and the clock against the shift window. From
 * these it decides whether the circle button is enabled and whether a tap posts a start punch
 * (type 1) or an end punch (type 2). The network callbacks, the location listener, the timer
 * handler and the click handlers share state through fields such as canPunch, clocktype,
 * timeUsedInSec, beginTime, endTime, unclock, isWIFI and locations.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.location.LocationService;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.PunchClockBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.SetupResultBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 打卡
 */
public class PunchClockActivity extends BaseActivity {

    /**
     * 返回
     */
    @BindView(R.id.re_patch_card_back)
    RelativeLayout rePatchCardBack;
    /**
     * 我的考勤
     */
    @BindView(R.id.re_punch_myatten)
    RelativeLayout rePunchMyatten;
    /**
     * 今日日期
     */
    @BindView(R.id.tx_clocktime)
    TextView txClocktime;
    /**
     * 补卡申请
     */
    @BindView(R.id.tx_punch_patch)
    TextView txPunchPatch;
    /**
     * 班次:
     */
    @BindView(R.id.tx_shifts)
    TextView txShifts;
    /**
     * 班次时间
     */
    @BindView(R.id.tx_shiftstime)
    TextView txShiftstime;
    /**
     * 上班时间
     */
    @BindView(R.id.tx_punch_work)
    TextView txPunchWork;
    /**
     * 下班时间
     */
    @BindView(R.id.tx_punch_offwork)
    TextView txPunchOffwork;
    /**
     * 上班打卡时间
     */
    @BindView(R.id.lin_punch_clock_state)
    LinearLayout linPunchClockState;
    @BindView(R.id.lin_punch_clock_state_two)
    LinearLayout linPunchClockStateTwo;
    @BindView(R.id.lin_leavetime)
    LinearLayout linLeavetime;
    @BindView(R.id.tx_punch_clock_time)
    TextView txPunchClockTime;
    /**
     * 下班打卡时间
     */
    @BindView(R.id.tx_punch_clock_offtime)
    TextView txPunchClockOfftime;
    /**
     * 补卡申请待审核
     */
    @BindView(R.id.tx_punch_status)
    TextView txPunchStatus;
    /**
     * 上班迟到
     */
    @BindView(R.id.lin_punch_state)
    LinearLayout linPunchState;
    @BindView(R.id.tx_punch_state_two)
    TextView txPunchStateTwo;
    @BindView(R.id.tx_punch_state_time)
    TextView txPunchStateTime;
    @BindView(R.id.tx_punch_state_offtime)
    TextView txPunchStateOfftime;
    @BindView(R.id.tx_punch_state)
    TextView txPunchState;
    /**
     * 背景
     */
    @BindView(R.id.lin_punchbackground)
    LinearLayout linPunchbackground;
    /**
     * 下班早退
     */
    @BindView(R.id.lin_punch_state_two)
    LinearLayout linPunchStateTwo;
    /**
     * 背景圆环
     */
    @BindView(R.id.lin_punchcircle)
    LinearLayout linPunchcircle;
    @BindView(R.id.lin_nonete)
    LinearLayout linNonete;
    @BindView(R.id.holiday_none)
    LinearLayout holidayNone;
    /**
     * 请假时间
     */
    @BindView(R.id.tx_leavetime)
    TextView txLeavetime;
    @BindView(R.id.tx_sx)
    TextView txSx;
    /**
     * 打卡
     */
    @BindView(R.id.tx_punchbackground)
    TextView txPunchbackground;
    /**
     * 打卡时间
     */
    @BindView(R.id.tx_punchbackground_time)
    TextView txPunchbackgroundTime;
    /**
     * 位置
     */
    @BindView(R.id.tx_location)
    TextView txLocation;

    @BindView(R.id.lin_open_wifi)
    LinearLayout linOpenWifi;
    @BindView(R.id.tx_locations)
    TextView txLocations;
    @BindView(R.id.network_none)
    RelativeLayout networkNone;
    @BindView(R.id.nest_punch)
    NestedScrollView nestPunch;
    /**
     * Drives the one-second clock; a 6666 message is scheduled after each successful schedule
     * fetch.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Holds epoch milliseconds, not seconds. It is seeded from the server's CurrentTime and
     * advanced by 1000 per tick. It is compared against beginTime and endTime and formatted as
     * HH:mm:ss.
     */
    private long timeUsedInSec = 0;
    /**
     * SSID of the currently connected network with its quotes stripped. It is read in initDatas
     * and again in onResume. It differs from wifiName, the server's expected SSID, only by letter
     * case.
     */
    private String wifiname;
    /**
     * Gates the circle button tap; it is set only by the location listener and the
     * permission-denied path.
     */
    private boolean canPunch;
    /**
     * Server time from the last schedule fetch, used to build today's date string and to seed
     * timeUsedInSec.
     */
    private long CurrentTime;
    /**
     * Shift start as returned by the server; it is parsed with ":00" appended, so it is expected
     * in HH:mm form.
     */
    private String startTime;
    /**
     * Shift end in the same HH:mm form as startTime.
     */
    private String endtimes;
    /**
     * Site longitude kept as a string and parsed on every location fix.
     */
    private String longitude;
    /**
     * Site latitude kept as a string and parsed on every location fix.
     */
    private String latitudes;

    /**
     * Preferences file holding the login token and the first-login flag, both reset on an
     * expired-login response.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Punch type sent to the server: 1 for a start punch, 2 for an end punch, chosen by the
     * location listener.
     */
    private int clocktype;
    private LocationService locationService;
    /**
     * Recorded start-punch time shown when startStatus is 2 or 3.
     */
    private String clockInStartTime;
    /**
     * Recorded end-punch time shown when endStatus is 2 or 4.
     */
    private String clockInEndTime;
    private String endDate;
    private String startDate;
    private String timeUsed;
    /**
     * Shift start on today's date; the location listener reads it when choosing between a start
     * and an end punch.
     */
    private Date beginTime;
    /**
     * Shift end on today's date; used by the location listener and by updateClockUI.
     */
    private Date endTime;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    private String Today;
    private int xingQ;
    private String Zhou;
    /**
     * Server start-punch status. The shown branches handle 1, 2 (recorded on time) and 3 (late).
     */
    private int startStatus;
    /**
     * Server end-punch status. The shown branches handle 2 (recorded) and 4 (early leave), and it
     * also gates the patch-card links when startStatus is 1.
     */
    private int endStatus;
    private int leaveId;
    private int fillStatus;
    /**
     * Id of the patch-card application, passed to the details screen when the pending-status text
     * is tapped.
     */
    private int fillId;
    /**
     * Expected SSID from the server, compared case-sensitively with wifiname.
     */
    private String wifiName;

    private LocationClient locationClient;
    /**
     * Single listener instance, so unregistering before registering keeps at most one copy
     * attached.
     */
    private MyLocationListener mListener = new MyLocationListener();
    private LocationClientOption locationOption;
    /**
     * 1 when location permission is taken as granted, 0 after a denial. It selects which prompt
     * the listener shows on a location error.
     */
    private int locations = 1;
    /**
     * Chooses what a tap on linOpenWifi does: 1 opens the Wi-Fi picker, 0 does nothing (out of
     * range), and -1 opens this app's settings page.
     */
    private int isWIFI = 1;
    /**
     * 1 when a non-empty connected SSID differs from the expected one. Punching is then blocked
     * even inside the 200 m radius.
     */
    private int unclock = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_punchclock;
    }

    /**
     * locationService is assigned here before getPunchClock runs, because the fetch's success
     * branch registers the listener on it and starts it.
     */
    @Override
    protected void processLogic() {
        //获取定位服务
        locationService = ((MyApplication) getApplication()).locationService;
        //设置定位参数
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        //网络请求
        getPunchClock();
        click();
    }

    @Override
    protected void initDatas() {
        // Private preferences file; the editor is kept so the expired-login branches can clear the
        // token.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // The loading indicator is dismissed by loadDiss in every response or failure path of
        // getPunchClock.
        showloading();
        mCountDownHandler = new CountDownHandler(this);
        wifiname = getConnectWifiSsid();
        canPunch = false;
    }

    /**
     * Re-reads the SSID on each return to the screen, for example after the Wi-Fi picker, so the
     * mismatch flag can be set or cleared.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //重新判断wifi名称是否一致
        wifiname = getConnectWifiSsid();
        // The check runs only once a successful fetch has supplied the expected name. The new
        // value is acted on at the next location fix.
        if (wifiName != null) {
            // Example: expected "Office" and connected "Home" gives 1. Connected "Office" or an
            // empty SSID gives 0.
            unclock = (wifiname != null && !wifiname.isEmpty() && !wifiName.equals(wifiname)) ? 1 : 0;
        }
    }

    /**
     * Builds one batch of missing permissions and requests them together. It is called after every
     * successful schedule fetch.
     */
    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permission checks exist only from API 23, so older devices skip the request
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // The location permissions are added whenever they are missing, even when a rationale
            // should be shown.
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // Storage and phone-state permissions go through addPermission, which leaves out any
            // whose rationale should be shown.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // Nothing is requested when everything is granted. Otherwise the answer arrives in
            // onRequestPermissionsResult with code 127.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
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

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant result is examined. When fine location was missing, it is the first
        // entry in the requested array.
        if (requestCode == SDK_PERMISSION_REQUEST && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //如果授权了
                locations = 1;
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                //如果没有授权
                // 提示用户打开定位
                locations = 0;
                // When NetStateUtils reports type 1 and the connected SSID is non-empty but
                // differs from the expected one, the button is disabled at once. linOpenWifi is
                // then pointed at the app settings page through isWIFI -1.
                if (NetStateUtils.getAPNType(this) == 1) {
                    if (wifiname != null) {
                        if (!wifiname.isEmpty()) {
                            if (!wifiName.equals(wifiname)) {
                                canPunch = false;
                                isWIFI = -1;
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
            }
        }
        // The base implementation still runs after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Wires every tap handler on the screen; it is called once from processLogic.
     */
    private void click() {
        rePatchCardBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();

            }
        });
        rePunchMyatten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //考勤
                Intent intent = new Intent(PunchClockActivity.this, MYAttendanceActivity.class);
                startActivity(intent);
            }
        });
        txPunchPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //补卡申请
                Intent intent = new Intent(PunchClockActivity.this, PatchCardActivity.class);
                // The patch-card screen receives type 2 and today's device date in yyyy-MM-dd
                // form.
                intent.putExtra("Type", 2);
                intent.putExtra("day", DateUtils.getDateToString(System.currentTimeMillis(), "yyyy-MM-dd"));
                startActivity(intent);
            }
        });
        txPunchStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PunchClockActivity.this, PatchCardDetailsActivity.class);
                // Passes the fillId from the last successful fetch.
                intent.putExtra("id", fillId);
                startActivity(intent);
            }
        });
        // A tap posts a punch only while canPunch is true, and NoDoubleClickUtils drops taps that
        // come too close together.
        linPunchbackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打卡
                //是否在考勤范围内定位
                if (canPunch) {
                    //防止重复点击
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        getClock();
                    }
                }
            }
        });
        // Retry from the error view: it shows the loading indicator again and repeats the whole
        // schedule fetch.
        linNonete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showloading();
                getPunchClock();
            }
        });


        //wifi
        linOpenWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isWIFI == 1) {
                    Intent intent = new Intent();
                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    startActivity(intent);
                } else if (isWIFI == 0) {
                } else if (isWIFI == -1) {
                    // Opens this app's system settings page so the user can grant location
                    // permission.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 打卡
     */
    private void getClock() {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(clocktype));
        HttpUtils.doPost(ApiUtil.BaseURL + ApiUtil.punchclock, this, map, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks run off the main thread, so all view changes are posted with
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        holidayNone.setVisibility(View.GONE);
                        nestPunch.setVisibility(View.GONE);
                        linOpenWifi.setVisibility(View.GONE);
                        ToastUtils.getInstance(PunchClockActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功
                final String result = response.body().string();
                loadDiss();
                // Any body not starting with that exact JSON prefix is treated as a bad server
                // response and shows the network error view.
                if (result.startsWith("{\"code\":")) {
                    //没有错误
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                networkNone.setVisibility(View.GONE);
                                holidayNone.setVisibility(View.GONE);
                                nestPunch.setVisibility(View.VISIBLE);
                                SetupResultBean setupResultBean = gson.fromJson(result, SetupResultBean.class);
                                // This local result shadows the response string of the same name
                                // inside this block.
                                boolean result = setupResultBean.getData().isResult();
                                if (result) {
                                    finish();
                                    ToastUtils.getInstance(PunchClockActivity.this).showToast("打卡成功");
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                holidayNone.setVisibility(View.GONE);
                                nestPunch.setVisibility(View.GONE);
                                linOpenWifi.setVisibility(View.GONE);
                                ToastUtils.getInstance(PunchClockActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            holidayNone.setVisibility(View.GONE);
                            nestPunch.setVisibility(View.GONE);
                            linOpenWifi.setVisibility(View.GONE);
                            ToastUtils.getInstance(PunchClockActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches today's schedule and renders it. On a working day it also requests permissions,
     * parses the shift window, starts location updates and restarts the clock. Every later
     * decision in the location listener depends on fields set here.
     */
    private void getPunchClock() {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.punched, this, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadDiss();
                        networkNone.setVisibility(View.VISIBLE);
                        holidayNone.setVisibility(View.GONE);
                        nestPunch.setVisibility(View.GONE);
                        linOpenWifi.setVisibility(View.GONE);
                        ToastUtils.getInstance(PunchClockActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                //请求成功
                final String result = response.body().string();
                loadDiss();
                if (result.startsWith("{\"code\":")) {
                    //没有错误
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                PunchClockBean punchClockBean = gson.fromJson(result, PunchClockBean.class);
                                // isHoliday 1 shows only the holiday view. Location and the timer
                                // are not started, so canPunch stays false.
                                int isHoliday = punchClockBean.getData().getResult().getIsHoliday();
                                if (isHoliday == 1) {
                                    networkNone.setVisibility(View.GONE);
                                    holidayNone.setVisibility(View.VISIBLE);
                                    nestPunch.setVisibility(View.GONE);
                                } else {
                                    networkNone.setVisibility(View.GONE);
                                    holidayNone.setVisibility(View.GONE);
                                    nestPunch.setVisibility(View.VISIBLE);
                                    startTime = punchClockBean.getData().getResult().getStartTime();
                                    endtimes = punchClockBean.getData().getResult().getEndTime();
                                    txShifts.setText(punchClockBean.getData().getResult().getShift() + ": ");
                                    txShiftstime.setText(startTime + "-" + endtimes);
                                    txPunchWork.setText("上班时间 " + startTime);
                                    txPunchOffwork.setText("下班时间 " + endtimes);
                                    // Only the first leave entry is shown, and its id is stored in
                                    // leaveId.
                                    if (!punchClockBean.getData().getResult().getTeacherLeaveInfos().isEmpty()) {
                                        linLeavetime.setVisibility(View.VISIBLE);
                                        leaveId = punchClockBean.getData().getResult().getTeacherLeaveInfos().get(0).getLeaveId();
                                        startDate = punchClockBean.getData().getResult().getTeacherLeaveInfos().get(0).getStartDate();
                                        endDate = punchClockBean.getData().getResult().getTeacherLeaveInfos().get(0).getEndDate();
                                        txLeavetime.setText(startDate + "至" + endDate + ">");
                                    } else {
                                        linLeavetime.setVisibility(View.GONE);
                                    }
                                    clockInStartTime = punchClockBean.getData().getResult().getClockInStartTime();
                                    clockInEndTime = punchClockBean.getData().getResult().getClockInEndTime();
                                    startStatus = punchClockBean.getData().getResult().getStartStatus();
                                    endStatus = punchClockBean.getData().getResult().getEndStatus();
                                    // startStatus 1 hides the start punch-state block. Unless
                                    // endStatus is 1, fillStatus then picks a link: 5, 3 or 4 show
                                    // the patch-card request link, and 1 shows the pending-review
                                    // text instead.
                                    if (startStatus == 1) {
                                        linPunchClockState.setVisibility(View.GONE);
                                        if (endStatus != 1) {
                                            //补卡类型 fillStatus  1 这是待审核
                                            fillStatus = punchClockBean.getData().getResult().getFillStatus();
                                            if (fillStatus == 5) {
                                                txPunchPatch.setVisibility(View.VISIBLE);
                                            } else if (fillStatus == 1) {
                                                txPunchStatus.setVisibility(View.VISIBLE);
                                                txPunchStatus.setText("申请补卡：待审核");
                                            } else if (fillStatus == 3) {
                                                txPunchPatch.setVisibility(View.VISIBLE);
                                            } else if (fillStatus == 4) {
                                                txPunchPatch.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    } else if (startStatus == 2) {
                                        // startStatus 2 shows the recorded time without a late
                                        // badge; startStatus 3 shows it with the badge and the
                                        // late duration.
                                        txPunchClockTime.setVisibility(View.VISIBLE);
                                        txPunchClockTime.setText("打卡时间：" + clockInStartTime);
                                        linPunchState.setVisibility(View.GONE);
                                        txPunchStateTime.setVisibility(View.GONE);
                                    } else if (startStatus == 3) {
                                        txPunchClockTime.setVisibility(View.VISIBLE);
                                        txPunchClockTime.setText("打卡时间：" + clockInStartTime);
                                        linPunchState.setVisibility(View.VISIBLE);
                                        txPunchState.setText("迟到");
                                        txPunchStateTime.setVisibility(View.VISIBLE);
                                        // Worked through the code: lateTime 125 gives hour 125 %
                                        // 86400 / 60 = 2 and min 125 % 60 = 5, shown as
                                        // "迟到2小时5分钟". lateTime 45 gives hour 0, so only "迟到45分钟"
                                        // is shown.
                                        long hour = punchClockBean.getData().getResult().getLateTime() % (3600 * 24) / 60;
                                        long min = punchClockBean.getData().getResult().getLateTime() % 60;
                                        if (hour > 0) {
                                            txPunchStateTime.setText("迟到" + hour + "小时" + min + "分钟");
                                        } else {
                                            txPunchStateTime.setText("迟到" + min + "分钟");
                                        }
                                    }

                                    // endStatus 2 shows the recorded end time; endStatus 4 adds
                                    // the early-leave badge and duration.
                                    if (endStatus == 2) {
                                        txPunchClockOfftime.setVisibility(View.VISIBLE);
                                        txPunchClockOfftime.setText("打卡时间：" + clockInEndTime);
                                        linPunchStateTwo.setVisibility(View.GONE);
                                        txPunchStateOfftime.setVisibility(View.GONE);
                                    } else if (endStatus == 4) {
                                        txPunchClockOfftime.setVisibility(View.VISIBLE);
                                        txPunchClockOfftime.setText("打卡时间：" + clockInEndTime);
                                        linPunchStateTwo.setVisibility(View.VISIBLE);
                                        txPunchStateTwo.setText("早退");
                                        txPunchStateOfftime.setVisibility(View.VISIBLE);
                                        // The same arithmetic as the late time: leaveEarlyTime 70
                                        // gives hour 1 and min 10.
                                        long hour = punchClockBean.getData().getResult().getLeaveEarlyTime() % (3600 * 24) / 60;
                                        long min = punchClockBean.getData().getResult().getLeaveEarlyTime() % 60;
                                        if (hour > 0) {
                                            txPunchStateOfftime.setText("早退" + hour + "小时" + min + "分钟");
                                        } else {
                                            txPunchStateOfftime.setText("早退" + min + "分钟");
                                        }
                                    }
                                    fillId = punchClockBean.getData().getResult().getFillId();
                                    //判断wifi名称是否一致
                                    wifiName = punchClockBean.getData().getResult().getWifiName();
                                    if (wifiname != null) {
                                        if (!wifiname.isEmpty()) {
                                            if (!wifiName.equals(wifiname)) {
                                                unclock = 1;
                                            }
                                        }
                                    }
                                    longitude = punchClockBean.getData().getResult().getLongitude();
                                    latitudes = punchClockBean.getData().getResult().getLatitude();
                                    // The clock and the punch windows follow server time, but the
                                    // weekday below is read from the device calendar.
                                    CurrentTime = punchClockBean.getData().getResult().getCurrentTime();
                                    Today = DateUtils.getDateToString(CurrentTime, "yyyy年MM月dd日");
                                    Calendar calendar = Calendar.getInstance();
                                    // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for
                                    // Saturday, mapped to the Chinese weekday names below.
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
                                    getPersimmions();
                                    SimpleDateFormat sdfs = null;

                                    try {
                                        // The parsed string joins the formatted date, the HH:mm
                                        // shift time and ":00", for example "…日 08:30:00". On a
                                        // ParseException the stack trace is printed and beginTime
                                        // and endTime keep their earlier values.
                                        sdfs = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                                        String date1 = Today + " " + startTime + ":00";
                                        String date2 = Today + " " + endtimes + ":00";
                                        beginTime = sdfs.parse(date1);
                                        endTime = sdfs.parse(date2);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Unregistering first keeps a retry fetch from attaching the
                                    // same listener twice.
                                    locationService.unregisterListener(mListener);
                                    locationService.registerListener(mListener);
                                    locationService.start();// 启动定位
                                    // Seeds the ticking clock with server time, so punch windows
                                    // do not depend on the device clock.
                                    timeUsedInSec = CurrentTime;
                                    //开始计时
                                    mCountDownHandler.removeMessages(6666);
                                    Message msg1 = mCountDownHandler.obtainMessage();
                                    msg1.what = 6666;
                                    // The first tick fires after 100 ms; each later tick
                                    // reschedules itself 1000 ms ahead.
                                    mCountDownHandler.sendMessageDelayed(msg1, 100);
                                }
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                networkNone.setVisibility(View.VISIBLE);
                                holidayNone.setVisibility(View.GONE);
                                nestPunch.setVisibility(View.GONE);
                                linOpenWifi.setVisibility(View.GONE);
                                ToastUtils.getInstance(PunchClockActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    });
                } else {
                    /**
                     * 服务器返回内容有问题
                     */
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            networkNone.setVisibility(View.VISIBLE);
                            holidayNone.setVisibility(View.GONE);
                            nestPunch.setVisibility(View.GONE);
                            linOpenWifi.setVisibility(View.GONE);
                            ToastUtils.getInstance(PunchClockActivity.this).showToast(R.string.net_wrong);
                        }
                    });
                }
            }
        });
    }

    /**
     * Shows a non-cancelable dialog with only the confirm button. Confirming opens the navigation
     * screen, posts a sticky "succeed" MessageEvent and closes this screen. The cancel button is
     * hidden, so its listener cannot be reached through the UI.
     */
    private void popupWindow3(String content, String sure) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        //设置我们自己定义的布局文件作为弹出框的Content
        TextView message = (TextView) view.findViewById(R.id.message);
        Button positive = (Button) view.findViewById(R.id.positive);
        Button negtive = (Button) view.findViewById(R.id.negtive);
        View column_line = view.findViewById(R.id.column_line);
        //设置内容
        message.setText(content);
        positive.setText(sure);
        negtive.setVisibility(View.GONE);
        column_line.setVisibility(View.GONE);
        positive.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);

        final Dialog dialog = builder.create();

        Window window = dialog.getWindow();
        // The transparent window background lets the custom layout's own corners and shape show
        // through.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        // The custom view is set after show(), so it replaces the layout the dialog installs when
        // it is first shown.
        dialog.getWindow().setContentView(view);

        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PunchClockActivity.this, NavActivity.class));
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });

        negtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();//点击取消，dialog消失
            }
        });
    }

    /**
     * Message 6666 adds one second to the clock, refreshes the button and schedules the next 6666
     * a second later. Message 111 cancels pending ticks. Ticks continue until they are removed, as
     * onDestroy does.
     */
    public static class CountDownHandler extends Handler {
        private PunchClockActivity context;

        public CountDownHandler(PunchClockActivity context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PunchClockActivity activity = context;

            switch (msg.what) {
                case 6666:
                    activity.addTimeUsed();
                    activity.updateClockUI();
                    Message msg1 = Message.obtain();
                    msg1.what = 6666;
                    // Rescheduling from inside the handler keeps the chain going, one message in
                    // flight at a time.
                    sendMessageDelayed(msg1, 1000);
                    //每秒刷新一次
                    break;
                case 111:
                    //停止计时
                    activity.mCountDownHandler.removeMessages(6666);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Once the clock reaches the shift end while punching is enabled, the button switches to the
     * end-punch look. Only the appearance changes here; a tap sends whatever clocktype the last
     * location fix chose. Example: endTime 18:00:00 and a clock of 18:00:00 meets the >= test.
     */
    public void updateClockUI() {
        if (canPunch && timeUsedInSec >= endTime.getTime()) {
            linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
            txPunchbackground.setText("下班打卡");
            txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
        }
        // Redraws the running time on every tick, whether or not punching is enabled.
        txPunchbackgroundTime.setText(DateUtils.getDateToString(timeUsedInSec, "HH:mm:ss"));
    }

    public void addTimeUsed() {
        // One tick equals 1000 ms, because the field holds milliseconds.
        timeUsedInSec = timeUsedInSec + 1000;
    }

    /**
     * 获取连接的wifi名称
     */

    private String getConnectWifiSsid() {
        // Android reports the SSID wrapped in quotes when it is valid UTF-8, so the quotes are
        // stripped: "\"Office\"" becomes "Office". A placeholder such as "<unknown ssid>" is
        // non-empty, so it counts as a mismatch wherever the SSID is compared.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        return wifiInfo.getSSID().replace("\"", "");
    }

    /**
     * The radius is in metres, so getDistance returns metres.
     */
    private static final double EARTH_RADIUS = 6378137;//赤道半径(单位m)

    /**
     * 转化为弧度(rad)
     */
    private static double rad(double d) {
        // Example: 180 degrees gives π, and 0.001 degrees gives about 1.745e-5 radians.
        return d * Math.PI / 180.0;
    }

    /**
     * 求两经纬度距离
     *
     * @param lon1 第一点的经度
     * @param lat1 第一点的纬度
     * @param lon2 第二点的经度
     * @param lat2 第二点的纬度
     * @return 返回的距离，单位m
     */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        // Rounds the distance to four decimal places of a metre.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * Stops the tick chain and the location updates, so neither callback touches views after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        mCountDownHandler.removeMessages(111);
        mCountDownHandler.removeMessages(6666);
        if (null != mListener) {
            locationService.unregisterListener(mListener); //注销掉监听
        }
        locationService.stop();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns every @BindView field from the inflated layout; the views are null until this
        // call.
        ButterKnife.bind(this);
    }

    //定位监听
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation.getLocType() == BDLocation.TypeServerError || bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                canPunch = false;
                linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                txPunchbackground.setText("无法打卡");
                txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                linOpenWifi.setVisibility(View.VISIBLE);
                //判断是否开启权限
                if (locations == 1) {
                    isWIFI = 1;
                    txLocation.setText("定位失败，");
                    txLocations.setText("请打开WiFi");
                } else if (locations == 0) {
                    isWIFI = -1;
                    txLocation.setText("定位失败，");
                    txLocations.setText("请打开定位");
                }
            } else if (bdLocation.getLocType() == BDLocation.TypeNetWorkException) {
                //(网络异常)
                networkNone.setVisibility(View.VISIBLE);
                holidayNone.setVisibility(View.GONE);
                nestPunch.setVisibility(View.GONE);
                linOpenWifi.setVisibility(View.GONE);
            } else {
                //纬度
                double getLatitude = bdLocation.getLatitude();
                //经度
                double getLongitude = bdLocation.getLongitude();
                //转换mlongitude类型
                double mLongitudeTwo = Double.parseDouble(longitude);
                double Latitude = Double.parseDouble(latitudes);
                double distance = getDistance(mLongitudeTwo, Latitude, getLongitude, getLatitude);
                // Example: a fix 150 m from the site falls inside the radius. One 250 m away
                // disables the button and sets isWIFI to 0, so tapping the link does nothing.
                if (distance <= 200) {
                    //在考勤范围内
                    if (unclock == 1) {
                        canPunch = false;
                        linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                        txPunchbackground.setText("无法打卡");
                        txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                        linOpenWifi.setVisibility(View.VISIBLE);
                        isWIFI = 1;
                        txLocation.setText("定位失败，");
                        txLocations.setText("请打开WiFi");
                    } else {
                        linOpenWifi.setVisibility(View.GONE);
                        // At or before shift start, a start punch is offered unless startStatus 2
                        // shows one already recorded. Example: beginTime 08:30:00 and a clock of
                        // 08:29:59 offers a start punch.
                        if (timeUsedInSec <= (beginTime.getTime())) {
                            if (startStatus == 2) {
                                canPunch = false;
                                linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                                txPunchbackground.setText("无法打卡");
                                txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                            } else {
                                //打上班卡
                                canPunch = true;
                                clocktype = 1;
                                linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
                                txPunchbackground.setText("上班打卡");
                                txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
                            }
                        } else if (beginTime.getTime() < timeUsedInSec && timeUsedInSec < endTime.getTime()) {
                            if (startStatus == 1) {
                                //打上班卡
                                canPunch = true;
                                clocktype = 1;
                                linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
                                txPunchbackground.setText("上班打卡");
                                txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
                            } else {
                                //打下班卡
                                canPunch = true;
                                clocktype = 2;
                                linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
                                txPunchbackground.setText("下班打卡");
                                txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
                            }

                        } else if (timeUsedInSec >= (endTime.getTime())) {
                            //打下班卡
                            canPunch = true;
                            clocktype = 2;
                            linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle_open);
                            txPunchbackground.setText("下班打卡");
                            txPunchbackgroundTime.setTextColor(Color.parseColor("#DAF3FE"));
                        }

                    }
                } else {
                    // Outside the radius the button is disabled, and isWIFI 0 makes the link tap
                    // do nothing.
                    canPunch = false;
                    isWIFI = 0;
                    linPunchbackground.setBackgroundResource(R.drawable.punch_clock_circle);
                    txPunchbackground.setText("无法打卡");
                    txPunchbackgroundTime.setTextColor(Color.parseColor("#FFFFFF"));
                    linOpenWifi.setVisibility(View.VISIBLE);
                    txLocation.setText("定位不在考勤范围");
                }
            }
        }
    }
}
