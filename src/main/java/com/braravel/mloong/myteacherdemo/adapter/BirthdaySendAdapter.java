/*
 * Shows sent birthday wishes as rows with recipient, date and length, and plays a record's audio
 * when its play icon is tapped. The adapter does not play audio itself. It calls birthdayplay on
 * the hosting BirthdayWishesActivity with the record's audio URL and either the tapped position or
 * -1 to toggle playback off. The preferences file "wyq" keeps state across taps and rebinds:
 * "flow" records approval to use mobile data, and "audioId" and "birthdayId" record the last
 * tapped record. The activity controls the row animation through isAnimation, and onBindViewHolder
 * applies that command.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.util.NetStateUtils;
import com.braravel.mloong.myteacherdemo.view.activity.BirthdayWishesActivity;
import com.braravel.my_library.model.TeacherWishesBean;

import java.util.List;

/**发送的祝福列表*/
public class BirthdaySendAdapter extends RecyclerView.Adapter<BirthdaySendAdapter.ViewHolder> {
    private Context context;
    private List<TeacherWishesBean.DataBean.RecordsBean> list;
    /**
     * Animation command read during binding. A value of 1 animates the row whose id matches
     * birthdayId, 2 stops the animation once and resets to 0, and 0 does nothing extra.
     */
    private int annimal=0;
    /**
     * A single animation shared by all rows. Before a new row's drawable is taken, the previous
     * animation is stopped.
     */
    private  AnimationDrawable anim;
    /**
     * Position currently toggled on, or -1 when nothing is playing.
     */
    private int playing=-1;
    private String flow;
    private final SharedPreferences.Editor editor;
    private final SharedPreferences sp;

