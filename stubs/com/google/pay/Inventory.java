// Stand-in for the private com.google.pay billing wrapper's Inventory: product details by sku. No
// billing service answers here, so the inventory holds no product.
package com.google.pay;

public class Inventory {
    public boolean hasDetails(String sku) {
        return false;
    }

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }
}
