package com.vivo.unionsdk.callback;

import com.game.ads.StringDecryptor;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.unionsdk.Logger;

class PayCallbackStub extends IPayAndRechargeCallBack.Stub {
   final ServiceClient owner;

   PayCallbackStub(ServiceClient owner) {
      this.owner = owner;
   }

   @Override
   public void payResult(String transNo, boolean success, String payType, String extra1, String extra2) {
      Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + transNo + StringDecryptor.decrypt("", "") + payType);
      this.owner.handler.post(new PayResultRunnable(this, transNo, success, payType));
   }

   @Override
   public void rechargeResult(String transNo, boolean success, String payType, String extra1, String extra2) {
      Logger.info(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + payType);
      this.owner.handler.post(new RechargeResultRunnable(this, success, payType));
   }
}
