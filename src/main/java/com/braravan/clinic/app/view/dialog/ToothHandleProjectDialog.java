/*
 * Two lists share this state. firstProjects and secondProjects each back one ProjectAdapter,
 * selectedFirstIndex names the open type, and loadGeneration counts the reloads. onCreateDialog
 * finds the views. setupViews then picks the first flagged type (or index 0), wires the clicks and
 * calls selectFirst, which clears the second list and reloads it. Each load captures the
 * generation at call time and requests the next page from its success callback. A change of type
 * therefore makes an earlier chain stop at its next reply. An error or a null result ends a chain
 * and keeps the pages already loaded.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ToothFirstHandleProjectBean;
import com.braravan.clinic.app.bean.ToothSecondHandleProjectBean;
import com.braravan.clinic.app.model.response.ToothSecondHandleProjectResponse;
import com.braravan.clinic.app.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom-sheet picker for a dental treatment item: first-level treatment types on the left, the
 * second-level items of the selected type on the right. The second level is loaded page by page
 * (37019) for the selected type; picking one closes the dialog and reports both levels.
 * setFirstProjects must be called before showing; the type flagged isSelected is opened first.
 */
public class ToothHandleProjectDialog extends DialogFragment {

    private static final String TAG = "ToothHandleProjectDialog";
    /**
     * The number of items requested per page. If the server reports three pages for a type, the
     * chain asks for pages 1, 2 and 3 in turn.
     */
    private static final int PAGE_SIZE = 20;

    private ListView lvFirst;
    private ListView lvSecond;
    private TextView tvCancel;

    /**
     * The dialog owns these lists, but they hold the beans that the caller and the server replies
     * supplied.
     */
    private List<ToothFirstHandleProjectBean> firstProjects = new ArrayList<>();
    private List<ToothSecondHandleProjectBean> secondProjects = new ArrayList<>();

    private ProjectAdapter firstAdapter;
    private ProjectAdapter secondAdapter;

    /**
     * An index into firstProjects. It is only meaningful while that list is not empty.
     */
    private int selectedFirstIndex = 0;
    /**
     * Raised by each selectFirst; a reply counts only while it still matches the value captured at
     * request time.
     */
    private int loadGeneration = 0;

    private OnProjectSelectedListener listener;

    /**
     * The fragment framework uses this public no-argument constructor when it recreates the
     * dialog.
     */
    public ToothHandleProjectDialog() {

    }

    public static ToothHandleProjectDialog newInstance() {
        return new ToothHandleProjectDialog();
    }

