/*
 * Lets a user search clinics by name and ask to be linked to one. onCreate binds the views,
 * creates ClinicListPresenter with this activity as its callback, attaches an adapter over the
 * clinics field and requests all clinics. The presenter answers through showClinicList,
 * showClinicInfo and onNoClinic. Tapping a row asks for confirmation and calls
 * requestRelationClinic. On a success reply, the clinic's name and id go back to the caller as the
 * result and the clinic is removed from clinics.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.SearchResultClinicAdapter;
import com.braravan.clinic.app.bean.ClinicInfoBean;
import com.braravan.clinic.app.presenter.ClinicListPresenter;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.ClinicInfoCallback;

import java.util.ArrayList;
import java.util.List;

public class ApplyRelationClinicActivity extends BraraVanBaseActivity implements ClinicInfoCallback{

    @BindView(R.id.apply_relative_clinic_listview) ListView mListView;
    @BindView(R.id.img_return) ImageView returnImage;
    @BindView(R.id.cancel_search) Button mCancel;
    @BindView(R.id.img_cancel) ImageView mTextDelete;
    @BindView(R.id.search_edit) EditText mEditSearch;
    @BindColor(R.color.text_color_949494) int colorSubmit;
    @BindString(R.string.dialog_apply_relative) String dialogApplyRelative;

    /**
     * Holds the last searched text, so pressing search again with the same text does not filter
     * again.
     */
    private String lastKeyword = "";
    ClinicListPresenter presenter;
    private List<ClinicInfoBean> clinics = new ArrayList<>();
    SearchResultClinicAdapter adapter;
    String keyword = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_relative_clinic;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initListView, which needs mListView.
        ButterKnife.bind(this);
        presenter = new ClinicListPresenter(this);
        initListView();
        loadClinics();
    }

    @OnClick({R.id.img_return , R.id.cancel_search , R.id.img_cancel})
    public void onClicked(View view) {
        switch (view.getId()){
            case R.id.cancel_search:
            case R.id.img_return:
                finish();
                break;
            case R.id.img_cancel:
                // Clears the search box and hides the clear icon.
                setKeyword("");
                mTextDelete.setVisibility(View.GONE);
                break;
        }
    }

    @OnEditorAction(R.id.search_edit)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled. Returning true consumes it, and other actions return
        // false so the system handles them.
        if(actionId == EditorInfo.IME_ACTION_SEARCH ){
            InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(inputMethodManager.isActive()){
                inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            // Empty text or a repeat of lastKeyword ends here. For example, searching "east" twice
            // filters once. lastKeyword is not reset by the clear button.
            if(v.getText().toString().equals("") || lastKeyword.equals(v.getText().toString())){
                return true;
            }
            lastKeyword = v.getText().toString();
            searchByKeyword(v.getText().toString());
            return true;
        }
        return false;
    }

    @OnItemClick(R.id.apply_relative_clinic_listview)
    public void onItemClicked(AdapterView<?> parent, View view, int position, long id){
        // Name and id are read from clinics at the tapped position.
        String clinicName = clinics.get(position).getClinicName();
        String clinicId = clinics.get(position).getId();
        CommonDialog dialog = CommonDialog.newInstance()
                .setContent(dialogApplyRelative+clinicName+"吗?")
                .setCancelTextRes(R.string.common_dialog_no)
                .setConfirmButtonRes(R.string.common_dialog_ok, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // With a null id the confirm button neither sends a request nor closes the
                        // dialog.
                        if(clinicId!=null){
                            presenter.requestRelationClinic(clinicId);
                            dialog.safeDismiss();
                        }

                    }
                });
        dialog.showInActivity(ApplyRelationClinicActivity.this);
    }

    @Override
    public void showClinicList(List<ClinicInfoBean> clinicList) {
        adapter.setData(clinicList);
    }

    @Override
    public void showClinicInfo(String clinicId,String result) {
        // Success is recognised only by this exact server text; any other text is shown as a
        // toast.
        if(result.equals("添加成功")){
            //搜索结果页面 添加成功后刷新适配器
            showToast(result +",等待诊所同意!");
            //把刚加过的诊所从适配器移除
            int p = -1;
            for (int i = 0 ; i < clinics.size(); i++){
                if (clinics.get(i).getId().equals(clinicId)){
                    p = i;
                    break;
                }
            }
            // The result is set only when the clinic is found in clinics, and its name is read
            // before the item is removed.
            if (p != -1){
                // The caller (SelectPracticeClinicActivity) shows the applied clinic.
                Intent data = new Intent();
                data.putExtra("item", clinics.get(p).getClinicName());
                data.putExtra("itemId", clinicId);
                setResult(RESULT_OK, data);
                clinics.remove(p);
            }
            adapter.setData(clinics);
        }else {
            showToast(result);
        }
    }

    @Override
    public void onNoClinic() {
        CommonDialog dialog = CommonDialog.newInstance()
                .setContentRes(R.string.share_cancel)
                .setCancelTextRes(R.string.waiting_time_error_dialog_right)
                .setConfirmButtonRes(R.string.common_dialog_ok, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.safeDismiss();
                    }
                });
        dialog.showInActivity(this);
    }

    public void setKeyword(String string){
        mEditSearch.setText(string);
    }

    private void searchByKeyword(String keyword) {
        //用中英文逗号隔开
        String[] keywords = keyword.split(",|，");
        for (int i=0; i<keywords.length; i++){
            keywords[i] = keywords[i].trim();
        }
        List<ClinicInfoBean> result = new ArrayList<>();
        for (int i=0; i<clinics.size(); i++){
            ClinicInfoBean b = clinics.get(i);
            String c = b.getClinicName();
            if (c == null) continue;
            //是否匹配
            boolean match = false;
            // A clinic is kept if its name contains any non-empty keyword, case-sensitively. For
            // example, "north, east" keeps "Northeast Clinic" through "east" but not "East
            // Clinic". Input of only commas gives no keywords and an empty result.
            for (int j=0; j<keywords.length; j++){
                String k = keywords[j];
                if (k.isEmpty()) continue;
                if (c.indexOf(k) != -1){
                    match = true;
                    break;
                }
            }
            if (!match) continue;
            result.add(b);
        }
        adapter.setData(result);
    }

    //获取全部诊所
    private void loadClinics() {
        // Shows the current list at once, then requests all clinics from the presenter.
        this.adapter.setData(clinics);
        presenter.requestClinics();
    }

    private void initListView() {
        adapter = new SearchResultClinicAdapter(this, clinics);
        mListView.setAdapter(adapter);
    }
}
