/*
 * Holds a file name and path and makes the pair Parcelable, so Android can pass it between
 * components.
 */
package com.braravel.my_library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地文件（选择文件页的一行），作为 "selectfile" 放进 Intent，故可 Parcel
 */
public class FileInfo implements Parcelable {

    private String fileName;
    private String filePath;

    public FileInfo() {
    }

    /**
     * Reads fileName and then filePath; this order must match writeToParcel, or the two values
     * come back swapped or wrong.
     */
    protected FileInfo(Parcel in) {
        fileName = in.readString();
        filePath = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray returns an
     * array of nulls of the given size.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            return new FileInfo[size];
        }
    };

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

    @Override
    public int describeContents() {
        // A value of 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(filePath);
    }
}
