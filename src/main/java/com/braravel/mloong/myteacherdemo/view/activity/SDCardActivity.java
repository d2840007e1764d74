/*
 * Lets the user browse folders below a start folder and tick files of the requested kind, storing
 * each tick as a FileDao record. initDatas reads the folder, title and type from the intent.
 * processLogic builds the adapter over the shared files list, wires Send and lists the start
 * folder through open. Folder taps in the adapter call open again, and file taps run togglePick
 * and then updateSizAndCount. Picks live in FileDao, so the static accepts, isPicked and
 * togglePick serve the adapter rows, and back moves up through open until it reaches the start
 * folder.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.application.MyApplication;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.model.bean.FileDao;
import com.braravel.mloong.myteacherdemo.model.bean.FileInfos;
import com.braravel.mloong.myteacherdemo.util.FileUtil;
import com.braravel.mloong.myteacherdemo.util.ToastUtils;
import com.braravel.my_library.model.updateEventCenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件浏览: walks the folders under "path" (titled "name") and lets the user tick files, which are
 * kept in FileDao like the picks of AVFragment / DocFragment. "type" "1" offers audio files only,
 * "2" pictures, "3" videos, "4" documents, any other type every file. Send returns RESULT_OK to FileFragmentActivity,
 * which then hands FileDao's list on; back climbs one folder, and from the start folder closes.
 */
public class SDCardActivity extends BaseActivity {

