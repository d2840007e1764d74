/*
 * Lets a teacher create a new notice or plan, or edit an existing one, and post it to the server
 * as JSON. The intent's "type" (1 to 4) picks the label choices, the range choices, whether a
 * class must be chosen and which create endpoint is used. Pickers and a bottom dialog fill the
 * label, range and class fields, and ids collects the chosen class ids. Up to three images are
 * kept in images. On submit, entries that start with "http" are reused, each other file is
 * uploaded by upLoad, and the request is sent once every image has a URL in datas. Each server
 * reply is accepted only if it starts with {"code":, and code 101 clears the stored token and asks
 * the user to log in again.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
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
import com.braravel.mloong.myteacherdemo.adapter.MakeNoticeClassAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ReadPhoneInfoUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.widget.FBCircleProgressBar;
import com.braravel.my_library.model.ClassListBean;
import com.braravel.my_library.model.EditNoticeBean;
import com.braravel.my_library.model.MakeNoticeBean;
import com.braravel.my_library.model.MakeNoticeClassBean;
import com.braravel.my_library.model.MakeNoticeEvent;
import com.braravel.my_library.model.MessageEvent;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.UpLoadFileBean;
import com.braravel.my_library.util.DensityUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Form screen for one notice. Its fields are shared by the pickers, the upload callbacks and the
 * submit code, and all of these run on the UI thread.
 */
public class MakeNoticeActivity extends BaseActivity {
    @BindView(R.id.amn_image1)
    ImageView amnImage1;
    @BindView(R.id.amn_img_add)
    RelativeLayout amnImgAdd;
    @BindView(R.id.amn_image2)
    ImageView amnImage2;
    @BindView(R.id.amn_image3)
    ImageView amnImage3;
    @BindView(R.id.amm_img1)
    RelativeLayout ammImg1;
    @BindView(R.id.amn_img2)
    RelativeLayout amnImg2;
    @BindView(R.id.amn_img3)
    RelativeLayout amnImg3;
    @BindView(R.id.fabu_circleProgressBar)
    FBCircleProgressBar fabuCircleProgressBar;
    @BindView(R.id.re_fbpross)
    RelativeLayout reFbpross;
    @BindView(R.id.amn_title)
    EditText amnTitle;
    @BindView(R.id.amn_content)
    EditText amnContent;
    @BindView(R.id.amn_label)
    TextView amnLabel;
    @BindView(R.id.amn_type)
    TextView amnType;
    @BindView(R.id.amn_range)
    TextView amnRange;
    @BindView(R.id.amn_class)
    TextView amnClass;
    @BindView(R.id.amn_num)
    TextView amnNum;
    @BindView(R.id.amn_is_top)
    Switch amnIsTop;
    @BindView(R.id.amn_choose_class)
    LinearLayout amnChooseClass;
    @BindView(R.id.amn_class_line)
    View amnClassLine;
    /**
     * Passed to the image selector and checked in onActivityResult, so only that result is read as
     * chosen photos.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Comma-joined image URLs for one submit. It is created anew at each submit before any upload
     * starts, because upLoad callbacks append to it.
     */
    private StringBuilder imgUrl;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    /**
     * Drives the progress ring: message 999 starts it and message 333 cancels a pending start.
     */
    private CountDownHandler mCountDownHandler;
    /**
     * Read from the intent and 0 when absent. Values 1 to 4 index mMap and urls at type - 1, and
     * for types 1 and 2 a class must be chosen.
     */
    private int type;
    private boolean isEdit = false; // 是否是编辑页面
    /**
     * Id of the notice being edited, from the intent. getDetail uses it to load the notice and
     * edit() sends it back.
     */
    private int id;
    private RecyclerView recyclerView;
    private MakeNoticeClassAdapter adapter;
    /**
     * Image slots in display order, at most three. Entries starting with "http" are already on the
     * server; the others are local paths that must be uploaded.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Maps label text to label id for type 1. cnMap, gpMap and gnMap do the same for types 2, 3
     * and 4, and mMap holds the four maps in that order.
     */
    private Map<String, String> cpMap = new HashMap<>();
    private Map<String, String> cnMap = new HashMap<>();
    private Map<String, String> gpMap = new HashMap<>();
    private Map<String, String> gnMap = new HashMap<>();
    private Map<String, String> map = new HashMap<>(); // 范围
    private List<String> datas = new ArrayList<>(); // 实际上传的图片的url集合
    private List<Map<String, String>> mMap = new ArrayList<>(); // 标签
    private List<String> urls = new ArrayList<>(); // 提交新建的地址
    /**
     * getAllClass appends to classDatas and dataList in the same loop, so a position in the
     * dialog's adapter is also an index into dataList.
     */
    private List<MakeNoticeClassBean> classDatas = new ArrayList<>(); // 班级
    private List<ClassListBean.DataBean.ResultBean> dataList = new ArrayList<>(); // 班级的id获取

    @Override
    protected int setLayout() {
        return R.layout.activity_make_notice;
    }

    /**
     * Sets up the keyboard padding, the input filters, the content counter and the class request.
     * It also builds the bottom class dialog once here, and chooseClass only shows it.
     */
    @Override
    protected void processLogic() {

        View decorView = getWindow().getDecorView();
        View contentView = findViewById(android.R.id.content);
        // The returned listener runs after every layout pass of the window, including when the
        // soft keyboard opens or closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                getGlobalLayoutListener(decorView, contentView)
        );

