/*
 * Collects the installed APK's components into one map per kind, each keyed by the component's
 * name, together with its meta-data bundle. Adding a second component with the same name replaces
 * the first. The getters hand out the live maps, so a change made through them changes this
 * object.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.manifest.ActivityEntry;
import com.vivo.unionsdk.manifest.NamedComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Components of the installed APK, each kind keyed by component name.
 */
public class PackageData {
    private final HashMap<String, ActivityEntry> activities = new HashMap<>();
    private final HashMap<String, ActivityEntry> receivers = new HashMap<>();
    private final HashMap<String, NamedComponent> services = new HashMap<>();
    /**
     * Kept apart from services and filled only by addServiceByName.
     */
    private final HashMap<String, NamedComponent> serviceNames = new HashMap<>();
    private Bundle metaData;

    public void addActivity(ActivityEntry entry) {
        activities.put(entry.getName(), entry);
    }

    public void addReceiver(ActivityEntry entry) {
        receivers.put(entry.getName(), entry);
    }

    public void addService(NamedComponent component) {
        services.put(component.getName(), component);
    }

    public void addServiceByName(NamedComponent component) {
        serviceNames.put(component.getName(), component);
    }

    /**
     * Replaces any bundle set before; getBundle returns null until this has been called.
     */
    public void addMetaData(Bundle metaData) {
        this.metaData = metaData;
    }

    public Map getActivities() {
        return activities;
    }

    public Map getReceivers() {
        return receivers;
    }

    public Map getServices() {
        return services;
    }

    public Map getServiceNames() {
        return serviceNames;
    }

    public Bundle getBundle() {
        return metaData;
    }
}
