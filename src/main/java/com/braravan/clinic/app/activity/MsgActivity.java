package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.MsgAdapter;
import com.braravan.clinic.app.bean.MessgBean;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.presenter.MessagePresenter;
import com.braravan.clinic.app.session.UserSession;
import com.braravan.clinic.app.utils.AppDataSync;
import com.braravan.clinic.app.utils.PushHelper;
import com.braravan.clinic.app.view2.MessageGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MsgActivity
    extends BraraVanBaseActivity
    implements MessageGroupView {
  /**
   * Backing list for the adapter. A refresh clears it; load-more appends to it.
   */
  List<MessgBean> messages = new ArrayList<>();
  MsgAdapter msgAdapter;
  Boolean allSelected = false;
  MessagePresenter presenter;

  @BindView(R.id.msg_list)
  PullToRefreshListView mMsgListView;

  @BindView(R.id.ll_bottom)
  LinearLayout llBottom;

  @BindView(R.id.v_bottom_line)
  View vBottomLine;

  @BindView(R.id.bottom_left)
  TextView allMsges;

  @BindView(R.id.bottom_right)
  TextView deleteMsg;

  @BindColor(R.color.color_ff0000)
  int deleteColor;
  @BindColor(R.color.common_border_line)
  int deleteDisColor;

  /**
   * True for a pull-down refresh, false for load-more. showMessages reads it to decide whether to
   * clear the list first.
   */
  boolean isRefresh = true;

  private boolean editMode = false;

  /**
   * The item-click tracking maps 1 to system, 2 to business and 3 to activity messages.
   */
  int msgType = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_msg;
  }

  /**
   * Loads the first page of the given message type; the answer replaces the list.
   */
  private void loadFirstPage(int type) {
    isRefresh = true;
    presenter.loadMsgList(String.valueOf(type), 0);
  }

  @Override
  protected String getTitleText() {
    switch (msgType) {
      case 1:
        return getString(R.string.msg_type_system);
      case 2:
        return getString(R.string.msg_type_business);
      default:
        return getString(R.string.msg_type_activity);
    }
  }

  @Override
  protected void initViews() {
    presenter = new MessagePresenter(this);
    msgAdapter = new MsgAdapter(this);
    mMsgListView.setMode(PullToRefreshBase.Mode.BOTH);
    mMsgListView.setAdapter(msgAdapter);
    mMsgListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
      /**
       * Pull-down: marks a refresh so the list is replaced, then loads from 0.
       */
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The task runs 500 ms later, whether or not the load has returned.
        mMsgListView.postDelayed(new Runnable() {
          @Override
          public void run() {
            mMsgListView.onRefreshComplete();
          }
        }, 500L);
        isRefresh = true;
        presenter.loadMsgList(String.valueOf(msgType), 0);
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        isRefresh = false;
        // Load-more starts at the current row count: 20 rows shown sends 20 (rows 20 to 30).
        presenter.loadMsgList(String.valueOf(msgType), msgAdapter.getCount());
      }
    });
    mMsgListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Subtracting 1 skips the list's header row, so position 1 is messages index 0.
        MessgBean bean = messages.get(position - 1);
        String msgId = bean.getId();
        if(bean != null) {
          PushHelper.handleMessageJump(MsgActivity.this, bean);
        }

        // Only types 1 to 3 are tracked, each under its own event name. Other types still jump but
        // send no event.
        switch(msgType) {
          case 1:
            AppDataSync.trackEventAndReport(MsgActivity.this, "app_MSG_systemMsg_detail", msgId);
            break;
          case 2:
            AppDataSync.trackEventAndReport(MsgActivity.this, "app_MSG_businessMsg_detail", msgId);
            break;
          case 3:
            AppDataSync.trackEventAndReport(MsgActivity.this, "app_MSG_actMsg_detail", msgId);
        }

      }
    });
    // Receives the selected-row count from MsgAdapter when the selection changes.
    msgAdapter.setOnSelectChangeListener(new MsgAdapter.OnSelectChangeListener() {
      @Override
      public void onSelectChange(int count) {
        allSelected = count > 0 && count == messages.size();
        allMsges.setText(allSelected ? R.string.msg_deselect_all : R.string.l21b_select_all);
        updateDeleteButton();
      }
    });
    // The title bar's right button switches between browsing and editing (select and delete).
    titleBar.setRightBtnText(R.string.title_bar_edit);
    titleBar.setRightBtnVisibility(View.VISIBLE);
    titleBar.setRightBtnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        setEditMode(!editMode);
      }
    });
    llBottom.setVisibility(View.GONE);
    vBottomLine.setVisibility(View.GONE);
  }

  /**
   * Editing shows a tick box on every row and the bottom bar (select all, delete); starting or
   * leaving it clears the selection.
   */
  private void setEditMode(boolean editMode) {
    this.editMode = editMode;
    clearSelection();
    for (MessgBean bean : messages) {
      bean.setIsEdit(editMode);
    }
    msgAdapter.notifyDataSetChanged();
    titleBar.setRightBtnText(editMode ? R.string.title_bar_complete : R.string.title_bar_edit);
    llBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
    vBottomLine.setVisibility(editMode ? View.VISIBLE : View.GONE);
    updateDeleteButton();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The type decides the title, which the base class sets while creating the screen.
    msgType = getIntent().getIntExtra("messageType", 0);
    super.onCreate(savedInstanceState);
    loadFirstPage(msgType);
  }

  /**
   * Leaves editing and reads the list again from the top.
   */
  public void reload() {
    setEditMode(false);
    loadFirstPage(msgType);
  }

  @Override
  public void showMessages(List<MessgBean> messageGroups) {
    mMsgListView.onRefreshComplete();
    // A refresh replaces the whole list; load-more keeps the rows already shown.
    if (isRefresh) {
      messages.clear();
    }
    // An empty page adds nothing. showEmpty() runs only when the list is still empty overall, so an
    // empty load-more page leaves existing rows alone.
    if (messageGroups.size() > 0) {
      messages.addAll(messageGroups);
      msgAdapter.setMessages(messages);
      // Posting defers the work until the list view has taken in the adapter change.
      if (isRefresh) {
        mMsgListView.getRefreshableView().post(new Runnable() {
          @Override
          public void run() {
            mMsgListView.getRefreshableView().setSelection(0);
          }
        });
      } else {
        // First new row, counted with the list's header row.
        final int firstNew = messages.size() - messageGroups.size() + 1;
        mMsgListView.getRefreshableView().post(new Runnable() {
          @Override
          public void run() {
            mMsgListView.getRefreshableView().smoothScrollToPosition(firstNew);
          }
        });
      }
      // Rows loaded while editing get their tick boxes too.
      for (MessgBean bean : messageGroups) {
        bean.setIsEdit(editMode);
      }
      titleBar.setRightBtnVisibility(View.VISIBLE);
    } else if (messages.size() == 0) {
      showEmpty();
    }
  }

  @Override
  public void showMessageGroups(List<MsgGroup> messageGroups) {

  }

  /**
   * Nothing to show: the (empty) list is drawn and there is nothing to edit.
   */
  public void showEmpty() {
    msgAdapter.setMessages(messages);
    if (editMode) {
      setEditMode(false);
    }
    titleBar.setRightBtnVisibility(View.GONE);
  }

  /**
   * Select all, or clear the selection when everything is selected already.
   */
  private void toggleSelectAll() {
    allSelected = !allSelected;
    for (MessgBean bean : messages) {
      bean.setIsSelected(allSelected);
    }
    allMsges.setText(allSelected ? R.string.msg_deselect_all : R.string.l21b_select_all);
    msgAdapter.notifyDataSetChanged();
    updateDeleteButton();
  }

  /**
   * Clears the selection.
   */
  private void clearSelection() {
    allSelected = false;
    for (MessgBean bean : messages) {
      bean.setIsSelected(false);
    }
    allMsges.setText(R.string.l21b_select_all);
  }

  /**
   * The delete button shows the number of selected rows and works only when there are some.
   */
  private void updateDeleteButton() {
    int count = 0;
    for (MessgBean bean : messages) {
      if (bean.isSelected()) {
        count++;
      }
    }
    deleteMsg.setText(count > 0 ? getString(R.string.msg_delete_count, count) : getString(R.string.delete));
    deleteMsg.setTextColor(count > 0 ? deleteColor : deleteDisColor);
    deleteMsg.setEnabled(count > 0);
  }

  /**
   * Deletes the selected messages (ids joined by commas).
   */
  private void deleteSelected() {
    StringBuilder ids = new StringBuilder();
    for (MessgBean bean : messages) {
      if (bean.isSelected()) {
        if (ids.length() > 0) {
          ids.append(",");
        }
        ids.append(bean.getId());
      }
    }
    if (ids.length() == 0) {
      return;
    }
    presenter.deleteMsg(ids.toString(), UserSession.getInstance().getClinicId());
  }

  /**
   * Called once the selected messages are deleted: the list is read again.
   */
  @Override
  public void onMessagesRead() {
    hideProgress();
    reload();
  }

  /**
   * Both bottom buttons share this handler and branch on the view id.
   */
  @OnClick({R.id.bottom_left, R.id.bottom_right})
  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.bottom_left:
        toggleSelectAll();
        break;
      case R.id.bottom_right:
        deleteSelected();
        break;
    }
  }
}
