/*
 * Holds one plan as public fields for Gson, with getters. Prices and quantity stay as text, so any
 * arithmetic must parse them first, for example with Utils.div or Utils.setFormat.
 */
package com.ixleno.pptduck.manager.bean;

/**
 * A VIP plan. Prices and quantity (months) are numeric text.
 */
public class ChargeInfo {
    public String productId;
    public String title;
    public String price;
    public String promotionPrice;
    public String quantity;

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPromotionPrice() {
        return promotionPrice;
    }

    public String getQuantity() {
        return quantity;
    }
}
