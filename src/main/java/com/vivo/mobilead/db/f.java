package com.vivo.mobilead.db;

import com.vivo.mobilead.db.EventRecord;

/** 记录: the store's short-named view of {@link EventRecord}. */
public class f extends EventRecord {

    public f(final String url, final String packageName, final long createTime, final int type, final int state, final long id) {
        super(url, packageName, createTime, type, state, id);
    }

    public final void a(final long id) {
        setId(id);
    }

    public final void a(final int position) {
        setPosition(position);
    }

    public final void b(final int retryCount) {
        setRetryCount(retryCount);
    }

    public final void c(final String tag) {
        setTag(tag);
    }

    public final void d(final String title) {
        setTitle(title);
    }

    public final void e(final String detail) {
        setDetail(detail);
    }

    public final String e() {
        return getUrl();
    }

    public final long f() {
        return getCreateTime();
    }

    public final String g() {
        return getName();
    }

    public final int h() {
        return getType();
    }

    public final int j() {
        return getState();
    }

    public final String k() {
        return getTag();
    }

    public final String l() {
        return getTitle();
    }

    public final String m() {
        return getDetail();
    }

    public final int n() {
        return getPosition();
    }

    public final int o() {
        return getRetryCount();
    }
}
