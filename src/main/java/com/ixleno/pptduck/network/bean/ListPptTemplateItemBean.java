package com.ixleno.pptduck.network.bean;

import java.util.List;

/**
 * One PPT template.
 */
public class ListPptTemplateItemBean {
    private String id;
    private String coverLinkAll;
    private String fileNameNotExt;

    public String getId() {
        return id;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public String getFileNameNotExt() {
        return fileNameNotExt;
    }

    /**
     * Answer of the template list (1050) and of the search (1072, which adds the material list).
     */
    public static class Result {
        public Data data;

        public static class Data {
            public List<ListPptTemplateItemBean> record;
            public List<OfficeDTO> office;
        }
    }
}
