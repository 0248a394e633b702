package com.ixleno.pptduck.network.bean;

/**
 * One rewrite style: its label, the change type sent with the request, and whether it is chosen.
 */
public class OriginalExtraInfo {

    private final String extraText;
    private final int changeType;
    private boolean select;

    public OriginalExtraInfo(String extraText, int changeType) {
        this(extraText, changeType, false);
    }

    public OriginalExtraInfo(String extraText, int changeType, boolean select) {
        this.extraText = extraText;
        this.changeType = changeType;
        this.select = select;
    }

    public String getExtraText() {
        return extraText;
    }

    public int getChangeType() {
        return changeType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
