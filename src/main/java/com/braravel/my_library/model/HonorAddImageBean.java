/*
 * Holds one filePath string, which is null until setFilePath is called.
 */
package com.braravel.my_library.model;

public class HonorAddImageBean {

    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
