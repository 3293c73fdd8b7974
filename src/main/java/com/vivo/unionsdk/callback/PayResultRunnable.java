package com.vivo.unionsdk.callback;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.SdkManager;
import com.vivo.unionsdk.open.OrderResultInfo;

class PayResultRunnable implements Runnable {
   final PayCallbackStub owner;
   final String payType;
   final boolean success;
   final String transNo;

   PayResultRunnable(PayCallbackStub owner, String transNo, boolean success, String payType) {
      this.owner = owner;
      this.transNo = transNo;
      this.success = success;
      this.payType = payType;
   }

   @Override
   public void run() {
      OrderResultInfo info = (new OrderResultInfo.Builder()).transNo(this.transNo).build();
      if(this.success) {
         SdkManager.getInstance().notifyPayResult(info, false);
      } else if(StringDecryptor.decrypt("UQJYVQ==", "g2hdfrusk*8").equals(this.payType)) {
         SdkManager.getInstance().notifyPayResultWithFlags(info, false, false);
      } else {
         SdkManager.getInstance().notifyPayFailure(info, this.payType, false);
      }

   }
}