        // Title: a space or newline typed on its own is dropped, and the length is capped at 38
        // characters.
        setEditTextInputSpace(amnTitle, 38);

        // Returning "" drops the insert only when the inserted text is exactly one space or one
        // newline; returning null keeps it. A pasted "a b" still passes, because source is the
        // whole pasted text.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        // setFilters replaces the whole filter array, so this filter is the only one on the
        // content field.
        amnContent.setFilters(new InputFilter[]{filter});
        amnContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Shows the current length over 360. For example, 12 characters give "12/360".
            @Override
            public void afterTextChanged(Editable s) {
                // 描述内容
                if (s.length() == 0) {
                    amnNum.setText("0/360");
                } else {
                    amnNum.setText(s.length() + "/360");
                }
            }

        });
        // The request fills the class lists later, on its callback. Until it returns, the class
        // row shows the "暂无班级" toast.
        getAllClass();

        // 弹出框
        bottomDialog = new Dialog(this, R.style.BottomDialog_Animation);
        // Inflated with no parent because the view becomes the dialog's whole content.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.make_notice_choose_class, null);
        bottomDialog.setContentView(dialogView);
        bottomDialog.setCanceledOnTouchOutside(true);
        Window window = bottomDialog.getWindow();
        // Half-transparent black behind the sheet, on top of the dim that setBackgroundAlpha adds
        // to the activity.
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, 250dp tall converted to pixels, anchored to the bottom of the screen.
        lp.height = DensityUtils.dp2px(this, 250);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        TextView mncCancel = (TextView) dialogView.findViewById(R.id.mnc_cancel);
        TextView mncSure = (TextView) dialogView.findViewById(R.id.mnc_sure);
        recyclerView = (RecyclerView) dialogView.findViewById(R.id.mnc_recycler);
        // The adapter gets the same classDatas list that getAllClass appends to, so positions it
        // reports line up with dataList.
        adapter = new MakeNoticeClassAdapter(MakeNoticeActivity.this, classDatas);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // 取消
        mncCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        // 确定
        mncSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Positions chosen in the adapter, used as indices into dataList. For example,
                // picks [0, 2] over classes A, B, C give the text "A,C" and ids [idA, idC].
                List<Integer> pos = adapter.getChoose();
                StringBuilder classes = new StringBuilder();
                // ids is rebuilt from scratch, so confirming again replaces the earlier choice
                // instead of adding to it.
                ids.clear();
                for (int i = 0; i < pos.size(); i++) {
                    // The last name gets no trailing comma, but every entry adds its id.
                    if (i == pos.size() - 1) {
                        classes.append(dataList.get(pos.get(i)).getName());
                        ids.add(dataList.get(pos.get(i)).getId() + "");
                    } else {
                        classes.append(dataList.get(pos.get(i)).getName() + ",");
                        ids.add(dataList.get(pos.get(i)).getId() + "");
                    }
                }
                // 所属班级
                if (classes == null || classes.length() <= 0) {
                    amnClass.setText("请选择");
                    amnClass.setTextColor(Color.parseColor("#ffbabdc2"));
                } else {
                    amnClass.setText(classes);
                    amnClass.setTextColor(Color.parseColor("#ff1f2122"));
                }
                bottomDialog.dismiss();
            }
        });
        // 关闭弹框时恢复背景透明度
        bottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the 0.5 dim set just before the dialog opened. It runs however the dialog
                // closes: cancel, confirm or a touch outside.
                setBackgroundAlpha(MakeNoticeActivity.this, 1f);
            }
        });

    }

    /**
     * Opens the preferences, fills the lookup tables and reads the intent. The type then sets the
     * default label, the header text and whether the class row is shown.
     */
    @Override
    protected void initDatas() {
        // The token stored here is sent as a header by upLoad.
        sp = getSharedPreferences("wyq", MODE_PRIVATE);
        editor = sp.edit();
        // Created here because the submit and network callbacks post to it.
        mCountDownHandler = new CountDownHandler(this);

        cpMap.put("周计划", "1");
        cpMap.put("月计划", "2");
        cpMap.put("学期计划", "3");
        cpMap.put("工作总结", "4");

        cnMap.put("班级任务", "1");
        cnMap.put("班级活动", "2");
        cnMap.put("健康体检", "3");
        cnMap.put("班级通知", "4");

        gpMap.put("园周计划", "1");
        gpMap.put("园月计划", "2");
        gpMap.put("学期计划", "3");
        gpMap.put("工作总结", "4");

        gnMap.put("活动安排", "1");
        gnMap.put("园本培训", "2");
        gnMap.put("园所新闻", "3");
        gnMap.put("疾病处理", "4");
        gnMap.put("园所通知", "5");

        // Order matters: submit reads mMap.get(type - 1), so index 0 must be the type 1 labels,
        // and so on.
        mMap.add(cpMap);
        mMap.add(cnMap);
        mMap.add(gpMap);
        mMap.add(gnMap);

        // Keys are the plain range texts that chooseRange writes into amnRange; submit parses the
        // value as the scope id. getDetail maps a scope id back to its key with getKey.
        map.put("全园", "1");
        map.put("全园教师", "2");
        map.put("教师可见", "4");
        map.put("部分班级可见", "5");

        // Must follow the same type order as mMap, because a new notice is posted to urls.get(type
        // - 1).
        urls.add(ApiUtil.addClassPlan);
        urls.add(ApiUtil.addClassNotice);
        urls.add(ApiUtil.addGardenPlan);
        urls.add(ApiUtil.addGardenNotice);
        // type and id default to 0 and isEdit to false when the extras are missing; type 0 matches
        // none of the branches below.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        isEdit = intent.getBooleanExtra("isEdit", false);
        id = intent.getIntExtra("id", 0);

        // Each branch sets a default label that is a key of mMap.get(type - 1), so submit can find
        // its id even if the user never opens the label picker.
        if (type == 1) {
            amnChooseClass.setVisibility(View.VISIBLE);
            amnClassLine.setVisibility(View.VISIBLE);
            amnLabel.setText("周计划");
            amnType.setText("发布班级计划");
        }
        // 班级任务
        else if (type == 2) {
            amnChooseClass.setVisibility(View.VISIBLE);
            amnClassLine.setVisibility(View.VISIBLE);
            amnLabel.setText("班级任务");
            amnType.setText("发布班级通知");
        }
        // 园周计划
        else if (type == 3) {
            amnChooseClass.setVisibility(View.GONE);
            amnClassLine.setVisibility(View.GONE);
            amnLabel.setText("园周计划");
            amnType.setText("发布园所计划");
        }
        // 活动安排
        else if (type == 4) {
            amnChooseClass.setVisibility(View.GONE);
            amnClassLine.setVisibility(View.GONE);
            amnLabel.setText("活动安排");
            amnType.setText("发布园所通知");
        }

        // In edit mode the existing notice fills the fields, and isEdit also sends submit to
        // edit() instead of commit().
        if (isEdit) {
            getDetail(id);
        }


    }

    /**
     * Reverse lookup that returns the key whose value equals value, or null if none does. It scans
     * every key without stopping, so with duplicate values the last match in the map's iteration
     * order wins. It assumes no map value is null. For example, getKey(map, "2") gives "全园教师".
     */
    public static String getKey(Map<String, String> map, String value) {
        String key = null;
        for (String getKey : map.keySet()) {
            if (map.get(getKey).equals(value)) {
                key = getKey;
            }
        }
        return key;
    }

    /**
     * Loads one notice and copies its title, label, range, top flag, content, classes and images
     * into the form and the shared fields.
     */
    private void getDetail(int id) {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.editNoticeDetail + id, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read on OkHttp's callback thread, and views are touched only inside
                // runOnUiThread.
                final String result = response.body().string();
                Log.i("fabu", "onResponse: " + result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // A reply that does not start with {"code": is shown as a network error
                        // and never reaches Gson.
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            // 0 means success, 101 means the login has expired, and any other code
                            // shows the server's message.
                            if (responseBean.getCode() == 0) {
                                EditNoticeBean bean = gson.fromJson(result, EditNoticeBean.class);
                                // 标题
                                if (bean.getData().getTitle() != null) {
                                    amnTitle.setText(bean.getData().getTitle());
                                }
                                // label
                                if (bean.getData().getLableMsg() != null) {
                                    amnLabel.setText(bean.getData().getLableMsg());
                                }
                                // range
                                if (bean.getData().getScopMsg() != null) {
                                    amnRange.setTextColor(Color.parseColor("#ff1f2122"));
                                    // Turns the numeric scope back into the range text that submit
                                    // looks up in map. For example, scope 5 shows "部分班级可见".
                                    amnRange.setText(getKey(map, bean.getData().getScop() + ""));
                                }
                                // isTop
                                if (bean.getData().getTopMsg().equals("置顶")) {
                                    amnIsTop.setChecked(true);
                                    isTop = true;
                                } else {
                                    amnIsTop.setChecked(false);
                                    isTop = false;
                                }

                                // 描述
                                if (bean.getData().getContent() != null) {
                                    amnContent.setText(bean.getData().getContent());
                                }

                                // 班级
                                if (bean.getData().getReceiveObjects() != null) {
                                    // Joins the class names with commas and appends each id to
                                    // ids, so an unchanged edit sends the same classes again.
                                    StringBuilder msg = new StringBuilder();
                                    for (int i = 0; i < bean.getData().getReceiveObjects().size(); i++) {
                                        if (i == bean.getData().getReceiveObjects().size() - 1) {
                                            msg.append(bean.getData().getReceiveObjects().get(i).getName());
                                        } else {
                                            msg.append(bean.getData().getReceiveObjects().get(i).getName() + ",");
                                        }
                                        ids.add(bean.getData().getReceiveObjects().get(i).getId() + "");
                                    }
                                    amnClass.setTextColor(Color.parseColor("#ff1f2122"));
                                    amnClass.setText(msg);
                                }

                                // 图片
                                if (bean.getData().getNotifyImages() != null && !bean.getData().getNotifyImages().isEmpty()) {
                                    // Server URLs are stored as they are, and submit reuses any of
                                    // them that start with "http" instead of uploading them again.
                                    String[] arr = bean.getData().getNotifyImages().split("\\,");
                                    // With two images the add tile stays visible; with three it is
                                    // hidden, matching the three-slot limit.
                                    if (arr.length == 2) {
                                        images.add(arr[0]);
                                        images.add(arr[1]);
                                        ammImg1.setVisibility(View.VISIBLE);
                                        amnImg2.setVisibility(View.VISIBLE);
                                        amnImgAdd.setVisibility(View.VISIBLE);
                                        Glide.with(MakeNoticeActivity.this).load(arr[0]).into(amnImage1);
                                        Glide.with(MakeNoticeActivity.this).load(arr[1]).into(amnImage2);
                                    } else if (arr.length == 3) {
                                        images.add(arr[0]);
                                        images.add(arr[1]);
                                        images.add(arr[2]);
                                        ammImg1.setVisibility(View.VISIBLE);
                                        amnImg2.setVisibility(View.VISIBLE);
                                        amnImg3.setVisibility(View.VISIBLE);
                                        amnImgAdd.setVisibility(View.GONE);
                                        Glide.with(MakeNoticeActivity.this).load(arr[0]).into(amnImage1);
                                        Glide.with(MakeNoticeActivity.this).load(arr[1]).into(amnImage2);
                                        Glide.with(MakeNoticeActivity.this).load(arr[2]).into(amnImage3);

                                    } else {
                                        images.add(bean.getData().getNotifyImages());
                                        ammImg1.setVisibility(View.VISIBLE);
                                        amnImgAdd.setVisibility(View.VISIBLE);
                                        Glide.with(MakeNoticeActivity.this).load(bean.getData().getNotifyImages()).into(amnImage1);
                                    }
                                }
                            } else if (responseBean.getCode() == 101) {
                                // Expired login: the stored token is cleared and isFirstLogin is
                                // set before the non-cancellable re-login dialog opens.
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(MakeNoticeActivity.this).showToast(responseBean.getMsg());
                            }
                        }

                    }
                });
            }
        });

    }

    /**
     * One handler for every clickable control. The picker, class and submit branches ignore a
     * second tap that NoDoubleClickUtils reports as too quick.
     */
    @OnClick({R.id.amn_back, R.id.amn_choose_label, R.id.amn_choose_range, R.id.amn_choose_class,
            R.id.amn_is_top, R.id.amn_img_delete1, R.id.amn_img_delete2, R.id.amn_img_delete3, R.id.amn_img_add,
            R.id.amn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.amn_back:
                finish();
                break;
            // 选择label
            case R.id.amn_choose_label:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The texts here are the keys of mMap.get(type - 1) for the same type, so
                    // whichever one is picked can be turned into a label id at submit.
                    List<String> list = new ArrayList<>();
                    if (type == 1) {
                        list.add("周计划");
                        list.add("月计划");
                        list.add("学期计划");
                        list.add("工作总结");
                    } else if (type == 2) {
                        list.add("班级任务");
                        list.add("班级活动");
                        list.add("健康体检");
                        list.add("班级通知");
                    } else if (type == 3) {
                        list.add("园周计划");
                        list.add("园月计划");
                        list.add("学期计划");
                        list.add("工作总结");
                    } else if (type == 4) {
                        list.add("活动安排");
                        list.add("园本培训");
                        list.add("园所新闻");
                        list.add("疾病处理");
                        list.add("园所通知");
                    }
                    chooseLabel(list);
                }
                break;
            // 选择通知范围
            case R.id.amn_choose_range:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // rangeList holds the plain keys of map, while list holds the longer display
                    // texts at the same index. The picker shows list, and its callback copies
                    // rangeList at the chosen index into amnRange. For example, the second row for
                    // type 1 sets "部分班级可见", which maps to "5".
                    rangeList.clear();
                    List<String> list = new ArrayList<>();
                    if (type == 1 || type == 2) {
                        rangeList.add("教师可见");
                        rangeList.add("部分班级可见");
                        list.add("教师可见（所选班教师可见）");
                        list.add("部分班级可见（所选班教师幼儿可见）");
                    } else if (type == 3 || type == 4) {
                        rangeList.add("全园");
                        rangeList.add("全园教师");
                        list.add("全园（包括所有教师及幼儿）");
                        list.add("全园教师");
                    }
                    chooseRange(list);
                }
                break;
            // 选择班级
            case R.id.amn_choose_class:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // No classes yet (empty reply, or the request has not returned): a toast is
                    // shown and the dialog stays closed.
                    if (classDatas.size() < 1) {
                        ToastUtils.getInstance(this).showToast("暂无班级");
                        return;
                    }
                    // Dims the activity before the sheet opens; the dialog's dismiss listener
                    // restores full opacity.
                    setBackgroundAlpha(MakeNoticeActivity.this, 0.5f);
                    chooseClass();
                }
                break;
            // 是否置顶
            case R.id.amn_is_top:
                // Flips isTop and sets the switch to match, so the two never disagree.
                if (isTop) {
                    isTop = false;
                    amnIsTop.setChecked(false);
                } else {
                    isTop = true;
                    amnIsTop.setChecked(true);
                }
                break;
            // 删除图片1
            case R.id.amn_img_delete1:
                // Each delete hides its slot, removes one entry from images and shows the add tile
                // again, since fewer than three images remain.
                ammImg1.setVisibility(View.GONE);
                images.remove(0);
                amnImgAdd.setVisibility(View.VISIBLE);
                break;
            // 删除图片2
            case R.id.amn_img_delete2:
                amnImg2.setVisibility(View.GONE);
                if (ammImg1.getVisibility() == View.VISIBLE) { // 可见
                    images.remove(1);
                } else if (ammImg1.getVisibility() == View.GONE) {
                    if (amnImg3.getVisibility() == View.VISIBLE) {
                        images.remove(images.size() - 2);
                    } else {
                        images.remove(0);
                    }
                }
                amnImgAdd.setVisibility(View.VISIBLE);
                break;
            // 删除图片3
            case R.id.amn_img_delete3:
                amnImg3.setVisibility(View.GONE);
                images.remove(images.size() - 1);
                amnImgAdd.setVisibility(View.VISIBLE);
                break;
            // 照片选择
            case R.id.amn_img_add:
                // The selector may return at most the number of free slots, so with one image kept
                // it allows two more.
                if (!NoDoubleClickUtils.isDoubleClick())
                    ImageSelector.builder()
                            .useCamera(true) // 设置是否使用拍照
                            .setSingle(false)  //设置是否单选
                            .setViewImage(true) //是否点击放大图片查看
                            .setMaxSelectCount(3 - images.size()) // 图片的最大选择数量
                            .start(this, REQUEST_CODE); // 打开相册
                break;
            // 提交
            case R.id.amn_submit:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Checks run in this order and the first failure shows a one-button dialog and
                    // stops: title, range, class (types 1 and 2 only), then content.
                    if (amnTitle.getText().toString().length() < 1) {
                        popupWindow2("请输入标题", "好的");
                        return;
                    }
                    if (amnRange.getText().equals("请选择")) {
                        popupWindow2("请选择通知范围", "好的");
                        return;
                    }
                    if (amnClass.getText().equals("请选择") && (type == 1 || type == 2)) {
                        popupWindow2("请选择班级", "好的");
                        return;
                    }
                    if (amnContent.getText().toString().length() < 1) {
                        popupWindow2("请输入内容", "好的");
                        return;
                    }
                    // Shows the progress overlay now and starts the ring 100ms later. A reply that
                    // sends 333 before then cancels the start.
                    reFbpross.setVisibility(View.VISIBLE);
                    Message messages = mCountDownHandler.obtainMessage();
                    messages.what = 999;
                    mCountDownHandler.sendMessageDelayed(messages, 100);

                    // The server takes the top flag as 1 or 0.
                    int istop;
                    if (isTop) {
                        istop = 1;
                    } else {
                        istop = 0;
                    }
                    // 如果没有图片
                    if (images.size() < 1) {
                        if (type == 1 || type == 2) {
                            if (isEdit) {
                                // The range text must be a key of map and the label text a key of
                                // mMap.get(type - 1); Integer.parseInt turns the looked-up value
                                // into the id.
                                edit(amnTitle.getText().toString(), amnContent.getText().toString(), null,
                                        Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(type - 1).get(amnLabel.getText().toString())), ids, ApiUtil.editNotice);
                            } else {
                                commit(amnTitle.getText().toString(), amnContent.getText().toString(), null,
                                        Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(type - 1).get(amnLabel.getText().toString())), ids, urls.get(type - 1));
                            }

                        } else if (type == 3 || type == 4) {
                            if (isEdit) {
                                edit(amnTitle.getText().toString(), amnContent.getText().toString(), null,
                                        Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(type - 1).get(amnLabel.getText().toString())), ids, ApiUtil.editNotice);
                            } else {
                                commit(amnTitle.getText().toString(), amnContent.getText().toString(), null,
                                        Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(type - 1).get(amnLabel.getText().toString())), ids, urls.get(type - 1));
                            }
                        }
                        ToastUtils.getInstance(MakeNoticeActivity.this).showToast("提交中……");
                        return;
                    }
                    // Reset for this submit so URLs left from an earlier attempt are not sent
                    // again.
                    imgUrl = new StringBuilder();
                    datas.clear();
                    for (int i = 0; i < images.size(); i++) {
                        // An "http" entry is already uploaded and its URL goes into datas
                        // directly. The join below runs here only when every image was such an
                        // entry.
                        if (images.get(i).startsWith("http")) {
                            datas.add(images.get(i));
                            // If some entries are local, the count matches only later, inside an
                            // upLoad callback. For example, [remote U, local P] adds U now and P's
                            // URL when its upload returns, giving "U,<url of P>".
                            if (datas.size() == images.size()) {
                                for (int j = 0; j < datas.size(); j++) {
                                    if (j == datas.size() - 1) {
                                        imgUrl.append(datas.get(j));
                                    } else {
                                        imgUrl.append(datas.get(j) + ",");
                                    }
                                }
                                if (isEdit) {
                                    edit(amnTitle.getText().toString(), amnContent.getText().toString(), imgUrl.toString(),
                                            Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(type - 1).get(amnLabel.getText().toString())), ids, ApiUtil.editNotice);
                                } else {
                                    commit(amnTitle.getText().toString(), amnContent.getText().toString(), imgUrl.toString(),
                                            Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(type - 1).get(amnLabel.getText().toString())), ids, urls.get(type - 1));
                                }
                            }
                        } else { // 先上传图片，再提交
                            // The upload's file name is the last "/" segment of the path, and the
                            // media type is guessed from it.
                            String[] arr = images.get(i).split("/");
                            upLoad(arr[arr.length - 1], images.get(i), type, istop);
                        }
                    }
                    // Shown once the requests have been started. The result arrives later in
                    // commit, edit or upLoad.
                    ToastUtils.getInstance(MakeNoticeActivity.this).showToast("提交中……");
                }
                break;
        }
    }

    /**
     * Built once in processLogic and shown again each time the class row is tapped.
     */
    private Dialog bottomDialog;
    /**
     * Plain range keys shown by the current range picker, filled just before it opens.
     */
    private List<String> rangeList = new ArrayList<>();
    /**
     * Top flag sent at submit, set by the switch branch or by getDetail.
     */
    private boolean isTop = false;

    // 选择班级
    private void chooseClass() {


        // Only shows the prebuilt dialog. The caller has already dimmed the background and checked
        // that classes exist.
        bottomDialog.show();


    }


    /**
     * Sets the window's alpha. Exactly 1 clears FLAG_DIM_BEHIND, and any other value adds it.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Requests the classes the user belongs to and appends each one to dataList and, with its name
     * and an unchecked flag, to classDatas in the same order.
     */
    private void getAllClass() {

        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.classBelong, this, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("fabu", "onResponse: " + result);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ClassListBean classListBean = gson.fromJson(result, ClassListBean.class);
                                // Both lists are appended in one loop so that indices stay aligned
                                // between the adapter and the ids used at submit.
                                for (int i = 0; i < classListBean.getData().getResult().size(); i++) {
                                    dataList.add(classListBean.getData().getResult().get(i));
                                    classDatas.add(new MakeNoticeClassBean(classListBean.getData().getResult().get(i).getName(), false));
                                }
                            }else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(MakeNoticeActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    // 选择通知的范围
    private void chooseRange(List<String> list) {

        // Builds a one-column picker over the display texts in list. The chosen index is read from
        // rangeList so that amnRange holds a key of map.
        OptionsPickerView<String> mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = rangeList.get(options1);
                // Dark text replaces the grey placeholder colour once a range is chosen.
                amnRange.setText(tx);
                amnRange.setTextColor(Color.parseColor("#ff1f2122"));
            }
        }).setTitleBgColor(0xfff7f9f9)
                .setOutSideColor(0x80000000)
                .setSubmitColor(0xff4ad3f6)
                .setCancelColor(0xff4ad3f6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();
        mOptionsPickerView.setPicker(list);
        mOptionsPickerView.show();

    }

    private List<String> ids = new ArrayList<>();


    // 选择label
    private void chooseLabel(List<String> list) {
        // Same picker as for the range, but list holds the plain label texts, so the chosen text
        // goes straight into amnLabel.
        OptionsPickerView<String> mOptionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = list.get(options1);
                amnLabel.setText(tx);
            }
        }).setTitleBgColor(0xfff7f9f9)
                .setOutSideColor(0x80000000)
                .setSubmitColor(0xff4ad3f6)
                .setCancelColor(0xff4ad3f6)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .build();
        mOptionsPickerView.setPicker(list);
        mOptionsPickerView.show();
    }

    /**
     * Appends the chosen paths to images and redraws the slots from the first one according to the
     * new total count.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择照片回调
        if (requestCode == REQUEST_CODE && data != null) {

            // The selector returns the chosen file paths under "select_result".
            images.addAll(data.getStringArrayListExtra("select_result"));

            // One or two images keep the add tile visible; three hide it because no slot is free.
            if (images.size() == 1) {
                ammImg1.setVisibility(View.VISIBLE);
                amnImg2.setVisibility(View.GONE);
                amnImg3.setVisibility(View.GONE);
                amnImgAdd.setVisibility(View.VISIBLE);
                Glide.with(MakeNoticeActivity.this).load(images.get(0)).into(amnImage1);
            } else if (images.size() == 2) {
                ammImg1.setVisibility(View.VISIBLE);
                amnImg2.setVisibility(View.VISIBLE);
                amnImg3.setVisibility(View.GONE);
                amnImgAdd.setVisibility(View.VISIBLE);
                Glide.with(MakeNoticeActivity.this).load(images.get(0)).into(amnImage1);
                Glide.with(MakeNoticeActivity.this).load(images.get(1)).into(amnImage2);
            } else if (images.size() == 3) {
                ammImg1.setVisibility(View.VISIBLE);
                amnImg2.setVisibility(View.VISIBLE);
                amnImg3.setVisibility(View.VISIBLE);
                amnImgAdd.setVisibility(View.GONE);
                Glide.with(MakeNoticeActivity.this).load(images.get(0)).into(amnImage1);
                Glide.with(MakeNoticeActivity.this).load(images.get(1)).into(amnImage2);
                Glide.with(MakeNoticeActivity.this).load(images.get(2)).into(amnImage3);
            }
        }
    }

    /**
     * Blocks a lone space or newline insert and caps the length at num characters. Like the
     * content filter, it replaces any filters the field already had.
     */
    public static void setEditTextInputSpace(EditText editText, int num) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(num)});
    }

    // 提交新建
    private void commit(String title, String content, String notifyImages, int range, int isTop, int labelId,
                        List<String> receiveObjects, String url) {

        // Builds the create request. The image list and the classes are set only when present, so
        // without them those fields are left unset in the JSON.
        MakeNoticeBean bean = new MakeNoticeBean();
        bean.setTitle(title);
        bean.setContent(content);
        if (notifyImages != null) {
            bean.setNotifyImages(notifyImages);
        }
        bean.setScop(range);
        bean.setTop(isTop);
        bean.setLabelId(labelId);
        if (receiveObjects != null && receiveObjects.size() > 0) {
            bean.setReceiveObjects(receiveObjects);
        }

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        // Posted as JSON to BaseURL plus the create endpoint that submit chose from urls by type.
        HttpUtils.doPost(ApiUtil.BaseURL + url, this, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                        ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("fabu", "onResponse: " + result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hides the overlay and cancels a pending ring start on every reply,
                        // before the code is checked.
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(MakeNoticeActivity.this).showToast("发布成功，已推送消息给相关人员");
                                // 刷新列表
                                EventBus.getDefault().postSticky(new MakeNoticeEvent(type));
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(MakeNoticeActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * One-button message dialog that the back key or a touch outside can still close; the cancel
     * button and divider are hidden.
     */
    private void popupWindow2(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);  //确定
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);  // 取消
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The custom view is set after show(), once the dialog window exists, so it replaces the
        // default alert layout.
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Same dialog as popupWindow2 but not cancellable, so only its button closes it.
     */
    private void popupWindow3(String text, String btn) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = LayoutInflater.from(this).inflate(R.layout.common_dialog_layout, null);
        TextView content = (TextView) v.findViewById(R.id.message);
        Button btn_sure = (Button) v.findViewById(R.id.positive);  //确定
        Button btn_cancel = (Button) v.findViewById(R.id.negtive);  // 取消
        View line = v.findViewById(R.id.column_line);
        content.setText(text);
        btn_sure.setText(btn);
        btn_cancel.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setContentView(v);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新登录
                startActivity(new Intent(MakeNoticeActivity.this, NavActivity.class));
                // Opens NavActivity, posts a sticky MessageEvent("succeed") and closes this
                // screen.
                dialog.dismiss();
                EventBus.getDefault().postSticky(new MessageEvent("succeed"));
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    // 限制弹框弹起高度
    private int xiaomi = 0;

    /**
     * Pads the content view by the height the keyboard covers, so the fields above it stay
     * visible. diff is the screen height minus the bottom of the visible frame. A negative diff is
     * stored and subtracted from the positive ones. For example, a stored -40 followed by a diff
     * of 800 gives a padding of 840, which later layouts keep.
     */
    private ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(final View decorView,
                                                                            final View contentView) {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Reused for the visible frame of the window; its bottom edge is compared with the
                // screen height.
                final Rect r = new Rect();
                // decorView是window中的最顶层view，可以从window中通过getDecorView获取到decorView。
                // 通过decorView获取到程序显示的区域，包括标题栏，但不包括状态栏。
                decorView.getWindowVisibleDisplayFrame(r);
                // Full screen height in pixels, so diff is how much of the bottom the visible
                // frame leaves out.
                final int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
                // 获取屏幕的高度
                // 高度差
                final int diff = height - r.bottom;

                // A diff of 0 means nothing covers the bottom, so the else branch clears any
                // leftover padding.
                if (diff != 0) {
                    // 如果之前高度未设置
                    if (contentView.getPaddingBottom() != diff) {
                        // 设置
                        if (diff < 0) {
                            // A negative diff is not used as padding: it is stored in xiaomi and
                            // the padding is cleared.
                            contentView.setPadding(0, 0, 0, 0);
                            xiaomi = diff;
                        } else {
                            if (xiaomi != 0) {
                                contentView.setPadding(0, 0, 0, diff - xiaomi);
                            } else {
                                contentView.setPadding(0, 0, 0, diff);
                            }
                        }
                    }
                } else if (contentView.getPaddingBottom() != 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        };
    }

    /**
     * Guesses a MIME type from the file name through the JDK's file name map and falls back to
     * "application/octet-stream" when no type is known.
     */
    private static String judgeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    // 图片上传
    private void upLoad(String fileName, String filePath, final int mType, final int istop) {

        // Uploads one local file as a multipart form (file part "files" and field "type" = "1").
        // On success it adds the returned URL to datas and, once every image has a URL, sends the
        // notice.
        File file = new File(filePath);
        MediaType type = MediaType.parse(judgeType(fileName));
        RequestBody fileBody = RequestBody.create(type, file);
        MultipartBody.Builder mBuilder = new MultipartBody.Builder();
        // The form part is named "files" and carries the original file name and the guessed media
        // type.
        mBuilder.addFormDataPart("files", fileName, fileBody);
        mBuilder.setType(MultipartBody.FORM);
        RequestBody multiBody = mBuilder
                .addFormDataPart("type", "1")
                .build();

        OkHttpClient client = new OkHttpClient();
        Request requestPostFile = null;
        try {
            // Headers carry the device id, the client kind, the stored token and the app's
            // versionName.
            requestPostFile = new Request.Builder()
                    .addHeader("deviceId", "123" + ReadPhoneInfoUtil.get(this))
                    .addHeader("device", "app")
                    .addHeader("type", "teacher")
                    .addHeader("token", sp.getString("token", ""))
                    .addHeader("version", getPackageManager().getPackageInfo(
                            getPackageName(), 0).versionName
                            + "")
                    .addHeader("Content-Type", "multipart/form-data")
                    .url(ApiUtil.BaseURL + ApiUtil.uploadFile)
                    .post(multiBody)
                    .build();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        HttpUtils.getInstance().newCall(requestPostFile).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                        ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                        Log.i("qingjiatupian", "onFailure: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("qingjiatupian", "onResponse: " + result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!result.startsWith("{\"code\":")) {
                            reFbpross.setVisibility(View.GONE);
                            mCountDownHandler.sendEmptyMessage(333);
                            ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {

                                UpLoadFileBean bean = gson.fromJson(result, UpLoadFileBean.class);
                                // Only the first entry of the returned data is used, since each
                                // call uploads a single file.
                                datas.add(bean.getData().get(0).getUrl());
                                // The callback whose URL completes the set joins datas in its
                                // current order (reused URLs first, then uploads in the order
                                // their replies arrived) and sends the notice with mType.
                                if (datas.size() == images.size()) {
                                    for (int i = 0; i < datas.size(); i++) {
                                        if (i == datas.size() - 1) {
                                            imgUrl.append(datas.get(i));
                                        } else {
                                            imgUrl.append(datas.get(i) + ",");
                                        }
                                    }
                                    if (isEdit) {
                                        edit(amnTitle.getText().toString(), amnContent.getText().toString(), imgUrl.toString(),
                                                Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(mType - 1).get(amnLabel.getText().toString())), ids, ApiUtil.editNotice);
                                    } else {
                                        commit(amnTitle.getText().toString(), amnContent.getText().toString(), imgUrl.toString(),
                                                Integer.parseInt(map.get(amnRange.getText().toString())), istop, Integer.parseInt(mMap.get(mType - 1).get(amnLabel.getText().toString())), ids, urls.get(mType - 1));
                                    }
                                }
                            } else if (responseBean.getCode() == 101) {
                                // On 101 or any other error code, the overlay is hidden and a
                                // pending ring start is cancelled before the message appears.
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                reFbpross.setVisibility(View.GONE);
                                mCountDownHandler.sendEmptyMessage(333);
                                ToastUtils.getInstance(MakeNoticeActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }

                });
            }
        });
    }


    /**
     * Runs on the main thread's looper because it is created in initDatas. It keeps a reference to
     * the activity to reach the progress ring.
     */
    public static class CountDownHandler extends Handler {

        private MakeNoticeActivity context;

        public CountDownHandler(MakeNoticeActivity activity) {
            this.context = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MakeNoticeActivity activity = context;
            switch (msg.what) {
                // Starts the ring: grey track, blue arc, width 2 and an animated move to 99.
                case 999:
                    activity.fabuCircleProgressBar.setFirstColor(Color.parseColor("#959B9D"));
                    activity.fabuCircleProgressBar.setSecondColor(Color.parseColor("#5CDDFF"));
                    activity.fabuCircleProgressBar.setCircleWidth(2);
                    activity.fabuCircleProgressBar.setProgress(99, true);
                    break;
                // Drops a 999 message that is still waiting, so a fast reply keeps the ring from
                // starting.
                case 333:
                    activity.mCountDownHandler.removeMessages(999);
                    break;
            }
        }

    }

    /**
     * Same request body as commit plus the notice id; the result toast reads "编辑成功！" instead of
     * the publish message.
     */
    private void edit(String title, String content, String notifyImages, int range,
                      int isTop, int labelId, List<String> receiveObjects, String url) {

        MakeNoticeBean bean = new MakeNoticeBean();
        // id is the intent's notice id and tells the server which notice to update.
        bean.setId(id);
        bean.setTitle(title);
        bean.setContent(content);
        if (notifyImages != null) {
            bean.setNotifyImages(notifyImages);
        }
        bean.setScop(range);
        bean.setTop(isTop);
        bean.setLabelId(labelId);
        if (receiveObjects != null && receiveObjects.size() > 0) {
            bean.setReceiveObjects(receiveObjects);
        }

        Gson gson = new Gson();
        String json = gson.toJson(bean);

        HttpUtils.doPost(ApiUtil.BaseURL + url, this, json, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                        ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                final String result = response.body().string();
                Log.i("fabu", "onResponse: " + result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reFbpross.setVisibility(View.GONE);
                        mCountDownHandler.sendEmptyMessage(333);
                        if (!result.startsWith("{\"code\":")) {
                            ToastUtils.getInstance(MakeNoticeActivity.this).showToast(R.string.net_wrong);
                        } else {
                            Gson gson = new Gson();
                            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                            if (responseBean.getCode() == 0) {
                                ToastUtils.getInstance(MakeNoticeActivity.this).showToast("编辑成功！");
                                // 刷新列表
                                EventBus.getDefault().postSticky(new MakeNoticeEvent(type));
                                finish();
                            } else if (responseBean.getCode() == 101) {
                                editor.putString("token", "").commit();
                                editor.putBoolean("isFirstLogin", true).commit();
                                popupWindow3("您的登录已过期，请重新登录", "重新登录");
                            } else {
                                ToastUtils.getInstance(MakeNoticeActivity.this).showToast(responseBean.getMsg());
                            }
                        }
                    }
                });
            }
        });
    }

}
