/*
 * Form for adding or editing a teaching record: it binds this layout's views, hands the shared
 * ones to AddHonorActivity, and supplies the teaching type code, kind and score field for showing
 * and saving.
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
 * 荣誉档案/新建或编辑教学: name, date and the score.
 * The rest is in AddHonorActivity.
 */
public class AddTeachingActivity extends AddHonorActivity {

    @BindView(R.id.teaching_back)
    RelativeLayout teachingBack;
    @BindView(R.id.edi_teaching)
    EditText ediTeaching;
    @BindView(R.id.tx_teachingtime)
    TextView txTeachingtime;
    @BindView(R.id.re_teaching)
    RelativeLayout reTeaching;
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
        return R.layout.activity_add_teaching;
    }

    @Override
    protected void processLogic() {
        // Shared views are registered before super.processLogic runs; this form has no level
        // views.
        setHonorViews(teachingBack, ediTeaching, reTeaching, txTeachingtime, linSelectfile, recyPicture, recyFile, txPreservation);
        super.processLogic();
        teachingBack.setOnClickListener(this);
        reTeaching.setOnClickListener(this);
        linSelectfile.setOnClickListener(this);
        txPreservation.setOnClickListener(this);
    }

    @Override
    protected int archiveType() {
        // Type code for teaching; the other forms use 1, 4, 5 and 6.
        return 2;
    }

    @Override
    protected String kind() {
        return "teaching";
    }

    @Override
    protected void showRecord(HonorBean.DataBean.RecordsBean record) {
        // The score is shown in the field bound as edi_award.
        ediAward.setText(record.getScore());
    }

    @Override
    protected void putFields(Map<String, Object> map) {
        // The score is sent as the field's text under the key score, not as a number; an empty
        // field sends an empty string.
        map.put("score", ediAward.getText().toString());
    }
}
