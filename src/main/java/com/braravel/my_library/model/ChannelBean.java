/*
 * Holds two boxed Integer values, img and sImg, given together to the constructor; either may be
 * null, and unboxing a null into an int throws NullPointerException.
 */
package com.braravel.my_library.model;

public class ChannelBean {
    private Integer img;

    private Integer sImg;

    public ChannelBean(Integer img, Integer sImg) {
        this.img = img;
        this.sImg = sImg;
    }

    public Integer getImg() {
        return img;
    }

    public void setImg(Integer img) {
        this.img = img;
    }

    public Integer getsImg() {
        return sImg;
    }

    public void setsImg(Integer sImg) {
        this.sImg = sImg;
    }
}
