/*
 * Holds one manifest component's name, theme resource id and intent filters. The same shape serves
 * activities and receivers, whether from the expected manifest or the installed package, so
 * ManifestCheckTask can compare them field by field.
 */
package com.vivo.unionsdk.manifest;

import android.content.IntentFilter;

import com.game.ads.StringDecryptor;

import java.util.ArrayList;

public class ActivityEntry extends NamedComponent {

    private ArrayList filters = new ArrayList();

    private int theme;

    public ActivityEntry(String name) {
        super(name);
    }

    @Override
    public String toString() {
        return StringDecryptor.decrypt("", "") + getName() + StringDecryptor.decrypt("", "") + this.filters + StringDecryptor.decrypt("", "");
    }

    public ArrayList getFilters() {
        return this.filters;
    }

    public int getTheme() {
        return this.theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Null filters are dropped, so compareFilters can cast every element of getFilters without a
     * null check.
     */
    public void addFilter(IntentFilter intentFilter) {
        if (intentFilter != null) {
            this.filters.add(intentFilter);
        }
    }
}
