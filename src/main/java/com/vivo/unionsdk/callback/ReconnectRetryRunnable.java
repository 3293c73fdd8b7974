package com.vivo.unionsdk.callback;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.SdkManager;

class ReconnectRetryRunnable implements Runnable {
   final Connector host;

   ReconnectRetryRunnable(Connector host) {
      this.host = host;
   }

   @Override
   public void run() {
      SdkManager.getInstance().reconnect(StringDecryptor.decrypt("Vw==", "g2hdfrusk*8"));
   }
}
