/*
 * Declares getInventoryCount, whose empty body makes any call a no-op.
 */
package com.braravan.clinic.app.model;

/**
 * 库存管理
 */
public class InventoryM extends BaseM {
    public void getInventoryCount() {
    }
}
