/*
 * Lets the user mark teeth on adult and child tabs and then pick a treatment project or confirm
 * the selection, depending on actFrom. onCreate binds views, reads the extras and builds both tab
 * fragments from the initially selected tooth. For actFrom 1 and 2 the first-level projects are
 * fetched for the dialog, and choosing a project builds a TreatmentBean from it and the selected
 * teeth. finishAndReturn then opens the treatment screen (actFrom 1), returns the new treatment
 * (actFrom 2), or returns the selected teeth with the position (actFrom 3).
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.ToothFirstHandleProjectBean;
import com.braravan.clinic.app.bean.ToothSecondHandleProjectBean;
import com.braravan.clinic.app.bean.TreatmentBean;
import com.braravan.clinic.app.fragment.AdultFragment;
import com.braravan.clinic.app.fragment.ChildToothFragment;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.ToothHandleProjectDialog;

import java.util.ArrayList;
import java.util.List;

public class MarkToothActivity extends PASwipeBackActivity {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    /**
     * Titles follow the order in which setupTabs adds fragments: adult first, then child.
     */
    private int[] tabTitles = {R.string.tooth_adult, R.string.tooth_child};
    private ChildToothFragment childFragment;
    private AdultFragment adultFragment;
    private String acographyId; //病历记录ID
    private String empiId;      //电子卡号
    /**
     * Chooses the flow: 1 and 2 load projects for the dialog, 3 turns the right button into a
     * confirm; it is -1 when absent, and finishAndReturn then does nothing.
     */
    private int actFrom;

    private String tooth; //初始选中的牙齿
    private int position;  //返回结果时带回的位置
    private List<ToothFirstHandleProjectBean> firstHandleProjects; //一级项目列表

    /**
     * Replaced in readArguments by the "treatmentBeanList" extra; in actFrom 1 each new treatment
     * is appended and the list goes on to ToothHandleActivity.
     */
    private ArrayList<TreatmentBean> treatments = new ArrayList<>();
    /**
     * Holds the treatment built by the latest dialog confirmation; actFrom 2 returns it as the
     * result.
     */
    private TreatmentBean newTreatment = new TreatmentBean();


    /**
     * Preselects one tooth and carries position back in the actFrom 3 result.
     */
    public static void startWithTooth(Activity activity, int reqCode, int actFrom, int position, String tooth) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("position", position);
        bundle.putString("tooth", tooth);
        ActivityNavigator.startForResult(activity, MarkToothActivity.class, bundle, reqCode);
    }

    /**
     * Starts with only a record id, so no tooth is preselected.
     */
    public static void startWithAcography(Activity activity, int reqCode, int actFrom, String acographyId) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putString("acographyId", acographyId);
        ActivityNavigator.startForResult(activity, MarkToothActivity.class, bundle, reqCode);
    }
    /**
     * Starts without a request code and passes the existing treatments, which actFrom 1 extends
     * and forwards.
     */
    public static void startWithTreatments(Activity activity, int actFrom, int toothType, String acographyId, String empiId, ArrayList<TreatmentBean> treatments) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("toothType", toothType);
        bundle.putString("acographyId", acographyId);
        bundle.putString("empiId", empiId);
        bundle.putSerializable("treatmentBeanList", treatments);
        ActivityNavigator.start(activity, MarkToothActivity.class, bundle);
    }

    private void readArguments() {
        tooth = IntentUtils.getString(getIntent(), "tooth", "");
        actFrom = IntentUtils.getInt(getIntent(), "actFrom", -1);
        acographyId = IntentUtils.getString(getIntent(), "acographyId", "");
        empiId = IntentUtils.getString(getIntent(), "empiId", "");
        treatments = (ArrayList<TreatmentBean>)IntentUtils.getSerializable(getIntent(), "treatmentBeanList");
        position = IntentUtils.getInt(getIntent(), "position", -1);

        if (actFrom == 1 || actFrom == 2) {  //需要加载一级治疗项目
            loadFirstHandleProjects();
        } else if (actFrom == 3){
            // For actFrom 3 the right button becomes a confirm that returns the selected teeth
            // through finishAndReturn.
            titleBar.setRightBtnText(R.string.confirm);
            titleBar.setRightBtnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAndReturn();
                }
            });
        }
    }

    private void setupTabs() {
        // 创建恒牙、乳牙页面
        adultFragment = AdultFragment.newInstance(tooth);
        childFragment = ChildToothFragment.newInstance(tooth);

        // ViewPager和TabLayout关联
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles);
        adapter.addFragment(adultFragment);
        adapter.addFragment(childFragment);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // With two tabs the limit is 1, which keeps the other page alive so both fragments'
        // selections stay readable.
        mViewPager.setOffscreenPageLimit(tabTitles.length - 1);
        mTabLayout.setupWithViewPager(mViewPager);

        // TabLayout切换监听
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Scrolls the pager, with animation, to the item that tab.getPosition() gives.
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Child ids first, then adult ids, the same order used in the dialog listener and
     * finishAndReturn.
     */
    private ArrayList<Integer> collectToothIds() {
        ArrayList<Integer> toothIds = new ArrayList<>();
        toothIds.addAll(childFragment.getSelectedToothIds());
        toothIds.addAll(adultFragment.getSelectedIds());
        return toothIds;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_mark_tooth;
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleBar.setTopTitle(R.string.mark_dental);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnText(R.string.next_step);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHandleProjectDialog();
            }
        });
    }

    private void loadFirstHandleProjects() {
        ClinicApiRequests.queryToothFirstHandleProjects(UserSession.getInstance().getClinicId()).enqueue(new ResponseCallback<BaseResponse<List<ToothFirstHandleProjectBean>>>() {

            @Override
            protected void onSuccess(BaseResponse<List<ToothFirstHandleProjectBean>> data) {
                if (firstHandleProjects == null) {
                    firstHandleProjects = new ArrayList<>();
                }
                // The response list replaces any earlier value; when it is not empty, its first
                // entry is marked selected.
                firstHandleProjects = data.getResult();
                if (firstHandleProjects.size() > 0) {
                    firstHandleProjects.get(0).isSelected = true;
                }
            }

            @Override
            protected void onError(String code, String message, boolean isNetworkError) {
                super.onError(code, message, isNetworkError);
            }
        });
    }

    private void showHandleProjectDialog() {
        ToothHandleProjectDialog dialog = ToothHandleProjectDialog.newInstance();
        dialog.setSelectListener(new ToothHandleProjectDialog.OnProjectSelectedListener() {
            @Override
            public void onProjectSelected(ToothFirstHandleProjectBean firstProject, ToothSecondHandleProjectBean secondProject) {
                // Each confirmation creates a fresh newTreatment, and for actFrom 1 that object
                // is what goes into treatments.
                newTreatment = new TreatmentBean();
                newTreatment.treatmentName = secondProject.getTreatmentName();
                newTreatment.mdTreatmentID = secondProject.getTreatmentId();
                newTreatment.treatmentUnit = secondProject.getTreatmentUnitCode();
                newTreatment.treatmentPrice = secondProject.getTreatmentPrice();

                newTreatment.acographyID = acographyId;
                newTreatment.treatmentQty = 1; // 缺省一个
                // e.g. a price of "12.5" with quantity 1 gives "12.5"; a price string that is not
                // a number makes Float.parseFloat throw NumberFormatException.
                newTreatment.treatmentTotalPrice = "" + (Float.parseFloat(secondProject.getTreatmentPrice()) * newTreatment.treatmentQty); //小计为单价乘以数量
                ArrayList<Integer> temIds = new ArrayList<>();
                temIds.addAll(childFragment.getSelectedToothIds());
                temIds.addAll(adultFragment.getSelectedIds());
                // Ids are joined with a trailing comma, e.g. [51, 11] gives "51,11,". With no
                // teeth selected, position keeps the value a new TreatmentBean starts with.
                if (temIds != null && temIds.size() > 0) {
                   newTreatment.position = "";
                   for (int i = 0; i < temIds.size(); i++) {
                       newTreatment.position += temIds.get(i) + ",";
                   }
                }
                if (actFrom == 1) { //加入治疗项列表
                    treatments.add(newTreatment);
                }
                finishAndReturn();
            }
        });

        // When loading failed or never ran (actFrom 3), the dialog gets no first-level projects.
        if (firstHandleProjects != null) {
            dialog.setFirstProjects(firstHandleProjects);
        }

        dialog.show(this);
    }

    private void finishAndReturn() {
        ArrayList<Integer> temIds = new ArrayList<>();
        temIds.addAll(childFragment.getSelectedToothIds());
        temIds.addAll(adultFragment.getSelectedIds());
        // Opens the treatment screen and returns without finish, so this screen stays beneath it.
        if (actFrom == 1) { //进入治疗项界面
            ToothHandleActivity.launchWithTooth(this, ToothHandleActivity.FROM_LIST, acographyId, empiId, treatments, temIds);
            return;
        } else if (actFrom == 3) { //返回选中的牙齿
            Intent intent = new Intent();
            intent.putIntegerArrayListExtra("toothArray", temIds);
            intent.putExtra("position", position);

            // With no teeth the result is canceled, and the intent with position is not delivered.
            if (temIds.size() == 0) {
                setResult(Activity.RESULT_CANCELED);
            } else {
                setResult(Activity.RESULT_OK, intent);
            }
        } else if (actFrom == 2) { //返回新建的治疗项
            Intent intent = new Intent();
            // Reached only from the dialog's confirmation, so newTreatment is the bean just built
            // there.
            intent.putExtra("newTreatmentBean", newTreatment);
            setResult(Activity.RESULT_OK, intent);
        } else {
            // Any other actFrom leaves the screen open and sets no result.
            return;
        }
        finish();
    }

    @Override
    protected String getTitleText() {
        return "app_WP_mobileDiagnosis_receive";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first; readArguments must then run before setupTabs, because the
        // fragments are created from tooth.
        ButterKnife.bind(this);
        readArguments();
        setupTabs();
    }
}
