/*
 * A member search screen for mobile charges. Text typed into the top search view reaches the
 * package-level listener classes, which set searchKeyword and pageNo and call loadData. loadData
 * asks MobileChargePresenter for either waiting charges or unpaid members, depending on
 * searchType. The presenter answers through showChargeWaiting or showNotPayMembers, which append
 * each page to the shared items list behind the adapter. Event-bus events drive payment submission
 * and reloads from page 1.
 */
package com.braravan.clinic.app.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.PAMVPBaseActivity;
import com.braravan.clinic.app.adapter.BaseCommonAdapter;
import com.braravan.clinic.app.bean.MobileChargeNotPayMemberBean;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.MobileChargeDataChangeEvent;
import com.braravan.clinic.app.fragment.MobileChargePayFragment;
import com.braravan.clinic.app.fragment.MobileChargeRecordFragment;
import com.braravan.clinic.app.model.response.BaseResponse;
import com.braravan.clinic.app.model.response.MobileChargeWaittingResponse;
import com.braravan.clinic.app.presenter.MobileChargePresenter;
import com.braravan.clinic.app.presenter.WeakViewPresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.ListStateHelper;
import com.braravan.clinic.app.utils.ListUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.view.BaseCommonView;
import com.braravan.clinic.app.view.adapterview.MobileChargePayItemView;
import com.braravan.clinic.app.view.adapterview.MobileChargeRecordWaitItemView;
import com.braravan.clinic.app.view.dialog.ChargeConfirmDialog;
import com.braravan.clinic.app.view2.MobileChargeWaitView;
import com.braravan.clinic.app.widget.TopSearchView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileChargeSearchActivity extends PAMVPBaseActivity implements MobileChargeWaitView {
	
	@BindView(R.id.lv_con)
	PullToRefreshListView mPullToRefreshListView;
	
	@BindView(R.id.nodata)
	LinearLayout nodataView;
	
	@BindView(R.id.sv_search)
	TopSearchView svSearch;
	
	BaseCommonAdapter adapter;
	
	/**
	 * A raw list shared with the adapter and ItemClickListener. It holds waiting-pay beans or
	 * unpaid-member beans according to searchType. It is changed in place with clear and addAll,
	 * so the adapter keeps seeing the same instance.
	 */
	List items = new ArrayList<>();
	
	final int pageSize = 20;
	
	/**
	 * The next page to request, counting from 1. Resetting it to 1 before a load makes the
	 * response replace the rows. Each non-empty response raises it, so after pages 1 and 2 have
	 * loaded it is 3.
	 */
	int pageNo = 1;
	
	String defaultSettlementCode = UserSession.getInstance().getClinicId();
	
	/**
	 * A value of 2 selects waiting charges; any other value selects unpaid members. loadData, the
	 * adapter choice in initSearchViews and ItemClickListener all read it.
	 */
	int searchType = 2;
	
	/**
	 * A value of -1 means no row is chosen. onEvent(ChargeResult) submits a payment only when this
	 * holds an index into items.
	 */
	int selectedIndex = -1;
	
	private String searchKeyword, pendingCode,pendingKeyword;
	
	public static void startActivityForResult(Activity activity, int requestCode,View view) {
		Intent intent = new Intent(activity, MobileChargeSearchActivity.class);
		// The launched activity matches the shared element by this simple class name.
		activity.startActivityForResult(intent, requestCode, ActivityOptions.makeSceneTransitionAnimation(activity, view, MobileChargeSearchActivity.class.getSimpleName()).toBundle());
	}
	
	public static void start(Context activity, String pendingKeyword, String pendingCode) {
		Bundle bundle = new Bundle();
		Intent intent = new Intent(activity, MobileChargeSearchActivity.class);
		// Both extras are read back in initSearchViews, and the keyword pre-fills the search box.
		bundle.putString("keyword",pendingKeyword);
		bundle.putString("code", pendingCode);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.act_mobile_charge_search;
	}
	
	@Override
	protected boolean isTitleBarVisible() {
		return false;
	}
	
	protected MobileChargePresenter newSearchPresenter() {
		return new MobileChargePresenter(this);
	}
	
	@Override
	protected WeakViewPresenter createPresenter() {
		return newSearchPresenter();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initSearchViews();
	}
	
	/**
	 * Registered with the event bus from the base onCreate, so it receives charge-result and
	 * data-change events.
	 */
	@Override
	protected boolean useEventBus() {
		return true;
	}
	
	private void initSearchViews() {
		pendingKeyword = getIntent().getStringExtra("keyword");
		pendingCode = getIntent().getStringExtra("code");
		svSearch.setOnTextChangeListener(new TopSearchTextChangeListener(this));
		//设置提示文本
		svSearch.setHint("请输入会员姓名或手机号");
		svSearch.setIntputText(pendingKeyword);
		svSearch.setIntputSelection();
		svSearch.setOnSearchClickListener(new SearchListener(this));
		// The adapter type is chosen only here, so a later change to searchType would not swap the
		// row views.
		adapter = searchType == 2 ? new WaitPayAdapter(this, items) : new NotPayAdapter(this, items);
		mPullToRefreshListView.setAdapter(adapter);
		// Both pull directions are enabled. RefreshListener treats a pull-down as a reload from
		// page 1 and a pull-up as a fetch of the next page.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setEmptyView(nodataView);
		mPullToRefreshListView.setOnRefreshListener(new RefreshListener(this));
		mPullToRefreshListView.setOnItemClickListener(new ItemClickListener(this));
		// The view is found from the window's root view. Tapping it closes the screen and does not
		// search.
		svSearch.getRootView().findViewById(R.id.tv_search).setOnClickListener(new SearchClickListener(this));
	}
	
	/**
	 * Static accessors let the package-level listener classes set the private keyword and trigger
	 * loads.
	 */
	static String setSearchKeyword(MobileChargeSearchActivity activity, String keyword) {
		activity.searchKeyword = keyword;
		return keyword;
	}
	
	static void requestData(MobileChargeSearchActivity activity, boolean stateHolder) {
		activity.loadData(stateHolder);
	}
	
	/**
	 * The two presenter calls take their paging arguments in opposite orders: pageSize then pageNo
	 * for waiting charges, but pageNo then pageSize for unpaid members. The keyword is null after
	 * the search box has been emptied.
	 */
	private void loadData(boolean stateHolder) {
		MobileChargePresenter p = ((MobileChargePresenter) presenter);
		if (searchType == 2) {
			p.loadWaitingCharges(defaultSettlementCode, pageSize, pageNo, searchKeyword, "", "");
		} else {
			p.loadNotPayMembers(defaultSettlementCode, pageNo, pageSize, searchKeyword);
		}
	}
	
	@Override
	public void showChargeWaiting(MobileChargeWaittingResponse mobileChargeWaittingResponse) {
		// A presenter reply may arrive after the screen is destroyed, and in that case no view is
		// touched.
		if (!isDestroyed()) {
			// The refresh spinner is stopped even for a null response, so the list does not stay
			// stuck in its refreshing state.
			mPullToRefreshListView.onRefreshComplete();
			if (mobileChargeWaittingResponse != null) {
				// Old rows are dropped only on page 1. For example, with pageNo 1 and 20 new rows,
				// the list is cleared, 20 rows are added and pageNo becomes 2; page 2 then
				// appends.
				if (items.size() > 0 && pageNo == 1) {
					items.clear();
				}
				if (!ListUtils.isEmpty(mobileChargeWaittingResponse.getResult().dataSource)) {
					pageNo++;
					items.addAll(mobileChargeWaittingResponse.getResult().dataSource);
				} else if (pageNo > 1) {
					showToast(R.string.no_data_more);
				}
				adapter.notifyDataSetChanged();
			}
			// This runs for null responses too, so the empty view and the refresh mode follow
			// whatever items now holds.
			ListStateHelper.updateListState(nodataView, items, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
		}
	}
	
	@Override
	public void showNotPayMembers(BaseResponse<ArrayList<MobileChargeNotPayMemberBean>> arrayListBaseResponse) {
		if (!isDestroyed()) {
			mPullToRefreshListView.onRefreshComplete();
			if (arrayListBaseResponse != null) {
				// The same paging rules as in showChargeWaiting apply here, for the unpaid-member
				// list.
				if (items.size() > 0 && pageNo == 1) {
					items.clear();
				}
				if (!ListUtils.isEmpty(arrayListBaseResponse.getResult())) {
					pageNo++;
					items.addAll(arrayListBaseResponse.getResult());
				} else if (pageNo > 1) {
					showToast(R.string.no_data_more);
				}
				adapter.notifyDataSetChanged();
			}
			ListStateHelper.updateListState(nodataView, items, mPullToRefreshListView, PullToRefreshBase.Mode.BOTH);
		}
	}
	
	@Override
	public void showChargeWaitResult(BaseResponse<Object> response) {
		if (!isDestroyed()) {
			showToast(R.string.catch_up_success);
			// The notify list names only the two fragments. This activity's own
			// onEvent(MobileChargeDataChangeEvent) therefore ignores the event, and the list is
			// reloaded once, just below.
			ArrayList<String> extraNotifys = new ArrayList<>();
			extraNotifys.add(MobileChargePayFragment.class.getName());
			extraNotifys.add(MobileChargeRecordFragment.class.getName());
			EventBusUtil.post(new MobileChargeDataChangeEvent(extraNotifys));
			pageNo = 1;
			loadData(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onEvent(ChargeConfirmDialog.ChargeResult result) {
		// The method acts only on results whose requester is this class, and only while a row is
		// selected. The received amount is forwarded as its String.valueOf form.
		if (selectedIndex > -1 && !StringUtils.isEmpty(result.reqClassName) && result.reqClassName.equals(MobileChargeSearchActivity.class.getName())) {
			((MobileChargePresenter) presenter).submitPayment((MobileChargeNotPayMemberBean) items.get(selectedIndex), result.payType1, String.valueOf(result.receiveAmount1));
		}
	}
	
	@Subscribe(threadMode = ThreadMode.POSTING)
	public void onEvent(MobileChargeDataChangeEvent event) {
		// The list is reloaded from page 1 only when the event names this class among those to
		// notify.
		if (event.notifyClassNames.contains(MobileChargeSearchActivity.class.getName())) {
			pageNo = 1;
			loadData(true);
		}
	}
	
	//待办收费
	class WaitPayAdapter extends BaseCommonAdapter {
		
		public WaitPayAdapter(Context context, List data) {
			super(context, data);
		}
		
		@Override
		public BaseCommonView createItemView() {
			return new MobileChargeRecordWaitItemView(MobileChargeSearchActivity.this, false);
		}
	}
	
	//未支付
	class NotPayAdapter extends BaseCommonAdapter {

		public NotPayAdapter(Context context, List data) {
			super(context, data);
		}

		@Override
		public BaseCommonView createItemView() {
			// The class name given here is the same string that onEvent(ChargeResult) compares
			// reqClassName against.
			return new MobileChargePayItemView(MobileChargeSearchActivity.this, MobileChargeSearchActivity.class.getName());
		}
	}
}
