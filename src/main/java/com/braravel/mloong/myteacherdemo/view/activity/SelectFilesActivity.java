/*
 * Lets the user pick files of one kind from external storage and hands the picks back to the
 * caller. initDatas reads the "type" extra, sets the title, and starts a worker thread that walks
 * the storage tree breadth-first, filling the list for that type plus a parallel list of false
 * selection flags. When the walk ends, message 1 on the main-thread handler runs indatas, which
 * builds the SelectFileAdapter over that list and those flags and shows it. The confirm row
 * returns the adapter's list with RESULT_OK under "selectfile"; the back row finishes without a
 * result.
 */
package com.braravel.mloong.myteacherdemo.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravel.mloong.myteacherdemo.R;
import com.braravel.mloong.myteacherdemo.adapter.SelectFileAdapter;
import com.braravel.mloong.myteacherdemo.base.BaseActivity;
import com.braravel.mloong.myteacherdemo.util.FileUtil;
import com.braravel.my_library.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectFilesActivity extends BaseActivity{
    @BindView(R.id.tx_musictype)
    TextView txMusictype;
    @BindView(R.id.tell_back)
    RelativeLayout tellBack;
    @BindView(R.id.fra_title)
    FrameLayout fraTitle;
    @BindView(R.id.recy_select)
    RecyclerView recySelect;
    @BindView(R.id.lin_true)
    LinearLayout linTrue;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SelectFileAdapter selectFileAdapter;
    /**
     * Kind of file to offer, from the "type" extra: "1" audio, "2" image, "3" video, "4" document,
     * going by the titles set in initDatas.
     */
    private String type;
    /**
     * The scan adds to audioData for type "1" and to wordData for type "4"; indatas hands the list
     * that matches type to the adapter.
     */
    private ArrayList<FileInfo> imageData=new ArrayList<>();
    private ArrayList<FileInfo> wordData=new ArrayList<>();
    private ArrayList<FileInfo> audioData=new ArrayList<>();
    private ArrayList<FileInfo> videoData=new ArrayList<>();
    /**
     * Selection flags passed to the adapter beside the data list; the scan thread adds one false
     * per matched file, and indatas appends one false per item of the chosen list before the
     * adapter is built.
     */
    private List<Boolean> selectlist=new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_select_files;
    }

    @Override
    protected void initDatas() {
        sp=getSharedPreferences("wyq", Context.MODE_PRIVATE);
        editor=sp.edit();
        // Requires a non-null "type" extra; a value outside "1" to "4" leaves the title as laid
        // out and later leaves the adapter null.
        type=getIntent().getStringExtra("type");
        if (type.equals("1")) {
            txMusictype.setText("选择音频");//音频
        } else if (type.equals("2")) {
            txMusictype.setText("选择图片");
        } else if (type.equals("3")) {
            txMusictype.setText("选择视频");
        } else if (type.equals("4")) {
            txMusictype.setText("选择文档");
        }
        // The scan runs off the main thread because walking all of external storage can take long;
        // the catch lets message 1 still be sent if it throws, so the list shown is whatever was
        // gathered up to that point.
        new Thread(){
            @Override
            public void run() {
                super.run();
                showloading();
                //得到sdcard下的所有数据
                try {
                    getFolderData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessage(1);
            }
        }.start();
        // Listeners are set right away, before the scan has finished and before the adapter
        // exists.
        click();

    }

    @Override
    protected void processLogic() {

    }

    /**
     * Back finishes with no result set; confirm returns the adapter's list to the caller.
     */
    private void click() {
        tellBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linTrue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the adapter's list is null or empty, nothing is returned and the screen
                // stays open.
                if (selectFileAdapter.getList() == null || selectFileAdapter.getList().isEmpty()){
                    return;
                }
                //多选回传
                Intent intent = new Intent(SelectFilesActivity.this, HomeUploadFilesActivity.class);
                // The cast needs getList() to return an ArrayList whose items are Parcelable; the
                // caller reads it back with the key "selectfile".
                intent.putParcelableArrayListExtra("selectfile", (ArrayList<? extends Parcelable>) selectFileAdapter.getList());
                SelectFilesActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

            /**
             * Created during construction on the main thread, so handleMessage runs there and
             * indatas may touch views; the worker thread only posts message 1 to it.
             */
            private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1:
                                indatas();
                            break;
                    }
                }
            };

            public void getFolderData() {
                // Starts from the root of primary external storage as returned by
                // Environment.getExternalStorageDirectory().
                scanDirNoRecursion(Environment.getExternalStorageDirectory().toString());//要遍历的目录
                //调用非递归遍历
            }

            /**
             * Walks breadth-first using the LinkedList as a queue: directories are added at the
             * end and taken from the front, so deep trees cannot overflow the stack. Files
             * directly in the start directory are printed and matched like those found deeper.
             */
            public void scanDirNoRecursion(String path) {//非递归遍历文件目录
                File dir;
                File tmp;
                LinkedList<File> list = new LinkedList<File>();
                File[] file;
                // 指定文件夹
                dir = new File(path);
                // 查看此路径下所有文件夹以及文件
                file = dir.listFiles();
                // listFiles() gives null when the path is not a readable directory; then the whole
                // scan does nothing and the lists stay empty.
                if (file != null) {
                    //放进linkedlist集合中
                    for (int i = 0; i < file.length; i++) {
                        // 判断是否为文件夹
                        if (file[i].isDirectory())
                            list.add(file[i]); // 添加文件夹
                        else {
                            System.out.println(file[i].getAbsolutePath());//文件打印出来
                            // Suffix matches are case-sensitive: for type "1" "song.mp3" is kept
                            // but "song.MP3" is not; for type "4" "a.docx" and "a.DOCX" are kept
                            // but "a.PDF" is not. Other types add nothing here.
                            if (type.equals("1")) {
                                if (file[i].getName().endsWith(".mp3")) {
                                    FileInfo document = FileUtil.getFileInfoFromFile(new File(file[i].getAbsolutePath()));
                                    audioData.add(document);
                                    selectlist.add(false);
                                }
                            }
                            else if (type.equals("4")) {
                                if (file[i].getName().endsWith(".doc") || file[i].getName().endsWith(".pdf") || file[i].getName().endsWith(".ppt") || file[i].getName().endsWith(".word")|| file[i].getName().endsWith(".docx")||file[i].getName().endsWith(".DOCX")) {
                                    FileInfo document = FileUtil.getFileInfoFromFile(new File(file[i].getAbsolutePath()));
                                    wordData.add(document);
                                    selectlist.add(false);
                                }
                            }
                        }
                    }
                    //判断linkedlist集合是否为空,不为空执行循环,为空就跳出去
                    while (!list.isEmpty()) {
                        // Order example: if the root holds folders A and B and A holds C, folders
                        // are read as A, B, then C.
                        tmp = list.removeFirst();// 首个目录
                        // Rechecked when taken from the queue; an entry that is no longer a
                        // directory is only printed.
                        if (tmp.isDirectory()) {
                            file = tmp.listFiles();
                            if (file != null) {
                                for (int i = 0; i < file.length; i++) {
                                    // 判断是否为文件夹
                                    if (file[i].isDirectory()) {
                                        list.add(file[i]);// 添加目录到集合中
                                    } else {//不是文件夹
                                        if (type.equals("1")) {
                                            if (file[i].getName().endsWith(".mp3")) {//音频(是根据后缀名来的)
                                                FileInfo document = FileUtil.getFileInfoFromFile(new File(file[i].getAbsolutePath()));
                                                audioData.add(document);
                                                selectlist.add(false);
                                            }
                                        }
                                        else if (type.equals("4")) {//文档
                                            if (file[i].getName().endsWith(".doc") || file[i].getName().endsWith(".pdf") || file[i].getName().endsWith(".ppt") || file[i].getName().endsWith(".word")|| file[i].getName().endsWith(".docx")||file[i].getName().endsWith(".DOCX")) {
                                                FileInfo document = FileUtil.getFileInfoFromFile(new File(file[i].getAbsolutePath()));
                                                wordData.add(document);
                                                selectlist.add(false);
                                            }
                                        }

                                    }
                                }
                            }
                        } else {
                            System.out.println(tmp);
                        }
                    }
                }

            }

    /**
     * Runs on the main thread through the handler after the scan; chooses the list for type,
     * appends one false flag per item, and builds the adapter over that list and selectlist with a
     * vertical LinearLayoutManager. For a type outside "1" to "4" the adapter stays null.
     */
    private void indatas() {
        if (type.equals("1")) {//音频
                for (FileInfo test:audioData) {
                    selectlist.add(false);
                }
                selectFileAdapter = new SelectFileAdapter(this,  audioData,selectlist);
        }else if(type.equals("2")){
                for (FileInfo test:imageData) {
                    selectlist.add(false);
                }
                selectFileAdapter = new SelectFileAdapter(this, imageData,selectlist);
        }else if(type.equals("3")){
                for (FileInfo test:videoData) {
                    selectlist.add(false);
                }
                selectFileAdapter = new SelectFileAdapter(this,  videoData,selectlist);
        }else if(type.equals("4")){
                for (FileInfo test:wordData) {
                    selectlist.add(false);
                }
                selectFileAdapter = new SelectFileAdapter(this, wordData,selectlist);
        }
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recySelect.setLayoutManager(manager);
        recySelect.setAdapter(selectFileAdapter);
        // Called once the list is in place, after showloading was called when the scan started.
        loadDiss();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
       // Drops a message 1 still queued, so indatas does not run on the views of a destroyed
       // screen.
       handler.removeMessages(1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields through the generated SelectFilesActivity_ViewBinding,
        // looking views up in this activity's window.
        ButterKnife.bind(this);
    }
}
