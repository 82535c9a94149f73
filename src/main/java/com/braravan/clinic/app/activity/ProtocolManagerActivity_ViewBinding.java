/*
 * ButterKnife view binding for ProtocolManagerActivity: the constructor looks up the protocol_list
 * view in source and stores it in mListView, and unbind clears that field.
 */
package com.braravan.clinic.app.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.braravan.clinic.app.R;

public class ProtocolManagerActivity_ViewBinding implements Unbinder {
  private ProtocolManagerActivity target;

  public ProtocolManagerActivity_ViewBinding(ProtocolManagerActivity target, View source) {
    this.target = target;

    // Throws if protocol_list is missing from the layout or is not a PullToRefreshListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.protocol_list, "field 'mListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    ProtocolManagerActivity target = this.target;
    // unbind can succeed only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
