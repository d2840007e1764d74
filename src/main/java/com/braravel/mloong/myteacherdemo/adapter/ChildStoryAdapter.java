/*
 * Binds a list of story records into item_childstory rows. Each row shows the title, author name,
 * collect and laud counts and a date, plus a rounded cover whose fallback image and overlay badge
 * depend on the record's contentType. Tapping the imaSub icon hands the record's id, scope and row
 * index to the hosting ChildStoryActivity through editScope, so the adapter must be created with
 * that activity as its context. Tapping the row first writes an isRefresh marker to the shared
 * preferences file. It then picks a destination screen from the record's type and contentType and
 * starts it with the record id.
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
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ChildStoryDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.GroupFileActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanFileShowActivity;
import com.braravel.mloong.myteacherdemo.view.activity.JiaYuanVideoDetailActivity;
import com.braravel.mloong.myteacherdemo.view.activity.jiaYuanImageShowActivity;
import com.braravel.my_library.model.ChildStoryBean;
import com.braravel.my_library.util.DateUtils;
import com.braravel.my_library.util.NoDoubleClickUtils;

import java.util.List;

public class ChildStoryAdapter extends RecyclerView.Adapter<ChildStoryAdapter.ViewHolder> {
    private Context context;
    /**
     * The list is kept by reference, not copied; getItemCount reads its size on every call, so the
     * caller must notify the adapter after changing the list.
     */
    private List<ChildStoryBean.DataBean.RecordsBean> list;

    /**
     * Private preferences file "wyq" is opened once in the constructor, and the single editor is
     * reused by every row click.
     */
    private final SharedPreferences sp;
    private final SharedPreferences.Editor editor;

    public ChildStoryAdapter(Context context, List<ChildStoryBean.DataBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
        sp = context.getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_childstory, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int i) {
        viewHolder.txStoryname.setText(list.get(i).getTitle());
        viewHolder.txName.setText(list.get(i).getUserName());
        viewHolder.txCollection.setText(String.valueOf(list.get(i).getCollect()));
        viewHolder.txPoints.setText(String.valueOf(list.get(i).getLaud()));
        // getCrDate is passed to DateUtils.getDateToString with the pattern yyyy-MM-dd, so tx_time
        // shows only the day, with no time of day.
        viewHolder.txTime.setText(DateUtils.getDateToString(list.get(i).getCrDate(), "yyyy-MM-dd"));
        // Content types 1 to 4 each get their own placeholder and error drawable for the cover,
        // drawn with 4-pixel rounded corners. Type 3 hides the imaLcon badge, while types 1, 2 and
        // 4 show it with a type-specific background. No branch matches any other value, so neither
        // the cover nor the badge is touched for it.
        if (list.get(i).getContentType() == 1) {
            Glide.with(context).load(list.get(i).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_yp_icon).placeholder(R.mipmap.jyt_jrrw_yp_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icon);
        } else if (list.get(i).getContentType() == 2) {
            Glide.with(context).load(list.get(i).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_sp_icon).placeholder(R.mipmap.jyt_jrrw_sp_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_shipin_bfann_icon);
        } else if (list.get(i).getContentType() == 3) {
            Glide.with(context).load(list.get(i).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_jpg_icon).placeholder(R.mipmap.jyt_jrrw_jpg_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.GONE);
        } else if (list.get(i).getContentType() == 4) {
            Glide.with(context).load(list.get(i).getCoverUrl()).apply(RequestOptions.bitmapTransform(new RoundedCorners(4)).error(R.mipmap.jyt_jrrw_wend_icon).placeholder(R.mipmap.jyt_jrrw_wend_icon)).into(viewHolder.imaPicture);
            viewHolder.imaLcon.setVisibility(View.VISIBLE);
            viewHolder.imaLcon.setBackgroundResource(R.mipmap.xgpy_yinpin_bfann_icons);
        }
        // A canShow of 0 hides the icon and any other value shows it; setting visibility in both
        // branches keeps a recycled holder from carrying over the previous row's state.
        if (list.get(i).getCanShow() == 0) {
            viewHolder.imaSub.setVisibility(View.GONE);
        } else {
            viewHolder.imaSub.setVisibility(View.VISIBLE);
        }
        viewHolder.imaSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click that NoDoubleClickUtils reports as a repeat is dropped. i is the
                // position captured at bind time, and the cast throws ClassCastException unless
                // the context is a ChildStoryActivity.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ((ChildStoryActivity) context).editScope(list.get(i).getId(), list.get(i).getScope(), i);
                }
            }
        });
        viewHolder.reStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes the marker synchronously before any screen is started, and the
                // same value is written whatever the content type.
                editor.putString("isRefresh", "ChildStory1").commit();
                // A record with type 1 always opens GroupFileActivity with groupId and musictype
                // "4", whatever its contentType. Otherwise contentType picks the screen: 1
                // ChildStoryDetailActivity, 2 JiaYuanVideoDetailActivity, 3
                // jiaYuanImageShowActivity, 4 JiaYuanFileShowActivity, each given contentId and
                // numbers "alone". A contentType outside 1 to 4 starts nothing, although the
                // preference has already been written.
                if (list.get(i).getContentType() == 1) {
                    if (list.get(i).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("groupId", list.get(i).getId());
                        context.startActivity(intent);
                    } else {
                        // Only for single items of contentType 1 and 2 does a broadcast with
                        // action com.Teacher and msg "2" go out before the detail screen starts;
                        // image and file items skip it.
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);
                        // Unlike the other single-item screens, this one receives no musictype
                        // extra.
                        Intent intent = new Intent(context, ChildStoryDetailActivity.class);
                        intent.putExtra("contentId", list.get(i).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                } else if (list.get(i).getContentType() == 2) {
                    if (list.get(i).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("groupId", list.get(i).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intents = new Intent();
                        intents.setAction("com.Teacher");
                        intents.putExtra("msg", "2");
                        context.sendBroadcast(intents);
                        Intent intent = new Intent(context, JiaYuanVideoDetailActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("contentId", list.get(i).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }

                } else if (list.get(i).getContentType() == 3) {
                    if (list.get(i).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("groupId", list.get(i).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, jiaYuanImageShowActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("contentId", list.get(i).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }

                } else if (list.get(i).getContentType() == 4) {
                    if (list.get(i).getType() == 1) {
                        Intent intent = new Intent(context, GroupFileActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("groupId", list.get(i).getId());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, JiaYuanFileShowActivity.class);
                        intent.putExtra("musictype", "4");
                        intent.putExtra("contentId", list.get(i).getId());
                        intent.putExtra("numbers", "alone");
                        context.startActivity(intent);
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row view by id once, when the row is inflated, so binding never calls
     * findViewById.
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

        public ViewHolder(@NonNull View itemView) {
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
