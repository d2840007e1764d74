/*
 * Receives broadcasts whose action strings carry the cn.jpush prefix and acts on three of them: a
 * registration broadcast is logged, an arriving notification may play a prompt sound, and a tapped
 * notification opens a matching screen. Both the sound path and the navigation path decode the
 * same JSON extra into MyReceiveBean, and its type and resourceType strings choose the branch.
 * Some branches start an activity at once. The four detail helpers first fetch a record over HTTP
 * and then pick a process screen or a plain detail screen from its status. The two static
 * timestamps are the only state kept between broadcasts, and they limit sounds to one per five
 * seconds.
 */
package com.braravel.mloong.myteacherdemo.view.receive;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.util.ApiUtil;
import com.braravel.mloong.myteacherdemo.util.AppManager;
import com.braravel.mloong.myteacherdemo.util.HttpUtils;
import com.braravel.mloong.myteacherdemo.util.SoundHelper;
import com.braravel.mloong.myteacherdemo.view.activity.BabySickActivity;
import com.braravel.mloong.myteacherdemo.view.activity.BabycompassionateActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildAttendActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassSafetyActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GardenDynamicDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.HabitTrainingDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.LeaveProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NavActivity;
import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PatchCardDetailsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.PunchProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.SendBirthdayActivity;
import com.braravel.mloong.myteacherdemo.view.activity.TodayMissionDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkApplyDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.WorkProcessDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.BabyAttendInfoBean;
import com.braravel.my_library.model.LeaveDetailBean;
import com.braravel.my_library.model.MyReceiveBean;
import com.braravel.my_library.model.PatchDetailsBean;
import com.braravel.my_library.model.ResponseBean;
import com.braravel.my_library.model.WorkApplyBean;
import com.braravel.my_library.model.jiaYuanJsonBean;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Each Intent passed to startActivity here carries FLAG_ACTIVITY_NEW_TASK. Android requires that
 * flag when an activity is started from a context that is not an activity. The broadcasts sent
 * with action com.Teacher do not start activities, so they carry no flags.
 */
public class MyReceive extends BroadcastReceiver {

  /**
   * Clock reading in milliseconds of the last notification that played a sound. It is static, so
   * it outlives a single receiver instance while the process lives. Its start value of 1 lets the
   * first notification pass the five-second check, because any real clock reading minus 1 is far
   * above 5000.
   */
  private static long lastTime=1;
  /**
   * Clock reading for the notification now being handled. It is only compared with lastTime, and
   * it is copied into lastTime when a sound is played.
   */
  private static long currentTime;