    public BirthdaySendAdapter(Context context, List<TeacherWishesBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
        //根据标志判断是否选择过流量使用
        sp=context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        // The editor is created once and reused by every listener. Each commit writes
        // synchronously, so the values are readable again straight away.
        editor=sp.edit();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_birthdaywishes,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {

        //赋值
        viewHolder.txWishespeople.setText(list.get(position).getToUser());
        viewHolder.txWishestime.setText(list.get(position).getDate());
        viewHolder.txBirthtime.setText(list.get(position).getLength()+"“");
        viewHolder.imaBirthdayp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This value is read again on every tap, so an approval saved by the dialog
                // applies to the very next tap.
                flow=sp.getString("flow","");
                //判断当前是否在wi-fi环境
                if(NetStateUtils.getAPNType(context)!=1){

                    //判读是否提示过是否使用流量播放
                    if(flow.equals("2")) {
                        // Toggle example: tapping row 3 while playing is 3 sends -1 to
                        // birthdayplay. Tapping row 3 while playing is 5 or -1 sends 3.
                        if(playing==position){
                            playing=-1;
                        }else {
                            playing=position;
                        }
                        //传递给离开当前页面的播放停止
                        editor.putString("audioId","S"+list.get(position).getId()).commit();
                        ((BirthdayWishesActivity)context).birthdayplay(list.get(position).getAudioUrl(),playing);

                        if(anim!=null){
                            anim.stop();
                        }
                        // This only installs the animation-list drawable and does not start it. It
                        // starts when a later rebind finds this record's id in birthdayId.
                        viewHolder.imaBirthdaylist.setImageResource(R.drawable.birthday_animallist);
                        anim = (AnimationDrawable) viewHolder.imaBirthdaylist.getDrawable();
                        //保存当前录音的id
                        editor.putString("birthdayId",list.get(position).getId()+"").commit();

                    }
                    else{
                        // On mobile data without approval, playback waits for the dialog. The
                        // dialog's confirm button repeats the same toggle-and-play steps.
                        popupWindow5("您处于非Wi-Fi网络环境请关注流量消耗",position,viewHolder);
                    }
                }else {
                    //wi-fi直接播放
                    if(playing==position){
                        // The Wi-Fi branch uses the same toggle, callback and saved ids as the
                        // approved mobile-data branch.
                        playing=-1;
                    }else {
                        playing=position;
                    }
                    //传递给离开当前页面的播放停止
                    editor.putString("audioId","S"+list.get(position).getId()).commit();
                    ((BirthdayWishesActivity)context).birthdayplay(list.get(position).getAudioUrl(),playing);

                    if(anim!=null){
                        anim.stop();
                    }
                    viewHolder.imaBirthdaylist.setImageResource(R.drawable.birthday_animallist);
                    anim = (AnimationDrawable) viewHolder.imaBirthdaylist.getDrawable();
                    editor.putString("birthdayId",list.get(position).getId()+"").commit();

                }

            }
        });



        //当前的item是否含有正在播放的动画
        if(annimal==1){
            //如果id相等，添加动画
            if(Integer.parseInt(sp.getString("birthdayId",""))==list.get(position).getId()){
                // Rows are matched by the record id saved in birthdayId, not by position, so the
                // animation follows the record when views are recycled.
                viewHolder.imaBirthdaylist.setImageResource(R.drawable.birthday_animallist);
                anim = (AnimationDrawable) viewHolder.imaBirthdaylist.getDrawable();
                anim.start();
            }else {
                if (anim!=null){
                    anim.stop();
                }

            }

        }else if(annimal==2)
        {
            // Command 2 is used up on the first row bound. It resets annimal to 0 and birthdayId
            // to "-1", so the check below stops the animation for the remaining rows.
            annimal=0;
            if(anim!=null){
                //将动画停止
                anim.stop();
            }
            editor.putString("birthdayId","-1").commit();

        }
        // This runs for every bind once an animation exists. It rebuilds and starts the animation
        // on the row whose id equals birthdayId. When birthdayId is "-1", it clears the command
        // and stops the animation.
        if(anim!=null){
            if(Integer.parseInt(sp.getString("birthdayId",""))==list.get(position).getId()){
                viewHolder.imaBirthdaylist.setImageResource(R.drawable.birthday_animallist);
                anim = (AnimationDrawable) viewHolder.imaBirthdaylist.getDrawable();
                anim.start();
            }else if(Integer.parseInt(sp.getString("birthdayId",""))==-1){
                annimal=0;
                anim.stop();
            }

        }

    }
    //判断是否播放动画
    public void isAnimation( int play) {
        // Saves the command, then rebinds all rows so that onBindViewHolder applies it.
        annimal = play;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Looks up each child view once per inflated row so rebinding can reuse them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout reBirthdayWishes;
        TextView txWishespeople;
        TextView txWishestime;
        TextView txBirthtime;
        ImageView imaBirthdayp;
        ImageView imaBirthdaylist;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            //初始化控件
            reBirthdayWishes=itemView.findViewById(R.id.re_birthdaywishes);
            txWishespeople=itemView.findViewById(R.id.tx_wishespeople);
            txWishestime=itemView.findViewById(R.id.tx_wishestime);
            txBirthtime=itemView.findViewById(R.id.tx_birthtime);
            imaBirthdayp=itemView.findViewById(R.id.ima_birthdayp);
            imaBirthdaylist=itemView.findViewById(R.id.ima_birthdaylist);

        }
    }
    //是否使用流量播放
    private void popupWindow5(String content, final int position, final ViewHolder viewHolder) {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        View v= LayoutInflater.from(context).inflate(R.layout.common_dialog_layout, null);
        //加载对话框的控件
        TextView message=v.findViewById(R.id.message);

        final Button btn_sure = (Button)v.findViewById(R.id.positive);
        final  Button btn_cancel=(Button)v.findViewById(R.id.negtive);
        final View column_line= v.findViewById(R.id.column_line);
        message.setText(content);
        btn_sure.setText("使用流量播放");
        btn_cancel.setText("关闭");
        final Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The transparent window background lets the custom layout's own shape show in place of
        // the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // The content is set after show() because AlertDialog installs its own layout when it is
        // first shown, and that layout would otherwise replace this view.
        dialog.getWindow().setContentView(v);

        //点击立即播放
        btn_sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                editor.putString("flow","2").commit();
                if(playing==position){
                        playing=-1;
                    }else {
                        playing=position;
                    }
                //传递给离开当前页面的播放停止
                editor.putString("audioId","S"+list.get(position).getId()).commit();
                ((BirthdayWishesActivity)context).birthdayplay(list.get(position).getAudioUrl(),playing);

                if(anim!=null){
                    anim.stop();
                }
                viewHolder.imaBirthdaylist.setImageResource(R.drawable.birthday_animallist);
                anim = (AnimationDrawable) viewHolder.imaBirthdaylist.getDrawable();
                // The tapped record's id is saved so the next rebind can find and animate its row.
                editor.putString("birthdayId",list.get(position).getId()+"").commit();

                dialog.dismiss();
            }
        });
        //点击关闭对话框
        btn_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }
}
