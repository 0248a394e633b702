// Stand-in for the Xiaomi pay SDK's (com.xiaomi.gamecenter.appjoint) order description.
package com.xiaomi.gamecenter.appjoint.entry;

public class MiBuyInfo {
    public String productCode;
    public int quantity;
    public String cpOrderId;

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }
}
