/*
 * Turns a list of option beans into row views and highlights one row, the row whose position
 * equals selectorPosition. That row gets the item_option background and a colored text, and every
 * other row gets the blank style. Callers move the highlight with changeState, which stores the
 * new position and redraws every row.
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
import com.braravel.my_library.model.BabyOptionBean;

import java.util.List;

/**选择之后改变样式
 * options的数据适配器
 */
public class BabyOptionAdapter extends BaseAdapter {
    private Context context;
    private List<BabyOptionBean.DataBean.OptionsBean> list;
    /**
     * These hold only the views of the row built most recently, because each getView call
     * overwrites them.
     */
    RelativeLayout reOption;
    TextView txOption;

    /**
     * Defaults to 0, so the first row is highlighted until changeState is called. A value outside
     * 0..count-1 highlights no row.
     */
    private int selectorPosition;
    public BabyOptionAdapter(Context context, List<BabyOptionBean.DataBean.OptionsBean> list) {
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
        // A new view is inflated on every call and convertView is ignored, so each row's style is
        // set again from scratch.
        View view=View.inflate(context,R.layout.item_options,null);
        reOption=view.findViewById(R.id.re_option);
        txOption=view.findViewById(R.id.tx_option_type);
        txOption.setText(list.get(position).getName());
        if(selectorPosition==position){

            reOption.setBackgroundResource(R.drawable.item_option);
            txOption.setTextColor(Color.parseColor("#3ECFF5"));


        }else {
            reOption.setBackgroundResource(R.drawable.item_blank_option);
            txOption.setTextColor(Color.parseColor("#535353"));
        }
        return view;
    }
    //状态改变
    public void changeState(int pos){
        // Example: with row 2 highlighted, changeState(4) followed by the redraw gives row 4 the
        // selected style and gives row 2 the blank style.
        selectorPosition=pos;
        notifyDataSetChanged();
    }
}
