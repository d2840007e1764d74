/*
 * Creates or edits an experience-sharing entry in the honor archive. It binds its own layout,
 * hands its views to AddHonorActivity, and adds one field of its own, the place, which is read and
 * written as addr. It sends archiveType 7. It never calls setLevelViews, so the base class skips
 * the level check and leaves gradeId and gradeName out of the body.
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
 * 荣誉档案/新建或编辑经验分享: name, date and the place (addr).
 * The rest is in AddHonorActivity.
 */
public class AddEXShareActivity extends AddHonorActivity {

    @BindView(R.id.exshare_back)
    RelativeLayout exshareBack;
    @BindView(R.id.edi_exshare)
    EditText ediExshare;
    @BindView(R.id.tx_exsharetime)
    TextView txExsharetime;
    @BindView(R.id.re_exshare)
    RelativeLayout reExshare;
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
        return R.layout.activity_add_ex_share;
    }

    @Override
    protected void processLogic() {
        // This must come before super.processLogic, which sets up the picture and file lists and
        // prefills the name and date through these views; called later, those fields would still
        // be null there.
        setHonorViews(exshareBack, ediExshare, reExshare, txExsharetime, linSelectfile, recyPicture, recyFile, txPreservation);
        super.processLogic();
        // Registered after super so the base onClick can match each click against the views handed
        // over above; reExshare acts as the date row.
        exshareBack.setOnClickListener(this);
        reExshare.setOnClickListener(this);
        linSelectfile.setOnClickListener(this);
        txPreservation.setOnClickListener(this);
    }

    @Override
    protected int archiveType() {
        return 7;
    }

    @Override
    protected String kind() {
        // TakeCameraActivity and FileFragmentActivity receive this so they can start this screen
        // again with their result.
        return "exshare";
    }

    @Override
    protected void showRecord(HonorBean.DataBean.RecordsBean record) {
        ediAward.setText(record.getAddr());
    }

    @Override
    protected void putFields(Map<String, Object> map) {
        map.put("addr", ediAward.getText().toString());
    }
}
