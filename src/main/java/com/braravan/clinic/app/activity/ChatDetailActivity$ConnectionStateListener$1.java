package com.braravan.clinic.app.activity;

/**
 * Runnable that keeps the ConnectionStateListener and the position given at construction.
 */
class ChatDetailActivity$ConnectionStateListener$1 implements Runnable {
   final ChatDetailActivity.ConnectionStateListener listener;
   final int position;

   ChatDetailActivity$ConnectionStateListener$1(ChatDetailActivity.ConnectionStateListener listener, int position) {
      this.listener = listener;
      this.position = position;
   }

   @Override
   public void run() {
   }
}
