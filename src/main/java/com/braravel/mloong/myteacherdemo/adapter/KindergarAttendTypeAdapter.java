/*
 * Lists the keys of a string-to-integer map as tappable rows, one of which can be highlighted at a
 * time. Binding fills a label list and a parallel selection-flag list from the map's keys. A tap
 * reports the view, position and key to the listener, leaves only that position flagged, and
 * redraws all rows so the highlighted text colour moves. Click handling exists only when a
 * listener was set before binding.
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

public class KindergarAttendTypeAdapter extends RecyclerView.Adapter<KindergarAttendTypeAdapter.ViewHolder> {

    private Context context;
    /**
     * Its size is the item count, and its key order decides the label at each position.
     */
    private LinkedTreeMap<String, Integer> statusmap;
    private onItemClickListener onItemClickListener;
    private List<Boolean> colorlist;
    private List<String> list;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KindergarAttendTypeAdapter(Context context, LinkedTreeMap<String, Integer> statusmap) {
        this.context = context;
        this.statusmap = statusmap;
        colorlist = new ArrayList<>();
        list = new ArrayList<>();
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
        // Every bind appends all keys again with false flags. list.get(position) still reads the
        // first copy, so labels follow the map's key order.
        for (String key : statusmap.keySet()) {
            list.add(key);
            colorlist.add(false);
        }
        viewHolder.txChilds.setText(list.get(position));
        if (onItemClickListener != null) {
            viewHolder.reChilds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After notifying the listener, the loop makes the tapped position the only
                    // true flag; notifyDataSetChanged then rebinds rows so each one reads its new
                    // flag.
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

        // Only the text colour marks the selection here. Both branches set it, so a recycled row
        // cannot keep a stale colour.
        if (colorlist.get(position))
            viewHolder.txChilds.setTextColor(Color.parseColor("#1F2122"));
        else
            viewHolder.txChilds.setTextColor(Color.parseColor("#BABDC2"));
    }

    @Override
    public int getItemCount() {
        // One row per map entry, independent of how long list and colorlist have grown.
        return statusmap.size();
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
