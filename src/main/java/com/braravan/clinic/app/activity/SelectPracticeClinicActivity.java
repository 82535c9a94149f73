/*
 * Lets the doctor say what kind of practice clinic they have: a linked clinic, a clinic that is
 * not online yet, or another medical institution. Complete hands that choice back to the caller.
 * clinicStatus (0, 1 or 2) is the shared state. loadClinicState seeds it from the launch intent,
 * the popup's three options switch it and toggle between the linked-clinic row and the text input,
 * and Complete reads it to choose what to return. Picking or changing the linked clinic goes
 * through ApplyRelationClinicActivity, whose result sets selectedClinicName and hasRelationClinic.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.session.UserSession;

public class SelectPracticeClinicActivity extends PASwipeBackActivity {
    @BindView(R.id.rl_practice_clinic)
    RelativeLayout mRlPracticeClinic;
    @BindView(R.id.rl_selected_relation_clinic)
    RelativeLayout mRlSelectRc;
    @BindView(R.id.tv_practice_clinic)
    TextView mTvPracticeClinic;
    @BindView(R.id.tv_practice_clinic_context)
    TextView mTvPracticeClinicContent;
    @BindView(R.id.tv_change_relative_clinic)
    TextView mTvChangeRc;
    @BindView(R.id.tv_relative_clinic)
    TextView mTvRc;
    @BindView(R.id.apply_relation_clinic)
    Button mApplyRelativeClinic;
    @BindView(R.id.ll_relative_clinic)
    LinearLayout mLLOther;
    @BindView(R.id.edt_practice_clinic)
    EditText mPracticeClinicEdit;
    @BindString(R.string.complete)
    String strComplete;
    @BindString(R.string.been_relation_clinic)
    String strBeenRc;
    @BindString(R.string.pls_input_phone_for_clinic_manager)
    String strPhoneManagerHint;
    @BindString(R.string.other_clinic_hint)
    String strOtherClinicHint;
    /**
     * Request code for ApplyRelationClinicActivity. It is a constant, so it can serve as a case
     * label in onActivityResult.
     */
    public final int applyClinicRequestCode = 0;
    PopupWindow popupWindow;
    /**
     * Becomes true when a linked clinic is known, either from a "1" launch flag or from an apply
     * result. Complete with status 0 refuses to finish without it.
     */
    private boolean hasRelationClinic = false;
    /**
     * Defaults to 0, so without launch extras Complete requires a linked clinic.
     */
    private int clinicStatus = 0;
    String hasClinicFlag = "";
    String placeholderText = "";

    /**
     * Filled from the launch intent. The two "other" values refill the input whenever their popup
     * option is chosen.
     */
    String relationClinicName = "";
    String otherClinicName = "";
    String otherClinicTel = "";
    /**
     * Null until ApplyRelationClinicActivity returns. Once set, it takes precedence over
     * relationClinicName both on screen and in the result.
     */
    private String selectedClinicName;
    boolean canEdit = true;

    @Override
    protected int getLayoutId() {
        return R.layout.act_select_practice_clinic;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.select_practice_clinic);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnText(R.string.title_bar_complete);
        // Complete hands the choice back to the online certification screen: practice_class is the
        // clinic name (linked), the manager's phone (not online) or the institution name (other);
        // practice_class_type is clinicStatus and practice_isclinic "1" only for a linked clinic.
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (clinicStatus == 0) {
                    if (!hasRelationClinic) {
                        showToast(R.string.select_practice_clinic);
                        return;
                    }
                    // For example, with "A" from the launch intent and "B" picked later, "B" is
                    // returned.
                    intent.putExtra("practice_class", selectedClinicName != null ? selectedClinicName : relationClinicName);
                    intent.putExtra("practice_isclinic", "1");
                } else {
                    // The text is trimmed, so input made only of spaces counts as empty and keeps
                    // the screen open.
                    String text = mPracticeClinicEdit.getText().toString().trim();
                    if (text.length() == 0) {
                        // The hint shown matches the option: the manager's phone for status 1, the
                        // institution name for status 2.
                        showToast(clinicStatus == 1 ? strPhoneManagerHint : strOtherClinicHint);
                        return;
                    }
                    intent.putExtra("practice_class", text);
                    intent.putExtra("practice_isclinic", "0");
                }
                intent.putExtra("practice_class_type", clinicStatus);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @SuppressLint("NewApi")
    private void showPracticeClinicPopup() {
        // A tap on the row while the popup is showing only closes it, so the row toggles the
        // popup.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }
        View view = layoutInflater.inflate(R.layout.view_practice_clinic_select, null);
        final TextView yesView = (TextView) view.findViewById(R.id.tv_yes);
        final TextView notOnlineView = (TextView) view.findViewById(R.id.tv_not_online);
        final TextView otherView = (TextView) view.findViewById(R.id.tv_other);
        yesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Linked clinic: shows the chosen linked clinic, hides the input area and sets status 0.
                mTvPracticeClinicContent.setText("有");
                String contnet = strBeenRc + (selectedClinicName != null ? selectedClinicName : relationClinicName);
                mTvRc.setText(contnet);
                mRlSelectRc.setVisibility(View.VISIBLE);
                mLLOther.setVisibility(View.GONE);
                // This option does not check hasRelationClinic; that check happens only on
                // Complete.
                clinicStatus = 0;
                popupWindow.dismiss();
            }
        });

        notOnlineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLLOther.setVisibility(View.VISIBLE);
                mTvPracticeClinicContent.setText("诊所未上线");
                mRlSelectRc.setVisibility(View.GONE);
                // Switching options replaces whatever was typed with the value from the launch
                // intent: the phone here, the institution name for the other option.
                mPracticeClinicEdit.setText(otherClinicTel);
                clinicStatus = 1;
                popupWindow.dismiss();

            }
        });
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvPracticeClinicContent.setText("其他医疗机构");
                mLLOther.setVisibility(View.VISIBLE);
                mRlSelectRc.setVisibility(View.GONE);
                popupWindow.dismiss();
                mPracticeClinicEdit.setText(otherClinicName);
                clinicStatus = 2;
            }
        });

        // The option list is wrapped in a full-width layout with a translucent black background.
        // That wrapper's click listener dismisses the popup.
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        layoutParams.setMargins(0, 0, 0, 0);
        relativeLayout.addView(view, layoutParams);
        relativeLayout.setBackgroundColor(Color.parseColor("#4D000000"));
        popupWindow = new PopupWindow(relativeLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        // Drops the popup below the label, shifted 4 px right and down by the label's y offset
        // within its parent.
        popupWindow.showAsDropDown(mTvPracticeClinic, 4, (int) mTvPracticeClinic.getY());

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @OnClick({R.id.rl_practice_clinic, R.id.tv_change_relative_clinic, R.id.apply_relation_clinic})
    public void onClicked(View v) {
        // The practice row toggles the popup. The change link and the apply button both open the
        // same screen for choosing a linked clinic.
        switch (v.getId()) {
            case R.id.rl_practice_clinic:
                showPracticeClinicPopup();
                break;
            case R.id.tv_change_relative_clinic:
            case R.id.apply_relation_clinic:
                Intent intent = new Intent(this, ApplyRelationClinicActivity.class);
                intent.putExtra("doctorId", UserSession.getInstance().getDoctorInfo().getId());
                startActivityForResult(intent, applyClinicRequestCode);
                break;
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is not checked, so any return that carries data is taken as a choice.
        switch (requestCode) {
            case applyClinicRequestCode:
                if (data != null) {
                    String applyClinic = data.getStringExtra("item");
                    data.getStringExtra("itemId");
                    selectedClinicName = applyClinic;
                    String contnet = strBeenRc + applyClinic;
                    mTvRc.setText(contnet);
                    mRlSelectRc.setVisibility(View.VISIBLE);
                    // The apply button is hidden once a clinic is chosen; the change link stays
                    // available for picking again.
                    mApplyRelativeClinic.setVisibility(View.GONE);
                    // clinicStatus is not changed here. If the popup is on a text option, Complete
                    // still returns the typed text.
                    hasRelationClinic = true;
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Runs after binding because it writes to the bound views.
        loadClinicState();
    }

    // "1": linked to a clinic; "0": clinic not online or another medical institution
    private void loadClinicState() {
        // With no "hasClinic" extra, the defaults stay: status 0 and no linked clinic. A flag
        // other than "", "1" or "0" also leaves them.
        Intent in = getIntent();
        hasClinicFlag = in.getStringExtra("hasClinic");
        if (hasClinicFlag == null) {
            return;
        }

        if (hasClinicFlag.length() == 0) {
            hasRelationClinic = false;

            mTvPracticeClinicContent.setText("");
        } else if (hasClinicFlag.equals("1")) {
            hasRelationClinic = true;

            relationClinicName = in.getStringExtra("clinicName");
            mRlSelectRc.setVisibility(View.VISIBLE);
            mTvPracticeClinicContent.setText("有");
            String contnet = strBeenRc + relationClinicName;
            mTvRc.setText(contnet);
        } else if (hasClinicFlag.equals("0")) {
            hasRelationClinic = false;

            otherClinicName = in.getStringExtra("clinicOtherName");
            otherClinicTel = in.getStringExtra("clinicOtherTel");

            mLLOther.setVisibility(View.VISIBLE);
            if (otherClinicName != null && otherClinicName.length() > 0) {
                clinicStatus = 2;
                mTvPracticeClinicContent.setText("其他医疗机构");
                mPracticeClinicEdit.setText(otherClinicName);
            } else {
                clinicStatus = 1;
                mTvPracticeClinicContent.setText("诊所未上线");
                if(otherClinicTel == null)
                    return;
                mPracticeClinicEdit.setText(otherClinicTel);

            }
        }
    }
}
