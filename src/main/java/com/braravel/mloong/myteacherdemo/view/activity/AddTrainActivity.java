/*
 * Form for adding or editing a training record: it binds this layout's views, hands the shared
 * ones and the level picker to AddHonorActivity, and supplies the training type code and kind plus
 * two extra fields, issuer and place.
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
 * 荣誉档案/新建或编辑培训: name, date, level, the issuer (lssuedBy) and the place (addr).
 * The rest is in AddHonorActivity.
 */
public class AddTrainActivity extends AddHonorActivity {

    @BindView(R.id.train_back)
    RelativeLayout trainBack;
    @BindView(R.id.edi_train)
    EditText ediTrain;
    @BindView(R.id.tx_traintime)
    TextView txTraintime;
    @BindView(R.id.re_traintime)
    RelativeLayout reTraintime;
    /**
     * The place field, filled from addr and saved under addr.
     */
    @BindView(R.id.edi_location)
    EditText ediLocation;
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
        return R.layout.activity_add_train;
    }

    @Override
    protected void processLogic() {
        setHonorViews(trainBack, ediTrain, reTraintime, txTraintime, linSelectfile, recyPicture, recyFile, txPreservation);
        // Level views are registered before super.processLogic, after the shared ones.
        setLevelViews(reLevel, type);
        super.processLogic();
        trainBack.setOnClickListener(this);
        reTraintime.setOnClickListener(this);
        reLevel.setOnClickListener(this);
        linSelectfile.setOnClickListener(this);
        txPreservation.setOnClickListener(this);
    }

    @Override
    protected int archiveType() {
        // Type code for training; the other forms use 1, 2, 4 and 6.
        return 5;
    }

    @Override
    protected String kind() {
        return "train";
    }

    @Override
    protected void showRecord(HonorBean.DataBean.RecordsBean record) {
        // Editing fills both extra fields: place from getAddr, issuer from getLssuedBy.
        ediLocation.setText(record.getAddr());
        ediAward.setText(record.getLssuedBy());
    }

    @Override
    protected void putFields(Map<String, Object> map) {
        // Two keys are written here, lssuedBy (as the prize form spells it) and addr, which mirror
        // the two fields shown in showRecord.
        map.put("lssuedBy", ediAward.getText().toString());
        map.put("addr", ediLocation.getText().toString());
    }
}
