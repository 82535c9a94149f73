/*
 * Collects a written suggestion plus picked photos for the person given by the "tiaoma" and "name"
 * extras, and hands both to FeedbackPresenter. start packs the two strings into the intent.
 * onCreate binds the views, then initData builds the presenter and ImagePicker and fills the
 * header labels, then setUpViews runs. Submit checks the text and images before sending. Back
 * presses never finish directly but go through onSaveDone, and the presenter reports back through
 * the SaveStatusView callbacks.
 */
package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.bean.ImageItem;
import com.braravan.clinic.app.presenter.FeedbackPresenter;
import com.braravan.clinic.app.view2.SaveStatusView;
import com.braravan.clinic.app.utils.ImagePicker;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class MedicalInfoFeedBackActivity extends PASwipeBackActivity implements SaveStatusView{

    @BindView(R.id.et_content)
    EditText etContent;// 反馈建议
    @BindView(R.id.photos_gridview)
    GridView photosGridview;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    ImagePicker photoPicker;

    FeedbackPresenter feedbackPresenter;

    String barcode = "";
    String staffName = "";

    @BindView(R.id.tv_tiaoma)
    TextView tvTiaoma;
    @BindView(R.id.tv_name)
    TextView tvName;


    /**
     * The keys "tiaoma" and "name" must match the ones initData reads back.
     */
    public static void start(Context ctx, String tiaoma, String name) {
        Intent intent = new Intent(ctx, MedicalInfoFeedBackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("tiaoma", tiaoma);
        bundle.putString("name", name);
        intent.putExtras(bundle);
        ctx.startActivity(intent);
    }

    private void initData(){
        feedbackPresenter = new FeedbackPresenter(this);
        // The picker draws into photosGridview with at most 5 images in 4 columns, and picked
        // images reach it through onActivityResult.
        photoPicker = new ImagePicker(photosGridview,6).setMaxCount(5).setColumnCount(4).attach(this);

        barcode = IntentUtils.getStringExtra(this, "tiaoma");
        staffName = IntentUtils.getStringExtra(this, "name");

        // The formatted label text, not the raw extra, is what submit later reads back and sends.
        tvTiaoma.setText(getString(R.string.medical_tiaoma, barcode));
        tvName.setText(getString(R.string.medical_name, staffName));
    }
    private void setUpViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 软键盘弹出时调整布局

        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_medicalinfo_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initData and setUpViews, because both use bound views.
        ButterKnife.bind(this);
        initData();
        setUpViews();
    }

    /**
     * Scratch state for submit; feedbackId is never reassigned in this class, so the presenter
     * always receives an empty string.
     */
    private String feedbackId = "";
    private String content = "";
    private List<ImageItem> images = new ArrayList<>();

    @OnClick(R.id.tv_submit)
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_submit:
                // Trimming makes whitespace-only input count as empty in the check below.
                content = etContent.getText().toString().trim();
                images.clear();//提交先清除已经存在的集合
                // The list is refilled from the picker on every tap, so a resubmit uses the
                // current picks.
                images.addAll(photoPicker.getImageItems());
                //提交
                if (StringUtils.isEmpty(content)) {
                    showToast(getString(R.string.toast_edit_suggest));
                    return;
                }
                // Both text and at least one image are needed; if either is missing, the method
                // returns without calling the presenter.
                if (images == null || images.size() == 0) {
                    showToast("");
                    return;
                }
                // The sent text is the two formatted header labels joined straight onto the
                // suggestion with no separator; for example, labels "A" and "B" with text "C" give
                // "ABC".
                feedbackPresenter.submitWithImages(images, tvTiaoma.getText().toString() + "" + tvName.getText().toString() + "" + content, feedbackId);

                break;
        }
    }
    @Override
    @SuppressLint("ResourceAsColor")
    protected void initViews() {
        super.initViews();
        titleBar.setTopTitle(R.string.title_medical_feedback);
        // The left button goes through onBackPressed, so it follows the same save check as the
        // hardware back key.
        titleBar.setRightBtnVisibility(View.GONE);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onRestart() {
        photoPicker.reset();
        super.onRestart();
    }

    /**
     * Finishes whether done is true or false.
     */
    @Override
    public void onSaveResult(boolean done) {
        //保存是否完毕
        finish();
    }

    @Override
    public void onSaveRetry() {
        // Confirming the dialog reports an unfinished save to the presenter with
        // notifyFinished(false).
        CommonDialog dialog = CommonDialog.newInstance();
        dialog.setContentRes(R.string.quit_confirm)
                .setConfirmButtonRes(R.string.confirm, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // 确认退出，放弃已填写的反馈
                        feedbackPresenter.notifyFinished(false);
                    }
                });
        dialog.showInActivity(this);
    }

    @Override
    public void onSaveDone() {
        // If text is typed, the presenter's close() is called; if the box is empty,
        // notifyFinished(false) is reported directly.
        String suggest = etContent.getText().toString().trim();
        if (!suggest.isEmpty()) {
            feedbackPresenter.close();
        }else{
            feedbackPresenter.notifyFinished(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first, so the results of its own requests reach it.
        photoPicker.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker was attached to this activity in initData, so it is released here with the
        // same instance.
        photoPicker.release(this);
    }

    @Override
    public void onBackPressed() {
        onSaveDone();
    }
}
