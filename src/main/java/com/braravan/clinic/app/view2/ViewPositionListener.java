/*
 * Listener reporting the view and position that became selected, along with the previous position
 * and the total item count.
 */
package com.braravan.clinic.app.view2;

import android.view.View;

public interface ViewPositionListener {
    /**
     * ViewPosition发生改变时的回调
     */
    void onItemSelected(View view, int position, int lastPosition, int itemCount);
}
