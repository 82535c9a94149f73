/*
 * Shows a prescription-type screen with two options, each opening HerbsPieceOrGrainAddActivity in
 * pieces or grain mode with the category id from the launch bundle. During setup it fetches drug
 * stock for doctorId and merges the returned items into a JSON cache in preferences, replacing
 * cached entries that have the same drug id. It registers with EventBus in initViews and
 * unregisters in onDestroy, and any ReceptionRefreshEvent closes it with RESULT_OK.
 */
package com.braravan.clinic.app.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.OnClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PASwipeBackActivity;
import com.braravan.clinic.app.api.ClinicApiRequests;
import com.braravan.clinic.app.api.ResponseCallback;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.bean.CMDrugStockBean;
import com.braravan.clinic.app.event.ReceptionRefreshEvent;
import com.braravan.clinic.app.model.response.CMDrugStockResponse;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.PrefsHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCMRecipeTypeActivity extends PASwipeBackActivity {

    /**
     * The latest stock result, replaced on each successful fetch.
     */
    private CMDrugStockResponse.CMDrugStockResult selectedStockResult; //drug stock result
    /**
     * doctorId comes from the session's clinic id; categoryId stays null when the launch extra is
     * missing or empty.
     */
    private String categoryId, doctorId = UserSession.getInstance().getClinicId();

    /**
     * Raw AsyncTask whose doInBackground and onPostExecute delegate to typed helpers. The
     * background step returns doctorId, and the UI-thread step requests stock with it. onDestroy
     * cancels it.
     */
    AsyncTask<Void, Void, String> loadTask = new AsyncTask() {
        protected String loadInBackground(Void... params) {
            return doctorId;
        }

        protected void onLoaded(String result) {
            requestDrugStock(categoryId, result);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadInBackground((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onLoaded((String) result);
        }
    };

    /**
     * Static accessors for code in the same package; setStockResult returns the value it stored.
     */
    static CMDrugStockResponse.CMDrugStockResult getStockResult(SelectCMRecipeTypeActivity activity) {
        return activity.selectedStockResult;
    }

    static CMDrugStockResponse.CMDrugStockResult setStockResult(SelectCMRecipeTypeActivity activity,
            CMDrugStockResponse.CMDrugStockResult result) {
        activity.selectedStockResult = result;
        return result;
    }

    static List<CMDrugStockBean> mergeDrugStocksOf(SelectCMRecipeTypeActivity activity, List<CMDrugStockBean> items,
            List<CMDrugStockBean> cpms) {
        return activity.mergeDrugStocks(items, cpms);
    }

    static void requestDrugStockOf(SelectCMRecipeTypeActivity activity, String categoryId, String userId) {
        activity.requestDrugStock(categoryId, userId);
    }

    static String getDoctorId(SelectCMRecipeTypeActivity activity) {
        return activity.doctorId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_cm_recipe_type;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * The category id travels under "acography_id", the same key initViews reads back.
     */
    public static void start(Fragment from, String categoryID, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("acography_id", categoryID);
        ActivityNavigator.startForResult(from, SelectCMRecipeTypeActivity.class, bundle, requestCode);
    }

    @Override
    public void initViews() {
        setTitle("开单");
        Intent intent = getIntent();
        // A missing or empty extra leaves categoryId unchanged.
        if (!TextUtils.isEmpty(intent.getStringExtra("acography_id"))) {
            categoryId = intent.getStringExtra("acography_id");
        }

        requestDrugStock(this.categoryId, this.doctorId);

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

    }

    @OnClick(R.id.ll_cm_pieces)
    public void onCMPiecesSelect() {
        HerbsPieceOrGrainAddActivity.launch(this, HerbsPieceOrGrainAddActivity.addTypePieces, this.categoryId);
    }

    @OnClick(R.id.ll_cm_grain)
    public void onCMGrainSelect() {
        HerbsPieceOrGrainAddActivity.launch(this, HerbsPieceOrGrainAddActivity.addTypeGrain, this.categoryId);
    }

    private void requestDrugStock(String categoryId, String userId) {
        ClinicApiRequests.queryCMDrugStock(userId, null).enqueue(new ResponseCallback<CMDrugStockResponse>() {
            @Override
            protected void onSuccess(CMDrugStockResponse data) {
                // A null response or result leaves both the field and the cache untouched.
                if (data == null || data.result == null) {
                    return;
                }
                SelectCMRecipeTypeActivity.setStockResult(SelectCMRecipeTypeActivity.this, data.result);
                // The herbs go into the cache the add screen searches, replacing cached ones by id.
                String json = PrefsHelper.getString(PrefsHelper.CM_DRUG_JSON);
                // An empty cache string starts from a new response object. A null dataSource on
                // either side becomes an empty list before merging.
                CMDrugStockResponse cache = TextUtils.isEmpty(json) ? new CMDrugStockResponse() : CMDrugStockResponse.fromJson(json);
                List<CMDrugStockBean> items = cache.dataSource == null ? new ArrayList<CMDrugStockBean>() : cache.dataSource;
                cache.dataSource = mergeDrugStocks(items, data.result.dataSource == null ? new ArrayList<CMDrugStockBean>() : data.result.dataSource);
                // The whole cache is re-serialised with Gson and written back under the same key.
                PrefsHelper.putString(PrefsHelper.CM_DRUG_JSON, new Gson().toJson(cache));
            }

            @Override
            protected void onError(String responseStatus, String resultDesc, boolean shouldDisMissLoading) {
                // On error, only the returned description is shown as a toast.
                Toast.makeText(SelectCMRecipeTypeActivity.this, resultDesc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldShowLoading() {
                return false;
            }
        });
    }

    /**
     * For each incoming item, the first cached item with the same drugId (ignoring case) is
     * collected, and all collected items are then removed before every incoming item is appended.
     * Cached [A, B] plus incoming [b, C] gives [A, b, C]. Incoming items with a null drugId match
     * nothing and are simply appended. The cached list is changed in place and returned.
     */
    private List<CMDrugStockBean> mergeDrugStocks(List<CMDrugStockBean> items, List<CMDrugStockBean> cpms) {
        List giftDrugs = new ArrayList<>();
        for (CMDrugStockBean cpm : cpms) {
            for (int i = 0; i < items.size(); i++) {
                if (cpm.drugId != null && cpm.drugId.equalsIgnoreCase(items.get(i).drugId)) {
                    giftDrugs.add(items.get(i));
                    break;
                }
            }
        }
        if (giftDrugs.size() > 0) {
            items.removeAll(giftDrugs);
        }
        items.addAll(cpms);
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 界面销毁，任务随之销毁
     */
    @Override
    protected void onDestroy() {
        // The task is cancelled and EventBus unregistered before super.onDestroy.
        loadTask.cancel(true);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ReceptionRefreshEvent event) {
        // Any non-null event ends this screen with RESULT_OK for the fragment that started it
        // through start().
        if (event != null) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
