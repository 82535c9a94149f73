/*
 * Manages the list of treatment items for a patient reception, kept in treatList and shown through
 * DiagnosisTreatAdapter in a ListView. Items arrive through TreatProjectListEvent and are inserted
 * at the top. The adapter reports counter actions back through CounterActionView: increase opens a
 * popup to edit the treatment time, decrease removes the item, and reset asks for confirmation
 * before calling the presenter. The empty view is shown at start and again when the last item is
 * removed, and it is hidden when items are added.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.RecipeMedicineSearchActivity;
import com.braravan.clinic.app.adapter.DiagnosisTreatAdapter;
import com.braravan.clinic.app.bean.DiagnosisTreatBean;
import com.braravan.clinic.app.event.TreatProjectListEvent;
import com.braravan.clinic.app.presenter.PatientReceptionPresenter;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.ErrorViewUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view.popwindow.ModifyWesternCountNewPopWindow;
import com.braravan.clinic.app.view2.CounterActionView;
import com.braravan.clinic.app.widget.ItemView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiagnosisTreatFragment extends AppFragment implements View.OnClickListener, CounterActionView {
    private PatientReceptionPresenter presenter;
    private DiagnosisTreatAdapter adapter;
    /**
     * The list handed to the adapter via setData2. Every change made here is followed by
     * notifyDataSetChanged.
     */
    private List<DiagnosisTreatBean> treatList = new ArrayList<>();
    private ModifyWesternCountNewPopWindow modifyCountPopWindow;
    @BindView(R.id.lv_treat)
    ListView lvTreat;
    @BindView(R.id.item_view)
    ItemView itemView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_diagnosis_treat, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * The listeners and the adapter are set up here rather than in onCreateView, and the adapter
     * is built with getActivity().
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindListeners();
        initList();
    }

    private void bindListeners() {
        itemView.setOnClickListener(this);
    }

    private void initList() {
        presenter = new PatientReceptionPresenter(this);
        adapter = new DiagnosisTreatAdapter(getActivity(), this);
        adapter.setData2(treatList);
        lvTreat.setAdapter(adapter);
        showEmptyView();
    }

    /**
     * POSTING runs the handler on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TreatProjectListEvent event) {
        addTreats(event.list);
    }


    /**
     * Despite the name, this does not increment anything. It opens a popup prefilled with the
     * item's name, unit and current treatment time.
     */
    @Override
    public void onCounterIncrease(final int position) { //设置数量
        final DiagnosisTreatBean temp = treatList.get(position);
        // Built per item so the window shows the tapped treatment's data
        modifyCountPopWindow = new ModifyWesternCountNewPopWindow.Builder().
                setName(temp.getTreatProject()).
                setUnit(temp.getUnit()).
                setValue("" + temp.getTreatTime()).
                setContext(getActivity()).
                build();
        modifyCountPopWindow.setEnsureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the one captured when the popup opened, so the edit applies to the
                // item tapped at that time.
                updateTreatTime(position,modifyCountPopWindow.getEditValue());
                modifyCountPopWindow.dismiss();
            }
        });
        modifyCountPopWindow.showAtLocation(lvTreat, Gravity.CENTER, 0, 0);
    }

    public void updateTreatTime(int position, String timeStr){
        DiagnosisTreatBean temp = treatList.get(position);
        // If the text is not a whole number, such as "abc" or "", the method returns before
        // notifyDataSetChanged and the time is unchanged. For input "3", the time becomes 3.
        try {
            temp.setTreatTime(Long.parseLong(timeStr));
        } catch (NumberFormatException e) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void addTreats(List<DiagnosisTreatBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        hideEmptyView();
        // Index 0 puts the newly added items above the existing ones, in the order they arrived.
        treatList.addAll(0, list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the whole item rather than lowering a count. Removing the last item brings back the
     * empty view.
     */
    @Override
    public void onCounterDecrease(int position) {
        treatList.remove(position);
        adapter.notifyDataSetChanged();
        if (treatList.size() == 0) showEmptyView();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Nothing changes until the user confirms. Only then does presenter.updateStatus receive the
     * position.
     */
    @Override
    public void onCounterReset(final int position) {
         CommonDialog dialog = CommonDialog.newInstance();
         dialog.setTitleRes(R.string.common_dialog_tip).setContentRes(R.string.hint_delete_treat).setConfirmButtonRes(R.string.title_bar_confirm, new CommonDialog.ButtonClickListener() {
             @Override
             public void onClick(CommonDialog confirmedDialog) {
                 presenter.updateStatus(position);
             }
         }).setCancelTextRes(R.string.title_bar_cancel);
         dialog.showInFragment((Fragment) this);
    }

    public void showEmptyView() {
        ErrorViewUtils.showEmptyView(getActivity(), lvTreat, null,
                getResources().getString(R.string.diagnosis_treat_msg), "");
    }

    public void hideEmptyView() {
        ErrorViewUtils.showContentView(lvTreat);
    }

    /**
     * Only itemView is registered with this listener, so any click reaching it records the
     * tracking event and then opens the search screen with mode 3.
     */
    @Override
    public void onClick(View v) {
        AppDataSync.trackEvent(getActivity(), "app_WP_mobileDiagnosis_receive_addProgram");
        RecipeMedicineSearchActivity.start(getActivity(), 3);
    }
}
