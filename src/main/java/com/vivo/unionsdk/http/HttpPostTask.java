package com.vivo.unionsdk.http;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class HttpPostTask extends AsyncTask {
   private ResultCallback callback;
   private HashMap params;
   private ResponseParser parser;
   private String url;

   public HttpPostTask(HashMap params, String url, ResultCallback callback, ResponseParser parser) {
      this.params = params;
      this.url = url;
      this.callback = callback;
      this.parser = parser;
   }

   private String encodeParams(Map map, String charset) {
      StringBuilder builder = new StringBuilder();

      try {
         for(Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            builder.append(URLEncoder.encode((String)entry.getKey(), charset));
            builder.append('=');
            String value = (String)entry.getValue();
            builder.append(value == null ? "" : URLEncoder.encode(value, charset));
            builder.append('&');
         }

         return builder.toString();
      } catch (UnsupportedEncodingException e) {
         return null;
      }
   }

   @Override
   protected Object doInBackground(Object... args) {
      HttpURLConnection connection = null;
      try {
         connection = (HttpURLConnection)(new URL(this.url)).openConnection();
         connection.setRequestMethod(StringDecryptor.decrypt("", ""));
         connection.setConnectTimeout(5000);
         connection.setDoInput(true);
         if(this.params != null) {
            // Extra key/value pair added to the parameters only when both parts are present
            String[] extra = StringUtils.splitFirstEntry(this.params);

            String key;
            String value;
            if(extra.length > 1) {
               key = extra[0];
               value = extra[1];
            } else {
               value = null;
               key = null;
            }

            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
               this.params.put(key, value);
            }

            connection.setDoOutput(true);
            PrintWriter writer = new PrintWriter(connection.getOutputStream());
            writer.write(this.encodeParams(this.params, StringDecryptor.decrypt("", "")));
            writer.flush();
         }

         if(connection.getResponseCode() == HttpURLConnection.HTTP_OK && this.callback != null) {
            try {
               BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
               StringBuilder body = new StringBuilder();
               String line;
               while((line = reader.readLine()) != null) {
                  body.append(line);
               }
               reader.close();
               ParsedResult result = this.parser.parse(new JSONObject(body.toString()));
               this.callback.onResponse(result);
            } catch (Exception e) {
               this.callback.onResult(new RequestResult(1));
            }
         } else if(this.callback != null) {
            this.callback.onResult(new RequestResult(2));
         }
      } catch (MalformedURLException e) {
         e.printStackTrace();
         if(this.callback != null) {
            this.callback.onResult(new RequestResult(0));
         }
      } catch (Exception e) {
         e.printStackTrace();
         if(this.callback != null) {
            this.callback.onResult(new RequestResult(0));
         }
      } finally {
         if(connection != null) {
            connection.disconnect();
         }
      }

      return null;
   }
}
