package com.vivo.sdkplugin.account;

import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.sdkplugin.validation.FormatValidator;

public class DataMasker {
   // Hides the middle of a value, keeping a short prefix and the tail visible
   public static String mask(String value) {
      if (TextUtils.isEmpty(value)) {
         return "";
      } else if (!FormatValidator.isValidFormat(value)) {
         if (FormatValidator.isValidInput(value)) {
            StringBuilder builder = new StringBuilder();
            builder.append(value.substring(0, 3));
            builder.append(StringDecryptor.decrypt("", ""));
            builder.append(value.substring(7));
            return builder.toString();
         } else {
            int length = value.length();
            if (length <= 3) {
               StringBuilder shortBuilder;
               if (length != 3) {
                  if (length != 2) {
                     return value;
                  } else {
                     shortBuilder = new StringBuilder();
                     shortBuilder.append(value.substring(0, 1));
                     shortBuilder.append(StringDecryptor.decrypt("", ""));
                     return shortBuilder.toString();
                  }
               } else {
                  shortBuilder = new StringBuilder();
                  shortBuilder.append(value.substring(0, 1));
                  shortBuilder.append(StringDecryptor.decrypt("", ""));
                  shortBuilder.append(value.substring(value.length() - 1));
                  return shortBuilder.toString();
               }
            } else {
               length -= 3;
               if (length > 4) {
                  length = 4;
               }

               StringBuilder builder = new StringBuilder();
               builder.append(value.substring(0, length));
               builder.append(StringDecryptor.decrypt("", ""));
               builder.append(value.substring(value.length() - 1));
               return builder.toString();
            }
         }
      } else {
         String[] parts = value.split(StringDecryptor.decrypt("", ""));
         int length = parts[0].length();
         if (length <= 3) {
            return value;
         } else {
            length -= 3;
            int prefixLength = length;
            if (length > 4) {
               prefixLength = 4;
            }

            StringBuilder builder = new StringBuilder();
            builder.append(parts[0].substring(0, prefixLength));
            builder.append(StringDecryptor.decrypt("", ""));
            builder.append(parts[0].substring(parts[0].length() - 1));
            builder.append(StringDecryptor.decrypt("", ""));
            builder.append(parts[1]);
            return builder.toString();
         }
      }
   }
}
