package com.braravel.mloong.myteacherdemo;

import static com.braravel.mloong.myteacherdemo.AppHost.await;
import static com.braravel.mloong.myteacherdemo.AppHost.follow;
import static com.braravel.mloong.myteacherdemo.AppHost.pass;
import static com.braravel.mloong.myteacherdemo.AppHost.tap;
import static com.braravel.mloong.myteacherdemo.AppHost.type;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the host's part. Starts the API stand-in on this machine, points the
 * app at it, starts the launcher activity as Android would, and goes on with the screens the app
 * opens — the splash, the login screen (this phone has no SIM for the one-key sign-in), where the
 * seed's class teacher signs in with the code the stand-in sent, then the main screen. Each screen's
 * texts are printed and a PNG of it is written to target/screenshots/. Not a test (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.server();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        OneKeyLoginManager.setStandInSimAvailable(false);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
        show(splash.get());
        pass(2500);
        ActivityController<? extends Activity> login = await(() -> follow(splash.get()));
        show(login.get());

        String phone = System.getProperty("start.phone", AppHost.TEACHER);
        View root = login.get().getWindow().getDecorView();
        type(root, R.id.login_userid, phone);
        long mark = AppHost.logMark();
        tap(root, R.id.login_get_num);
        String code = await(() -> AppHost.smsCode(phone, mark));
        type(root, R.id.login_verification_code, code);
        tap(root, R.id.login);
        await(() -> AppHost.prefs().getString("token", "").length() > 0);
        pass(3500);
        ActivityController<? extends Activity> main = await(() -> follow(login.get()));
        await(() -> AppHost.texts(main.get().getWindow().getDecorView()).contains(AppHost.prefs().getString("schoolName", "-")));
        pass(1000);
        show(main.get());
    }

    private static void show(Activity activity) throws Exception {
        pass(500);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        System.out.print(AppHost.texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
