package com.ixleno.pptduck.manager;

import com.ixleno.pptduck.BaseApplication;
import com.ixleno.pptduck.chat.ChatApi;
import com.ixleno.pptduck.utils.SPUtils;

/** Server-given links: the works prefix URL that the works list stores under "PPT_LINK_WORK". */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getPptUrl() {
        return (String) SPUtils.get("PPT_LINK_WORK", ChatApi.INSTANCE.getBaseUrl(BaseApplication.getInstance()) + "/files/");
    }
}
