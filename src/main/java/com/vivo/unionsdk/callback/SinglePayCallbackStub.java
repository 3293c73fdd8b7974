package com.vivo.unionsdk.callback;

import com.game.ads.StringDecryptor;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.unionsdk.Logger;

class SinglePayCallbackStub extends ISinglePayCallBack.Stub {
   final ServiceClient owner;

   SinglePayCallbackStub(ServiceClient owner) {
      this.owner = owner;
   }

   @Override
   public void payResult(String transNo, boolean success, String payType, String extra1, String extra2) {
      Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + transNo + StringDecryptor.decrypt("", "") + payType);
      this.owner.handler.post(new SinglePayResultRunnable(this, transNo, success, payType));
   }
}
