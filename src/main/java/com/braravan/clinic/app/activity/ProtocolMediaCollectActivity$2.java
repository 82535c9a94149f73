package com.braravan.clinic.app.activity;

import android.annotation.SuppressLint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/*
 * 录音键的按住事件
 */
class ProtocolMediaCollectActivity$2 implements View.OnTouchListener {

  /**
   * 0 means no press is in progress.
   */
  long lastTouchTime = 0;

  final ProtocolMediaCollectActivity activity;

  ProtocolMediaCollectActivity$2(ProtocolMediaCollectActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    final long time = SystemClock.uptimeMillis();
    if ((event.getAction() == MotionEvent.ACTION_DOWN)) {
      lastTouchTime = time;
      // 按住一段时间后才开始录音
      ProtocolMediaCollectActivity.access$3100(activity).postDelayed(new Runnable() {
        @Override
        public void run() {
          // Recording starts only if this same press is still held after 300 ms. A release or a
          // newer press changes lastTouchTime, so a quick tap never records.
          if (lastTouchTime == time) {
            ProtocolMediaCollectActivity.access$3600(activity);
          }

        }
      }, 300);
      return true;
    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
      return true;
    } else {

      // Every other action, including up and cancel, ends the press and stops recording even if it
      // never started.
      lastTouchTime = 0;
      ProtocolMediaCollectActivity.access$3700(activity);
      return true;
    }
  }

}
