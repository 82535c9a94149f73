/*
 * Shows three groups of treatment images taken from the host PatientTreatmentRecordActivity, each
 * in its own NineGridView inside a card. loadData pulls the three MedicalImageItem lists, wraps
 * each in a PatientTreatPictureAdapter, and builds a parallel LargePicData list from the image
 * paths in the same order. Tapping a picture opens LargeDisplayPicActivity with that group's full
 * list and the tapped position. Cards with no pictures are hidden, and an empty tip appears when
 * none remain.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.LargeDisplayPicActivity;
import com.braravan.clinic.app.activity.PatientTreatmentRecordActivity;
import com.braravan.clinic.app.adapter.PatientTreatPictureAdapter;
import com.braravan.clinic.app.bean.LargePicData;
import com.ixtatro.ninegrid.NineGridView;

import java.util.ArrayList;
import java.util.List;

public class PatientTreatPictureFragment extends AppFragment{
    @BindView(R.id.ngv_west_picture)
    NineGridView ngvWestPicture;
    @BindView(R.id.ngv_cn_picture)
    NineGridView ngvCnPicture;
    @BindView(R.id.ngv_mouth_picture)
    NineGridView ngvMouthPicture;
    @BindView(R.id.cv_west)
    CardView cvWest;
    @BindView(R.id.cv_chinese)
    CardView cvChinese;
    @BindView(R.id.cv_mouth)
    CardView cvMouth;
    @BindView(R.id.tv_empty_tip)
    View tvEmptyTip;
    private PatientTreatPictureAdapter westAdapter;
    private PatientTreatPictureAdapter cnAdapter;
    private PatientTreatPictureAdapter mouthAdapter;
    /**
     * Parallel to the adapters' image lists: index i here is the image at grid position i, which
     * the click listeners rely on.
     */
    private List<LargePicData> westPictures, cnPictures, mouthPictures;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_treat_picture, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The cast ties this fragment to PatientTreatmentRecordActivity; under another host it
        // throws ClassCastException. The three getters must return non-null lists, since size() is
        // called on each below.
        List<MedicalRecordFragment.MedicalImageItem> westMedicalImageItems = ((PatientTreatmentRecordActivity)getActivity()).getMedicalRecordImages();
        List<MedicalRecordFragment.MedicalImageItem> cnMedicalImageItems = ((PatientTreatmentRecordActivity)getActivity()).getPrescriptionImages();
        List<MedicalRecordFragment.MedicalImageItem> mouthMedicalImageItems = ((PatientTreatmentRecordActivity)getActivity()).getAttachmentImages();
        westAdapter = new PatientTreatPictureAdapter(getActivity(), westMedicalImageItems);
        cnAdapter = new PatientTreatPictureAdapter(getActivity(), cnMedicalImageItems);
        mouthAdapter = new PatientTreatPictureAdapter(getActivity(), mouthMedicalImageItems);
        ngvWestPicture.setAdapter(westAdapter);
        ngvCnPicture.setAdapter(cnAdapter);
        ngvMouthPicture.setAdapter(mouthAdapter);
        // Rebuilt on every loadData call, so reloading replaces the lists instead of appending.
        // The listeners read these fields when tapped, so they see the latest lists.
        westPictures = new ArrayList<>();
        for (int i = 0; i < westMedicalImageItems.size(); i++) {
            westPictures.add(new LargePicData(westMedicalImageItems.get(i).imgPath, ""));
        }
        cnPictures = new ArrayList<>();
        for (int i = 0; i < cnMedicalImageItems.size(); i++) {
            cnPictures.add(new LargePicData(cnMedicalImageItems.get(i).imgPath, ""));
        }
        mouthPictures = new ArrayList<>();
        for (int i = 0; i < mouthMedicalImageItems.size(); i++) {
            mouthPictures.add(new LargePicData(mouthMedicalImageItems.get(i).imgPath, ""));
        }

        setPictureClickListeners();
        // Must run after the lists are filled, since it decides visibility from their sizes.
        updateVisibility();
    }

    private void updateVisibility(){
        cvWest.setVisibility(westPictures.size() > 0 ? View.VISIBLE : View.GONE);
        cvChinese.setVisibility(cnPictures.size() > 0 ? View.VISIBLE : View.GONE);
        cvMouth.setVisibility(mouthPictures.size() > 0 ? View.VISIBLE : View.GONE);
        // isShown also needs every ancestor visible and the view attached to a window, so the tip
        // follows the cards' on-screen state at this moment, not only the list sizes; e.g. three
        // empty lists hide all cards and show the tip.
        tvEmptyTip.setVisibility(cvWest.isShown() || cvChinese.isShown() || cvMouth.isShown() ? View.GONE : View.VISIBLE);
    }

    private void setPictureClickListeners() {
        westAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter must tag each item view with its Integer position; the cast unboxes
                // it, and a missing tag throws.
                int position = (int) v.getTag();
                LargeDisplayPicActivity.launch(getActivity(), westPictures, position);
            }
        });
        cnAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                LargeDisplayPicActivity.launch(getActivity(), cnPictures, position);
            }
        });
        mouthAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                LargeDisplayPicActivity.launch(getActivity(), mouthPictures, position);
            }
        });
    }
}
