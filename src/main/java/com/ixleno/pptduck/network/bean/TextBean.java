package com.ixleno.pptduck.network.bean;

/**
 * A titled list entry: an id with an image, or a title with its index.
 */
public class TextBean {
    public int id;
    public String title;
    public int imgId;

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(String title, int index) {
        this.id = index;
        this.title = title;
    }
}
