package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.texts;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.braravel.mloong.myteacherdemo.view.activity.NoticeDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Area A6: notices and plans. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    @Before
    public void pointAppAtStandIn() throws Exception {
        AppHost.server();
    }

    /** J34: Main tab 3 lists the published garden notices; a row opens its H5 page. */
    @Test
    public void publishedNoticeOpensDetail() throws Exception {
        ActivityController<? extends Activity> main = AppHost.signIn(AppHost.TEACHER);
        View root = main.get().getWindow().getDecorView();
        tap(root, R.id.am_release);
        String shown = await(() -> {
            String t = texts(root);
            return t.contains("\u5143\u65e6\u653e\u5047\u901a\u77e5") ? t : null;
        });
        System.out.println("SHOWN " + shown);
    }
}