    @BindView(R.id.rlv_sd_card)
    RecyclerView rlv_sd_card;
    @BindView(R.id.tv_path)
    TextView tv_path;
    @BindView(R.id.tv_all_size)
    TextView tv_all_size;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_title_middle)
    TextView tv_title_middle;

    /**
     * Extension lists for the type filter, thumbnails and icons; matching is an exact contains
     * check against these lowercase entries.
     */
    private static final List<String> AUDIO = Arrays.asList("mp3", "amr", "wav", "m4a", "aac");
    private static final List<String> DOC = Arrays.asList("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "wmv", "mov", "mkv");

    /**
     * Start folder: back navigation stops here, and the path label is shown relative to it.
     */
    private String rootPath;
    private String name;
    private String type;
    private File current;
    /**
     * This is the same list object the adapter holds, so open changes the rows by refilling it in
     * place and notifying; assigning a new list would leave the adapter on the old one.
     */
    private List<File> files = new ArrayList<>();
    private FilePickAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_sd_card;
    }

    @Override
    protected void initDatas() {
        rootPath = getIntent().getStringExtra("path");
        name = getIntent().getStringExtra("name");
        type = getIntent().getStringExtra("type");
        // Without a path extra the listing starts from the filesystem root.
        if (rootPath == null) {
            rootPath = "/";
        }
        tv_title_middle.setText(name == null ? "" : name);
        // The folder is only remembered here; the first listing happens in processLogic after the
        // adapter exists, since open calls notifyDataSetChanged on it.
        current = new File(rootPath);
    }

    @Override
    protected void processLogic() {
        // Folder taps drill down through open, and the Runnable refreshes the size and count
        // labels after each file pick is toggled.
        adapter = new FilePickAdapter(this, files, new FilePickAdapter.OnFolderClickListener() {
            @Override
            public void onFolderClick(File folder) {
                open(folder);
            }
        }, new Runnable() {
            @Override
            public void run() {
                updateSizAndCount();
            }
        });
        rlv_sd_card.setLayoutManager(new LinearLayoutManager(this));
        rlv_sd_card.setAdapter(adapter);
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks are read from FileDao, so any record already stored also enables sending;
                // with none the screen stays open and shows a toast.
                if (FileDao.queryAll().size() != 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.getInstance(SDCardActivity.this).showToast("请选择文件");
                }
            }
        });
        updateSizAndCount();
        open(current);
    }

    public void iv_title_back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Example: with start folder /sdcard, back from /sdcard/DCIM lists /sdcard, and back from
        // /sdcard closes the screen; a null parent at the filesystem root also closes it.
        File parent = current.getParentFile();
        if (parent != null && !current.getAbsolutePath().equals(new File(rootPath).getAbsolutePath())) {
            open(parent);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lists a folder: sub-folders first, then the files this type may pick, each by name; hidden
     * entries are left out.
     */
    private void open(File folder) {
        current = folder;
        String root = new File(rootPath).getAbsolutePath();
        String path = folder.getAbsolutePath();
        // The label is name plus the path after the start folder, e.g. name Phone, start
        // /storage/emulated/0 and folder /storage/emulated/0/Music give Phone/Music.
        tv_path.setText((name == null ? "" : name) + (path.startsWith(root) ? path.substring(root.length()) : path));
        files.clear();
        // listFiles returns null for a folder that cannot be read, which leaves the list empty.
        File[] all = folder.listFiles();
        if (all != null) {
            for (File f : all) {
                if (f.getName().startsWith(".")) {
                    continue;
                }
                // Folders are always listed so the user can walk into them; only files go through
                // the type filter.
                if (f.isDirectory() || accepts(type, f.getName())) {
                    files.add(f);
                }
            }
        }
        // Example: folder Zoo and files banana.mp3 and Apple.mp3 sort as Zoo, Apple.mp3,
        // banana.mp3, since folders come first and names ignore case.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        adapter.notifyDataSetChanged();
        rlv_sd_card.scrollToPosition(0);
    }

    /**
     * Same labels as FileFragmentActivity.updateSizAndCount: total size and count of the picks.
     */
    private void updateSizAndCount() {
        List<FileInfos> mList = FileDao.queryAll();
        // Sums the stored size of every pick, which FileUtil.FormetFileSize then formats for the
        // size label.
        long count = 0;
        for (FileInfos info : mList) {
            count = count + info.getFileSize();
        }
        // Send looks grey with no picks and blue with at least one, which matches the check the
        // Send click makes.
        if (mList.size() == 0) {
            tv_send.setBackgroundResource(R.drawable.shape_bt_send);
            tv_send.setTextColor(getResources().getColor(R.color.md_grey_700));
        } else {
            tv_send.setBackgroundResource(R.drawable.shape_bt_send_blue);
            tv_send.setTextColor(getResources().getColor(R.color.white));
        }
        tv_all_size.setText(getString(R.string.size, FileUtil.FormetFileSize(count)));
        tv_send.setText(getString(R.string.send, "" + mList.size()));
    }

    /**
     * Whether a file of this name may be picked for the upload type ("1" audio, "2" pictures, "3"
     * videos, "4" documents, otherwise anything).
     */
    public static boolean accepts(String type, String fileName) {
        String ext = FileShowActivity.extension(fileName);
        if ("1".equals(type)) {
            return AUDIO.contains(ext);
        } else if ("2".equals(type)) {
            return IMAGE.contains(ext);
        } else if ("3".equals(type)) {
            return VIDEO.contains(ext);
        } else if ("4".equals(type)) {
            return DOC.contains(ext);
        }
        // Reached for a null type or any other value: every file name is accepted.
        return true;
    }

    /**
     * Linear scan of every stored pick comparing full paths; the adapter calls it for each file
     * row it binds.
     */
    public static boolean isPicked(String path) {
        for (FileInfos info : FileDao.queryAll()) {
            if (path.equals(info.getFilePath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the file to FileDao or takes it out again, then posts updateEventCenter(1) so
     * FileFragmentActivity recounts. Returns whether the file is now picked.
     */
    public static boolean togglePick(File file) {
        // The absolute path is the key: a record with the same path is removed, otherwise a new
        // one is inserted.
        String path = file.getAbsolutePath();
        for (FileInfos info : FileDao.queryAll()) {
            if (path.equals(info.getFilePath())) {
                MyApplication.getDaoInstant().getFileInfosDao().delete(info);
                EventBus.getDefault().post(new updateEventCenter(1, false));
                return false;
            }
        }
        FileInfos info = new FileInfos();
        info.setFileName(file.getName());
        info.setFilePath(path);
        // Size is taken from file.length() at pick time and summed later by updateSizAndCount.
        info.setFileSize(file.length());
        info.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified())));
        MyApplication.getDaoInstant().getFileInfosDao().insert(info);
        // The remove branch and the insert branch post the same event, so listeners recount either
        // way.
        EventBus.getDefault().post(new updateEventCenter(1, false));
        return true;
    }

    /**
     * Rows of folders and pickable files (item_file_pick). A folder row calls the folder
     * listener; a file row toggles the pick and then runs onChange.
     */
    public static class FilePickAdapter extends RecyclerView.Adapter<FilePickAdapter.ViewHolder> {

        public interface OnFolderClickListener {
            void onFolderClick(File folder);
        }

        private Context context;
        private List<File> datas;
        private OnFolderClickListener folderListener;
        private Runnable onChange;

        public FilePickAdapter(Context context, List<File> datas, OnFolderClickListener folderListener, Runnable onChange) {
            this.context = context;
            this.datas = datas;
            this.folderListener = folderListener;
            this.onChange = onChange;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_file_pick, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
            final File file = datas.get(i);
            holder.name.setText(file.getName());
            // A recycled row may still have a picture loading into it.
            Glide.with(context).clear(holder.icon);
            if (file.isDirectory()) {
                holder.icon.setImageResource(R.mipmap.zy_hc_lbmr);
                // Folder rows show only the modified time and hide the checkbox, since folders
                // cannot be picked.
                holder.info.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified())));
                holder.check.setVisibility(View.GONE);
            } else {
                String ext = FileShowActivity.extension(file.getName());
                // Pictures and videos get a Glide thumbnail loaded from the file itself; other
                // files get a fixed icon chosen by extension.
                if (IMAGE.contains(ext) || VIDEO.contains(ext)) {
                    Glide.with(context).load(file).into(holder.icon);
                } else {
                    holder.icon.setImageResource(icon(file.getName()));
                }
                holder.info.setText(FileUtil.FormetFileSize(file.length()) + "  "
                        + new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(file.lastModified())));
                holder.check.setVisibility(View.VISIBLE);
                // The tick is read again from FileDao on every bind because a recycled row keeps
                // the previous file's state.
                holder.check.setChecked(isPicked(file.getAbsolutePath()));
            }
            // The listener is set anew on each bind so it captures this row's file, not the file
            // the recycled view showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (file.isDirectory()) {
                        if (folderListener != null) {
                            folderListener.onFolderClick(file);
                        }
                    } else {
                        // The checkbox follows togglePick's return value rather than simply
                        // flipping, so it shows what FileDao now holds.
                        holder.check.setChecked(togglePick(file));
                        if (onChange != null) {
                            onChange.run();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Fallback icons for files without a thumbnail: txt shares the ppt icon, all audio
         * extensions share one icon, and anything else, including unknown extensions, gets the
         * default.
         */
        private static int icon(String fileName) {
            String ext = FileShowActivity.extension(fileName);
            if (ext.equals("doc") || ext.equals("docx")) {
                return R.mipmap.zy_hc_doc_icon;
            } else if (ext.equals("xls") || ext.equals("xlsx")) {
                return R.mipmap.zy_hc_xlsx_icon;
            } else if (ext.equals("ppt") || ext.equals("pptx") || ext.equals("txt")) {
                return R.mipmap.zy_hc_ppt_icon;
            } else if (ext.equals("pdf")) {
                return R.mipmap.zy_hc_pdf_icon;
            } else if (AUDIO.contains(ext)) {
                return R.mipmap.zy_hc_mp3_icon;
            }
            return R.mipmap.zy_hc_dxqmr;
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;
            TextView info;
            CheckBox check;

            ViewHolder(View itemView) {
                super(itemView);
                icon = (ImageView) itemView.findViewById(R.id.ifp_icon);
                name = (TextView) itemView.findViewById(R.id.ifp_name);
                info = (TextView) itemView.findViewById(R.id.ifp_info);
                check = (CheckBox) itemView.findViewById(R.id.ifp_check);
            }
        }
    }
}
