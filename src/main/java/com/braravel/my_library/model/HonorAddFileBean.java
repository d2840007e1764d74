/*
 * Holds one fileName string, which is null until setFileName is called.
 */
package com.braravel.my_library.model;

public class HonorAddFileBean {

    private String fileName;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
