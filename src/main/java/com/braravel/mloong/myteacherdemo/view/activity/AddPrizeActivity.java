/*
 * Form for adding or editing a prize record: it binds this layout's views, hands the shared name,
 * date, file and save views plus the level picker to AddHonorActivity, and supplies the prize's
 * type code, kind and issuer field.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.my_library.model.HonorBean;

import java.util.Map;

/**
 * 荣誉档案/新建或编辑获奖: name, date, level and the issuer (lssuedBy).
 * The rest is in AddHonorActivity.
 */
public class AddPrizeActivity extends AddHonorActivity {

    @BindView(R.id.prize_back)
    RelativeLayout prizeBack;
    @BindView(R.id.edi_prize)
    EditText ediPrize;
    @BindView(R.id.tx_prizetime)
    TextView txPrizetime;
    @BindView(R.id.re_prizetime)
    RelativeLayout rePrizetime;
    /**
     * The level row and its label are the views handed to setLevelViews; only the prize, topic and
     * train forms have them.
     */
    @BindView(R.id.re_level)
    RelativeLayout reLevel;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.edi_award)
    EditText ediAward;
    @BindView(R.id.lin_selectfile)
    LinearLayout linSelectfile;
    @BindView(R.id.recy_picture)
    RecyclerView recyPicture;
    @BindView(R.id.recy_file)
    RecyclerView recyFile;
    @BindView(R.id.tx_Preservation)
    TextView txPreservation;

    @Override
    protected int setLayout() {
        return R.layout.activity_add_prize;
    }

    @Override
    protected void processLogic() {
        setHonorViews(prizeBack, ediPrize, rePrizetime, txPrizetime, linSelectfile, recyPicture, recyFile, txPreservation);
        // Level views are registered before super.processLogic, like the shared views above them.
        setLevelViews(reLevel, type);
        super.processLogic();
        prizeBack.setOnClickListener(this);
        rePrizetime.setOnClickListener(this);
        // The level row gets this activity as its click listener too, unlike the paper and
        // teaching forms.
        reLevel.setOnClickListener(this);
        linSelectfile.setOnClickListener(this);
        txPreservation.setOnClickListener(this);
    }

    @Override
    protected int archiveType() {
        // Type code for prizes; the paper form uses 6, teaching 2, topic 4 and train 5.
        return 1;
    }

    @Override
    protected String kind() {
        return "prize";
    }

    @Override
    protected void showRecord(HonorBean.DataBean.RecordsBean record) {
        // The issuer is read with getLssuedBy, spelled as the model spells it.
        ediAward.setText(record.getLssuedBy());
    }

    @Override
    protected void putFields(Map<String, Object> map) {
        // The key lssuedBy matches the spelling of that getter; the train form writes the same
        // key.
        map.put("lssuedBy", ediAward.getText().toString());
    }
}
