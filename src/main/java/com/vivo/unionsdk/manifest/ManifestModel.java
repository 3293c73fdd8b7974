/*
 * Groups the entries ManifestParser read from the reference manifest into lists by the check each
 * one gets. The groups are activities that must exist, activities, receivers and services that
 * must be absent, names that must appear in the APK, and meta-data. Lists keep insertion order and
 * allow duplicates, and the getters return the live lists. PackageData offers the installed APK's
 * side under matching getter names.
 */
package com.vivo.unionsdk.manifest;

import java.util.ArrayList;

/**
 * The reference manifest as ManifestParser reads it, grouped by what ManifestCheckTask checks.
 */
public class ManifestModel {
    private final ArrayList<ActivityEntry> launchActivities = new ArrayList<>();
    private final ArrayList<ActivityEntry> unusedActivities = new ArrayList<>();
    private final ArrayList<ActivityEntry> receivers = new ArrayList<>();
    private final ArrayList<NamedComponent> services = new ArrayList<>();
    private final ArrayList<NamedComponent> providers = new ArrayList<>();
    private final ArrayList<MetaEntry> metaData = new ArrayList<>();

    // Activities that must be present, with the same theme and intent filters
    public void addLaunchActivity(ActivityEntry entry) {
        launchActivities.add(entry);
    }

    public ArrayList getActivities() {
        return launchActivities;
    }

    // Activities marked off: they must be absent
    public void addUnusedActivity(ActivityEntry entry) {
        unusedActivities.add(entry);
    }

    public ArrayList getUnusedActivities() {
        return unusedActivities;
    }

    // Receivers marked off: they must be absent
    public void addReceiver(ActivityEntry entry) {
        receivers.add(entry);
    }

    public ArrayList getReceivers() {
        return receivers;
    }

    // Services marked off: they must be absent
    public void addService(NamedComponent component) {
        services.add(component);
    }

    public ArrayList getServices() {
        return services;
    }

    // Names that must be present in the APK's list
    public void addProvider(NamedComponent component) {
        providers.add(component);
    }

    /**
     * Returns the list that addProvider fills; there is no separate list of service names.
     */
    public ArrayList getServiceNames() {
        return providers;
    }

    public void addMeta(MetaEntry entry) {
        metaData.add(entry);
    }

    public ArrayList getMetaData() {
        return metaData;
    }
}
