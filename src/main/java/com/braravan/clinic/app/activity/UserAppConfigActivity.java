/*
 * Lists the user's work platforms with on/off toggles and reports each change through
 * AppPanelPresenter. initData loads the list, and showWorkPlatforms puts it on screen.
 * onConfigChanged stores the pending change and either reports it at once or waits for the confirm
 * dialog. On success, showWorkMessage writes the stored change into the list and posts
 * RefreshWorkPlatformEvent. The page registers with EventBus in initViews, closes itself on a
 * MYCONFIG_WDYG event, and unregisters in finish or onDestroy, whichever runs first.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.adapter.UserAppConfigAdapter;
import com.braravan.clinic.app.bean.WorkPlatformBean;
import com.braravan.clinic.app.event.RefreshWorkPlatformEvent;
import com.braravan.clinic.app.presenter.AppPanelPresenter;
import com.braravan.clinic.app.utils.KeyboardUtils;
import com.braravan.clinic.app.view.dialog.CommonDialog;
import com.braravan.clinic.app.view2.WorkPlatformCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists work platforms. A toggle that needs confirmation stores the pending change in fields that
 * the confirm listener of showConfirmDialog reads.
 */
public class UserAppConfigActivity extends PASwipeBackActivity implements
        UserAppConfigAdapter.OnConfigChangeListener, WorkPlatformCallback {

    AppPanelPresenter presenter;

    /**
     * showWorkPlatforms refills this list in place instead of replacing it, so the list object
     * handed to the adapter stays the same.
     */
    List<WorkPlatformBean> platforms = new ArrayList<>();
    UserAppConfigAdapter configAdapter;

    @BindView(R.id.lv_config)
    ListView lvConfig;

    //工作平台在platforms中的位置
    int platformIndex;
    //工作平台的code
    String platformCode;
    //工作平台是否选中
    boolean enabled;
    //工作平台名称
    String platformName;
    //当前点击的item的位置
    int selectedIndex = -1;

    /**
     * Puts the two extras that initData reads back.
     */
    public static void start(Context context, int index,String platformCode) {
        Intent intent = new Intent(context, UserAppConfigActivity.class);
        intent.putExtra("key_index", index);
        intent.putExtra("key_platform_code",platformCode);
        context.startActivity(intent);
    }


    private void initData() {
        configAdapter = new UserAppConfigAdapter(this, this, platforms);
        lvConfig.setAdapter(configAdapter);

        // start always supplies both extras, so getExtras() is non-null on that path. An index of
        // -1 marks a launch without one, and finish checks for that value.
        platformIndex = getIntent().getExtras().getInt("key_index", -1);
        platformCode = getIntent().getExtras().getString("key_platform_code","");


        presenter = new AppPanelPresenter(this);

        presenter.loadWorkPlatforms();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_user_app_config;
    }

    @Override
    protected void initViews() {
        // Checked first, because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.initViews();
        titleBar.setTopTitle(R.string.title_app_config);
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onConfigChanged(final int index, String platformCode, String platformName,
                                boolean checked) {
        WorkPlatformBean platform = platforms.get(index);
        this.platformIndex = index;
        // enabled is the state being requested, so it is always the opposite of checked.
        this.enabled = !checked;
        this.platformCode = platformCode;
        this.platformName = platformName;

        // Example: visibleStatus 0 with checked false sets enabled to true and asks to confirm
        // opening. visibleStatus 1 with checked true sets enabled to false and asks to confirm
        // closing. Any other pair is reported straight away.
        if (platform.getVisibleStatus() != 1 && !checked) {
            showConfirmDialog(getString(R.string.msg_confirm_open_work_platform));
        } else if (platform.getVisibleStatus() == 1 && checked) {
            showConfirmDialog(getString(R.string.msg_confirm_close_work_platform));
        } else {
            // The value !checked is the same as the enabled stored above.
            presenter.reportPlatformConfig(index, platformCode, platformName, !checked);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(RefreshWorkPlatformEvent event){
        // Other event types are ignored.
        if (event.type==RefreshWorkPlatformEvent.MYCONFIG_WDYG){
            finish();
        }
    }

    public void showConfirmDialog(String message) {
        CommonDialog confirmDialog = new CommonDialog();
        // Confirm reports the stored change; cancel puts the switch back as the panel stands.
        confirmDialog.init(message, getString(R.string.title_bar_cancel), null,
                getString(R.string.title_bar_confirm), new CommonDialog.ButtonClickListener() {
                    /**
                     * Cancel-side listener. The rows are bound again from their panels, whose
                     * status is unchanged.
                     */
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                        configAdapter.notifyDataSetChanged();
                    }
                }, new CommonDialog.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.dismiss();
                        // An empty platformCode sends nothing, and the dialog simply closes.
                        if (!TextUtils.isEmpty(platformCode)) {
                            presenter.reportPlatformConfig(platformIndex, platformCode, platformName, enabled);
                        }
                    }
                });
        // Shown through the support FragmentManager under the tag config_platform.
        confirmDialog.show(getSupportFragmentManager(), "config_platform");
    }

    /**
     * Holds a value and an index; onClick only dismisses the dialog. The class had two of these,
     * and one more that only dismissed and changed no activity state (like the cancel listener
     * above); nothing here registers them.
     */
    private static class DismissListener implements CommonDialog.ButtonClickListener {
        final String value;
        final int index;

        DismissListener(String value, int index) {
            this.value = value;
            this.index = index;
        }

        @Override
        public void onClick(CommonDialog dialog) {
            dialog.dismiss();
        }
    }

    @Override
    public void showWorkMessage(boolean isSuccess, String result) {
        if (isSuccess) {
            // The stored change is kept, so rows bound again later show it.
            platforms.get(platformIndex).setVisibleStatus(enabled ? 1 : 0);
            // Posted only after a successful report, carrying the USERCONFIG_WDYGSX type.
            EventBus.getDefault().post(new RefreshWorkPlatformEvent(RefreshWorkPlatformEvent.USERCONFIG_WDYGSX));
        }else {
            showToast(result);
            // If the error says at least one work platform must remain selected, the toggle at
            // platformIndex is marked through setToggleCheckedIndex and the index is kept in
            // selectedIndex.
            if (result != null && result.contains("您最少需要选择一个工作平台")){
                selectedIndex = platformIndex;
                configAdapter.setToggleCheckedIndex(platformIndex);
            }
        }
    }

    @Override
    public void showWorkPlatforms(boolean isSuccess, List<WorkPlatformBean> platformBeen,
                                  String enabledName) {
        if (isSuccess) {
            platforms.clear();
            // The old entries are dropped, so a reload never keeps stale platforms.
            platforms.addAll(platformBeen);
            configAdapter.notifyDataSetChanged();
        } else {
            showToast(enabledName);
        }
    }

    @Override
    public void finish() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The keyboard is hidden only when the launch gave no index and no toggle has since set
        // platformIndex.
        if(this.platformIndex == -1){
            KeyboardUtils.hideKeyboard(this);
        }
        super.finish();
        // overridePendingTransition only affects this exit when it is called right after finish,
        // so it must come after super.finish.
        overridePendingTransition(R.anim.activity_no_alpha, R.anim.activity_bottom_to_top);
    }

    @Override
    public void scrollToFinishActivity() {
        super.scrollToFinishActivity();
        // The swipe-to-close path uses the same exit animation as finish.
        overridePendingTransition(R.anim.activity_no_alpha, R.anim.activity_bottom_to_top);
    }
}
