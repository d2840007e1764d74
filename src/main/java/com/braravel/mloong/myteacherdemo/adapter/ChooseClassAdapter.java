/*
 * Lists class names in the picker popup and forwards taps to the listener. onBindViewHolder sets
 * each row's text and stores its position as the row view's tag, then passes the row view to the
 * listener on a tap. The listener therefore reads the index back from getTag instead of getting it
 * as a parameter.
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
 * Class names of the class picker popup. A tapped row is reported to the listener with its index
 * (an Integer) as the view's tag.
 */
public class ChooseClassAdapter extends RecyclerView.Adapter<ChooseClassAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null; taps are then ignored.
     */
    private MyItemClickListener listener;
    /**
     * Kept by reference; a null list shows no rows.
     */
    private List<String> list;

    /**
     * Receives the tapped row view itself, whose tag is the Integer index set during binding.
     */
    public interface MyItemClickListener {
        void onClick(View view);
    }

    public ChooseClassAdapter(Context context, MyItemClickListener listener, List<String> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
    }

    @NonNull
    @Override
    public ChooseClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_pop, viewGroup, false);
        return new ChooseClassAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChooseClassAdapter.ViewHolder viewHolder, int position) {
        viewHolder.txChooseClass.setText(list.get(position));
        // Rebinding a recycled row overwrites the tag, so the tag matches the name just set on it.
        // Example: the row showing the third class carries tag 2.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // v is the row's itemView, the same view that carries the tag.
                    listener.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txChooseClass;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txChooseClass = (TextView) itemView.findViewById(R.id.tx_choose_class);
        }
    }
}
