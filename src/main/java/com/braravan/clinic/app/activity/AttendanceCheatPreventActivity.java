/*
 * Lets the user choose one of three attendance anti-cheat modes (codes 0, 1 and 2) and save that
 * choice. On create, the views are bound and the presenter is asked for the current setting;
 * showCheatPrevent records it as savedType and selects it. Each selection updates the check marks,
 * the explanatory text and the confirm button, which appears active only while selectedType
 * differs from savedType. Confirming hands the selection to the presenter, with an extra
 * non-cancellable dialog when switching to code 0, and finishSave then makes the new value the
 * saved one.
 */
package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.bean.AttendanceCheatPreventBean;
import com.braravan.clinic.app.presenter.AttendanceCheatPresenter;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.AttendanceCheatPreventView;

/**
 * 考勤防作弊
 */

public class AttendanceCheatPreventActivity extends PAMVPBaseActivity implements AttendanceCheatPreventView{

    @BindView(R.id.iv_type_none)
    ImageView mIvTypeNone;
    @BindView(R.id.iv_type_single_user)
    ImageView mIvTypeSingleUser;
    @BindView(R.id.iv_type_phone_bind)
    ImageView mIvTypePhoneBind;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_type_tips)
    TextView mTvTypeTips;

    /**
     * Value last loaded or saved; it is the baseline that decides whether confirm does anything.
     */
    private int savedType = 0;

    private int selectedType = 0;

    /**
     * True only while selectedType differs from savedType; onConfirmClicked returns without acting
     * when it is false.
     */
    private boolean changed = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_cheat_prevent;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void showCheatPrevent(AttendanceCheatPreventBean response) {
        savedType = response.preventType;
        // Because savedType is stored first, selecting it leaves the screen marked unchanged with
        // confirm greyed out.
        selectType(savedType);
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.attendance_cheat_prevent);
    }

    @Override
    protected AttendanceCheatPresenter createPresenter() {
        return new AttendanceCheatPresenter(this);
    }

    @Override
    public void finishSave() {
        showToast(R.string.tips_attendance_setting_success);
        // The saved value is updated first so that later selections are compared against the new
        // setting.
        savedType = selectedType;
        changed = false;
        mBtnConfirm.setBackgroundResource(R.drawable.selector_common_disable_bg_4dp_radius);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Loading has to follow binding, because showCheatPrevent writes into the bound views.
        initPresenter();
    }

    @OnClick({R.id.ll_type_none, R.id.ll_type_single_user, R.id.ll_type_phone_bind, R.id.btn_confirm})
    public void onClick(View view) {
        int type;
        // Each row maps to a fixed code (none 0, single user 1, phone bind 2); the confirm button
        // leaves the selection as it is.
        switch (view.getId()) {
            case R.id.ll_type_none:
                type = 0;
                selectType(type);
                break;
            case R.id.ll_type_single_user:
                type = 1;
                selectType(type);
                break;
            case R.id.ll_type_phone_bind:
                type = 2;
                selectType(type);
                break;
            case R.id.btn_confirm:
                onConfirmClicked();
                break;
        }
    }

    /**
     * Shows exactly one check mark. Codes 1 and 2 also show their title and tip text, while 0 and
     * any unknown code hide both. Example: selecting 2 while savedType is 0 shows the phone-bind
     * tip and turns confirm orange.
     */
    private void selectType(int type) {
        selectedType = type;
        switch (selectedType) {
            case 1:
                mIvTypeNone.setVisibility(View.GONE);
                mIvTypeSingleUser.setVisibility(View.VISIBLE);
                mIvTypePhoneBind.setVisibility(View.GONE);
                mTvType.setVisibility(View.VISIBLE);
                mTvTypeTips.setVisibility(View.VISIBLE);
                mTvType.setText(R.string.attendance_type_single_user);
                mTvTypeTips.setText(R.string.attendance_tips_single_user);
                break;
            case 2:
                mIvTypeNone.setVisibility(View.GONE);
                mIvTypeSingleUser.setVisibility(View.GONE);
                mIvTypePhoneBind.setVisibility(View.VISIBLE);
                mTvType.setVisibility(View.VISIBLE);
                mTvTypeTips.setVisibility(View.VISIBLE);
                mTvType.setText(R.string.attendance_type_phone_bind);
                mTvTypeTips.setText(R.string.attendance_tips_phone_bind);
                break;
            case 0:
            default:
                mIvTypeNone.setVisibility(View.VISIBLE);
                mIvTypeSingleUser.setVisibility(View.GONE);
                mIvTypePhoneBind.setVisibility(View.GONE);
                mTvType.setVisibility(View.GONE);
                mTvTypeTips.setVisibility(View.GONE);
                break;

        }
        updateConfirmButton();
    }

    /**
     * The base class's presenter field is cast to the type that createPresenter returns.
     */
    private void initPresenter() {
        ((AttendanceCheatPresenter) presenter).loadCheatPrevent();
    }

    private void updateConfirmButton() {
        if (selectedType == savedType) {
            changed = false;
            mBtnConfirm.setBackgroundResource(R.drawable.selector_common_disable_bg_4dp_radius);
        } else {
            changed = true;
            mBtnConfirm.setBackgroundResource(R.drawable.selector_common_orange_bg_4dp_radius);
        }
    }

    private void onConfirmClicked() {
        if (changed) {
            // Turning protection off needs explicit confirmation, and the dialog cannot be
            // cancelled by the back key or a touch outside it.
            if (selectedType == 0) {
                // 取消规则并保存
                final CommonDialog dialog = CommonDialog.newInstance();
                dialog.setTitleRes(R.string.cancel_cheat_prevent)
                        .setContentRes(R.string.cancel_cheat_prevent_tips);
                dialog.setCancelButtonRes(R.string.cancel, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                    }
                }).setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                        ((AttendanceCheatPresenter) presenter).removeAttendance(selectedType);
                    }
                }).setCancelable(false);
                dialog.showInActivity(this);
            } else {
                ((AttendanceCheatPresenter) presenter).removeAttendance(selectedType);
            }
        }
    }
}
