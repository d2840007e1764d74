/*
 * Shows icon tiles, one per CircleItemBean, and turns a tap on a tile into an activity launch
 * chosen by the bean's function ID. ID 10 opens the recipes screen. IDs 11 and 93 both open the
 * attendance screen, with a "fragment" extra of 2 or 3. ID 21 opens class moments with a publish
 * permission read from shared preferences. Any other ID starts the activity class of the object
 * the bean returns from getActivity.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.view.activity.AttendanceAllActivity;
import com.braravel.mloong.myteacherdemo.view.activity.ClassMomentsActivity;
import com.braravel.mloong.myteacherdemo.view.activity.RecipesActivity;
import com.braravel.my_library.model.CircleItemBean;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Tiles in display order; getImg supplies a drawable resource ID that becomes each tile's
     * background.
     */
    private List<CircleItemBean> imgs;

    public MyAdapter(Context context, List<CircleItemBean> imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        MyAdapter.ViewHolder myViewHolder = new MyAdapter.ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item, null));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        MyAdapter.ViewHolder mViewHolder = (MyAdapter.ViewHolder) viewHolder;
        final CircleItemBean data = imgs.get(i);
        mViewHolder.img.setBackgroundResource(data.getImg());
        // The listener closes over the bean of this bind, so a recycled holder gets a fresh
        // listener pointing at its new item.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getFunctionID() == 10) {
                    Intent intent = new Intent(context, RecipesActivity.class);
                    context.startActivity(intent);
                } else if (data.getFunctionID() == 11) {
                    Intent intent = new Intent(context, AttendanceAllActivity.class);
                    intent.putExtra("fragment", 2);
                    context.startActivity(intent);
                } else if (data.getFunctionID() == 93) {
                    Intent intent = new Intent(context, AttendanceAllActivity.class);
                    intent.putExtra("fragment", 3);
                    context.startActivity(intent);
                } else if (data.getFunctionID() == 21) {
                    // The flag is read at tap time, so a changed preference takes effect on the
                    // next tap without rebinding. It is false when the key is absent.
                    SharedPreferences sp = context.getSharedPreferences("wyq",
                            Context.MODE_PRIVATE);
                    //动态
                    Intent intent = new Intent(context, ClassMomentsActivity.class);
                    intent.putExtra("canAdd", sp.getBoolean("index-moments-func-publish", false));
                    context.startActivity(intent);
                } else {
                    // Only the runtime class of the returned object is used; the object itself is
                    // not handed to the new activity.
                    context.startActivity(new Intent(context, data.getActivity().getClass()));
                    Log.e("startActivity", "" + data.getActivity());
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }

    @Override
    public int getItemCount() {
        return imgs.size();
    }
}
