/*
 * Fills a RecyclerView with message reminder rows and turns a tap on a row into navigation. Each
 * row's icon and title come from the record's type and resourceType codes, and its date and
 * content come from the record itself. The same two codes pick the tap action. Some taps open a
 * screen at once with the record's leave id. Others first fetch details over HTTP through
 * HttpUtils, check the JSON envelope's code, and open a screen chosen from a status or file type
 * in the reply. All of them start screens through the shared context field, and request failures
 * go to showFailure.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.mloong.myteacherdemo.view.activity.BabySickActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BabycompassionateActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildAttendActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassSafetyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.MessageAwokeActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.RecipesActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.AuditJiaBean;
import com.braravel.my_library.model.BabyAttendInfoBean;
import com.braravel.my_library.model.LeaveDetailBean;
import com.braravel.my_library.model.MessageAwokeBean;
import com.braravel.my_library.model.PatchDetailsBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.WorkApplyBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder must cast each holder back to the
 * single ViewHolder class that onCreateViewHolder makes.
 */
public class MessageAwokeAdapter extends RecyclerView.Adapter {

    /**
     * Every screen and broadcast is started from this context. The type-20 tap and showFailure
     * cast it to MessageAwokeActivity, so the adapter must be built with that activity for those
     * paths to work.
     */
    private Context context;
    private List<MessageAwokeBean.DataBean.RecordsBean> datas;

