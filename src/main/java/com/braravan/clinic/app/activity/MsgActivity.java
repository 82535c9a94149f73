package com.braravan.clinic.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.activity.base.BraraVanBaseActivity;
import com.braravan.clinic.app.adapter.MsgAdapter;
import com.braravan.clinic.app.bean.MessgBean;
import com.braravan.clinic.app.bean.MsgGroup;
import com.braravan.clinic.app.presenter.MessagePresenter;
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
  protected native int getLayoutId();

  private native void a(int type);

  @Override
  protected native String getTitleText();

  @Override
  protected native void initViews();

  private native void a(boolean editMode);

  @Override
  protected native void onCreate(Bundle savedInstanceState);

  public native void f();

  @Override
  public void showMessages(List<MessgBean> messageGroups) {
    mMsgListView.onRefreshComplete();
    // A refresh replaces the whole list; load-more keeps the rows already shown.
    if (isRefresh) {
      messages.clear();
    }
    // An empty page adds nothing. g() runs only when the list is still empty overall, so an empty
    // load-more page leaves existing rows alone.
    if (messageGroups.size() > 0) {
      messages.addAll(messageGroups);
      msgAdapter.setMessages(messages);
      // Posting defers the work until the list view has taken in the adapter change.
      if (isRefresh) {
        ((ListView) mMsgListView.getRefreshableView()).post(new Runnable() {
          @Override
          public native void run();
        });
      } else {
        ((ListView) mMsgListView.getRefreshableView()).post(new Runnable() {
          @Override
          public native void run();
        });
      }
    } else if (messages.size() == 0) {
      g();
    }
  }

  @Override
  public void showMessageGroups(List<MsgGroup> messageGroups) {

  }

  public native void g();

  private native void i();

  private native void j();

  private native void l();

  private native void m();

  @Override
  public native void onMessagesRead();

  /**
   * Both bottom buttons share this handler and branch on the view id.
   */
  @OnClick({R.id.bottom_left, R.id.bottom_right})
  public void onClicked(View view) {
    switch (view.getId()) {
      case R.id.bottom_left:
        i();
        break;
      case R.id.bottom_right:
        m();
        break;
    }
  }
}
