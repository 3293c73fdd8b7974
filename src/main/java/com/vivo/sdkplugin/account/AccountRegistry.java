package com.vivo.sdkplugin.account;

import android.content.Context;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.Logger;

import java.util.HashMap;

public class AccountRegistry {
   private static AccountRegistry instance;
   private Context appContext;
   private String currentUser;
   private HashMap itemsByKey;
   private HashMap packageKeys;

   private AccountRegistry() {
      this.packageKeys = new HashMap();
      this.itemsByKey = new HashMap();
   }

   public static synchronized AccountRegistry getInstance() {
      if (instance == null) {
         instance = new AccountRegistry();
      }

      return instance;
   }

   public AccountDetail findByKey(String key) {
      return (AccountDetail)this.itemsByKey.get(key);
   }

   public AccountDetail findByPackage(String packageName) {
      if (!TextUtils.isEmpty(packageName) && this.packageKeys.size() > 0) {
         String key = (String)this.packageKeys.get(packageName);
         if (TextUtils.isEmpty(key)) {
            return null;
         } else {
            return (AccountDetail)this.itemsByKey.get(key);
         }
      } else {
         return null;
      }
   }

   public String getCurrentUser() {
      return this.currentUser;
   }

   public void init(Context context) {
      if (this.appContext != null) {
         return;
      }

      this.appContext = context.getApplicationContext();
   }

   // Only accounts registered for this app's own package are stored
   public void register(String packageName, AccountDetail primary, AccountDetail secondary) {
      Logger.debug(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + packageName + StringDecryptor.decrypt("", "") + this.appContext.getPackageName());
      if (this.appContext.getPackageName().equals(packageName)) {
         synchronized(this.itemsByKey) {
            this.itemsByKey.put(primary.getUid(), primary);
            if (secondary != null) {
               this.itemsByKey.put(secondary.getUid(), secondary);
            }
         }

         this.packageKeys.put(packageName, primary.getUid());
      }
   }

   public void setCurrentUser(String value) {
      this.currentUser = value;
   }

   public void unregisterPackage(String packageName, int flags) {
      this.packageKeys.remove(packageName);
   }
}
