/*
 * Describes one list entry with id, name, headUrl, klassName and status; unlike most beans in this
 * package it has no data wrapper, so an instance is the element object itself.
 */
package com.braravel.my_library.model;

/**
 * 补考勤里的一个幼儿
 */
public class CheckworkattendanceBean {

    private int id;
    private String name;
    private String headUrl;
    private String klassName;
    /**
     * status is a primitive int, so an unset value reads 0 and cannot be told apart from a status
     * sent as 0.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getKlassName() {
        return klassName;
    }

    public void setKlassName(String klassName) {
        this.klassName = klassName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
