/*
 * Holds a single token String, null until setToken is called.
 */
package com.braravel.my_library.model;

public class SYLoginBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
