/*
 * Connects ChatDetailActivity's annotated view fields and click handler to views inside a source
 * view. The constructor finds each view by id, stores it in the activity and routes btn_left and
 * btn_right taps to viewClick. unbind reverses all of this, nulling the fields and detaching both
 * listeners. Because target is cleared, a second unbind throws.
 */
package com.braravan.clinic.app.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.widget.chatview.ChatInputView;

public class ChatDetailActivity_ViewBinding implements Unbinder {
   private ChatDetailActivity target;
   private View btnLeftView;
   private View btnRightView;

   public ChatDetailActivity_ViewBinding(final ChatDetailActivity target, View source) {
      this.target = target;
      // findRequired lookups fail straight away when an id is missing from the layout; the quoted
      // text names the field or method in that error.
      target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.lv_con, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
      target.inputView = Utils.findRequiredViewAsType(source, R.id.input_view, "field 'inputView'", ChatInputView.class);
      target.closedView = Utils.findRequiredView(source, R.id.input_close, "field 'closedView'");
      target.chatTitleTxt = Utils.findRequiredViewAsType(source, R.id.chat_title, "field 'chatTitleTxt'", TextView.class);
      target.chatTitleAge = Utils.findRequiredViewAsType(source, R.id.chat_title_age, "field 'chatTitleAge'", TextView.class);
      View view = Utils.findRequiredView(source, R.id.btn_left, "method 'viewClick'");
      this.btnLeftView = view;
      // A debouncing listener drops a click that arrives right after another, so a quick double
      // tap reaches viewClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.viewClick(v);
         }
      });
      view = Utils.findRequiredView(source, R.id.btn_right, "method 'viewClick'");
      this.btnRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.viewClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      // The target is read into a local first so the field can be cleared before the views are
      // released.
      ChatDetailActivity boundTarget = this.target;
      if (boundTarget == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         boundTarget.mPullToRefreshListView = null;
         boundTarget.inputView = null;
         boundTarget.closedView = null;
         boundTarget.chatTitleTxt = null;
         boundTarget.chatTitleAge = null;
         this.btnLeftView.setOnClickListener(null);
         this.btnLeftView = null;
         this.btnRightView.setOnClickListener(null);
         this.btnRightView = null;
      }
   }
}
