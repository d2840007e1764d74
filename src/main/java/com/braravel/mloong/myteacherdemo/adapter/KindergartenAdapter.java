/*
 * Shows the keys of a string-to-string map as a selectable list using the item_childattendclass
 * row layout. Binding copies the map's keys into a label list and adds a false selection flag for
 * each. Tapping a row sends the view, position and key to the listener, makes that position the
 * only selected one, and redraws all rows so its text takes the highlight colour. Taps do anything
 * only if a listener was set before binding.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.internal.LinkedTreeMap;
import com.braravel.mloong.myteacherdemo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KindergartenAdapter extends RecyclerView.Adapter<KindergartenAdapter.ViewHolder> {

    private Context context;
    /**
     * The initial empty map is replaced in the constructor. The map given there decides both the
     * row count and the label order.
     */
    private Map<String, String> gradelist = new LinkedTreeMap<>();
    private List<String> list;
    private List<Boolean> colorlist;
    private onItemClickListener onItemClickListener;

    public KindergartenAdapter(Context context, Map<String, String> gradelist) {
        this.context = context;
        // The caller's map is stored by reference, not copied.
        this.gradelist = gradelist;
        list = new ArrayList<>();
        colorlist = new ArrayList<>();
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_childattendclass, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Each bind appends every key and a false flag again. Position lookups read the earliest
        // copy, which follows the map's key order.
        for (String key : gradelist.keySet()) {
            list.add(key);
            colorlist.add(false);
        }
        viewHolder.txChilds.setText(list.get(position));
        //如果设置了回调，则设置点击事件
        if (onItemClickListener != null) {
            viewHolder.reChilds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener runs before the flags change. The loop then leaves only the
                    // tapped index true, and notifyDataSetChanged rebinds rows so the colours
                    // update.
                    onItemClickListener.onItemClickListener(viewHolder.itemView, position, list.get(position));
                    for (int y = 0; y < colorlist.size(); y++) {
                        if (y == position)
                            colorlist.set(y, true);
                        else
                            colorlist.set(y, false);
                    }
                    notifyDataSetChanged();
                }
            });
        }

        // The selected row gets the dark text colour and all others the light one; both cases are
        // set so recycled rows stay correct.
        if (colorlist.get(position))
            viewHolder.txChilds.setTextColor(Color.parseColor("#1F2122"));
        else
            viewHolder.txChilds.setTextColor(Color.parseColor("#BABDC2"));

    }

    @Override
    public int getItemCount() {
        // The count follows the map, not the label list that grows with each bind.
        return gradelist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txChilds;
        private RelativeLayout reChilds;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txChilds = itemView.findViewById(R.id.tx_childs);
            reChilds = itemView.findViewById(R.id.re_childs);
        }
    }

    public interface onItemClickListener {
        void onItemClickListener(View v, int pos, String key);
    }
}
