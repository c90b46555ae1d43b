/*
 * Implements ListDialog.OnSelectedListener for AliStartLiveBroadcastActivity, keeping the activity
 * passed at construction in a final field.
 */
package com.zd.kuntaibao.ui.live.pub.activity;

import com.zd.kuntaibao.dialog.ListDialog;

class AliStartLiveBroadcastActivitySelectedListener implements ListDialog.OnSelectedListener {
   final AliStartLiveBroadcastActivity activity;

   AliStartLiveBroadcastActivitySelectedListener(AliStartLiveBroadcastActivity activity){
      this.activity = activity;
   }

 @Override
 public void getData(String data) {
 }
}
