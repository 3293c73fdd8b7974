package com.vivo.sdkplugin.account;

import android.text.TextUtils;

import com.game.ads.StringDecryptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class AccountInfo {
   protected String accountName;
   protected String avatarUrl;
   protected String birthday;
   protected String email;
   protected String gender;
   protected String parentKey;
   protected String phone;
   protected String remark;
   protected String secret;
   protected ArrayList tags;
   protected String token;
   protected String uid;
   protected String userName;

   // Joins the non-empty tags, each followed by the separator
   private static String joinTags(ArrayList tagList) {
      if (tagList != null && tagList.size() > 0) {
         StringBuilder builder = new StringBuilder();
         Iterator iterator = tagList.iterator();

         while(iterator.hasNext()) {
            String tag = (String)iterator.next();
            if (!TextUtils.isEmpty(tag)) {
               builder.append(tag);
               builder.append(StringDecryptor.decrypt("", ""));
            }
         }

         return builder.toString();
      } else {
         return null;
      }
   }

   private static ArrayList splitTags(String value) {
      if (TextUtils.isEmpty(value)) {
         return null;
      } else {
         ArrayList tagList = new ArrayList();
         String[] parts = value.split(StringDecryptor.decrypt("", ""));
         if (parts != null && parts.length > 0) {
            String[] items = parts;
            int count = parts.length;

            for(int i = 0; i < count; ++i) {
               String part = items[i];
               if (!TextUtils.isEmpty(part)) {
                  tagList.add(part);
               }
            }
         }

         return tagList;
      }
   }

   public static void loadFrom(Map map, AccountInfo info) {
      if (map != null && map.size() > 0) {
         String value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setUid(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setParentKey(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setAccountName(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setAvatarUrl(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setUserName(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setToken(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setSecret(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setPhone(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setEmail(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setBirthday(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setGender(value);
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            ArrayList tagList = splitTags(value);
            if (tagList != null && tagList.size() > 0) {
               info.setTags(tagList);
            }
         }

         value = (String)map.get(StringDecryptor.decrypt("", ""));
         if (!TextUtils.isEmpty(value)) {
            info.setRemark(value);
         }

      }
   }

   public String getRemark() {
      return this.remark;
   }

   public void setUserName(String value) {
      this.userName = value;
   }

   public String getParentKey() {
      return this.parentKey;
   }

   public void setParentKey(String value) {
      this.parentKey = value;
   }

   public String getUserName() {
      return this.userName;
   }

   public String getAccountName() {
      return this.accountName;
   }

   public void setAccountName(String value) {
      this.accountName = value;
   }

   public String resolveAccountName() {
      if (!TextUtils.isEmpty(this.parentKey)) {
         AccountDetail parent = AccountRegistry.getInstance().findByKey(this.parentKey);
         if (parent != null) {
            return parent.getUserName();
         }
      }

      return this.userName;
   }

   public void setAvatarUrl(String value) {
      this.avatarUrl = value;
   }

   public String resolveSecret() {
      if (!TextUtils.isEmpty(this.parentKey)) {
         AccountInfo parent = AccountRegistry.getInstance().findByKey(this.parentKey);
         if (parent != null) {
            return parent.resolveSecret();
         }
      }

      return this.secret;
   }

   public void setRemark(String value) {
      this.remark = value;
   }

   public void setToken(String value) {
      if (TextUtils.isEmpty(value)) {
         return;
      }

      this.token = value;
   }

   public void setSecret(String value) {
      this.secret = value;
   }

   public void setPhone(String value) {
      this.phone = value;
   }

   public void setEmail(String value) {
      this.email = value;
   }

   public void setBirthday(String value) {
      this.birthday = value;
   }

   public void setGender(String value) {
      this.gender = value;
   }

   public String getUid() {
      return this.uid;
   }

   public void setUid(String value) {
      this.uid = value;
   }

   public void setTags(ArrayList value) {
      this.tags = value;
   }

   protected void writeTo(Map map) {
      if (!TextUtils.isEmpty(this.uid)) {
         map.put(StringDecryptor.decrypt("", ""), this.uid);
      }

      if (!TextUtils.isEmpty(this.parentKey)) {
         map.put(StringDecryptor.decrypt("", ""), this.parentKey);
      }

      if (!TextUtils.isEmpty(this.accountName)) {
         map.put(StringDecryptor.decrypt("", ""), this.accountName);
      }

      if (!TextUtils.isEmpty(this.avatarUrl)) {
         map.put(StringDecryptor.decrypt("", ""), this.avatarUrl);
      }

      if (!TextUtils.isEmpty(this.userName)) {
         map.put(StringDecryptor.decrypt("", ""), this.userName);
      }

      if (!TextUtils.isEmpty(this.token)) {
         map.put(StringDecryptor.decrypt("", ""), this.token);
      }

      if (!TextUtils.isEmpty(this.secret)) {
         map.put(StringDecryptor.decrypt("", ""), this.secret);
      }

      if (!TextUtils.isEmpty(this.phone)) {
         map.put(StringDecryptor.decrypt("", ""), this.phone);
      }

      if (!TextUtils.isEmpty(this.email)) {
         map.put(StringDecryptor.decrypt("", ""), this.email);
      }

      if (!TextUtils.isEmpty(this.birthday)) {
         map.put(StringDecryptor.decrypt("", ""), this.birthday);
      }

      if (!TextUtils.isEmpty(this.gender)) {
         map.put(StringDecryptor.decrypt("", ""), this.gender);
      }

      String joinedTags = joinTags(this.tags);
      if (!TextUtils.isEmpty(joinedTags)) {
         map.put(StringDecryptor.decrypt("", ""), joinedTags);
      }

      if (!TextUtils.isEmpty(this.remark)) {
         map.put(StringDecryptor.decrypt("", ""), this.remark);
      }

   }
}
