package com.ixleno.pptduck.network.bean;

/**
 * One material template found by the search.
 */
public class OfficeDTO {
    private String coverurl;
    private String foldname;

    public String getCoverurl() {
        return coverurl;
    }

    public String getFoldname() {
        return foldname;
    }
}
