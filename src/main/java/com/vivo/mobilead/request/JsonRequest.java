/*
 * Wraps a parameter map and a ResponseParser into a request that RequestExecutor can send, passing
 * method 2 to the base class. The constructor replaces a null map with an empty one and lets
 * AdUtils.fillDeviceInfo add device fields. That same map later receives the signature in getUrl
 * and is returned by getParams. parseResponse reads the whole body, decodes it and parses it as a
 * JSON object for the parser. Read failures become code 101, an unparsable body 104, and encoding
 * or parser JSON errors 102.
 */
package com.vivo.mobilead.request;

import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.parser.ResponseParser;
import com.vivo.mobilead.util.VADLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRequest extends BaseRequest {
    private String cachedResult;
    private HashMap<String, String> params;
    private ResponseParser parser;

    public JsonRequest(String url, HashMap<String, String> params, ResponseParser parser) {
        super(2, url);
        this.params = params;
        this.parser = parser;
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }
        AdUtils.fillDeviceInfo(this.params);
    }
    @Override
    public final Object parseResponse(ResponseData response) throws AdRequestException {
        try {
            // Starts empty so the variable is definitely assigned; a read failure throws before it
            // is ever used.
            byte[] data = new byte[0];
            try {
                data = RequestExecutor.readBytes(response.content);
            } catch (IOException e) {
                e.printStackTrace();
                throw new AdRequestException(101);
            }
            // Bytes are decoded with the charset RequestExecutor.getCharset picks from the
            // response headers; an unknown charset name surfaces as UnsupportedEncodingException
            // and becomes error 102.
            String content = new String(data, RequestExecutor.getCharset(response.headers, StringDecryptor.decrypt("", "")));

            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(content);
                VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + content);
            } catch (JSONException e) {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
                throw new AdRequestException(104);
            } catch (Exception e) {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
                throw new AdRequestException(104);
            }
            // Without a parser the parsed JSON is discarded and null is returned.
            if (parser != null) {
                return parser.parse(jsonObject);
            } else {
                return null;
            }
        } catch (UnsupportedEncodingException e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            throw new AdRequestException(102);
        } catch (JSONException e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            throw new AdRequestException(102);
        }
    }

    @Override
    public final String getUrl() {
        // The URL is built once and cached, so the signature enters params only on the first call;
        // later calls reuse the cached URL without signing again.
        if (TextUtils.isEmpty(cachedResult)) {
            String url = super.getUrl();
            // For method 1 the parameters go into the URL; otherwise a signature is added to them
            if (getMethod() == 1) {
                cachedResult = RequestExecutor.formatUrl(AdUtils.replaceUrlParams(url, params));
                VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + cachedResult);
            } else {
                cachedResult = url;
                try {
                    // A signing failure is only printed, leaving params unsigned while the plain
                    // URL is still cached and returned.
                    String signature = AdUtils.signRequest(StringDecryptor.decrypt("", ""), cachedResult, params);
                    VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + signature);
                    params.put(StringDecryptor.decrypt("", ""), signature);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return cachedResult;
    }

    @Override
    public final Map<String, String> getParams() {
        return params;
    }
}
