package com.vivo.unionsdk.callback;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.SdkManager;

class RechargeResultRunnable implements Runnable {
   final PayCallbackStub owner;
   final String payType;
   final boolean success;

   RechargeResultRunnable(PayCallbackStub owner, boolean success, String payType) {
      this.owner = owner;
      this.success = success;
      this.payType = payType;
   }

   @Override
   public void run() {
      if(this.success) {
         SdkManager.getInstance().notifyPayResult(null, false);
      } else if(StringDecryptor.decrypt("UQJYVQ==", "g2hdfrusk*8").equals(this.payType)) {
         SdkManager.getInstance().notifyPayResultWithFlags(null, false, false);
      } else {
         SdkManager.getInstance().notifyPayFailure(null, this.payType, false);
      }

   }
}
