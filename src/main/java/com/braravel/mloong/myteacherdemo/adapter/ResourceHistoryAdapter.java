/*
 * Shows earlier search terms as rows and reports taps. Each bind sets the row's text and a click
 * that passes both the row view and its position to the listener from setOnItemClickListener. The
 * position indexes the list given to the constructor.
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
 * Search history of the resource search: one row per earlier search term. A tap reports the row's
 * position to the listener.
 */
public class ResourceHistoryAdapter extends RecyclerView.Adapter<ResourceHistoryAdapter.ViewHolder> {
    private Context context;
    /**
     * Kept by reference, so the owner can add or clear terms and then notify the adapter; a null
     * list shows no rows.
     */
    private List<String> datas;
    /**
     * Optional and read at tap time, so taps before it is set are ignored.
     */
    private onItemClickListener onItemClickListener;

    public interface onItemClickListener {
        /**
         * view is the tapped row's itemView; position is its index at binding time.
         */
        void onItemClickListener(View view, int position);
    }

    public ResourceHistoryAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ResourceHistoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_resource_history, viewGroup, false);
        return new ResourceHistoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceHistoryAdapter.ViewHolder viewHolder, final int position) {
        // The term is shown exactly as stored in the list.
        viewHolder.irhText.setText(datas.get(position));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClickListener(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView irhText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once, so rebinding a recycled row needs no further search.
            irhText = (TextView) itemView.findViewById(R.id.irh_text);
        }
    }
}
