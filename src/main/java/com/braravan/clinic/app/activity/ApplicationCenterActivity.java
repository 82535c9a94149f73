package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ListView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.WorkPlatformAdapter2;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.presenter.ApplicationPresenter;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view2.WorkPlatformView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类名 : ApplicationCenterActivity <br>
 * 描述 : 应用中心添加删除Activity <br>
 */

public class ApplicationCenterActivity extends BraraVanBaseActivity implements WorkPlatformView {
    private ApplicationPresenter presenter;
    private List<WorkPlatformBean> workPlatforms;
    /**
     * Three buckets keyed by string resource ids. onCreate creates them, and groupPlatforms and
     * notifyItemAdded call get() on them without a null check, so all three must exist before a
     * list arrives.
     */
    private SparseArray<List<WorkPlatformBean>> groupedPlatforms;
    private WorkPlatformAdapter2 adapter;
    private final String defaultTypeId = "10000";
    /**
     * Panel codes in this list always land in the "be open" bucket, whatever their config id is.
     * groupPlatforms calls contains() on it without a null check, so it must be set before the
     * first list is grouped. "jypz" is a panel the work platform knows but cannot open yet.
     */
    public static List<String> openPanelCodes = Arrays.asList("jypz");
    private ListView listView;
    private boolean addSucceeded;


    public ApplicationCenterActivity() {
        this.workPlatforms = new ArrayList();
        this.groupedPlatforms = new SparseArray();
        this.addSucceeded = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_application_center;
    }

    @Override
    protected void initViews() {
        titleBar.setTopTitle(R.string.app_center);
        titleBar.setLeftBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApplicationCenterActivity.this.finish();
            }
        });
        // The apps on the platform are shown or hidden in the app settings.
        titleBar.setRightBtnText(R.string.title_app_config);
        titleBar.setRightBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserAppConfigActivity.start(ApplicationCenterActivity.this, -1, "");
            }
        });
        this.initListView();
        this.initPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buckets are created here and reused for the whole screen; groupPlatforms only clears
        // them.
        this.groupedPlatforms.put(R.string.app_center_add, new ArrayList());
        this.groupedPlatforms.put(R.string.app_center_add_be_open, new ArrayList());
        this.groupedPlatforms.put(R.string.app_center_add_already, new ArrayList());
    }

    private void initListView() {
        this.adapter = new WorkPlatformAdapter2(this, this.workPlatforms, new WorkPlatformAdapter2.OnAddClickListener() {
            @Override
            public void onAddClick(int position) {
                // position indexes the flattened workPlatforms list and comes back unchanged in
                // showPlatformItem.
                presenter.addApplication(position, workPlatforms.get(position));
            }
        });
        this.listView = (ListView) this.findViewById(R.id.lv_application_center);
        this.listView.setAdapter(this.adapter);
    }

    private void initPresenter() {
        this.presenter = new ApplicationPresenter(this);
        this.presenter.loadApplicationCenter();
    }

    private void loadPlatforms() {
        this.presenter.loadApplicationCenter();
    }

    /**
     * Moves the item at position from "add" to "already" and rebuilds the flat list in the fixed
     * order add, be-open, already. An out-of-range position is ignored. Example: 3 add, 1 be-open
     * and 2 already; adding position 1 leaves 2 add and 3 already, and the item moves to index 5.
     */
    private void notifyItemAdded(int position) {
        if (position < 0 || position >= this.workPlatforms.size()) {
            return;
        }
        WorkPlatformBean item = this.workPlatforms.get(position);
        if (!this.groupedPlatforms.get(R.string.app_center_add).remove(item)) {
            return;
        }
        this.groupedPlatforms.get(R.string.app_center_add_already).add(item);

        this.workPlatforms.clear();
        this.workPlatforms.addAll(this.groupedPlatforms.get(R.string.app_center_add));
        this.workPlatforms.addAll(this.groupedPlatforms.get(R.string.app_center_add_be_open));
        this.workPlatforms.addAll(this.groupedPlatforms.get(R.string.app_center_add_already));
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Sorting rule: a code found in openPanelCodes goes to be-open; otherwise a blank
     * panelConfigId goes to add, and anything else goes to already. Null or empty input leaves all
     * three buckets empty.
     */
    private void groupPlatforms(List<WorkPlatformBean> platforms) {
        List<WorkPlatformBean> shouldOpenList = this.groupedPlatforms.get(R.string.app_center_add_be_open);
        List<WorkPlatformBean> canAddList = this.groupedPlatforms.get(R.string.app_center_add);
        List<WorkPlatformBean> alreadyAddList = this.groupedPlatforms.get(R.string.app_center_add_already);
        shouldOpenList.clear();
        canAddList.clear();
        alreadyAddList.clear();
        if (platforms != null && platforms.size() > 0) {
            for (WorkPlatformBean platform : platforms) {
                if (openPanelCodes.contains(platform.getPanelCode())) {
                    shouldOpenList.add(platform);
                } else if (StringUtils.isBlank(platform.getPanelConfigId())) {
                    canAddList.add(platform);
                } else {
                    alreadyAddList.add(platform);
                }
            }
        }

        // Same order as notifyItemAdded; adapter positions and the add callback depend on it.
        this.workPlatforms.clear();
        this.workPlatforms.addAll(this.groupedPlatforms.get(R.string.app_center_add));
        this.workPlatforms.addAll(this.groupedPlatforms.get(R.string.app_center_add_be_open));
        this.workPlatforms.addAll(this.groupedPlatforms.get(R.string.app_center_add_already));
    }

    @Override
    public void showPlatformList(boolean success, List<WorkPlatformBean> platforms) {
        this.hideProgress();
        if (success) {
            this.groupPlatforms(platforms);
            this.adapter.notifyDataSetChanged();
            // The timestamp is updated only after a successful load.
            this.presenter.updateTimeStamp();
        }

    }

    @Override
    public void showPlatformItem(boolean success, int position, WorkPlatformBean platform) {
        if (success) {
            // Remembered so finish() reports that something changed.
            this.addSucceeded = true;
            this.notifyItemAdded(this.workPlatforms.indexOf(platform));
            // The moved item still has no config id, which the adapter reads to mark an app as
            // added: reload the centre so every item carries its stored state.
            this.loadPlatforms();
        } else {
            this.showToast(R.string.toast_network_request_failed);
        }

    }

    /**
     * Back leaves through finish() too, so the work platform gets the result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("intent_need_refresh_platform", this.addSucceeded);
        // -1 is RESULT_OK. The flag is true if at least one add succeeded during this visit; the
        // work platform then reloads its apps.
        this.setResult(RESULT_OK, result);
        super.finish();
    }
}
