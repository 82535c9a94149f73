/*
 * View contract for showing attendance cheat-prevention settings and being told when saving
 * finishes.
 */
package com.braravan.clinic.app.view2;

import com.braravan.clinic.app.bean.AttendanceCheatPreventBean;

public interface AttendanceCheatPreventView extends LoadingView {
    void showCheatPrevent(AttendanceCheatPreventBean cheatPreventBean);

    void finishSave();
}
