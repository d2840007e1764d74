/*
 * Flat holder of five text fields, with no nesting or wrapper. Even resourceType and leaveId are
 * Strings here, while MusicPushBean holds them as ints, so code that moves values between the two
 * must parse them, and Integer.parseInt throws on null or non-numeric text.
 */
package com.braravel.my_library.model;

public class MyReceiveBean {

    private String sound;
    private String type;
    private String resourceType;
    private String leaveId;
    private String jsonData;

    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getLeaveId() {
        return leaveId;
    }

    public void setLeaveId(String leaveId) {
        this.leaveId = leaveId;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
