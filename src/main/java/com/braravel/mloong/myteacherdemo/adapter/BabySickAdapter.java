/*
 * Adapts a list of disease names to a RecyclerView. Each cell is inflated from item_sick_type and
 * its text view shows one name; cells have no click handling. The constructor keeps the caller's
 * list reference, so the owner changes that list and notifies the adapter itself.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;

import java.util.List;

/**
 * Shows the diseases of a child's sick leave as tags, one cell per disease name.
 */
public class BabySickAdapter extends RecyclerView.Adapter<BabySickAdapter.ViewHolder> {
    private Context context;
    /**
     * A null list shows no tags.
     */
    private List<String> list;

    public BabySickAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BabySickAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the cell the RecyclerView's layout
        // parameters and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sick_type, viewGroup, false);
        return new BabySickAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BabySickAdapter.ViewHolder viewHolder, int position) {
        // Only called for positions below getItemCount, so a null list never reaches this line.
        viewHolder.txSickType.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txSickType;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The text view is looked up once here, so binding a recycled cell needs no further
            // search.
            txSickType = (TextView) itemView.findViewById(R.id.tx_sick_type);
        }
    }
}
