/*
 * Opens the full record for a tapped visit row on the patient detail screen and logs a tracking
 * event for the tap.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.AdapterView;

import com.braravan.clinic.app.utils.AppDataSync;

class TreatNoteItemClickListener implements AdapterView.OnItemClickListener {

	final PatientDetailActivity activity;

	TreatNoteItemClickListener(PatientDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list's header rows shift every position, so the count is subtracted before indexing
		// treatNotes; with one header, position 1 is record 0.
		int headerCount = activity.plvTreatNote.getRefreshableView().getHeaderViewsCount();
		AppDataSync.trackEvent(activity, "app_WP_myPatients_detail_visit");
		// The record list and patient are read from the activity at tap time, so they match what
		// the adapter currently shows.
		PatientTreatmentRecordActivity.start(activity, activity.treatNotes.get(position - headerCount), activity.patient.getEmpiId());
	}
}
