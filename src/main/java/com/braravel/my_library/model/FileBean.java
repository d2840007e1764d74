/*
 * A mutable pair of file name and path, both null until set, with no check that they agree.
 */
package com.braravel.my_library.model;

/**
 * 本地选中的文件
 */
public class FileBean {

    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
