// Stand-in for the Xiaomi pay SDK's (com.xiaomi.gamecenter.appjoint) payment result callback.
package com.xiaomi.gamecenter.appjoint;

public interface OnPayProcessListener {
    void finishPayProcess(int code, String msg);
}
