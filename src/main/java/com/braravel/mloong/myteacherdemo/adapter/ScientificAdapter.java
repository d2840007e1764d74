/*
 * Shows records as cards with title, author, collect and like counts, date, and a cover image
 * chosen by content type. onBindViewHolder fills each card and wires two taps. The small button
 * calls the hosting ScientificActivity to change that record's scope. The card itself opens a
 * screen picked by content type and by whether the record is a group. Before opening anything, a
 * card tap writes a refresh flag to shared preferences, and single audio or video items also send
 * a broadcast first.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ScientificDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ScientificBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class ScientificAdapter extends RecyclerView.Adapter<ScientificAdapter.ViewHolder> {

    /**
     * Held as passed in and read by position on each bind, click and count.
     */
    private List<ScientificBean.DataBean.RecordsBean> list;
    private Context context;
    /**
     * Opened once per adapter; editor is reused by every card tap to write the refresh flag.
     */
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    public ScientificAdapter(Context context, List<ScientificBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;

        // MODE_PRIVATE keeps the "wyq" preferences file readable only by this app.
        sp = context.getSharedPreferences("wyq",Context.MODE_PRIVATE);
        editor = sp.edit();

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder( @NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_childstory, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( @NonNull ViewHolder viewHolder, final int position) {


        // Each field is read with list.get(position) at every use; position is the one passed to
        // this bind, and the click handlers below keep it too.
        viewHolder.txStoryname.setText(list.get(position).getTitle());
        viewHolder.txName.setText(list.get(position).getUserName());
        // The counts are numbers, so they go through String.valueOf; setText with a bare int would
        // be taken as a string resource id.
        viewHolder.txCollection.setText(String.valueOf(list.get(position).getCollect()));
        viewHolder.txPoints.setText(String.valueOf(list.get(position).getLaud()));
        //时间
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(position).getCrDate(), "yyyy-MM-dd"));
        /*
        * contentType   1音频，2视频，3图片，4文字
        * */
        if (list.get(position).getContentType() == 1) {
            //加载音频封面
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon))
                    .into(viewHolder.imaPicture);
            // Types 1, 2 and 4 show the overlay icon with their own drawable, and type 3 hides it.
            // Any other type leaves both the cover and the overlay as the recycled row last had
            // them.
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            // The overlay drawable is set as the background, not as the image source.
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        } else if (list.get(position).getContentType() == 2) {
            //加载视频封面
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
        } else if (list.get(position).getContentType() == 3) {
            //加载图片封面
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon))
                    .into(viewHolder.imaPicture);
            // For pictures the overlay is GONE, so it takes no space in the layout.
            viewHolder.imaLcon.setVisibility(View.GONE);
        } else if (list.get(position).getContentType() == 4) {
            //加载文档封面
            Glide.with(context)
                    .load(list.get(position).getCoverUrl())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon))
                    .into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }
        //权限管理
        if (list.get(position).getCanShow() == 0) { //屏蔽
            // A canShow of 0 hides the scope button and every other value shows it, so a recycled
            // row never keeps a stale hidden state.
            viewHolder.imaSub.setVisibility(View.GONE);
        } else {//显示
            viewHolder.imaSub.setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind whatever the visibility; while the button is GONE it
        // cannot be tapped.
        viewHolder.imaSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below needs the adapter's context to be a ScientificActivity; with any
                // other context the tap throws ClassCastException. editScope receives the record
                // id, its current scope and the position.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ((ScientificActivity)context).editScope(list.get(position).getId(),list.get(position).getScope(),position);
                }
            }
        });

        // Card taps route first by content type, then by type. Type 1 opens GroupFileActivity with
        // the record id as groupId; any other type opens the single-item screen for that content
        // type, with contentId and numbers "alone".
        viewHolder.reStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the flag is stored before the next screen
                // starts. For example, tapping any card stores isRefresh = "Scient1", even a card
                // whose content type matches no branch below.
                editor.putString("isRefresh","Scient1").commit();
                //资源类型判断
                if (list.get(position).getContentType() == 1) {
                    // Group records go to GroupFileActivity, with musictype "3" as in every branch
                    // that passes musictype.
                    if (list.get(position).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        context.startActivity(intent);

                    } else {
                        // For single audio and video items, a broadcast with action com.Teacher
                        // and msg "2" goes out before the detail screen starts; type 3 and 4 items
                        // send none.
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);
                        // Single audio opens ScientificDetailActivity, the only single-item screen
                        // here that is not given musictype.
                        Intent intent = new Intent(context, ScientificDetailActivity.class);
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getContentType() == 2) {

                    if (list.get(position).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        context.startActivity(intent);

                    } else {
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);
                        // Single video is also given musictype "3", unlike single audio.
                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getContentType() == 3) {
                    if (list.get(position).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                } else if (list.get(position).getContentType() == 4) {
                    if (list.get(position).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("groupId", list.get(position).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                        intent.putExtra("musictype", "3");
                        intent.putExtra("contentId", list.get(position).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Rows match the list size one to one, with no header or footer rows.
        return list.size();
    }

    /**
     * Looks up all card views once per inflated row, so onBindViewHolder only sets their content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imaPicture;
        ImageView imaLcon;
        RelativeLayout reStory;
        RelativeLayout reLocn;
        TextView txStoryname;
        TextView txName;
        TextView txCollection;
        LinearLayout linCollection;
        TextView txPoints;
        LinearLayout linPoints;
        TextView txTime;
        ImageView imaSub;

        public ViewHolder( @NonNull View itemView) {
            super(itemView);

            imaPicture = itemView.findViewById(R.id.ima_picture);
            imaLcon = itemView.findViewById(R.id.ima_lcon);
            reStory = itemView.findViewById(R.id.re_story);
            reLocn = itemView.findViewById(R.id.re_locn);
            txStoryname = itemView.findViewById(R.id.tx_storyname);
            txName = itemView.findViewById(R.id.tx_name);
            txCollection = itemView.findViewById(R.id.tx_collection);
            linCollection = itemView.findViewById(R.id.lin_Collection);
            txPoints = itemView.findViewById(R.id.tx_points);
            linPoints = itemView.findViewById(R.id.lin_points);
            txTime = itemView.findViewById(R.id.tx_time);
            imaSub = itemView.findViewById(R.id.ima_sub);
        }
    }

}
