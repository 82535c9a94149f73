/*
 * A list picker anchored to the bottom of the screen. showList opens the dialog, fills its title
 * and ListView from the caller's adapter and, after the first layout, caps the list at the height
 * of six rows. A row click reports its position to the ItemSelectListener and dismisses the
 * dialog, and every dismiss also calls onDismissed. show must run before the views are touched,
 * because onCreate, which inflates the layout, binds the fields and styles the window, runs on the
 * first show.
 */
package com.braravan.clinic.app.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.StringUtils2;

public class LimitedDownToUpListDialog extends AlertDialog {

  @BindView(R.id.listview)
  ListView lvDialog;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  /**
   * Root of the inflated layout. It serves as the content view and as the view watched for the
   * first layout pass.
   */
  private View headerView;
  private ItemSelectListener listener;
  private BaseAdapter adapter;

  public LimitedDownToUpListDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    headerView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bottom_list_title, null);
    setContentView(headerView);
    ButterKnife.bind(this);
    applyWindowStyle();
  }

  @OnItemClick(R.id.listview)
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // With no listener set, a row click is ignored and the dialog stays open.
    if (listener == null) {
      return;
    }
    listener.onItemSelected(position);
    dismiss();
  }

  /**
   * Back presses and outside touches cancel through dismiss as well, so onDismissed fires for
   * those too; after a row click it follows onItemSelected.
   */
  @Override public void dismiss() {
    super.dismiss();
    if (listener != null) {
      listener.onDismissed();
    }
  }

  private void applyWindowStyle() {
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    Window window = getWindow();
    window.setWindowAnimations(R.style.dialog_popup_animation_vertical_in_out);  //添加动画
    // Full width and content height, pinned to the bottom, so the list slides up from the screen
    // edge.
    window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    window.setGravity(Gravity.BOTTOM);  //设置对话框置底部显示
  }

  public void showList(int titleId, BaseAdapter data, ItemSelectListener listener) {
    // A null adapter returns before show, so nothing appears.
    if (data == null) {
      return;
    }
    // show comes first so that onCreate has already inflated and bound lvDialog and tvTitle before
    // they are used.
    show();
    this.listener = listener;
    tvTitle.setText(titleId);
    adapter = data;
    lvDialog.setAdapter(adapter);
    adapter.notifyDataSetChanged();
    headerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (adapter.getCount() > 0) {
          // The first child's measured height stands in for every row.
          int itemHeight = lvDialog.getChildAt(0).getMeasuredHeight();
          // The cap is six rows plus five 0.5dp dividers. With 96px rows and a divider that
          // converts to 1px, the limit is 96*6+5 = 581px, and the list is shrunk only when it is
          // taller than that.
          int totalHeight = StringUtils2.dpToPx(WanjiaApplication.getAppContext(), 0.5f) * 5 + itemHeight * 6;
          if (lvDialog.getHeight() > totalHeight) {
            ViewGroup.LayoutParams lps = lvDialog.getLayoutParams();
            lps.height = totalHeight;
            lvDialog.setLayoutParams(lps);
          }
        }
        // Removed after one run, so each showList call resizes the list at most once, on the next
        // layout.
        headerView.removeOnLayoutChangeListener(this);
      }
    });
  }

  /**
   * 回调
   */
  public interface ItemSelectListener {
    void onItemSelected(int index);

    void onDismissed();
  }
}
