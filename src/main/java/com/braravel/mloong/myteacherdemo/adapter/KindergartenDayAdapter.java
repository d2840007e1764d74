/*
 * Shows a list of strings and highlights one selected row. A parallel list of boolean flags, one
 * per item, records the selection. Clicking a row reports it to the listener. The click then sets
 * only that row's flag and redraws every row, so the selected text turns dark and the rest turn
 * light gray. Click handling is attached only to rows that are bound while a listener is set.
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

import com.braravel.mloong.myteacherdemo.R;

import java.util.ArrayList;
import java.util.List;

public class KindergartenDayAdapter extends RecyclerView.Adapter<KindergartenDayAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * Selection flags, matched to list by index; after any click exactly one entry is true, the
     * one at the clicked position.
     */
    private List<Boolean> colorlist;
    private onItemClickListener onItemClickListener;

    /**
     * The field is checked in onBindViewHolder, so rows that are already bound get a click handler
     * only when they are bound again.
     */
    public void setOnItemClickListener(KindergartenDayAdapter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KindergartenDayAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
        // Starts empty and is padded with false entries during binding until it is as long as
        // list.
        colorlist = new ArrayList<>();
    }


    @NonNull
    @Override
    public KindergartenDayAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_childattendclass, viewGroup, false);
        KindergartenDayAdapter.ViewHolder viewHolder = new KindergartenDayAdapter.ViewHolder(view);
        return viewHolder;

    }


    @Override
    public void onBindViewHolder(@NonNull KindergartenDayAdapter.ViewHolder viewHolder, int position) {
        // Only add selection flags for items not yet tracked
        for (int k = colorlist.size(); k < list.size(); k++) {
            // New items start unselected, and the padding keeps colorlist.get(position) below in
            // range; for example, with 3 flags and 5 items this adds false at indexes 3 and 4.
            colorlist.add(false);
        }
        viewHolder.txChilds.setText(list.get(position));
        if (onItemClickListener != null) {
            viewHolder.reChilds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is told first; the selection flags change only after it
                    // returns.
                    onItemClickListener.onItemClickListener(viewHolder.itemView, position, list.get(position));
                    // For example, clicking position 2 of 4 items leaves the flags as [false,
                    // false, true, false].
                    for (int y = 0; y < colorlist.size(); y++) {
                        if (y == position) {
                            colorlist.set(y, true);
                        } else {
                            colorlist.set(y, false);
                        }
                    }
                    // A full refresh is used because the row that was selected before may be
                    // anywhere in the list and must be recolored too.
                    notifyDataSetChanged();
                }
            });
        }
        // Both branches set a color, so a recycled holder never keeps the color of the row it
        // showed before.
        if (colorlist.get(position)) {
            viewHolder.txChilds.setTextColor(Color.parseColor("#1F2122"));
        } else {
            viewHolder.txChilds.setTextColor(Color.parseColor("#BABDC2"));
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txChilds;
        private RelativeLayout reChilds;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txChilds = (TextView) itemView.findViewById(R.id.tx_childs);
            reChilds = (RelativeLayout) itemView.findViewById(R.id.re_childs);

        }
    }

    /**
     * Callback for a row click; receives the row view, its position and that row's string.
     */
    public interface onItemClickListener {
        void onItemClickListener(View view, int position, String data);
    }
}
