/*
 * Shows class names as item_childattendclass rows and draws the last tapped one in dark text and
 * the rest in grey. Selection lives in colorlist, indexed like list. A tap reports the row to the
 * listener, marks only that index true and redraws every row. The listener must be set before rows
 * are bound, because binding attaches the click handler only when one exists.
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
import com.braravel.my_library.model.ChildOfficeBean;

import java.util.ArrayList;
import java.util.List;

public class StudentClassAdapter extends RecyclerView.Adapter<StudentClassAdapter.ViewHolder> {
    private Context context;
    private List<ChildOfficeBean.DataBean.KlasssBean> list;
    /**
     * Selection flags read by index in onBindViewHolder; true means the row at that index is drawn
     * as selected.
     */
    private List<Boolean> colorlist;
    private onItemClickListener onItemClickListener;
    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public StudentClassAdapter(Context context, List<ChildOfficeBean.DataBean.KlasssBean> list) {
        this.context=context;
        this.list=list;
        this.colorlist=new ArrayList<>();
    }

    @NonNull
    @Override
    public StudentClassAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_childattendclass,parent,false);
        StudentClassAdapter.ViewHolder viewHolder=new StudentClassAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // Each bind appends one false per class, so indexes 0 to size-1 exist before
        // colorlist.get(position) reads them below. Earlier entries keep their values, so a
        // selection survives rebinding.
        for(ChildOfficeBean.DataBean.KlasssBean bean:list){
            colorlist.add(false);
        }
        viewHolder.txChilds.setText(list.get(position).getName());
        if (onItemClickListener != null) {
            viewHolder.reChilds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the flags change and gets the tapped row's view,
                    // index and class name.
                    onItemClickListener.onItemClickListener(viewHolder.itemView, position,list.get(position).getName());
                    // Example: tapping row 2 sets entry 2 true and every other entry false.
                    // notifyDataSetChanged then rebinds, so row 2 turns #1F2122 and the rest
                    // #BABDC2.
                    for(int y = 0; y<colorlist.size(); y++){
                        if(y==position){
                            colorlist.set(y, true);
                        }else{
                            colorlist.set(y, false);
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
        // Before any tap every entry is false, so all rows start grey.
        if(colorlist.get(position)){
            viewHolder.txChilds.setTextColor(Color.parseColor("#1F2122"));

        }else {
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
            txChilds=(TextView) itemView.findViewById(R.id.tx_childs);
            reChilds=(RelativeLayout) itemView.findViewById(R.id.re_childs);
        }
    }

    /**
     * Callback for row taps, given the row view, its position and the class name.
     */
    public interface onItemClickListener {
        void onItemClickListener(View view, int position,String name);
    }
}