  /**
   * Dispatches on the intent action alone. An action other than the four tested has no effect, and
   * MESSAGE_RECEIVED is matched but does nothing.
   */
  @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The value under the EXTRA key is only written to the log here; nothing is stored or
            // sent on.
            Log.i("registrationId", "onReceive: ID" + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.i("registrationId", "onReceive: 通知" + bundle.getString("cn.jpush.android.EXTRA"));
          // currentTime is read from the clock in both branches, so the value of lastTime does not
          // change what currentTime becomes.
          if(lastTime==0){
            currentTime = System.currentTimeMillis();
          }else{
            currentTime = System.currentTimeMillis();
          }
          // 5秒内的重复通知不再播放提示音
          if((currentTime - lastTime)>5000) {
            lastTime = currentTime;
            // Only the EXTRA JSON inside the bundle is used by startPool.
            startPool(bundle);
          }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.e("intent", intent.toString());
            // The ALERT text is only logged. Routing depends on the EXTRA JSON, which
            // openNotification reads itself.
            String content = bundle.getString("cn.jpush.android.ALERT");
            Log.e("content", content);
            openNotification(context, bundle);
        }
    }
    /**
     * Plays one of four prompt sounds, chosen by the sound field of the EXTRA JSON. The field must
     * match a file name exactly. Any other name, an empty field or a missing field plays nothing.
     */
    private void startPool(final Bundle bundle){

            String result = bundle.getString("cn.jpush.android.EXTRA");
            Log.i("result", "" + result);
            try {
                Gson gson = new Gson();
                // Gson returns null for a null input string, so a missing extra gives a null bean.
                // The NullPointerException that follows, like any parse error, is caught below and
                // only printed, so no sound plays.
                MyReceiveBean myReceiveBean = gson.fromJson(result, MyReceiveBean.class);
                if (myReceiveBean.getSound() != null && !myReceiveBean.getSound().isEmpty()) {
                    // The names are compared with case and extension included, so
                    // "Teacher_work.mp3" or "teacher_work" would match no branch.
                    if (myReceiveBean.getSound().equals("teacher_kid_work.mp3")){
                        SoundHelper.get().palyKidWork();
                    }else if (myReceiveBean.getSound().equals("teacher_sp.mp3")){
                        SoundHelper.get().palySp();
                    }else if (myReceiveBean.getSound().equals("teacher_sq.mp3")){
                        SoundHelper.get().palySq();
                    }else if (myReceiveBean.getSound().equals("teacher_work.mp3")){
                        SoundHelper.get().palyWork();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


    }
    //推送消息
    private void openNotification(Context context, Bundle bundle) {
        // Routes a tapped notification first by type and then, inside some types, by resourceType,
        // comparing both as strings. A value that is not listed opens no screen. All routing sits
        // in one try with an empty catch. So a null bean, a null type or resourceType, a
        // non-numeric id given to Integer.parseInt, or any other exception ends handling with no
        // screen opened.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Log.e("extras", "" + extras);
        try {
          String myValue = "";
          Gson gson = new Gson();
          MyReceiveBean myReceiveBean = gson.fromJson(extras,MyReceiveBean.class);
          Log.e("myValue", myValue);
          // Type 1 opens the class-safety screen with no extras.
          if (myReceiveBean.getType().equals("1")) {
                Intent intent = new Intent(context, ClassSafetyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
          }else if(myReceiveBean.getType().equals("2")){
            // Type 2 opens the detail screen at once and does not check status the way type 8
            // does. For 25 and 26 the id goes in as a string under leaveId. For 27 it is parsed to
            // an int under id, so "12" becomes 12, and "x" ends handling in the catch.
            if(myReceiveBean.getResourceType().equals("25")){
              Intent intent = new Intent(context, WorkApplyDetailActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.putExtra("leaveId", ""+myReceiveBean.getLeaveId());
              context.startActivity(intent);
            }else if(myReceiveBean.getResourceType().equals("26")){
              Intent intent = new Intent(context, LeaveDetailActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.putExtra("leaveId", ""+myReceiveBean.getLeaveId());
              context.startActivity(intent);
            }else if(myReceiveBean.getResourceType().equals("27")){
              Intent intent = new Intent(context, PatchCardDetailsActivity.class);
              intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.putExtra("id", Integer.parseInt(myReceiveBean.getLeaveId()));
              context.startActivity(intent);
            }
          }else if(myReceiveBean.getType().equals("3")){
            Intent intent = new Intent(context,GardenDynamicDetailsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // setType stores "b" as the intent's MIME type, which the target activity can read
            // back. The component is named explicitly, so the type does not change which activity
            // starts.
            intent.setType("b");
            intent.putExtra("id",""+myReceiveBean.getLeaveId());
            intent.putExtra("path", ApiUtil.dynamicDetail);
            context.startActivity(intent);
          }else if(myReceiveBean.getType().equals("4")){
            // For type 4, resourceType 41 fetches the child's attendance record before a screen is
            // chosen. Both 42 and 43 open the same attendance screen with no extras.
            if(myReceiveBean.getResourceType().equals("41")){
                getBabyAttendInfo(""+myReceiveBean.getLeaveId(),context);
            }else if(myReceiveBean.getResourceType().equals("42")){
              Intent intentchildattend = new Intent(context, ChildAttendActivity.class);
              intentchildattend.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(intentchildattend);
            }else if(myReceiveBean.getResourceType().equals("43")){
              Intent intentchildattend = new Intent(context, ChildAttendActivity.class);
              intentchildattend.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              context.startActivity(intentchildattend);
            }
          }else if(myReceiveBean.getType().equals("8")){
            // Type 8 covers the same three resource types as type 2. Here each one first fetches
            // the record so that its status can pick a process screen or a detail screen. As in
            // type 2, only 27 parses the id to an int, and it does so before any request is sent.
            if(myReceiveBean.getResourceType().equals("25")){
              getWorkDetail(""+myReceiveBean.getLeaveId(),context);
            }else if(myReceiveBean.getResourceType().equals("26")){
              getLeaveDetail(""+myReceiveBean.getLeaveId(),context);
            }else if(myReceiveBean.getResourceType().equals("27")){
              getPunchDetail(Integer.parseInt(myReceiveBean.getLeaveId()),context);
            }
          }else if(myReceiveBean.getType().equals("9")){
              // Types 9 to 13 and type 15 test resourceType 3 but do nothing in either case, so
              // these notifications open no screen.
              if(myReceiveBean.getResourceType().equals("3")){
              }
          }else if(myReceiveBean.getType().equals("10")){
              if(myReceiveBean.getResourceType().equals("3")){
              }
          }else if(myReceiveBean.getType().equals("11")){
              if(myReceiveBean.getResourceType().equals("3")){
              }
          }else if(myReceiveBean.getType().equals("12")){
              if(myReceiveBean.getResourceType().equals("3")){
              }
          }else if(myReceiveBean.getType().equals("13")){
              if(myReceiveBean.getResourceType().equals("3")){
              }
          }else if(myReceiveBean.getType().equals("14")){
              // Type 14 builds the login-expired dialog on the activity that AppManager reports as
              // current, not on the receiver's context. No other screen is started until the user
              // presses the dialog's button.
              popupWindow3("您的登录已过期，请重新登录","重新登录",AppManager.getAppManager().currentActivity());
          }else if(myReceiveBean.getType().equals("15")){
              if(myReceiveBean.getResourceType().equals("3")){
              }
          }else if (myReceiveBean.getType().equals("20")){
            // Type 20 opens the birthday screen with no extras.
            Intent intentbirth = new Intent(context,SendBirthdayActivity.class);
            intentbirth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intentbirth);
          }else if (myReceiveBean.getType().equals("30")){
            Intent intenttz = new Intent(context, NoticeDetailActivity.class);
            intenttz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Type 30 passes the notice id as an int, with the same parse rule as resourceType 27.
            intenttz.putExtra("id",Integer.parseInt(myReceiveBean.getLeaveId()));
            context.startActivity(intenttz);
          }else if(myReceiveBean.getType().equals("60")){
            // Type 60 carries a second JSON document as a string in jsonData. It is decoded once
            // here and shared by all four resource-type branches. If jsonData is null the bean is
            // null, and the first read of its fields inside a matching branch throws into the
            // catch.
            String jsondata = myReceiveBean.getJsonData();
            Gson jiayuangson=new Gson();
            jiaYuanJsonBean jiaYuanJsonBean1 = jiayuangson.fromJson(jsondata,jiaYuanJsonBean.class);
            // Resource types 69, 67, 68 and 66 map to musictype "1", "2", "3" and "4" for the
            // shared group, video and image screens, and for the file screen where it is used. In
            // each branch, nested type 1 opens a group list and nested type 2 opens one item
            // chosen by fileType. Example: resourceType 67 with type 2 and fileType 2 opens
            // JiaYuanVideoDetailActivity with musictype "2" and numbers "alone".
            if(myReceiveBean.getResourceType().equals("69")){
              if(jiaYuanJsonBean1.getType()==1){
                Intent intent = new Intent(context,GroupFileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("musictype","1");
                // Branches 69 and 67 take the id from businessId, while 68 and 66 take it from
                // contentId.
                intent.putExtra("groupId",jiaYuanJsonBean1.getBusinessId());
                context.startActivity(intent);
              }else if(jiaYuanJsonBean1.getType()==2){
                if(jiaYuanJsonBean1.getFileType()==1){
                  // Before the text screen (fileType 1) or the video screen (fileType 2) opens, an
                  // implicit broadcast with action com.Teacher and msg "2" is sent. The image and
                  // file screens open without it.
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  Intent intent = new Intent(context,TodayMissionDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("contentId",jiaYuanJsonBean1.getBusinessId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==2){
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  Intent intent = new Intent(context,JiaYuanVideoDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  // In branch 69 the video and image intents carry no numbers extra, while the
                  // other three branches add numbers "alone" to every single-item screen.
                  intent.putExtra("musictype","1");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getBusinessId());
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==3){
                  Intent intent = new Intent(context,jiaYuanImageShowActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","1");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getBusinessId());
                  context.startActivity(intent);
                }
              }
            }else if(myReceiveBean.getResourceType().equals("67")){
              if(jiaYuanJsonBean1.getType()==1){
                Intent intent = new Intent(context,GroupFileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("musictype","2");
                intent.putExtra("groupId",jiaYuanJsonBean1.getBusinessId());
                context.startActivity(intent);
              }else if(jiaYuanJsonBean1.getType()==2){
                if(jiaYuanJsonBean1.getFileType()==1){
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  // Branch 67 has the same structure as 69, but it uses its own text-detail screen
                  // and adds the numbers extra throughout.
                  Intent intent = new Intent(context,HabitTrainingDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("contentId",jiaYuanJsonBean1.getBusinessId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==2){
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  Intent intent = new Intent(context,JiaYuanVideoDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","2");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getBusinessId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==3){
                  Intent intent = new Intent(context,jiaYuanImageShowActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","2");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getBusinessId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }
              }

            }else if(myReceiveBean.getResourceType().equals("68")){
              if(jiaYuanJsonBean1.getType()==1){
                Intent intent = new Intent(context,GroupFileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("musictype","3");
                // From here on, groupId comes from contentId rather than businessId.
                intent.putExtra("groupId",jiaYuanJsonBean1.getContentId());
                context.startActivity(intent);
              }else if(jiaYuanJsonBean1.getType()==2){
                if(jiaYuanJsonBean1.getFileType()==1){
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  Intent intent = new Intent(context,ScientificDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==2){
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  Intent intent = new Intent(context,JiaYuanVideoDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","3");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==3){
                  Intent intent = new Intent(context,jiaYuanImageShowActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","3");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==4){
                  Intent intent = new Intent(context,JiaYuanFileShowActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","3");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }
              }
            }else if(myReceiveBean.getResourceType().equals("66")){
              if(jiaYuanJsonBean1.getType()==1){
                Intent intent = new Intent(context,GroupFileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("musictype","4");
                intent.putExtra("groupId",jiaYuanJsonBean1.getContentId());
                context.startActivity(intent);
              }else if(jiaYuanJsonBean1.getType()==2){
                if(jiaYuanJsonBean1.getFileType()==1){
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  // Branch 66 uses the story detail screen for fileType 1. Apart from that it
                  // matches branch 68, with musictype "4".
                  Intent intent = new Intent(context,ChildStoryDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==2){
                  Intent intents = new Intent();
                  intents.setAction("com.Teacher");
                  intents.putExtra("msg","2");
                  context.sendBroadcast(intents);
                  Intent intent = new Intent(context,JiaYuanVideoDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","4");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==3){
                  Intent intent = new Intent(context,jiaYuanImageShowActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","4");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }else if(jiaYuanJsonBean1.getFileType()==4){
                  Intent intent = new Intent(context,JiaYuanFileShowActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("musictype","4");
                  intent.putExtra("contentId",jiaYuanJsonBean1.getContentId());
                  intent.putExtra("numbers","alone");
                  context.startActivity(intent);
                }
              }
            }
          }

        } catch (Exception e) {
        }
    }

    /**
     * 点击推送消息获取加班详情
     * 状态为1或5则跳到流程详情,否则跳到详情
     * @param id
     * @param context
     */
    private void getWorkDetail(final String id, final Context context) {
      // The id is sent as a query parameter through doGets. onFailure is empty, so a failed
      // request means the tap opens nothing.
      Map<String,String> map=new HashMap<>();
      map.put("id", id);
      HttpUtils.doGets(ApiUtil.BaseURL+ApiUtil.workDetail, context, map, new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
          // string() reads the whole body once, and an OkHttp body cannot be read a second time,
          // so the text is kept in result.
          String result = response.body().string();
          Log.i("jiabanxiangqing", "onResponse: " + result);
          // A body that does not start with the exact text {"code": is ignored. This covers an
          // HTML error page, JSON with another first key, or JSON with a space after the brace.
          if (result.startsWith("{\"code\":")) {
            Gson gson = new Gson();
            // The body is parsed twice. The first parse into ResponseBean reads only code, and
            // only when code is 0 is the same text parsed into the full WorkApplyBean.
            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
            if (responseBean.getCode() == 0) {
              WorkApplyBean workApplyBean=gson.fromJson(result, WorkApplyBean.class);
              WorkApplyBean.DataBean.ResultBean bean=workApplyBean.getData().getResult();
              if (bean != null) {
                // Status 1 or 5 opens the process screen, and any other status opens the detail
                // screen. Both get the same id string. Example: status 5 opens
                // WorkProcessDetailActivity, and status 2 opens WorkApplyDetailActivity. A null
                // result opens nothing.
                if (bean.getStatus()==1||bean.getStatus()==5) {
                  Intent intentsp = new Intent(context, WorkProcessDetailActivity.class);
                  intentsp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intentsp.putExtra("leaveId", id);
                  context.startActivity(intentsp);
                } else {
                  Intent intent = new Intent(context, WorkApplyDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("leaveId", id);
                  context.startActivity(intent);
                }
              }
            }
          }
        }
      });
    }

    /**
     * 点击推送消息获取补卡详情
     * 状态为1则跳到流程详情,否则跳到详情
     * @param id
     * @param context
     */
    private void getPunchDetail(final int id, final Context context) {
      Map<String,String> map=new HashMap<>();
      // The int id from the notification is turned back into a string because the query map holds
      // only strings.
      map.put("id", ""+id);
      HttpUtils.doGets(ApiUtil.BaseURL+ApiUtil.punchDetail, context, map, new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
          String result = response.body().string();
          if (result.startsWith("{\"code\":")) {
            Gson gson = new Gson();
            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
            if (responseBean.getCode() == 0) {
              PatchDetailsBean bean = gson.fromJson(result,PatchDetailsBean.class);
              // Here only status 1 picks the process screen. Status 5 is not grouped with 1 as it
              // is in the work and leave paths. Both screens get the int id, and the process
              // screen also gets MIME type "b".
              if (bean.getData().getResult().getStatus() != 1 ){
                Intent intent = new Intent(context, PatchCardDetailsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", id);
                context.startActivity(intent);
              }else{
                Intent intentsp = new Intent(context, PunchProcessDetailActivity.class);
                intentsp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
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
     * 点击推送消息获取请假详情
     * 状态为1或5则跳到流程详情,否则跳到详情
     * @param id
     * @param context
     */
    private void getLeaveDetail(final String id, final Context context) {
      // The id is appended straight to the newDetail path instead of being sent as a parameter. A
      // failed request is dropped by the empty onFailure.
      HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.newDetail+id, context, new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {

        }

        @Override
        public void onResponse(Call call, okhttp3.Response response) throws IOException {
          String result = response.body().string();
          Log.i("qingjiaxiangqing", "onResponse: " + result);
          if (result.startsWith("{\"code\":")) {
            Gson gson = new Gson();
            ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
            if (responseBean.getCode() == 0) {
              // The ResultBean is read through getData().getResult() in one chain, and only a null
              // result is tested below.
              LeaveDetailBean.DataBean.ResultBean bean = gson.fromJson(result, LeaveDetailBean.class).getData().getResult();
              if (bean != null) {
                // The condition is the negation of "1 or 5", so the split matches getWorkDetail.
                // Status 1 or 5 opens LeaveProcessDetailActivity, and any other status opens
                // LeaveDetailActivity, both with the leaveId string.
                if (bean.getStatus()!=1&&bean.getStatus()!=5) {
                  Intent intent = new Intent(context, LeaveDetailActivity.class);
                  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intent.putExtra("leaveId", id);
                  context.startActivity(intent);
                } else {
                  Intent intentsp = new Intent(context, LeaveProcessDetailActivity.class);
                  intentsp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                  intentsp.putExtra("leaveId", id);
                  context.startActivity(intentsp);
                }
              }
            }
          }
        }
      });
    }

    /**
     * 点击推送消息获取宝宝考勤信息
     * 状态为4跳到事假页面,状态为5跳到病假页面
     * @param id
     * @param context
     */
    private void getBabyAttendInfo(final String id, final Context context) {
        // Fetches the child's record using the id appended to the babyInfo path. Status 4 and
        // status 5 each copy the record's header fields and one leave object into extras. Any
        // other status, a failed request, or a nonzero code opens nothing.
        HttpUtils.doGet(ApiUtil.BaseURL + ApiUtil.babyInfo+id, context, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                Log.i("jiabanxiangqing", "onResponse: " + result);
                if (result.startsWith("{\"code\":")) {
                    Gson gson = new Gson();
                    ResponseBean responseBean = gson.fromJson(result, ResponseBean.class);
                    if (responseBean.getCode() == 0) {
                      BabyAttendInfoBean babyAttendInfoBean=gson.fromJson(result, BabyAttendInfoBean.class);
                      // Status 4 reads getAffairLeave and opens BabycompassionateActivity. days is
                      // turned into a string by concatenation, so 3 arrives as "3".
                      if (babyAttendInfoBean.getData().getStatus()==4) {
                        Intent intent = new Intent(context,BabycompassionateActivity.class);
                        intent.putExtra("image",babyAttendInfoBean.getData().getHeadUrl());
                        intent.putExtra("name",babyAttendInfoBean.getData().getName());
                        intent.putExtra("klass",babyAttendInfoBean.getData().getKlassName());
                        intent.putExtra("crDate",babyAttendInfoBean.getData().getAffairLeave().getCrDate());
                        intent.putExtra("startDate",babyAttendInfoBean.getData().getAffairLeave().getStartDate());
                        intent.putExtra("endDate",babyAttendInfoBean.getData().getAffairLeave().getEndDate());
                        intent.putExtra("days",babyAttendInfoBean.getData().getAffairLeave().getDays()+"");
                        intent.putExtra("relation",babyAttendInfoBean.getData().getAffairLeave().getRelation());
                        intent.putExtra("mobile",babyAttendInfoBean.getData().getAffairLeave().getMobile());
                        intent.putExtra("remark",babyAttendInfoBean.getData().getAffairLeave().getRemark());
                        // Both leave screens receive ischildattend with the fixed value
                        // "isreceiver", which does not come from the record.
                        intent.putExtra("ischildattend","isreceiver");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                      } else if (babyAttendInfoBean.getData().getStatus()==5){
                        Intent intent = new Intent(context,BabySickActivity.class);
                        intent.putExtra("image",babyAttendInfoBean.getData().getHeadUrl());
                        intent.putExtra("name",babyAttendInfoBean.getData().getName());
                        intent.putExtra("klass",babyAttendInfoBean.getData().getKlassName());
                        intent.putExtra("crDate",babyAttendInfoBean.getData().getSickLeave().getCrDate());
                        intent.putExtra("startDate",babyAttendInfoBean.getData().getSickLeave().getStartDate());
                        intent.putExtra("endDate",babyAttendInfoBean.getData().getSickLeave().getEndDate());
                        intent.putExtra("days",babyAttendInfoBean.getData().getSickLeave().getDays()+"");
                        intent.putExtra("relation",babyAttendInfoBean.getData().getSickLeave().getRelation());
                        // The cast selects the Serializable overload of putExtra. If the list's
                        // runtime class is not Serializable, the cast throws ClassCastException.
                        intent.putExtra("diseases",(Serializable) babyAttendInfoBean.getData().getSickLeave().getDiseases());
                        intent.putExtra("mobile",babyAttendInfoBean.getData().getSickLeave().getMobile());
                        intent.putExtra("remark",babyAttendInfoBean.getData().getSickLeave().getRemark());
                        intent.putExtra("ischildattend","isreceiver");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                      }
                    }
                }
            }
        });
    }

/*
 *登录过期提示弹框
 *
 **/
private void popupWindow3(String text,String btn,Context context) {

    // The dialog is built on the screen on top (a receiver's context has no window to show it
    // in), and its custom layout replaces the AlertDialog body.
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // The shared dialog layout is inflated with no parent. It is reused as a notice with one
    // button by filling in the message and the positive button and hiding the rest.
    final View v = LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
    TextView content=(TextView) v.findViewById(R.id.message);
    Button btn_sure = (Button) v.findViewById(R.id.positive);
    Button btn_cancel = (Button) v.findViewById(R.id.negtive);
    View line=v.findViewById(R.id.column_line);
    content.setText(text);
    btn_sure.setText(btn);
    // The negative button and the column_line view are set to GONE, so only the single positive
    // button stays visible.
    btn_cancel.setVisibility(View.GONE);
    line.setVisibility(View.GONE);
    btn_sure.setBackgroundResource(R.drawable.common_dialog_sure_corner_bg);
    final Dialog dialog = builder.create();
    Window window = dialog.getWindow();
    // A transparent window background leaves only the inflated layout's own drawing visible.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // The dialog is not cancelable, so the back key and outside touches cannot close it. The
    // positive button is the only way out.
    dialog.setCancelable(false);
    dialog.show();
    // setContentView has to run after show(). AlertDialog installs its own content during its
    // first show, and that would replace a view set earlier.
    dialog.getWindow().setContentView(v);
    btn_sure.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Intent targets NavActivity in a new task and carries only the Receive extra. The
            // dialog is dismissed after the start request is made.
            Intent intent = new Intent(context, NavActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("Receive","Receive");
            context.startActivity(intent);
            dialog.dismiss();
        }
    });
    // This listener is attached even though the button is hidden, so it runs only if the button is
    // made visible again.
    btn_cancel.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View arg0) {
            dialog.dismiss();
        }
    });

}

}
