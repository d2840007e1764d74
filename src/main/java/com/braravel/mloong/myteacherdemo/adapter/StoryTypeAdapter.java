/*
 * Supplies option rows to an AdapterView and highlights one selected option. getView builds each
 * row: the selected one in blue on the item_option background, the rest grey on item_blank_option.
 * changeState moves the selection and asks the view to redraw.
 */
package com.braravel.mloong.myteacherdemo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.StoryTypeBean;

import java.util.List;

public class StoryTypeAdapter extends BaseAdapter {
    private Context context;
    private List<StoryTypeBean.DataBean.OptionsBean> list;
    /**
     * These fields hold the views of the most recently built row, because getView overwrites them
     * on every call.
     */
    TextView txOption;
    RelativeLayout reOption;
    /**
     * Index of the highlighted option. It starts at 0, so the first option is highlighted until
     * changeState is called.
     */
    private int selectorPosition;

    public StoryTypeAdapter(Context context, List<StoryTypeBean.DataBean.OptionsBean> list) {
        this.context=context;
        this.list=list;

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list!=null?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return list!=null?position:0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is not reused, so each row's colours
        // come only from the check below.
        View view1=View.inflate(context,R.layout.item_options,null);
        reOption=view1.findViewById(R.id.re_option);
        txOption=view1.findViewById(R.id.tx_option_type);
        txOption.setText(list.get(position).getName());

        if(selectorPosition == position){
            reOption.setBackgroundResource(R.drawable.item_option);
            txOption.setTextColor(Color.parseColor("#3ECFF5"));
        }else {
            reOption.setBackgroundResource(R.drawable.item_blank_option);
            txOption.setTextColor(Color.parseColor("#535353"));
        }
        return view1;
    }

    /**
     * notifyDataSetChanged makes the attached view call getView again, which redraws both the old
     * and the new selected row.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }
}
