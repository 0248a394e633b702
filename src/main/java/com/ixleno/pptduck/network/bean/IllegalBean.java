/*
 * A Gson target for ChatInfo.data; illegalTexts is null when the answer omits it.
 */
package com.ixleno.pptduck.network.bean;

import java.util.List;

public class IllegalBean {
    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
