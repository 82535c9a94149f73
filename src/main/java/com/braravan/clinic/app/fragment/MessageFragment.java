/*
 * Lists three message groups, for types 1, 2 and 3, with unread counts loaded by the message
 * presenter, and drives the tab's red point through RedPointEvent. Loads start on resume, on
 * pull-down, when the tab is shown again, on refreshMessages and on the two bus events. Each
 * answer arrives in showMessageGroups, which rebuilds the list and the unread total. Tapping a row
 * marks that group read, updates the count locally and opens the message screen for its type.
 * onCreateView binds the views and onActivityCreated builds the presenter and adapter, which the
 * later callbacks rely on.
 */
package com.braravan.clinic.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.AppFragment;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.MsgActivity;
import com.braravan.clinic.app.adapter.MsgCenterAdapter;
import com.braravan.clinic.app.bean.MessgBean;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.presenter.MessagePresenter;
import com.braravan.clinic.app.view2.MessageGroupView;
import com.braravan.clinic.app.event.AddRolesEvent;
import com.braravan.clinic.app.event.ChangeMainTabEvent;
import com.braravan.clinic.app.event.EventBusUtil;
import com.braravan.clinic.app.event.RedPointEvent;
import com.braravan.clinic.app.utils.ActivityNavigator;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends AppFragment implements MessageGroupView {
    @BindView(R.id.tb_app_title)
    TitleBar mTitleBar;
    @BindView(R.id.msg_list)
    PullToRefreshListView mMsgListView;

    /**
     * Order matters: the three types fill list rows 0, 1 and 2, and the click handler relies on
     * that.
     */
    int[] messageTypes = new int[]{1, 2, 3};
    List<MsgGroup> groups = new ArrayList<>();
    MsgCenterAdapter adapter;
    MessagePresenter presenter;
    /**
     * Sum of unread counts over all groups, recomputed after each load and after each tap on an
     * unread group.
     */
    int unreadTotal = 0;
    /**
     * Lets onResume tell the first resume apart from later ones.
     */
    boolean firstResume = true;

    /**
     * The three message types are listed, without counts, until the groups arrive.
     */
    void onPreInit() {
        groups.clear();
        for (int messageType : messageTypes) {
            groups.add(new MsgGroup(messageType));
        }
    }

    private void initTitleBar() {
        mTitleBar.setLeftBtnVisibility(View.GONE);
        mTitleBar.setRightBtnVisibility(View.GONE);
        mTitleBar.setTopTitle(R.string.message_title);
    }

    public void refreshMessages() {
        // Reloads the groups on demand, passing the same false flag as every load except the first
        // resume.
        presenter.loadMsgGroups(false);
    }

    private void initListeners() {
        mMsgListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadMsgGroups(false);
            }

            // Only pull-down reloads; pulling up does nothing.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        mMsgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // skip the list header
                position -= 1;
                // Logs one analytics event for each of the three rows; other positions log
                // nothing.
                switch (position) {
                    case 0:
                        AppDataSync.trackEvent(getActivity(), "app_MSG_systemMsg");
                        break;
                    case 1:
                        AppDataSync.trackEvent(getActivity(), "app_MSG_businessMsg");
                        break;
                    case 2:
                        AppDataSync.trackEvent(getActivity(), "app_MSG_actMsg");
                        break;
                    default:
                        break;
                }
                MsgGroup group = groups.get(position);
                // Only an unread group is marked read through the presenter. Its count is zeroed
                // here at once, so the row updates without waiting for a reload.
                if (group.getUnReadTotal() != 0) {
                    int messageId = group.getMessageTypeId();
                    presenter.markMsgRead(String.valueOf(messageId));
                    group.setUnReadTotal(0);
                    adapter.setGroups(groups);
                }
                // Recounts only if something was unread, and clears the red point once the total
                // reaches 0. Example: counts 2, 0, 3 give 5. Tapping the first row leaves 3 and
                // posts no event; tapping the third row then gives 0 and posts the clear.
                if (unreadTotal != 0) {
                    // 设置小红点
                    unreadTotal = 0;
                    for (MsgGroup g : groups) {
                        unreadTotal += g.getUnReadTotal();
                    }
                    if (unreadTotal == 0) {
                        EventBusUtil.post(new RedPointEvent(0, false));
                    }
                }

                Bundle bundle = new Bundle();
                // The opened screen receives the group's type id under the key messageType.
                bundle.putInt("messageType", groups.get(position).getMessageTypeId());
                ActivityNavigator.startActivityWithExtras(getActivity(), MsgActivity.class, bundle);
            }
        });
    }

    @Override
    protected String getPageName() {
        return "app_MSG";
    }

    @Override
    public void showMessageGroups(List<MsgGroup> groups) {
        mMsgListView.onRefreshComplete();

        // Starts from the three default groups, then fills each slot with the first returned group
        // that has the same type id. Types missing from the answer keep the default group, and
        // returned groups of other types are dropped.
        this.groups.clear();
        this.groups.add(new MsgGroup(1));
        this.groups.add(new MsgGroup(2));
        this.groups.add(new MsgGroup(3));
        if (groups != null && groups.size() != 0) {
            for (int i = 0; i < this.groups.size(); i++) {
                int msgType = this.groups.get(i).getMessageTypeId();
                for (int j = 0; j < groups.size(); j++) {
                    MsgGroup group = groups.get(j);
                    if (group.getMessageTypeId() == msgType) {
                        this.groups.set(i, group);
                        break;
                    }
                }
            }
        }

        // 设置小红点
        unreadTotal = 0;
        for (MsgGroup group : this.groups) {
            unreadTotal += group.getUnReadTotal();
        }
        if (unreadTotal > 0) {
            EventBusUtil.post(new RedPointEvent(0, true));
        } else {
            EventBusUtil.post(new RedPointEvent(0, false));
        }

        adapter.setGroups(this.groups);
    }

    @Override
    public void showMessages(List<MessgBean> messgs) {

    }

    @Override
    public void onMessagesRead() {
    }

    @Override
    public void hideProgress() {
        // Also ends the pull indicator whenever progress is hidden.
        super.hideProgress();
        mMsgListView.onRefreshComplete();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The three default groups exist before the adapter is given them, so the list shows all
        // three rows before the first answer.
        onPreInit();
        presenter = new MessagePresenter(this);
        // An adapter left from an earlier view is reused and set on the new list view.
        if (adapter == null) {
            adapter = new MsgCenterAdapter(getActivity(), groups);
        }
        mMsgListView.setAdapter(adapter);
        initTitleBar();
        initListeners();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_msg_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddRolesEvent event) {
        // Only an event that asks for an account change reloads the groups, and it does so with a
        // new presenter.
        if (event.isNeedChangeAccount()) {
            presenter = new MessagePresenter(MessageFragment.this);
            presenter.loadMsgGroups(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(ChangeMainTabEvent event) {
        // Every tab change rebuilds the presenter and reloads the groups.
        presenter = new MessagePresenter(this);
        presenter.loadMsgGroups(false);
    }

    /**
     * The main screen hides and shows its tabs instead of pausing them: shown again, the tab
     * reloads its groups as a resume does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.loadMsgGroups(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume loads with true, and every later one loads with false.
        if (firstResume) {
            firstResume = false;
            presenter.loadMsgGroups(true);
        } else {
            presenter.loadMsgGroups(false);
        }
    }
}
