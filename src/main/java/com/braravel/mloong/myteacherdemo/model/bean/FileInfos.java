/*
 * Holds one FILE_INFOS row, which greenDAO maps field by field through FileInfosDao and which a
 * Parcel carries between Android components. The Parcel constructor reads the fields in exactly
 * the order writeToParcel writes them, with a flag byte ahead of the nullable id.
 */
package com.braravel.mloong.myteacherdemo.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A picked file (table FILE_INFOS in file.db): name, path, size in bytes and time. It travels
 * between screens as the parcelable list "selectfile".
 */
@Entity
public class FileInfos implements Parcelable {

    /**
     * Null until the entity is inserted; a null id lets SQLite assign the key, and FileInfosDao
     * then copies the new row id back here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String fileName;
    private String filePath;
    /**
     * Primitive, so it is never null; the table column is INTEGER NOT NULL and is read back as a
     * plain long.
     */
    private long fileSize;
    private String time;

    public FileInfos(Long id, String fileName, String filePath, long fileSize, String time) {
        this.id = id;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.time = time;
    }

    public FileInfos() {
    }

    /**
     * Must mirror writeToParcel: flag byte 0 means a null id with no long after it, and any other
     * value means one long follows; then come fileName, filePath, fileSize and time. Reordering
     * either side shifts every later field.
     */
    protected FileInfos(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        fileName = in.readString();
        filePath = in.readString();
        fileSize = in.readLong();
        time = in.readString();
    }

    public static final Creator<FileInfos> CREATOR = new Creator<FileInfos>() {
        @Override
        public FileInfos createFromParcel(Parcel in) {
            return new FileInfos(in);
        }

        @Override
        public FileInfos[] newArray(int size) {
            return new FileInfos[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong cannot carry null, so a byte flag (0 for absent, 1 for present) comes before
        // the id.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeString(time);
    }
}
