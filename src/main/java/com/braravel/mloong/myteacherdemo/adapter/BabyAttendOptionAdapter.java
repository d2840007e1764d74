/*
 * Feeds a list of option strings to an AdapterView and highlights one of them as selected. Each
 * getView inflates item_options, sets the option text, and styles the row by whether its position
 * equals selectorPosition. changeState moves the selection and triggers a redraw.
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

import java.util.List;

public class BabyAttendOptionAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;
    /**
     * Starts at 0, so the first option shows as selected until changeState is called.
     */
    private int selectorPosition;

    /**
     * Reassigned on every getView call, so this field and txOption only refer to the most recently
     * built row.
     */
    RelativeLayout reOption;

    TextView txOption;

    public BabyAttendOptionAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return list != null ? position : 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_options, null);

        reOption = (RelativeLayout) view.findViewById(R.id.re_option);
        txOption = (TextView) view.findViewById(R.id.tx_option_type);

        txOption.setText(list.get(position));

        // The selected row gets the item_option background and the first text color. Every other
        // row gets the blank background and the second color.
        if (selectorPosition == position) {
            reOption.setBackgroundResource(R.drawable.item_option);
            txOption.setTextColor(Color.parseColor("#3ECFF5"));
        } else {
            reOption.setBackgroundResource(R.drawable.item_blank_option);
            txOption.setTextColor(Color.parseColor("#535353"));
        }
        return view;
    }

    /**
     * notifyDataSetChanged makes the AdapterView call getView again, so both the old and the new
     * row repaint. A pos outside the list leaves no row highlighted.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        notifyDataSetChanged();
    }
}
