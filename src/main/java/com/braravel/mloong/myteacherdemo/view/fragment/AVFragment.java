/*
 * Lists audio files for picking. processLogic queries the media store on a background thread, then
 * swaps the results, on the UI thread, into the list shared with a SDCardActivity.FilePickAdapter.
 * The query keeps only paths that SDCardActivity.accepts takes for type "1" and that still exist
 * as regular files. onResume only redraws the rows and does not query again.
 */
package com.braravel.mloong.myteacherdemo.view.fragment;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.base.BaseFragment;
import com.braravel.mloong.myteacherdemo.view.activity.SDCardActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频 tab of FileFragmentActivity (type "1"): the audio files the media store knows, newest
 * first; a tap picks or unpicks a file in FileDao, like the SD card browser.
 */
public class AVFragment extends BaseFragment {

    @BindView(R.id.rlv_av)
    RecyclerView rlvAv;

    /**
     * The adapter reads this same list object. It is only changed in place with clear and addAll,
     * so the adapter's reference stays valid.
     */
    private List<File> files = new ArrayList<>();
    private SDCardActivity.FilePickAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.fragment_av;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        adapter = new SDCardActivity.FilePickAdapter(getActivity(), files, null, null);
        rlvAv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlvAv.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void processLogic() {
        // Captured on the calling thread. With no attached activity there is no content resolver
        // to query, so loading is skipped.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The content resolver query and the isFile checks can block on storage, so they run on a
        // separate thread. Results go into their own list, and files is touched only on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> found = query(activity);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replacing the contents rather than assigning found keeps the list the
                        // adapter holds.
                        files.clear();
                        files.addAll(found);
                        // Guards against the adapter not having been created by initView yet.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns paths in provider order, DATE_MODIFIED descending, so the newest come first. On any
     * runtime failure it returns an empty list, never null.
     */
    private static List<File> query(Activity activity) {
        List<File> found = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only the DATA column, the file path, is requested, which is why getString(0) reads
            // it below.
            cursor = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media.DATA}, null, null,
                    MediaStore.Audio.Media.DATE_MODIFIED + " DESC");
            // The resolver can return a null cursor; the null check then simply ends the loop.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && SDCardActivity.accepts("1", path)) {
                    File file = new File(path);
                    // Media store rows can outlive their files. isFile drops deleted entries and
                    // directories.
                    if (file.isFile()) {
                        found.add(file);
                    }
                }
            }
        } catch (RuntimeException e) {
            // No storage permission or no media store: the list stays empty.
        } finally {
            // Closed in finally so an exception during iteration does not leak the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return found;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks may have changed in the SD card browser meanwhile.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
