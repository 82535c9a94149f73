/*
 * Connects ChatPicPreViewActivity's viewPager and downImg fields to views in the source view and
 * routes down_img taps to onClick. A single down_img lookup serves both the field and the click,
 * and the view is cast to ImageView. unbind clears both fields and the listener, and throws if it
 * is called twice.
 */
package com.braravan.clinic.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

public class ChatPicPreViewActivity_ViewBinding implements Unbinder {
   private ChatPicPreViewActivity target;
   private View downImgView;

   public ChatPicPreViewActivity_ViewBinding(final ChatPicPreViewActivity target, View source) {
      this.target = target;
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
      // The quoted text names both the field and the method, so a missing view is reported for
      // either binding.
      View view = Utils.findRequiredView(source, R.id.down_img, "field 'downImg' and method 'onClick'");
      target.downImg = Utils.castView(view, R.id.down_img, "field 'downImg'", ImageView.class);
      this.downImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick();
         }
      });
   }

   @Override
   public void unbind() {
      ChatPicPreViewActivity boundTarget = this.target;
      if (boundTarget == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         boundTarget.viewPager = null;
         boundTarget.downImg = null;
         this.downImgView.setOnClickListener(null);
         this.downImgView = null;
      }
   }
}