    public void setSelectListener(OnProjectSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the references; the isSelected flags this dialog sets are seen by the caller's beans.
     */
    public void setFirstProjects(List<ToothFirstHandleProjectBean> projects) {
        // projects must not be null, because addAll throws on a null list.
        firstProjects.clear();
        firstProjects.addAll(projects);
    }

    public void show(FragmentActivity activity) {
        try {
            // If the activity has already saved its state, show throws IllegalStateException; the
            // exception is printed and nothing is shown.
            show(activity.getSupportFragmentManager(), TAG);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getContext(), R.style.dialog_bottom);
        dialog.setContentView(R.layout.dialog_tooth_handle_project);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The gravity and width changes take effect only once they are set back on the window.
        window.setAttributes(lp);

        lvFirst = (ListView) dialog.findViewById(R.id.lv_first);
        lvSecond = (ListView) dialog.findViewById(R.id.lv_second);
        tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        // setupViews uses the three views found above, so it must come after the lookups.
        setupViews();
        return dialog;
    }

    private void setupViews() {
        // The index is reset and then scanned, and the first flagged type wins: with flags at 2
        // and 4, index 2 opens.
        selectedFirstIndex = 0;
        for (int i = 0; i < firstProjects.size(); i++) {
            if (firstProjects.get(i).isSelected) {
                selectedFirstIndex = i;
                break;
            }
        }

        firstAdapter = new ProjectAdapter(true);
        secondAdapter = new ProjectAdapter(false);
        lvFirst.setAdapter(firstAdapter);
        lvSecond.setAdapter(secondAdapter);

        lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the open type again does nothing, so its items are not reloaded.
                if (position == selectedFirstIndex) return;
                selectFirst(position);
            }
        });

        lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // All flags are cleared first, so only the tapped item stays flagged, and the
                // caller's beans see that.
                for (ToothSecondHandleProjectBean second : secondProjects) {
                    second.isSelected = false;
                }
                ToothSecondHandleProjectBean second = secondProjects.get(position);
                second.isSelected = true;
                // The dialog is dismissed before the listener is called, so the listener runs with
                // the dialog already closing.
                dismiss();
                if (listener != null) {
                    listener.onProjectSelected(firstProjects.get(selectedFirstIndex), second);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no types, selectFirst is never called, so both lists stay empty and no request is
        // sent.
        if (firstProjects.size() > 0) {
            selectFirst(selectedFirstIndex);
        }
    }

    /**
     * Flags the type at position as the only selected one and reloads its second-level items.
     */
    private void selectFirst(int position) {
        for (ToothFirstHandleProjectBean first : firstProjects) {
            first.isSelected = false;
        }
        selectedFirstIndex = position;
        firstProjects.get(position).isSelected = true;
        // The adapter redraws so the highlight moves to the new type.
        firstAdapter.notifyDataSetChanged();

        // The old type's items are cleared and shown as gone at once, before the first page of the
        // new type arrives.
        secondProjects.clear();
        secondAdapter.notifyDataSetChanged();
        // The count is raised before the request, so replies to any earlier chain fail the
        // generation check.
        loadGeneration++;
        loadSecondProjects(firstProjects.get(position).getTreatmentTypeId(), 1);
    }

    /**
     * Loads one page of the type's items and then the next, until the last page. A reply for a
     * type that is no longer selected is dropped.
     */
    private void loadSecondProjects(final String treatmentTypeId, final int page) {
        // The generation at call time; every page of this chain carries it.
        final int generation = loadGeneration;
        ClinicApiRequests.queryToothSecondHandleProjects(UserSession.getInstance().getClinicId(), treatmentTypeId, page, PAGE_SIZE)
                .enqueue(new ResponseCallback<ToothSecondHandleProjectResponse>() {
                    @Override
                    protected void onSuccess(ToothSecondHandleProjectResponse response) {
                        // A reply is dropped if the fragment is no longer added, the types are
                        // gone, a newer load has started or another type is now open.
                        if (!isAdded() || firstProjects.isEmpty() || generation != loadGeneration
                                || !treatmentTypeId.equals(firstProjects.get(selectedFirstIndex).getTreatmentTypeId())) {
                            return;
                        }
                        ToothSecondHandleProjectResponse.Result result = response.getResult();
                        // A reply without a result ends the chain, and the pages already loaded
                        // stay.
                        if (result == null) return;
                        if (result.dataSource != null) {
                            secondProjects.addAll(result.dataSource);
                            secondAdapter.notifyDataSetChanged();
                        }
                        // The next page is the requested page + 1, not result.currentPage + 1.
                        // With currentPage 1 and totalPage 3, page 2 is requested next.
                        if (result.currentPage < result.totalPage) {
                            loadSecondProjects(treatmentTypeId, page + 1);
                        }
                    }

                    // Errors are ignored. The chain stops and the items loaded so far remain.
                    @Override
                    protected void onError(String code, String message, boolean exception) {
                    }
                });
    }

    /**
     * One row per treatment type (first level) or item (second level, with its price); the
     * selected row is highlighted.
     */
    private class ProjectAdapter extends BaseAdapter {
        /**
         * true makes the adapter show firstProjects; false makes it show secondProjects.
         */
        private final boolean first;

        ProjectAdapter(boolean first) {
            this.first = first;
        }

        @Override
        public int getCount() {
            return first ? firstProjects.size() : secondProjects.size();
        }

        @Override
        public Object getItem(int position) {
            return first ? firstProjects.get(position) : secondProjects.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The built-in one-line row layout is used for both lists.
                convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            TextView text = (TextView) convertView.findViewById(android.R.id.text1);
            boolean selected;
            if (first) {
                ToothFirstHandleProjectBean project = firstProjects.get(position);
                text.setText(project.getTreatmentTypeName());
                selected = project.isSelected;
            } else {
                ToothSecondHandleProjectBean project = secondProjects.get(position);
                // A name with a price of "120" shows as the name, two spaces, then "120元".
                text.setText(project.getTreatmentName() + "  " + project.getTreatmentPrice() + "元");
                selected = project.isSelected;
            }
            // The background is set on every bind, so a recycled row never keeps the highlight of
            // another item.
            convertView.setBackgroundColor(selected ? Color.parseColor("#EEEEEE") : Color.WHITE);
            return convertView;
        }
    }

    public interface OnProjectSelectedListener {
        void onProjectSelected(ToothFirstHandleProjectBean firstProject, ToothSecondHandleProjectBean secondProject);
    }
}
