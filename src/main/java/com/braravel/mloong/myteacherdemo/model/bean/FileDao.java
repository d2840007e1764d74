package com.braravel.mloong.myteacherdemo.model.bean;

import com.braravel.mloong.myteacherdemo.application.MyApplication;

import java.util.List;

/**
 * The picked files kept in file.db while the file browser is open.
 */
public class FileDao {

    /**
     * 查询全部；返回的是 ArrayList
     */
    public static List<FileInfos> queryAll() {
        return MyApplication.getDaoInstant().getFileInfosDao().loadAll();
    }

    /**
     * 删除全部
     */
    public static void deleteAll1() {
        MyApplication.getDaoInstant().getFileInfosDao().deleteAll();
    }
}
