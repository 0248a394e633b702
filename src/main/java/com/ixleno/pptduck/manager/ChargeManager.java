/*
 * Keeps the list of plans last cached and answers VIP questions from the stored login data in
 * UserManager. The first getInstance call registers the singleton on RxBus, so a "pay_vip_success"
 * refresh is only seen after that call.
 */
package com.ixleno.pptduck.manager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixleno.pptduck.event.RefreshEvent;
import com.ixleno.pptduck.manager.bean.ChargeInfo;

import java.util.ArrayList;
import java.util.List;

/** The plans last fetched, and the user's VIP state (from the login answer, or a paid order). */
public class ChargeManager {
    private static ChargeManager instance;
    private final List<ChargeInfo> chargeInfos = new ArrayList<>();

    public static synchronized ChargeManager getInstance() {
        if (instance == null) {
            instance = new ChargeManager();
            // Registers once, together with creation, so the subscriber is never added twice.
            RxBus.get().register(instance);
        }
        return instance;
    }

    public boolean isVip() {
        return UserManager.getInstance().isVip();
    }

    public boolean isEmpty() {
        return chargeInfos.isEmpty();
    }

    /**
     * Replaces the contents, so an empty list makes isEmpty true.
     */
    public void cache(List<ChargeInfo> list) {
        chargeInfos.clear();
        chargeInfos.addAll(list);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent event) {
        if ("pay_vip_success".equals(event.action)) {
            // Has no effect unless a user is logged in.
            UserManager.getInstance().setVip(true);
        }
    }
}
