// Stand-in for Matisse (com.zhihu.matisse.SelectionCreator): collects the settings the callers
// chain after Matisse.choose() and, in forResult, starts the system picker for them. Settings the
// system picker has no use for (theme, grid size, thumbnail scale, image engine, filters,
// counting) are kept only.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final List<Filter> filters = new ArrayList<>();
    private boolean showSingleMediaType;
    private int themeId;
    private boolean countable;
    private int maxSelectable = 1;
    private int gridExpectedSize;
    private int orientation = -1;
    private float thumbnailScale = 0.5f;
    private ImageEngine imageEngine;
    private boolean capture;
    private CaptureStrategy captureStrategy;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator showSingleMediaType(boolean single) {
        showSingleMediaType = single;
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** More than 1 lets the user choose several items. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        gridExpectedSize = size;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        thumbnailScale = scale;
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine engine) {
        imageEngine = engine;
        return this;
    }

    /** Whether the camera is offered beside the picker (photos go through captureStrategy). */
    public SelectionCreator capture(boolean enable) {
        capture = enable;
        return this;
    }

    public SelectionCreator captureStrategy(CaptureStrategy strategy) {
        captureStrategy = strategy;
        return this;
    }

    /** Starts the pick; the result comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType(wildcardType());
        String[] types = new String[mimeTypes.size()];
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.toString();
        }
        pick.putExtra(Intent.EXTRA_MIME_TYPES, types);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);

        Matisse.setCapture(null, null);
        Intent start = pick;
        Intent camera = capture ? cameraIntent(activity) : null;
        if (camera != null) {
            start = Intent.createChooser(pick, null);
            start.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        activity.startActivityForResult(start, requestCode);
    }

    /** The type the picker is opened with: any image, any video, or anything for a mix. */
    private String wildcardType() {
        boolean images = true;
        boolean videos = true;
        for (MimeType type : mimeTypes) {
            String name = type.toString();
            images &= name.startsWith("image/");
            videos &= name.startsWith("video/");
        }
        return images ? "image/*" : videos ? "video/*" : "*/*";
    }

    /** A camera Intent writing into a new file shared through the strategy's FileProvider. */
    private Intent cameraIntent(Activity activity) {
        if (captureStrategy == null) {
            return null;
        }
        File dir = captureStrategy.isPublic
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, captureStrategy.authority, file);
        } catch (RuntimeException e) {
            // The provider does not share that folder: offer no camera.
            return null;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Matisse.setCapture(uri, file);
        return camera;
    }
}
