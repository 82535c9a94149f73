/*
 * Lets the user pick teeth on an adult tab and, when toothType is 1, also on a child tab, then
 * pick an inspection project from a dialog and pass both on. onCreate reads the extras into
 * fields, builds the tab fragments from the tooth ids, and fetches the project list unless the
 * caller supplied one. The title bar's next-step button opens the project dialog. Confirming it
 * calls handleProjectSelected, which gathers the selection from both fragments, opens the
 * inspection screen or sets a result depending on mode, and then finishes. The three static start
 * methods fill the extras that readExtras reads.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.TabPagerAdapter;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.fragment.MarkDentalAdultFragment;
import com.braravan.clinic.app.fragment.MarkDentalChildFragment;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.IntentUtils;
import com.braravan.clinic.app.view.dialog.ToothInspectionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *标记牙科
 */

public class MarkDentalNewActivity extends BraraVanBaseActivity {
    /**
     * Both fragments are created in initTabs whatever the tooth type, because getSelectedToothIds
     * and handleProjectSelected read selections from each of them.
     */
    private MarkDentalChildFragment dentalChildFragment;
    private MarkDentalAdultFragment dentalAdultFragment;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    /**
     * Titles follow the order in which initTabs adds fragments: adult first, then child.
     */
    private int[] tabTitles = {R.string.tooth_adult, R.string.tooth_child};
    private int[] adultTabTitles = {R.string.tooth_adult};

    /**
     * Only the value 1 adds the child tab and prunes fetched projects to child entries; any other
     * value shows the adult tab alone.
     */
    int toothType; // 1小孩
    /**
     * Defaults to -1 when the extra is absent; only mode 3 hands it to the fragments and back in
     * the result.
     */
    private int position;  //返回结果时带回的位置

    private DentalExaminationBean examinationBean; //牙科检查数据
    ArrayList<ToothInspectionProjectBean> projectBeans; //项目列表

    /**
     * Seeds both fragments; it stays empty when neither an examination nor a "toothArray" extra is
     * passed.
     */
    private ArrayList<Integer> toothIds = new ArrayList<>();

    private String acographyId = "";
    private String empiId = ""; //电子卡号


    private String toothIdsText = "";

