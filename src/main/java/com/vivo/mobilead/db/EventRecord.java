package com.vivo.mobilead.db;

import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.mobilead.manager.ConnectionManager;
import com.vivo.mobilead.util.VADLog;

import java.util.Map;

public class EventRecord {
    private long id;
    private String url;
    private long createTime;
    private int type;
    private int state;
    private int retryCount = 0;
    private String name;
    private String tag;
    private String label;
    private String detail;
    private String content;
    private int position;
    private String segment;
    private String title;



    public EventRecord(String url, String name) {
        this.url = url;
        this.name = name;
        this.createTime = System.currentTimeMillis();
        this.type = 1;
        this.state = 0;
        this.id = -1;
    }

    public EventRecord(String url, String name, long createTime, int type, int state, long id) {
        this.url = url;
        this.name = name;
        this.createTime = createTime;
        this.type = type;
        this.state = state;
        this.id = id;
    }

    public static String replaceParams(String url, Map<String, String> map) {
        for(String key : map.keySet()) {
            String v = map.get(key);

            if(!TextUtils.isEmpty(v)) {
                url = ConnectionManager.replaceParam(url, key, v);
            }
        }
        return url;
    }
    public final String getContent() {
        return this.content;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getTitle() {
        if(TextUtils.isEmpty(this.title)) {
            return "";
        }

        return this.title;
    }

    public final void setRetryCount(int count) {
        this.retryCount = count;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String parseSegment() {
        String key = StringDecryptor.decrypt("", "");

        if (!TextUtils.isEmpty(this.url) && this.url.contains(key)) {
            this.segment = this.url;
            int index = this.segment.indexOf(key);
            int from = index + key.length();
            int to = from + 3;

            if(to > (this.segment.length() - 1)) {
                this.segment = this.segment.substring(from);
            } else {
                this.segment = this.segment.substring(from, to);
            }

            VADLog.d(StringDecryptor.decrypt("", ""), new StringBuilder(StringDecryptor.decrypt("", "")).append(this.segment).toString());
        }
        return this.segment;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final long getId() {
        return this.id;
    }

    public final void setLabel(String label) {
        this.label = label;}

    public final String getUrl() {
        return this.url;
    }

    public final void setDetail(String detail) {
        this.detail = detail;}

    public final long getCreateTime() {
        return this.createTime;
    }

    public final int getType() {
        return this.type;
    }

    public final int getState() {
        return this.state;
    }

    public final void markCompleted() {
        this.state = 1;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final int getPosition() {
        return this.position;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder(StringDecryptor.decrypt("", ""));
        sb.append(this.id);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.url).append('\'');
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.createTime);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.type);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.state);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.name).append('\'');
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.tag).append('\'');
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.label).append('\'');
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.detail).append('\'');
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.position);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.retryCount);
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.segment).append('\'');
        sb.append(StringDecryptor.decrypt("", ""));
        sb.append(this.title).append('\'');
        sb.append('}');

        return sb.toString();
    }
}
