/*
 * A help menu of three rows. Tapping the first, second or third row opens HelpActivity with type
 * "1", "2" or "3", which that screen maps to a page address. The back button closes this screen.
 * initDatas does nothing, and onCreate binds the annotated views after the base class's setup.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;

public class HelpWebviewActivity extends BaseActivity {

    @BindView(R.id.rela_a)
    RelativeLayout relaA;
    @BindView(R.id.rela_b)
    RelativeLayout relaB;
    @BindView(R.id.rela_c)
    RelativeLayout relaC;
    @BindView(R.id.help_back)
    RelativeLayout helpBack;
    @BindView(R.id.asd_title)
    TextView asdTitle;

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void processLogic() {
        click();
    }

    /**
     * The type strings must match the values HelpActivity.initDatas compares against; an unmatched
     * value would leave that screen with no page address.
     */
    private void click() {
        relaA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpWebviewActivity.this, HelpActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        relaB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpWebviewActivity.this, HelpActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        relaC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HelpWebviewActivity.this, HelpActivity.class);
                intent.putExtra("type", "3");
                startActivity(intent);
            }
        });
        helpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    /**
     * Same order as HelpActivity: super.onCreate first, then ButterKnife.bind fills the row, back
     * and title fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
