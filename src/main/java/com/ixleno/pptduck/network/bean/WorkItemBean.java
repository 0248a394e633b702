package com.ixleno.pptduck.network.bean;

/**
 * One work in the works list (request 1046). Status 0 is generating, 2 failed, anything else finished.
 */
public class WorkItemBean {
    private String id;
    private String pptName;
    private int status;
    private String outlineId;
    private String taskId;

    public String getId() {
        return id;
    }

    public String getPptName() {
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public int getStatus() {
        return status;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public String getTaskId() {
        return taskId;
    }
}
