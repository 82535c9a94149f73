/*
 * Callback contract for doctor selection, removal and list range changes.
 */
package com.braravan.clinic.app.adapter;

public interface DoctorActionListener {

    public void onItemSelected(int doctorId);

    public void onItemRemoved(int doctorId);

    public void onItemRangeChanged(int positionStart, int itemCount);

}
