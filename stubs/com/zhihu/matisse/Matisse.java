// Stand-in for Matisse (com.zhihu.matisse.Matisse): a media picker. from(activity).choose(types)
// ...forResult(code) starts the system's picker (ACTION_GET_CONTENT for the chosen MIME types,
// optionally with the camera offered beside it) with the caller's request code; obtainResult
// reads the chosen items' Uris back out of the result Intent in onActivityResult.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Where the camera offered by the last pick writes its photo, if it was offered. */
    private static Uri captureUri;
    private static File captureFile;

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Starts describing a pick of the given media types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    static void setCapture(Uri uri, File file) {
        captureUri = uri;
        captureFile = file;
    }

    /**
     * The Uris chosen in a pick, from the result Intent: every item of its ClipData, or its data
     * Uri; when the user took a photo with the offered camera instead, that photo's Uri. Reading
     * it again gives the same list.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        result.add(uri);
                    }
                }
            }
            if (result.isEmpty() && data.getData() != null) {
                result.add(data.getData());
            }
        }
        if (result.isEmpty() && captureUri != null && captureFile != null && captureFile.length() > 0) {
            result.add(captureUri);
        }
        return result;
    }
}
