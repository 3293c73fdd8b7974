package com.vivo.unionsdk.http;

import com.game.ads.StringDecryptor;

public class RequestResult {
   private int code = -1;
   private boolean ready = false;
   private String message;

   public RequestResult(int type) {
      if(type == 0) {
         this.message = StringDecryptor.decrypt("", "");
      }

   }
}
