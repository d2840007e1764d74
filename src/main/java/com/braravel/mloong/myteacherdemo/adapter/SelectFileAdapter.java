/*
 * Shows a checkable list of files and collects the ones the user ticks. Ticked state is stored in
 * a caller-supplied Boolean list that runs parallel to the data. Chosen FileInfo objects are added
 * to an internal list in click order, which getList exposes.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class SelectFileAdapter extends RecyclerView.Adapter<SelectFileAdapter.ViewHolder> {
    private Context context;
    private List<FileInfo> data;
    /**
     * Index i holds the checked flag for data element i, so it needs at least data.size() entries.
     * Storing the flag here keeps ticks correct when rows are recycled.
     */
    private List<Boolean> selectlist;
    /**
     * This list starts empty even if selectlist begins with true entries. Only clicks made through
     * this adapter add or remove items.
     */
    private  ArrayList<FileInfo> list;
    public SelectFileAdapter(Context context, List<FileInfo> data,List<Boolean> selectlist) {
        this.context=context;
        this.data=data;
        this.selectlist=selectlist;
        list=new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_selectfiles, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
       viewHolder.txFilename.setText(data.get(position).getFileName());
       viewHolder.checkFiles.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // CheckBox flips its checked state before OnClickListener runs, so isChecked
               // already reflects the new state here.
               if (viewHolder.checkFiles.isChecked()) {
                   selectlist.set(position,true);
                   list.add(data.get(position));
               }else{
                   selectlist.set(position,false);
                   // remove(Object) drops the first element equal to this FileInfo, using
                   // FileInfo's equals.
                   list.remove(data.get(position));
               }
           }
       });
        // Restoring the tick after setting the listener is harmless because setChecked does not
        // fire OnClickListener. Rebinding therefore never changes the selection list.
        viewHolder.checkFiles.setChecked(selectlist.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    /**
     * Returns the live internal list, not a copy. Later ticks keep changing what the caller holds.
     */
    public List<FileInfo> getList(){
        return list;
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txFilename;
        CheckBox checkFiles;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txFilename=(TextView)itemView.findViewById(R.id.tx_filename);
            checkFiles=(CheckBox)itemView.findViewById(R.id.check_files);
        }
    }
}
