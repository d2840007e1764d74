/*
 * Form for adding or editing a paper record: it binds this layout's views, hands the shared ones
 * to AddHonorActivity, and supplies the parent with the paper's type code, kind string and journal
 * field for showing and saving a record.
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
 * 荣誉档案/新建或编辑论文: name, date and the journal (journalName).
 * The rest is in AddHonorActivity.
 */
public class AddPaperActivity extends AddHonorActivity {

    @BindView(R.id.paper_back)
    RelativeLayout paperBack;
    @BindView(R.id.edi_paper)
    EditText ediPaper;
    @BindView(R.id.tx_papertime)
    TextView txPapertime;
    @BindView(R.id.re_paper)
    RelativeLayout rePaper;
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
        return R.layout.activity_add_paper;
    }

    @Override
    protected void processLogic() {
        // The shared views go to the parent first and super.processLogic runs after, the order
        // every form in this package keeps.
        setHonorViews(paperBack, ediPaper, rePaper, txPapertime, linSelectfile, recyPicture, recyFile, txPreservation);
        super.processLogic();
        // Passing this works because the class inherits its click handling from AddHonorActivity;
        // it declares no onClick of its own.
        paperBack.setOnClickListener(this);
        rePaper.setOnClickListener(this);
        linSelectfile.setOnClickListener(this);
        txPreservation.setOnClickListener(this);
    }

    @Override
    protected int archiveType() {
        // Type code for papers; each form returns its own: prize 1, teaching 2, topic 4, train 5,
        // paper 6.
        return 6;
    }

    @Override
    protected String kind() {
        return "paper";
    }

    @Override
    protected void showRecord(HonorBean.DataBean.RecordsBean record) {
        // When a record is edited, the journal name goes into the field bound as edi_award.
        ediAward.setText(record.getJournalName());
    }

    @Override
    protected void putFields(Map<String, Object> map) {
        // The journal field's text is sent under the key journalName; an empty field sends an
        // empty string.
        map.put("journalName", ediAward.getText().toString());
    }
}
