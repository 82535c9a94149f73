/*
 * Gives empty bodies for item, page and load callbacks, so a subclass overrides only those it
 * needs. By default getItemType answers -1.
 */
package com.braravan.clinic.app.widget;

/**
 * 空的回调
 *
 */
public class SimpleListenerAdapter {

    public void onItemEnabledChanged(int paramInt, boolean paramBoolean) {
    }

    public void onIdsUpdated(int[] paramArrayOfInt) {
    }

    public void onItemChecked(int paramInt, boolean paramBoolean) {
    }

    public void onItemSelectedChanged(int paramInt, boolean paramBoolean) {
    }

    public void onItemRangeChanged(int paramInt1, int paramInt2, boolean paramBoolean) {
    }

    public void onPageSelected(int paramInt) {
    }

    public void onPageScrolled(int paramInt1, float paramFloat) {
    }

    public void onPageRemoved(int paramInt) {
    }


    public void onLoadStart() {
    }

    /**
     * -1 is the default type when a subclass does not override this.
     */
    public int getItemType(int paramInt) {
        return -1;
    }

}
