package com.ixleno.pptduck.network.bean;

import java.util.List;

/**
 * One outline entry (chapter or sub-chapter) with its sub-entries.
 */
public class PptOutlineItemBean {
    private String title;
    private List<PptOutlineItemBean> children;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }
}
