/*
 * Connects ProtocolSigningActivity to its layout for ButterKnife. The constructor looks up each
 * view by id, assigns the activity's fields, wires four clickable views to onViewClicked and loads
 * the two colors and the tips string. The click views are kept in fields so that unbind can detach
 * their listeners, and unbind clears the activity's fields and may run only once.
 */
package com.braravan.clinic.app.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braravan.clinic.app.R;

/**
 * ButterKnife.bind(activity) builds this with the activity window's decor view as the source.
 */
public class ProtocolSigningActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private ProtocolSigningActivity target;

  /**
   * These view references are held only so that unbind can remove their listeners.
   */
  private View certificationView;

  private View faceRecognitionView;

  private View signatureView;

  private View protocolCheckView;

  public ProtocolSigningActivity_ViewBinding(final ProtocolSigningActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the layout lacks the
    // id, so a layout edit that drops a bound id fails as soon as binding runs.
    target.svProtocol = Utils.findRequiredViewAsType(source, R.id.sv_protocol, "field 'svProtocol'", ScrollView.class);
    target.tvProtocolName = Utils.findRequiredViewAsType(source, R.id.tv_protocol_name, "field 'tvProtocolName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_certification, "field 'm_llCertification' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout and names the field in its error if it
    // is not.
    target.m_llCertification = Utils.castView(view, R.id.ll_certification, "field 'm_llCertification'", LinearLayout.class);
    certificationView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_recognition, "field 'm_llFaceRecognition' and method 'onViewClicked'");
    target.m_llFaceRecognition = Utils.castView(view, R.id.ll_face_recognition, "field 'm_llFaceRecognition'", LinearLayout.class);
    faceRecognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_electronic_signature, "field 'm_llElectronicSignature' and method 'onViewClicked'");
    target.m_llElectronicSignature = Utils.castView(view, R.id.ll_electronic_signature, "field 'm_llElectronicSignature'", LinearLayout.class);
    signatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_tvTitleCertification = Utils.findRequiredViewAsType(source, R.id.tv_title_certification, "field 'm_tvTitleCertification'", TextView.class);
    target.m_tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'm_tvName'", TextView.class);
    target.m_ivArrowCertification = Utils.findRequiredViewAsType(source, R.id.iv_arrow_certification, "field 'm_ivArrowCertification'", ImageView.class);
    target.m_tvTitleRecognition = Utils.findRequiredViewAsType(source, R.id.tv_title_recognition, "field 'm_tvTitleRecognition'", TextView.class);
    target.m_tvStatusRecognition = Utils.findRequiredViewAsType(source, R.id.tv_status_recognition, "field 'm_tvStatusRecognition'", TextView.class);
    target.m_ivArrowRecognition = Utils.findRequiredViewAsType(source, R.id.iv_arrow_recognition, "field 'm_ivArrowRecognition'", ImageView.class);
    target.m_tvTitleSignature = Utils.findRequiredViewAsType(source, R.id.tv_title_signature, "field 'm_tvTitleSignature'", TextView.class);
    target.m_tvStatusSignature = Utils.findRequiredViewAsType(source, R.id.tv_status_signature, "field 'm_tvStatusSignature'", TextView.class);
    target.m_ivArrowSignature = Utils.findRequiredViewAsType(source, R.id.iv_arrow_signature, "field 'm_ivArrowSignature'", ImageView.class);
    target.m_tvOrder1 = Utils.findRequiredViewAsType(source, R.id.tv_order_1, "field 'm_tvOrder1'", TextView.class);
    target.m_tvOrder2 = Utils.findRequiredViewAsType(source, R.id.tv_order_2, "field 'm_tvOrder2'", TextView.class);
    target.m_tvOrder4 = Utils.findRequiredViewAsType(source, R.id.tv_order_4, "field 'm_tvOrder4'", TextView.class);
    target.m_tvProtocolTips = Utils.findRequiredViewAsType(source, R.id.tv_protocol_tips, "field 'm_tvProtocolTips'", TextView.class);
    // This id has no field; only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.tv_protocol_check, "method 'onViewClicked'");
    protocolCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors and the string are read once here, using the source view's context, so the activity
    // keeps the values for the configuration at bind time.
    target.mColorPrimary = ContextCompat.getColor(context, R.color.common_text_color_primary);
    target.mColorSecondary = ContextCompat.getColor(context, R.color.common_text_color_secondary);
    target.mStrProtocolTips = res.getString(R.string.protocol_attention_content);
  }

  @Override
  public void unbind() {
    ProtocolSigningActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svProtocol = null;
    target.tvProtocolName = null;
    target.m_llCertification = null;
    target.m_llFaceRecognition = null;
    target.m_llElectronicSignature = null;
    target.m_tvTitleCertification = null;
    target.m_tvName = null;
    target.m_ivArrowCertification = null;
    target.m_tvTitleRecognition = null;
    target.m_tvStatusRecognition = null;
    target.m_ivArrowRecognition = null;
    target.m_tvTitleSignature = null;
    target.m_tvStatusSignature = null;
    target.m_ivArrowSignature = null;
    target.m_tvOrder1 = null;
    target.m_tvOrder2 = null;
    target.m_tvOrder4 = null;
    target.m_tvProtocolTips = null;

    // Listeners are removed so the views stop referencing the activity through the anonymous click
    // classes.
    certificationView.setOnClickListener(null);
    certificationView = null;
    faceRecognitionView.setOnClickListener(null);
    faceRecognitionView = null;
    signatureView.setOnClickListener(null);
    signatureView = null;
    protocolCheckView.setOnClickListener(null);
    protocolCheckView = null;
  }
}
