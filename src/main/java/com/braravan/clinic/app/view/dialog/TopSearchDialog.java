/*
 * Keeps its setup in fields that must be set before showing: the hint resource, the search view
 * visibility and the two listeners. onCreateDialog builds a TopSearchView from these fields inside
 * a title-less white window at the top at full width. It asks for the keyboard and focuses the
 * edit field. Both handlers dismiss with state loss allowed and then call the caller's listener.
 */
package com.braravan.clinic.app.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.braravan.clinic.app.widget.TopSearchView;

/**
 * Search bar laid over the top of the screen. A search (keyword not empty) or a tap on the return
 * button closes it and is then passed to the listener set for it.
 */
public class TopSearchDialog extends DialogFragment {

    /**
     * A value of 0 means no hint is set and the view keeps its own.
     */
    private int hintResId;
    /**
     * Applied to the search view when it is created; changing it later has no effect on a dialog
     * that is already built.
     */
    private int searchViewVisibility = View.VISIBLE;
    private View.OnClickListener returnClickListener;
    private TopSearchView.SearchListener searchListener;

    public void setHintResId(int hintResId) {
        this.hintResId = hintResId;
    }

    public void setSearchViewVisibility(int visibility) {
        this.searchViewVisibility = visibility;
    }

    public void setReturnClickListener(View.OnClickListener listener) {
        this.returnClickListener = listener;
    }

    public void setSearchClickListener(TopSearchView.SearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * The activity must be a FragmentActivity. If it has already saved its state the dialog is not
     * shown.
     */
    public void show(android.app.Activity activity) {
        try {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "top_search_dialog");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TopSearchView searchView = new TopSearchView(getActivity());
        searchView.setVisibility(searchViewVisibility);
        if (hintResId != 0) {
            searchView.setHint(hintResId);
        }
        searchView.setReturnButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception that a plain dismiss throws after
                // the activity has saved its state.
                dismissAllowingStateLoss();
                if (returnClickListener != null) {
                    returnClickListener.onClick(v);
                }
            }
        });
        searchView.setOnSearchClickListener(new TopSearchView.SearchListener() {
            @Override
            public void onSearch(String keyword) {
                // As with the return button, the dialog closes before the keyword reaches
                // searchListener.
                dismissAllowingStateLoss();
                if (searchListener != null) {
                    searchListener.onSearch(keyword);
                }
            }
        });
        dialog.setContentView(searchView);
        // An outside tap closes the dialog without calling either listener.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.TOP);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // SOFT_INPUT_STATE_VISIBLE asks for the keyboard when the window gains focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Focus goes to the edit view so the keyboard types straight into it.
        searchView.getEditView().requestFocus();
        return dialog;
    }
}