    /**
     * The list is stored, not copied, so getItemCount and onBindViewHolder read whatever the
     * caller's list holds at the time of the call.
     */
    public MessageAwokeAdapter(Context context, List<MessageAwokeBean.DataBean.RecordsBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params resolve. The view type i is ignored because every row uses
        // one layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_message_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // This cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder mViewHolder = (ViewHolder) viewHolder;
        // Declared final so that the click listener below can capture this position's record.
        final MessageAwokeBean.DataBean.RecordsBean bean = datas.get(i);
        // Branch order matters here. Types 1, 2 and 8 are tested before any resourceType, and type
        // 20 is tested only after resourceTypes 31 to 43. So an item of type 20 with resourceType
        // 41 takes the attendance title, not the birthday one. amiTitle and amiType are cleared
        // first, so a branch that sets only the icon leaves the title empty. This covers type 1,
        // and types 2 and 8 with a resourceType outside 25 to 27. An item matching no branch
        // shows neither title nor icon.
        mViewHolder.amiTitle.setText("");
        mViewHolder.amiType.setImageDrawable(null);
        if (bean.getType() == 1) {
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_djqr_icon);
        } else if (bean.getType() == 2) {
            // Types 2 and 8 use the same three resourceType codes, 25, 26 and 27, but show
            // different title texts and icons.
            if (bean.getResourceType() == 25) {
                mViewHolder.amiTitle.setText("加班审批");
            } else if (bean.getResourceType() == 26) {
                mViewHolder.amiTitle.setText("请假审批");
            } else if (bean.getResourceType() == 27) {
                mViewHolder.amiTitle.setText("补卡审批");
            }
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_qjsp_icon);
        } else if (bean.getType() == 8) {
            if (bean.getResourceType() == 25) {
                mViewHolder.amiTitle.setText("加班申请");
            } else if (bean.getResourceType() == 26) {
                mViewHolder.amiTitle.setText("请假申请");
            } else if (bean.getResourceType() == 27) {
                mViewHolder.amiTitle.setText("补卡申请");
            }
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_qingjsp_icon);
        } else if (bean.getResourceType() == 31) {
            mViewHolder.amiTitle.setText("园所计划");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_tzxx_icon);
        } else if (bean.getResourceType() == 32) {
            mViewHolder.amiTitle.setText("园所通知");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_tzxx_icon);
        } else if (bean.getResourceType() == 33) {
            mViewHolder.amiTitle.setText("班级计划");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_tzxx_icon);
        } else if (bean.getResourceType() == 34) {
            mViewHolder.amiTitle.setText("班级通知");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_tzxx_icon);
        } else if (bean.getResourceType() == 41) {
            mViewHolder.amiTitle.setText("幼儿考勤");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_yekq_icon);
        } else if (bean.getResourceType() == 42) {
            mViewHolder.amiTitle.setText("幼儿考勤");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_yekq_icon);
        } else if (bean.getResourceType() == 43) {
            mViewHolder.amiTitle.setText("幼儿考勤");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_yekq_icon);
        } else if (bean.getType() == 20) {
            mViewHolder.amiTitle.setText("生日提醒");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_srtx_icon);
        } else if (bean.getResourceType() == 61) {
            mViewHolder.amiTitle.setText("故事审核");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 62) {
            mViewHolder.amiTitle.setText("提醒审核");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 63) {
            mViewHolder.amiTitle.setText("故事评论审核");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 64) {
            mViewHolder.amiTitle.setText("提醒评论审核");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 66) {
            mViewHolder.amiTitle.setText("幼儿故事");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 67) {
            mViewHolder.amiTitle.setText("习惯培养");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 68) {
            mViewHolder.amiTitle.setText("科学育儿");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 69) {
            mViewHolder.amiTitle.setText("今日任务");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_shxx_icon);
        } else if (bean.getResourceType() == 71) {
            mViewHolder.amiTitle.setText("幼儿膳食食谱");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_sssq_icon);
        } else if (bean.getResourceType() == 72) {
            mViewHolder.amiTitle.setText("教师膳食食谱");
            mViewHolder.amiType.setImageResource(R.mipmap.wd_xx_sssq_icon);
        }

        // Date and content are set on every bind, so they never show a recycled row's old
        // values.
        mViewHolder.txCrdate.setText(bean.getCrDate());
        mViewHolder.amiMessage.setText(bean.getContent());
        // Each bind sets a new listener that replaces the old one and holds the current bean, so a
        // recycled row never acts on the record it showed before. Only the LinType container
        // reacts to taps.
        mViewHolder.LinType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here type 8 is checked before type 2 and type 1, unlike the order used for
                // display. Type 8 records fetch details before choosing a screen, while type 2
                // records open a fixed detail screen straight away.
                if (bean.getType() == 8) {
                    if (bean.getResourceType() == 25) {
                        // Work and leave details take the id as a string, while getPunchDetail
                        // takes it as the raw int.
                        getWorkDetail("" + bean.getLeaveId());

                    } else if (bean.getResourceType() == 26) {
                        getLeaveDetail("" + bean.getLeaveId());

                    } else if (bean.getResourceType() == 27) {
                        getPunchDetail(bean.getLeaveId());
                    }
                } else if (bean.getType() == 2) {
                    if (bean.getResourceType() == 25) {
                        // Type 2 with resourceType 25 or 26 passes the id as a string under
                        // "leaveId". Resource type 27 passes it unconverted under "id".
                        Intent intent = new Intent(context, WorkApplyDetailActivity.class);
                        intent.putExtra("leaveId", "" + bean.getLeaveId());
                        context.startActivity(intent);
                    } else if (bean.getResourceType() == 26) {
                        Intent intent = new Intent(context, LeaveDetailActivity.class);
                        intent.putExtra("leaveId", "" + bean.getLeaveId());
                        context.startActivity(intent);
                    } else if (bean.getResourceType() == 27) {
                        Intent intent = new Intent(context, PatchCardDetailsActivity.class);
                        intent.putExtra("id", bean.getLeaveId());
                        context.startActivity(intent);
                    }
                } else if (bean.getType() == 1) {
                    // Opens the screen with no extras, so this record's id is not used.
                    Intent intentdjs = new Intent(context, ClassSafetyActivity.class);
                    context.startActivity(intentdjs);
                } else if (bean.getResourceType() == 30) {
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getLeaveId());
                    context.startActivity(intent);
                } else if (bean.getResourceType() == 31) {
                    //园所计划
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getLeaveId());
                    context.startActivity(intent);
                } else if (bean.getResourceType() == 32) {
                    //园所通知
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getLeaveId());
                    context.startActivity(intent);
                } else if (bean.getResourceType() == 33) {
                    //班级计划
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getLeaveId());
                    context.startActivity(intent);
                } else if (bean.getResourceType() == 34) {
                    //班级通知
                    Intent intent = new Intent(context, NoticeDetailActivity.class);
                    intent.putExtra("id", bean.getLeaveId());
                    context.startActivity(intent);
                } else if (bean.getResourceType() == 41) {
                    //宝宝考勤(已请假)
                    getBabyAttendInfo("" + bean.getLeaveId(), context);
                } else if (bean.getResourceType() == 42) {
                    // 42 and 43 open the attendance list without passing the record's id.
                    Intent intentchildattend = new Intent(context, ChildAttendActivity.class);
                    context.startActivity(intentchildattend);
                } else if (bean.getResourceType() == 43) {
                    Intent intentchildattend = new Intent(context, ChildAttendActivity.class);
                    context.startActivity(intentchildattend);
                } else if (bean.getType() == 20) {
                    ((MessageAwokeActivity)context).findbirth(bean.getLeaveId());
                } else if (bean.getResourceType() == 66) {
                    // The code is passed as it stands; getjiayuan maps it to the businessType the
                    // server expects.
                    getjiayuan(String.valueOf(bean.getLeaveId()), 66);
                } else if (bean.getResourceType() == 67) {
                    getjiayuan(String.valueOf(bean.getLeaveId()), 67);
                } else if (bean.getResourceType() == 68) {
                    getjiayuan(String.valueOf(bean.getLeaveId()), 68);
                } else if (bean.getResourceType() == 69) {
                    getjiayuan(String.valueOf(bean.getLeaveId()), 69);
                } else if (bean.getResourceType() == 71){
                    // 71 and 72 send the same id and differ only in the "type" extra, "child" or
                    // "teacher".
                    Intent intent = new Intent(context, RecipesActivity.class);
                    intent.putExtra("id",bean.getLeaveId());
                    intent.putExtra("type","child");
                    context.startActivity(intent);
                }else if (bean.getResourceType() == 72){
                    Intent intent = new Intent(context, RecipesActivity.class);
                    intent.putExtra("id",bean.getLeaveId());
                    intent.putExtra("type","teacher");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives the list size; an empty list yields 0.
        return datas.size() > 0 ? datas.size() : 0;
    }

    /**
     * Holds the six views of one row. It is an inner class so the adapter can read its
     * package-private fields directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ami_type)
        ImageView amiType;
        @BindView(R.id.ami_title)
        TextView amiTitle;
        @BindView(R.id.ami_message)
        TextView amiMessage;
        @BindView(R.id.tx_crdate)
        TextView txCrdate;
        @BindView(R.id.lin_crd)
        LinearLayout linCrd;
        @BindView(R.id.lin_type)
        LinearLayout LinType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView. The Unbinder that bind returns is not
            // kept.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shows the connection-failure toast. Request failures arrive on the OkHttp thread, so the
     * toast is posted to the UI thread.
     */
    private void showFailure() {
        ((MessageAwokeActivity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.getInstance(context).showToast("网络连接失败");
            }
        });
    }

    /**
     * Fetches the work record with the id sent in the request map and opens one of two screens
     * from its status. Nothing opens if the body lacks the envelope prefix, the code is not 0 or
     * the result is null.
     */
    private void getWorkDetail(final String leaveId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.workDetail, context, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body once; it is read into a local so it can be logged
                // and parsed twice.
                String result = response.body().string();
                Log.i("jiabanxiangqing", "onResponse: " + result);
                // Only bodies that start with exactly this prefix are parsed. Anything else, such
                // as leading whitespace, another first key or a non-JSON page, is dropped without
                // a message.
                if (result.startsWith("{\"code\":")) {
                    Gson gson = new Gson();
                    // The envelope is parsed first only to read code. The same text is parsed
                    // again below into the typed bean once code is 0.
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        WorkApplyBean workApplyBean = gson.fromJson(result, WorkApplyBean.class);
                        WorkApplyBean.DataBean.ResultBean bean = workApplyBean.getData().getResult();
                        if (bean != null) {
                            // Status 1 or 5 opens the process screen; any other status opens the
                            // plain detail screen. Both get the same string id.
                            if (bean.getStatus() == 1 || bean.getStatus() == 5) {
                                Intent intentsp = new Intent(context, WorkProcessDetailActivity.class);
                                intentsp.putExtra("leaveId", leaveId);
                                context.startActivity(intentsp);
                            } else {
                                Intent intent = new Intent(context, WorkApplyDetailActivity.class);
                                intent.putExtra("leaveId", leaveId);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Same envelope checks as getWorkDetail. A null result stops here without a message, and the
     * chosen screen gets the id as an int under "id".
     */
    private void getPunchDetail(final int id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.punchDetail, context, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                if (result.startsWith("{\"code\":")) {
                    Gson gson = new Gson();
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        PatchDetailsBean bean = gson.fromJson(result, PatchDetailsBean.class);
                        if (bean.getData().getResult() == null) {
                            return;
                        }
                        // The check is inverted compared with the work and leave lookups: status 1
                        // alone picks the process screen, and any other value, 5 included, opens
                        // the card detail.
                        if (bean.getData().getResult().getStatus() != 1) {
                            Intent intent = new Intent(context, PatchCardDetailsActivity.class);
                            intent.putExtra("id", id);
                            context.startActivity(intent);
                        } else {
                            Intent intentsp = new Intent(context, PunchProcessDetailActivity.class);
                            intentsp.setType("b");
                            intentsp.putExtra("id", id);
                            context.startActivity(intentsp);
                        }
                    }
                }
            }
        });
    }

    /**
     * Unlike the map-based lookups, the id is appended directly to the URL path. Status 1 or 5
     * selects the process screen, as in getWorkDetail.
     */
    private void getLeaveDetail(final String leaveId) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.newDetail + leaveId, context, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("qingjiaxiangqing", "onResponse: " + result);
                if (result.startsWith("{\"code\":")) {
                    Gson gson = new Gson();
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        LeaveDetailBean bean = gson.fromJson(result, LeaveDetailBean.class);
                        LeaveDetailBean.DataBean.ResultBean moreBean = bean.getData().getResult();
                        if (moreBean != null) {
                            if (moreBean.getStatus() == 1 || moreBean.getStatus() == 5) {
                                Intent intentsp = new Intent(context, LeaveProcessDetailActivity.class);
                                intentsp.putExtra("leaveId", leaveId);
                                context.startActivity(intentsp);
                            } else {
                                Intent intent = new Intent(context, LeaveDetailActivity.class);
                                intent.putExtra("leaveId", leaveId);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Looks up one content record for resourceTypes 66 to 69 and opens a group list or a single
     * item screen. The screen is chosen first by resource type, then by the data's type, and for
     * single items by fileType.
     */
    private void getjiayuan(String leaveId, final int ResourceType) {
        //businessType = 1 今日任务 2 习惯培养 3科学育儿 4.幼儿故事

        //fileType (1图文 2视频 3图片 4文件)
        HashMap<String, String> map = new HashMap<>();
        map.put("id", leaveId);
        // Maps the code to businessType: 66 gives "4", 67 gives "2", 68 gives "3" and 69 gives
        // "1". Any other code sends no businessType at all. The musictype extra set below always
        // equals this value; for example, 68 leads to businessType "3" and musictype "3".
        if (ResourceType == 66) {
            map.put("businessType", "4");
        } else if (ResourceType == 67) {
            map.put("businessType", "2");
        } else if (ResourceType == 68) {
            map.put("businessType", "3");
        } else if (ResourceType == 69) {
            map.put("businessType", "1");
        }
        HttpUtils.doGets(ApiUtil.BaseURL + ApiUtil.auditjia, context, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("qingjiaxiangqing", "onResponse: " + result);
                if (result.startsWith("{\"code\":")) {
                    Gson gson = new Gson();
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        AuditJiaBean bean = gson.fromJson(result, AuditJiaBean.class);
                        // A null data field shows the no-data toast further down. A data type
                        // other than 1 or 2, or a fileType with no branch, opens nothing.
                        if (bean.getData() != null) {
                            // type 1 opens the group, type 2 opens a single item by its fileType
                            if (ResourceType == 69) {
                                if (bean.getData().getType() == 1) {
                                    Intent intent = new Intent(context, GroupFileActivity.class);
                                    intent.putExtra("musictype", "1");
                                    intent.putExtra("groupId",  bean.getData().getBusinessId());
                                    context.startActivity(intent);

                                } else if (bean.getData().getType() == 2) {
                                    if (bean.getData().getFileType() == 1) {
                                        // Sends the "com.Teacher" broadcast with msg "2" before
                                        // starting the screen, for fileType 1 and 2 only. The
                                        // image branches send no broadcast.
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        Intent intent = new Intent(context, TodayMissionDetailActivity.class);
                                        intent.putExtra("contentId",  bean.getData().getBusinessId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 2) {
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        // Under 69 the video and image screens get no "numbers"
                                        // extra; under 67, 68 and 66 every single-item screen gets
                                        // "alone".
                                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                                        intent.putExtra("musictype", "1");
                                        intent.putExtra("contentId",  bean.getData().getBusinessId());
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 3) {
                                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                                        intent.putExtra("musictype", "1");
                                        intent.putExtra("contentId",  bean.getData().getBusinessId());
                                        context.startActivity(intent);
                                    }
                                }

                            } else if (ResourceType == 67) {
                                if (bean.getData().getType() == 1) {
                                    Intent intent = new Intent(context, GroupFileActivity.class);
                                    intent.putExtra("musictype", "2");
                                    intent.putExtra("groupId",  bean.getData().getBusinessId());
                                    context.startActivity(intent);

                                } else if (bean.getData().getType() == 2) {
                                    if (bean.getData().getFileType() == 1) {
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        Intent intent = new Intent(context, HabitTrainingDetailActivity.class);
                                        intent.putExtra("contentId",  bean.getData().getBusinessId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 2) {
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                                        intent.putExtra("musictype", "2");
                                        intent.putExtra("contentId",  bean.getData().getBusinessId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 3) {
                                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                                        intent.putExtra("musictype", "2");
                                        intent.putExtra("contentId",  bean.getData().getBusinessId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    }
                                }
                            } else if (ResourceType == 68) {
                                if (bean.getData().getType() == 1) {
                                    Intent intent = new Intent(context, GroupFileActivity.class);
                                    intent.putExtra("musictype", "3");
                                    intent.putExtra("groupId", bean.getData().getContentId());
                                    context.startActivity(intent);

                                } else if (bean.getData().getType() == 2) {
                                    if (bean.getData().getFileType() == 1) {
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        Intent intent = new Intent(context, ScientificDetailActivity.class);
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 2) {
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                                        intent.putExtra("musictype", "3");
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 3) {
                                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                                        intent.putExtra("musictype", "3");
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 4) {
                                        Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                                        intent.putExtra("musictype", "3");
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    }

                                }


                            } else if (ResourceType == 66) {
                                if (bean.getData().getType() == 1) {
                                    Intent intent = new Intent(context, GroupFileActivity.class);
                                    intent.putExtra("musictype", "4");
                                    intent.putExtra("groupId", bean.getData().getContentId());
                                    context.startActivity(intent);

                                } else if (bean.getData().getType() == 2) {
                                    if (bean.getData().getFileType() == 1) {
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        Intent intent = new Intent(context, ChildStoryDetailActivity.class);
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 2) {
                                        Intent intents = new Intent();
                                        intents.setAction("com.Teacher");
                                        intents.putExtra("msg", "2");
                                        context.sendBroadcast(intents);

                                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                                        intent.putExtra("musictype", "4");
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 3) {
                                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                                        intent.putExtra("musictype", "4");
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    } else if (bean.getData().getFileType() == 4) {
                                        Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                                        intent.putExtra("musictype", "4");
                                        intent.putExtra("contentId", bean.getData().getContentId());
                                        intent.putExtra("numbers", "alone");
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            // Reached only when code is 0 but data is null. Unlike showFailure,
                            // this toast is not posted through runOnUiThread.
                            ToastUtils.getInstance(context).showToast("暂无数据");
                        }
                    }
                }
            }
        });
    }


    /**
     * The context parameter shadows the field inside this method, so the screens start from the
     * passed context. showFailure still uses the field. Only status 4 and status 5 open a screen;
     * any other status, or null data, does nothing.
     */
    private void getBabyAttendInfo(String leaveId, final Context context) {
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.babyInfo + leaveId, context, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("jiabanxiangqing", "onResponse: " + result);
                if (result.startsWith("{\"code\":")) {
                    Gson gson = new Gson();
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if (responseBean.getCode() == 0) {
                        BabyAttendInfoBean babyAttendInfoBean = gson.fromJson(result, BabyAttendInfoBean.class);
                        if (babyAttendInfoBean.getData() == null) {
                            return;
                        }
                        // Status 4 copies the child's header fields and the affairLeave record
                        // into extras. Status 5 below does the same from sickLeave and also adds
                        // the diseases list.
                        if (babyAttendInfoBean.getData().getStatus() == 4) {
                            // 事假
                            Intent intent = new Intent(context, BabycompassionateActivity.class);
                            intent.putExtra("image", babyAttendInfoBean.getData().getHeadUrl());
                            intent.putExtra("name", babyAttendInfoBean.getData().getName());
                            intent.putExtra("klass", babyAttendInfoBean.getData().getKlassName());
                            intent.putExtra("crDate", babyAttendInfoBean.getData().getAffairLeave().getCrDate());
                            intent.putExtra("startDate", babyAttendInfoBean.getData().getAffairLeave().getStartDate());
                            intent.putExtra("endDate", babyAttendInfoBean.getData().getAffairLeave().getEndDate());
                            // days is turned into a string with "" + before it goes into the
                            // extra.
                            intent.putExtra("days", "" + babyAttendInfoBean.getData().getAffairLeave().getDays());
                            intent.putExtra("relation", babyAttendInfoBean.getData().getAffairLeave().getRelation());
                            intent.putExtra("mobile", babyAttendInfoBean.getData().getAffairLeave().getMobile());
                            intent.putExtra("remark", babyAttendInfoBean.getData().getAffairLeave().getRemark());
                            intent.putExtra("ischildattend", "isreceiver");
                            context.startActivity(intent);
                        } else if (babyAttendInfoBean.getData().getStatus() == 5) {
                            // 病假
                            Intent intent = new Intent(context, BabySickActivity.class);
                            intent.putExtra("image", babyAttendInfoBean.getData().getHeadUrl());
                            intent.putExtra("name", babyAttendInfoBean.getData().getName());
                            intent.putExtra("klass", babyAttendInfoBean.getData().getKlassName());
                            intent.putExtra("crDate", babyAttendInfoBean.getData().getSickLeave().getCrDate());
                            intent.putExtra("startDate", babyAttendInfoBean.getData().getSickLeave().getStartDate());
                            intent.putExtra("endDate", babyAttendInfoBean.getData().getSickLeave().getEndDate());
                            intent.putExtra("days", "" + babyAttendInfoBean.getData().getSickLeave().getDays());
                            intent.putExtra("relation", babyAttendInfoBean.getData().getSickLeave().getRelation());
                            // The cast selects the putExtra(String, Serializable) overload, so the
                            // list's runtime class must be serializable for the intent to carry
                            // it.
                            intent.putExtra("diseases", (Serializable) babyAttendInfoBean.getData().getSickLeave().getDiseases());
                            intent.putExtra("mobile", babyAttendInfoBean.getData().getSickLeave().getMobile());
                            intent.putExtra("remark", babyAttendInfoBean.getData().getSickLeave().getRemark());
                            intent.putExtra("ischildattend", "isreceiver");
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }
}