    //进入到标记项目界面
    public static void startWithPosition(Activity act, int reqCode, int actFrom, int position, int toothType, ArrayList<Integer> toothIds) {
        // The caller's position is handed to the fragments and echoed back in the result when
        // actFrom makes the screen run in mode 3.
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("toothType", toothType);
        bundle.putIntegerArrayList("toothArray", toothIds);
        bundle.putInt("position", position);
        ActivityNavigator.startForResult(act, MarkDentalNewActivity.class, bundle, reqCode);
    }
    /**
     * Passing the project list here makes loadInspectionProjects skip the network request and use
     * the list unpruned.
     */
    public static void startWithProjects(Activity act, int reqCode, int actFrom, int toothType, ArrayList<Integer> toothIds, ArrayList<ToothInspectionProjectBean> toothInspectionProjectBeans) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("toothType", toothType);
        bundle.putIntegerArrayList("toothArray", toothIds);
        bundle.putSerializable("projectBeans", toothInspectionProjectBeans);
        ActivityNavigator.startForResult(act, MarkDentalNewActivity.class, bundle, reqCode);
    }
    /**
     * Starts without a request code; the examination's recorded teeth become the initial
     * selection, and acographyId, empiId and the examination are forwarded when mode 1 opens the
     * inspection screen.
     */
    public static void startWithExamination(Activity act, int actFrom, int toothType, String acographyId, String empiId, DentalExaminationBean examinationBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("toothType", toothType);
        bundle.putString("acographyId", acographyId);
        bundle.putString("empiId", empiId);
        bundle.putSerializable("dentalExaminationBean", examinationBean);
        ActivityNavigator.start(act, MarkDentalNewActivity.class, bundle);
    }

    /**
     * Joins with a trailing comma, e.g. [11, 21] gives "11,21,", and stores the text in
     * toothIdsText as well; an empty list yields an empty string.
     */
    public String joinToothIds(List<Integer> toothIds) {
        toothIdsText = "";
        for (Integer toothId: toothIds) {
            toothIdsText += toothId + ",";
        }
        return toothIdsText;
    }

    /**
     * Reads the extras. actFrom becomes the screen mode; teeth come from "toothArray" or, when an
     * examination is passed, from its recorded teeth.
     */
    private void readExtras() {
        // mode is copied from actFrom and is 0 when absent; 0 matches no branch in
        // handleProjectSelected, so confirming then just finishes the screen.
        mode = IntentUtils.getInt(getIntent(), "actFrom", 0);
        toothType = IntentUtils.getInt(getIntent(), "toothType", 0);
        position = IntentUtils.getInt(getIntent(), "position", -1);
        acographyId = IntentUtils.getString(getIntent(), "acographyId", "");
        empiId = IntentUtils.getString(getIntent(), "empiId", "");
        examinationBean = (DentalExaminationBean) IntentUtils.getSerializable(getIntent(), "dentalExaminationBean");
        projectBeans = (ArrayList<ToothInspectionProjectBean>) IntentUtils.getSerializable(getIntent(), "projectBeans");
        // An examination takes precedence: its recorded teeth replace any "toothArray" extra.
        if (examinationBean != null) {
            loadToothIds();
        } else if (getIntent().getIntegerArrayListExtra("toothArray") != null) {
            toothIds = getIntent().getIntegerArrayListExtra("toothArray");
        }
    }

    /**
     * Children get the adult and the child tab, adults only the adult tab.
     */
    private void initTabs() {
        // Mode 3 gives both fragments the position so it can travel with the selection.
        if (mode == 3) {
            dentalAdultFragment = MarkDentalAdultFragment.newInstance(toothIds, mode, position);
            dentalChildFragment = MarkDentalChildFragment.newInstanceWithPosition(toothIds, mode, position);
        } else {
            dentalAdultFragment = MarkDentalAdultFragment.newInstance(toothIds, mode);
            dentalChildFragment = MarkDentalChildFragment.newInstance(toothIds, mode);
        }

        int[] titles = toothType == 1 ? tabTitles : adultTabTitles;
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), titles);
        adapter.addFragment(dentalAdultFragment);
        if (toothType == 1) {
            adapter.addFragment(dentalChildFragment);
        }
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0);
        // The limit equals the page count, so every page stays alive and its selection can be read
        // even while it is off screen.
        mViewPager.setOffscreenPageLimit(titles.length);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                // Scrolls the pager, with animation, to the item that tab.getPosition() gives.
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });
    }

    /**
     * Loads inspection projects unless the caller passed them. For child teeth (toothType 1), it
     * prunes every level to entries whose isBabySymptom is 1. Adults keep the full list.
     */
    private void loadInspectionProjects() {
        // A caller-supplied list is used as it is, without the child-tooth pruning below.
        if (projectBeans != null) {
            return;
        }
        ClinicApiRequests.queryToothInspectionProjects(UserSession.getInstance().getClinicId()).enqueue(new ResponseCallback<BaseResponse<List<ToothInspectionProjectBean>>>() {
            @Override
            protected void onSuccess(BaseResponse<List<ToothInspectionProjectBean>> data) {
                if(projectBeans == null)
                    projectBeans = new ArrayList<>();
                // The response list replaces any earlier value; it is cast to ArrayList, so the
                // result must be an ArrayList instance.
                projectBeans = (ArrayList<ToothInspectionProjectBean>) data.getResult();
                // 儿童牙齿只保留儿童类别的各级项目
                if(toothType == 1 && projectBeans != null && projectBeans.size() > 0)
                {
                    // After each remove the index steps back so the element that shifted into the
                    // freed slot is checked next; e.g. with flags [1, 0, 1], index 1 is removed, i
                    // drops to 0, and the loop's increment checks the former third entry at index
                    // 1.
                    for(int i = 0; i < projectBeans.size(); i++)
                    {
                        if(projectBeans.get(i).getIsBabySymptom() != 1)
                        {
                            projectBeans.remove(i);
                            i--;
                        } else
                        {
                            // Second and third levels are pruned the same way, and only under
                            // first-level entries that were kept.
                            for(int j = 0; j < projectBeans.get(i).getDwsDentalExamItemSecondLevels().size(); j++)
                            {
                                if(projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getIsBabySymptom() != 1)
                                {
                                    projectBeans.get(i).getDwsDentalExamItemSecondLevels().remove(j);
                                    j--;
                                } else
                                {
                                    for(int k = 0; k < projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().size(); k++)
                                        if(projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().get(k).getIsBabySymptom() != 1)
                                        {
                                            projectBeans.get(i).getDwsDentalExamItemSecondLevels().get(j).getDwsDentalExamItemThirdLevels().remove(k);
                                            k--;
                                        }

                                }
                            }

                        }
                    }

                }
            }

            @Override
            protected void onError(String code, String message, boolean isNetworkError) {
                // On failure projectBeans stays null, so showInspectionProjects opens the dialog
                // without setting a project list.
                super.onError(code, message, isNetworkError);
            }
        });
    }

    /**
     * Child selections come first, then adult ones, each turned into its decimal string for the
     * dialog's tooth tags.
     */
    private ArrayList<String> getSelectedToothIds() {
        ArrayList<Integer> teethArray = new ArrayList<>();
        ArrayList<String> teethStringArray = new ArrayList<>();

        teethArray.addAll(dentalChildFragment.getSelectedIds());
        teethArray.addAll(dentalAdultFragment.getSelectedTeeth());
        for (Integer teeth:teethArray) {
            teethStringArray.add("" + teeth);
        }
        return teethStringArray;
    }

    /**
     * Shows the inspection projects for the selected teeth; confirming hands the project to
     * handleProjectSelected.
     */
    private void showInspectionProjects() {
        ToothInspectionDialog dialog = ToothInspectionDialog.newInstance();
        if (projectBeans != null) {
            dialog.setProjects(projectBeans);
        }
        dialog.addToothTags(getSelectedToothIds());
        dialog.show(this, new ToothInspectionDialog.ConfirmListener() {
            @Override
            public void onConfirm(ToothInspectionProjectBean projectBean)
            {
                handleProjectSelected(projectBean);
            }
        });
    }

    /**
     * Rebuilds toothIds in place from the examination's teethValue entries and returns that same
     * list. Each toothId string must parse as an integer, or Integer.parseInt throws
     * NumberFormatException.
     */
    private ArrayList<Integer> loadToothIds() {
        if (toothIds == null) {
            toothIds = new ArrayList<>();
        } else {
            toothIds.clear();
        }

        if (examinationBean != null && examinationBean.teethValue != null) {
            for (int i = 0; i < examinationBean.teethValue.size(); i++) {
                toothIds.add(Integer.parseInt(examinationBean.teethValue.get(i).toothId));
            }
        }

        return toothIds;
    }

    // 界面模式
    public int mode = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_mark_tooth;
    }

    // 完成牙齿选择和项目选择
    public void handleProjectSelected(ToothInspectionProjectBean projectBean) {
        // Child ids first, then adult ids, the same order as getSelectedToothIds.
        ArrayList<Integer> teethArray = new ArrayList<>();

        teethArray.addAll(dentalChildFragment.getSelectedIds());
        teethArray.addAll(dentalAdultFragment.getSelectedTeeth());

        // 保存选择的结果, 传递到下一步
        Intent result = new Intent();
        result.putIntegerArrayListExtra("toothArray", teethArray);
        result.putExtra("toothInspectionProjectBean", projectBean);

        // Mode 1 hands teeth and project to ToothInspectionActivity instead of setting a result;
        // this screen still finishes below.
        if (mode == 1) {
            ToothInspectionActivity.launchWithTeeth(this, ToothInspectionActivity.ACT_FROM_TOOTH_ARRAY, toothType, acographyId, empiId, examinationBean, teethArray, projectBean);
        } else if (mode == 2) {
            //先检查有没有选择牙齿
            if (teethArray.size() == 0) {
                // An empty selection cancels rather than returning a project with no teeth.
                setResult(Activity.RESULT_CANCELED);
            } else {
                setResult(Activity.RESULT_OK, result);
            }
        } else if (mode == 3) {
            // Only the OK branch sends this intent, so position reaches the caller only when at
            // least one tooth is selected.
            result.putExtra("position", position);

            //先检查有没有选择牙齿
            if (teethArray.size() == 0) {
                setResult(Activity.RESULT_CANCELED);
            } else {
                // Only the first id is sent as toothId; because child ids are listed first, a
                // selected child tooth wins over an adult one.
                result.putExtra("toothId", String.valueOf(teethArray.get(0))); //当前牙齿ID
                setResult(Activity.RESULT_OK, result);
            }
        }
        // Every mode finishes here, including modes outside 1 to 3, which set no result.
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();

        titleBar.setTopTitle(R.string.mark_dental);
        titleBar.setRightBtnVisibility(View.VISIBLE);
        titleBar.setRightBtnTextColor(R.color.common_view_highlight_color);
        titleBar.setRightBtnText(R.string.next_step);
        // The next-step button opens the project dialog, whose confirmation leads to
        // handleProjectSelected.
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showInspectionProjects();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras must be read before initTabs, since the fragments are built from toothIds, mode
        // and position.
        readExtras();
        initTabs();
        loadInspectionProjects();
    }
}
