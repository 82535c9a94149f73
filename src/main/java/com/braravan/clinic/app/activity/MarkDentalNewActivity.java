package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.bean.DentalExaminationBean;
import com.braravan.clinic.app.bean.ToothInspectionProjectBean;
import com.braravan.clinic.app.fragment.MarkDentalAdultFragment;
import com.braravan.clinic.app.fragment.MarkDentalChildFragment;
import com.braravan.clinic.app.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 *标记牙科
 */

public class MarkDentalNewActivity extends BraraVanBaseActivity {
    private MarkDentalChildFragment dentalChildFragment;
    private MarkDentalAdultFragment dentalAdultFragment;

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    private int[] tabTitles = {R.string.tooth_adult, R.string.tooth_child};
    private int[] adultTabTitles = {R.string.tooth_adult};

    int toothType; // 1小孩
    private int position;  //返回结果时带回的位置

    private DentalExaminationBean examinationBean; //牙科检查数据
    ArrayList<ToothInspectionProjectBean> projectBeans; //项目列表

    private ArrayList<Integer> toothIds = new ArrayList<>();

    private String acographyId = "";
    private String empiId = ""; //电子卡号


    private String toothIdsText = "";

    //进入到标记项目界面
    public static void startWithPosition(Activity act, int reqCode, int actFrom, int position, int toothType, ArrayList<Integer> toothIds) {
        Bundle bundle = new Bundle();
        bundle.putInt("actFrom", actFrom);
        bundle.putInt("toothType", toothType);
        bundle.putIntegerArrayList("toothArray", toothIds);
        bundle.putInt("position", position);
        ActivityNavigator.startForResult(act, MarkDentalNewActivity.class, bundle, reqCode);
    }
    /**
     * This works like startWithPosition but sends the project list as a Serializable instead of a
     * position. The caller gets a result through reqCode.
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
     * Started without a request code, so no result is delivered back to the caller.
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

    public String joinToothIds(List<Integer> toothIds) {
        for (Integer toothId: toothIds) {
            toothIdsText += toothId + ",";
        }
        return toothIdsText;
    }

    private native void f();

    private native void g();

    private native void h();

    /**
     * Child ids come first, then adult ids, as strings. For example, child [51] and adult [11]
     * give ["51", "11"].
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

    private native void j();

    /**
     * Refills the toothIds field in place and returns that same list, so earlier returned
     * references change too. With no examination or no teethValue, the list is empty. A
     * non-numeric toothId throws NumberFormatException.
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
    protected native int getLayoutId();

    // 完成牙齿选择和项目选择
    public void handleProjectSelected(ToothInspectionProjectBean projectBean) {
        ArrayList<Integer> teethArray = new ArrayList<>();

        teethArray.addAll(dentalChildFragment.getSelectedIds());
        teethArray.addAll(dentalAdultFragment.getSelectedTeeth());

        // 保存选择的结果, 传递到下一步
        Intent result = new Intent();
        result.putIntegerArrayListExtra("toothArray", teethArray);
        result.putExtra("toothInspectionProjectBean", projectBean);

        // Every mode ends in finish() below. Mode 1 opens ToothInspectionActivity first. Mode 0,
        // or any unlisted mode, sets no result.
        if (mode == 1) {
            ToothInspectionActivity.launchWithTeeth(this, ToothInspectionActivity.ACT_FROM_TOOTH_ARRAY, toothType, acographyId, empiId, examinationBean, teethArray, projectBean);
        } else if (mode == 2) {
            //先检查有没有选择牙齿
            if (teethArray.size() == 0) {
                // Cancel carries no intent, so the caller receives neither toothArray nor the
                // project.
                setResult(Activity.RESULT_CANCELED);
            } else {
                setResult(Activity.RESULT_OK, result);
            }
        } else if (mode == 3) {
            // position is sent back so the result can be matched to the item it was opened for.
            result.putExtra("position", position);

            //先检查有没有选择牙齿
            if (teethArray.size() == 0) {
                setResult(Activity.RESULT_CANCELED);
            } else {
                // Only the first id is returned, and child teeth come before adult teeth in
                // teethArray.
                result.putExtra("toothId", String.valueOf(teethArray.get(0))); //当前牙齿ID
                setResult(Activity.RESULT_OK, result);
            }
        }
        finish();
    }

    @Override
    protected native void initViews();

    @Override
    protected native void onCreate(Bundle savedInstanceState);
}
