/*
 * Shows the keys of a string-to-integer map as a single-choice list of options in a RecyclerView.
 * Each bound row takes its label from a key list built from the map. A tap reports the position
 * and key to the listener, marks that row as the only selected one in a parallel flag list, and
 * redraws every row so the highlight moves. Click handlers are attached only while a listener is
 * set, so the listener must be registered before rows are bound.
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

public class KindPostAdapter extends RecyclerView.Adapter<KindPostAdapter.ViewHolder> {

    private Context context;
    private int selectorPosition;
    /**
     * Source of the labels: its size sets the row count, and its key iteration order sets which
     * label appears at which position.
     */
    private LinkedTreeMap<String, Integer> postmap;
    private onItemClickListener onItemClickListener;
    /**
     * Kept in step with colorlist: the flag at index i of colorlist tells whether the label at
     * index i here is highlighted.
     */
    private List<String> list;
    private List<Boolean> colorlist;

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public KindPostAdapter(Context context, LinkedTreeMap<String, Integer> postmap) {
        this.context = context;
        this.postmap = postmap;
        list = new ArrayList<>();
        colorlist = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_options, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Each bind appends every key and a false flag for it, so both lists grow by the map size
        // on every bind. Reads by position hit the first copy, which follows the map's key order.
        for (String key : postmap.keySet()) {
            list.add(key);
            colorlist.add(false);
        }
        viewHolder.txOption.setText(list.get(position));
        if (onItemClickListener != null) {
            viewHolder.reOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap is reported first. Then exactly the tapped index is set true and
                    // every other flag false, and notifyDataSetChanged rebinds the visible rows so
                    // the new colours show.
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

        // Both branches set both the background and the text colour, so a recycled view never
        // keeps the previous row's look.
        if (colorlist.get(position)) {
            viewHolder.reOption.setBackgroundResource(R.drawable.item_option);
            viewHolder.txOption.setTextColor(Color.parseColor("#3ECFF5"));
        } else {
            viewHolder.reOption.setBackgroundResource(R.drawable.item_blank_option);
            viewHolder.txOption.setTextColor(Color.parseColor("#535353"));
        }
    }

    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count comes from the map, not from the growing label list.
        return postmap.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txOption;
        RelativeLayout reOption;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            reOption = itemView.findViewById(R.id.re_option);
            txOption = itemView.findViewById(R.id.tx_option_type);
        }
    }

    public interface onItemClickListener {
        void onItemClickListener(View v, int pos, String key);
    }
}
