/*
 * Sends one request described by a RequestSource over HttpURLConnection and passes a 200 response
 * to the source's parser; static helpers sign URLs, fill placeholders, read headers and streams,
 * and encode query strings. execute calls doRequest up to three times. doRequest checks
 * connectivity, writes form parameters as the body for method 2, and maps every transport failure
 * and every non-200 status to AdRequestException 101. Every exit path closes whatever streams are
 * open and disconnects. Separators, parameter names and charset names all come from
 * StringDecryptor.
 */
package com.vivo.mobilead.request;

import android.net.Uri;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.ad.dialog.AdUtils;
import com.vivo.mobilead.util.VADLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RequestExecutor {
    /**
     * Supplies the URL, method, parameters and response parser; this class only reads it.
     */
    private RequestSource source;

    public RequestExecutor(RequestSource requestSource) {
        this.source = requestSource;
    }

    public static String formatUrl(String baseUrl) {
        // The decoded query parameters of the unsigned URL are passed to AdUtils.signRequest
        // together with the URL itself.
        HashMap queryParams = parseQueryParams(baseUrl);
        String signParam = StringDecryptor.decrypt("", "");
        String signedUrl = baseUrl;
        try {
            String signature = AdUtils.signRequest(StringDecryptor.decrypt("", ""), baseUrl, queryParams);
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + signature);
            // Whether baseUrl already contains a certain string decides which separator comes
            // first; both branches then append the signature parameter name, a second string and
            // the URL-encoded signature.
            if (baseUrl.contains(StringDecryptor.decrypt("", ""))) {
                StringBuilder sb = new StringBuilder();
                sb.append(baseUrl);
                sb.append(StringDecryptor.decrypt("", ""));
                sb.append(signParam);
                sb.append(StringDecryptor.decrypt("", ""));
                sb.append(urlEncode(signature));
                signedUrl = sb.toString();
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(baseUrl);
                sb2.append(StringDecryptor.decrypt("", ""));
                sb2.append(signParam);
                sb2.append(StringDecryptor.decrypt("", ""));
                sb2.append(urlEncode(signature));
                signedUrl = sb2.toString();
            }
        } catch (Exception e) {
            // If signing throws, the URL is returned unsigned.
            e.printStackTrace();
        }
        return signedUrl;
    }

    /**
     * Each placeholder is replaced only when present, in this order: j, the device parameter, i,
     * then f3, f4, f, f2, f5, f6, f7, f8. Only j and i are URL-encoded; the floats are inserted
     * through String.valueOf, so 1.5f becomes "1.5".
     */
    public static String replacePlaceholders(String str, long j, int i, float f, float f2, float f3, float f4, float f5, float f6, float f7, float f8) {
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(j)));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            // The device parameter is inserted as returned, without urlEncode.
            str = str.replace(StringDecryptor.decrypt("", ""), com.vivo.mobilead.util.DeviceUtils.getDeviceParam());
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), urlEncode(String.valueOf(i)));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f3));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f4));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f2));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f5));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f6));
        }
        if (str.contains(StringDecryptor.decrypt("", ""))) {
            str = str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f7));
        }
        return str.contains(StringDecryptor.decrypt("", "")) ? str.replace(StringDecryptor.decrypt("", ""), String.valueOf(f8)) : str;
    }

    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        // The lookup matches case exactly against the flattened HashMap, so a header stored with
        // different capitalization falls back to defaultCharset.
        String contentType = headers.get(StringDecryptor.decrypt("", ""));
        if (contentType == null) {
            return defaultCharset;
        }
        String[] params = contentType.split(StringDecryptor.decrypt("", ""));
        // Segment 0 is skipped. Each later segment is trimmed and split, and the first that splits
        // into exactly two parts with the expected name returns its value.
        for (int i = 1; i < params.length; i++) {
            String[] pair = params[i].trim().split(StringDecryptor.decrypt("", ""));
            if (pair.length == 2 && pair[0].equals(StringDecryptor.decrypt("", ""))) {
                return pair[1];
            }
        }
        return defaultCharset;
    }

    /**
     * Only the first value of each header is kept; the null-key entry, which HttpURLConnection
     * uses for the status line, is skipped.
     */
    private static Map<String, String> flattenHeaders(Map<String, List<String>> map) {
        HashMap hashMap = new HashMap();
        if (map != null && map.size() > 0) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                if (entry.getKey() != null) {
                    hashMap.put(entry.getKey(), entry.getValue().get(0));
                }
            }
        }
        return hashMap;
    }

    /**
     * Reads 8192-byte chunks until end of stream and returns everything read; the stream is left
     * open for the caller to close.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (true) {
                int read = inputStream.read(buffer, 0, 8192);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
        } finally {
            byteArrayOutputStream.flush();
        }
        return byteArrayOutputStream.toByteArray() != null ? byteArrayOutputStream.toByteArray() : new byte[0];
    }

    /**
     * On any failure the exception is logged and the input is returned unencoded, so a null input
     * comes back as null.
     */
    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, StringDecryptor.decrypt("", ""));
        } catch (Exception e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            return str;
        }
    }

    private static HashMap parseQueryParams(String url) {
        HashMap hashMap = new HashMap();
        // When the marker is present, only the part after it is kept; if the split gives no second
        // part, the exception is caught and the query becomes empty. Without the marker, the whole
        // string is treated as the query.
        if (url.contains(StringDecryptor.decrypt("", ""))) {
            try {
                url = url.split(StringDecryptor.decrypt("", ""))[1];
            } catch (Exception e) {
                e.printStackTrace();
                url = "";
            }
        }
        // A query that is empty or lacks the checked string only produces a log line and an empty
        // map.
        if (TextUtils.isEmpty(url) || !url.contains(StringDecryptor.decrypt("", ""))) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
        } else {
            for (String pair : url.split(StringDecryptor.decrypt("", ""))) {
                // String.split drops trailing empty parts, so a pair with nothing after its
                // separator has length 1 and maps to an empty value; a repeated name keeps its
                // last value.
                String[] split = pair.split(StringDecryptor.decrypt("", ""));
                if (split.length > 1) {
                    if (TextUtils.isEmpty(split[1])) {
                        split[1] = "";
                    }
                    String value = split[1];
                    // A decode failure keeps the raw value.
                    try {
                        value = URLDecoder.decode(value, StringDecryptor.decrypt("", ""));
                    } catch (UnsupportedEncodingException e2) {
                        e2.printStackTrace();
                    }
                    hashMap.put(split[0], value);
                } else if (split.length == 1) {
                    hashMap.put(split[0], "");
                }
            }
        }
        return hashMap;
    }

    public final Object execute() throws AdRequestException {
        // Only AdRequestException triggers another attempt; any other exception leaves execute at
        // once. After the third failure the individual codes are dropped, so a parser failure with
        // its own code still ends as 101.
        for (int i = 0; i < 3; i++) {
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + i);
            try {
                return doRequest();
            } catch (AdRequestException e) {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
        }
        throw new AdRequestException(101);
    }

    public final Object doRequest() throws AdRequestException {
        // Checked before anything is opened, so with no network each attempt fails immediately
        // without a connection.
        if (AdUtils.isNoNetwork(AdUtils.getAppContext())) {
            throw new AdRequestException(101);
        }
        // The URL is used exactly as the source returns it; formatUrl and replacePlaceholders are
        // not applied here.
        String url = this.source.getUrl();
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url + StringDecryptor.decrypt("", ""));
        int requestMethod = this.source.getMethod();
        Uri.Builder builder = new Uri.Builder();
        // Method 2 sends its parameters URL-encoded as the request body, and a null map counts as
        // empty. Keys and values are cast to String, so they must be strings.
        if (requestMethod == 2) {
            Map<?, ?> params = this.source.getParams();
            Map<?, ?> paramMap;
            if (params != null) {
                paramMap = params;
            } else {
                paramMap = new HashMap();
            }
            for (Map.Entry<?, ?> entry : paramMap.entrySet()) {
                builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }
        // For any other method the builder holds no parameters and this value is not used.
        String encodedQuery = builder.build().getEncodedQuery();
        VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + url);
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStream = null;
        Object result = null;
        // set only when a 200 response has been parsed
        boolean received = false;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each time out after 10 seconds; a timeout is an IOException, so it
            // becomes 101 below.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(10000);
            if (requestMethod == 2) {
                httpURLConnection.setDoOutput(true);
                // Declaring the body length first lets the connection stream the body without
                // buffering it; the body is written, flushed and both streams closed before the
                // response is read.
                httpURLConnection.setFixedLengthStreamingMode(encodedQuery.getBytes().length);
                httpURLConnection.setRequestMethod(StringDecryptor.decrypt("", ""));
                outputStream = httpURLConnection.getOutputStream();
                bufferedOutputStream = new BufferedOutputStream(outputStream);
                bufferedOutputStream.write(encodedQuery.getBytes(StringDecryptor.decrypt("", "")));
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                // streams closed successfully are not closed again on a later failure
                bufferedOutputStream = null;
                outputStream.close();
                outputStream = null;
            } else if (requestMethod == 1) {
                // Method 1 sets its request method by name; any other value keeps
                // HttpURLConnection's default, GET.
                httpURLConnection.setRequestMethod(StringDecryptor.decrypt("", ""));
            }
            // Reading the header fields makes the connection send the request and wait for the
            // response.
            Map<String, String> flattenHeaders = flattenHeaders(httpURLConnection.getHeaderFields());
            VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + httpURLConnection.getResponseCode());
            // Any status other than 200 leaves received false, which ends in 101 below.
            if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                inputStream = httpURLConnection.getInputStream();
                // The parser reads from the open stream. If it throws AdRequestException or a
                // runtime exception, the last catch closes everything and rethrows it; an
                // IOException during parsing becomes 101 instead.
                result = this.source.parseResponse(new ResponseData(inputStream, flattenHeaders));
                received = true;
            } else {
                VADLog.d(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
            }
        } catch (EOFException e) {
            // EOFException gets the same handling as any other IOException: close the open
            // streams, disconnect, throw 101.
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw new AdRequestException(101);
        } catch (IOException e) {
            VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw new AdRequestException(101);
        } catch (Throwable th) {
            // Anything other than an IOException, such as an exception from the parser, gets the
            // same cleanup and is rethrown unchanged.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e2);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw th;
        }
        // Reached without an exception, received is false only for a non-200 status, where no
        // stream was opened, so disconnecting is the only cleanup needed.
        if (!received) {
            httpURLConnection.disconnect();
            throw new AdRequestException(101);
        }
        // On success a close failure is only logged, and the parsed result is still returned.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                VADLog.e(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + e);
            }
        }
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
        }
        return result;
    }
}
