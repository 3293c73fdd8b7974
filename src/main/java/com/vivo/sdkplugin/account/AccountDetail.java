package com.vivo.sdkplugin.account;

import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.Logger;

import java.util.HashMap;
import java.util.Map;

public class AccountDetail extends AccountInfo {
   protected boolean enabled = false;
   private String note;

   public static AccountDetail fromMap(Map map) {
      if (map != null && map.size() > 0) {
         AccountDetail detail = new AccountDetail();
         String value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            detail.setEnabled("1".equals(value));
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            detail.setNote(value);
         }

         loadFrom(map, detail);
         return detail;
      } else {
         Logger.error(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
         return null;
      }
   }

   // Prefers the parent key over the account's own uid
   public String resolveId() {
      return !TextUtils.isEmpty(this.parentKey) ? this.parentKey : this.uid;
   }

   public boolean hasParentKey() {
      return !TextUtils.isEmpty(this.parentKey);
   }

   public void setEnabled(boolean value) {
      this.enabled = value;
   }

   public void setNote(String value) {
      this.note = value;
   }

   public Map toMap() {
      HashMap map = new HashMap();
      String enabledFlag;
      if (this.enabled) {
         enabledFlag = "1";
      } else {
         enabledFlag = "0";
      }

      map.put(StringDecryptor.decrypt("", ""), enabledFlag);
      if (!TextUtils.isEmpty(this.note)) {
         map.put(StringDecryptor.decrypt("", ""), this.note);
      }

      this.writeTo(map);
      return map;
   }

   @Override
   public String toString() {
      if (Logger.debugEnabled) {
         StringBuilder builder = new StringBuilder();
         builder.append(StringDecryptor.decrypt("", ""));
         builder.append(this.uid);
         builder.append(StringDecryptor.decrypt("", ""));
         builder.append(this.parentKey);
         builder.append(StringDecryptor.decrypt("", ""));
         builder.append(this.avatarUrl);
         builder.append(StringDecryptor.decrypt("", ""));
         builder.append(this.enabled);
         builder.append(StringDecryptor.decrypt("", ""));
         builder.append(this.email);
         builder.append(StringDecryptor.decrypt("", ""));
         return builder.toString();
      } else {
         return super.toString();
      }
   }
}
