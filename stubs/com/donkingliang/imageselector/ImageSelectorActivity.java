// Stand-in for ImageSelector (com.donkingliang.imageselector): the screen ImageSelector.start()
// opens. It shows nothing itself: it starts the system image picker (with the camera offered
// beside it when asked), turns what comes back into files the app can read (picked images are
// copied into the cache, a photo is saved there) and answers with their paths under
// ImageSelector.SELECT_RESULT. Must be declared in the app's manifest.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {

    public static final String EXTRA_USE_CAMERA = "imageselector.use_camera";
    public static final String EXTRA_SINGLE = "imageselector.single";
    public static final String EXTRA_VIEW_IMAGE = "imageselector.view_image";
    public static final String EXTRA_MAX_SELECT_COUNT = "imageselector.max_select_count";

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(pickIntent(), REQUEST_PICK);
        }
    }

    private Intent pickIntent() {
        Intent intent = getIntent();
        boolean single = intent.getBooleanExtra(EXTRA_SINGLE, false);
        int max = intent.getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single && max != 1);
        if (!intent.getBooleanExtra(EXTRA_USE_CAMERA, true)) {
            return pick;
        }
        // The camera answers with a small picture in the "data" extra, saved in onActivityResult.
        Intent chooser = Intent.createChooser(pick, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        return chooser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<String> paths = resultCode == RESULT_OK ? toPaths(data) : new ArrayList<String>();
        if (paths.isEmpty()) {
            // No data at all, so callers that read the result whenever data is set read nothing.
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    /** File paths of what came back: a photo from the camera, or the picked images. */
    private ArrayList<String> toPaths(Intent data) {
        ArrayList<String> paths = new ArrayList<>();
        if (data == null) {
            return paths;
        }
        Object photo = data.getExtras() != null ? data.getExtras().get("data") : null;
        if (photo instanceof Bitmap) {
            String path = savePhoto((Bitmap) photo);
            if (path != null) {
                paths.add(path);
            }
            return paths;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        boolean single = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        int max = single ? 1 : getIntent().getIntExtra(EXTRA_MAX_SELECT_COUNT, 0);
        for (Uri uri : uris) {
            if (max > 0 && paths.size() >= max) {
                break;
            }
            String path = toFile(uri);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    /** The file behind uri: its own path for file Uris, else a copy in the cache. */
    private String toFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = outputDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + displayName(uri));
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    private String savePhoto(Bitmap bitmap) {
        File dir = outputDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(out);
        }
    }

    private String displayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0).replace('/', '_');
            }
        } catch (RuntimeException ignored) {
            // no name to be had: use the default below
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "image.jpg";
    }

    private File outputDir() {
        File dir = new File(getCacheDir(), "imageselector");
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
