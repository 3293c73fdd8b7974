/*
 * Builds a PackageData snapshot of what the installed APK declares. It loads a parser class by
 * reflection, has it parse the app's own source APK, and reads component lists from the parsed
 * result. Two activity-shaped lists go through addActivities, the second with asReceivers TRUE so
 * its entries are stored as receivers. One component list goes through addServices, a list of
 * plain strings through addServiceNames, and a Bundle through addBundle. Any failure along the way
 * returns null rather than a partial PackageData, and the caller turns that null into its own
 * message.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.PackageData;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class ApkInfoReader {
    /**
     * getField finds only public fields, inherited ones included. A missing name throws
     * NoSuchFieldException up to readApplicationData's catch.
     */
    private static Field getPublicField(Object target, String name) throws NoSuchFieldException {
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Parses the installed APK through the hidden package parser, using reflection.
     */
    public static PackageData readApplicationData(Context context) {
        ApplicationInfo applicationInfo = null;
        try {
            // Queries the app's own package with flags 0. NameNotFoundException leaves
            // applicationInfo null, so the method returns null before any reflection runs.
            applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // handled by the null check below
        }
        if (applicationInfo == null) {
            return null;
        }
        try {
            PackageData packageData = new PackageData();
            // older platforms take the APK path in the constructor and need a different parse signature
            boolean legacy = Build.VERSION.SDK_INT < 21;
            Class[] constructorTypes = {String.class};
            Object[] constructorArgs = {applicationInfo.sourceDir};
            // On API 21 and above both arrays become null, and newInstance then picks the
            // no-argument constructor. Below 21 the source path is the single String argument.
            if (!legacy) {
                constructorTypes = null;
                constructorArgs = null;
            }
            Object parser = newInstance(StringDecryptor.decrypt("", ""), constructorTypes, constructorArgs);
            String methodName;
            Class[] parseTypes;
            if (legacy) {
                methodName = StringDecryptor.decrypt("", "");
                parseTypes = new Class[]{File.class, String.class, DisplayMetrics.class, int.class};
            } else {
                methodName = StringDecryptor.decrypt("", "");
                parseTypes = new Class[]{File.class, int.class};
            }
            // getDeclaredMethod is used, so the parse method must be declared on the parser's own
            // runtime class, not inherited from a superclass.
            Method parseMethod = findMethod(parser, methodName, parseTypes);
            // The metrics only reach the four-argument legacy call. setToDefaults fills in default
            // density values in place of a blank object.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            displayMetrics.setToDefaults();
            // Both call forms pass flags 0. Each argument array must match parseTypes in count and
            // order, or invoke throws and the method returns null.
            Object parsedPackage = parseMethod.invoke(parser,
                    legacy ? new Object[]{new File(applicationInfo.sourceDir), applicationInfo.sourceDir, displayMetrics, Integer.valueOf(0)}
                    : new Object[]{new File(applicationInfo.sourceDir), Integer.valueOf(0)});
            // These five reads are independent of each other, but any one that throws aborts the
            // whole result. A package lacking a single expected field therefore yields null, not a
            // partly filled PackageData.
            addActivities(packageData, findField(parsedPackage, StringDecryptor.decrypt("", "")).get(parsedPackage), Boolean.FALSE);
            addActivities(packageData, findField(parsedPackage, StringDecryptor.decrypt("", "")).get(parsedPackage), Boolean.TRUE);
            addServices(packageData, findField(parsedPackage, StringDecryptor.decrypt("", "")).get(parsedPackage));
            addServiceNames(packageData, (ArrayList) findField(parsedPackage, StringDecryptor.decrypt("", "")).get(parsedPackage));
            addBundle(packageData, (Bundle) findField(parsedPackage, StringDecryptor.decrypt("", "")).get(parsedPackage));
            return packageData;
        } catch (Exception exception) {
            // All reflective, cast and invocation failures end up here together; the error is
            // logged and null is returned.
            Logger.error(StringDecryptor.decrypt("", ""),
                    StringDecryptor.decrypt("", ""), exception);
            return null;
        }
    }

    private static Object newInstance(String className, Class[] parameterTypes, Object[] args) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // A null type array becomes an empty one, selecting the no-argument constructor. That
        // matches the null args case below, which calls newInstance with no arguments.
        Constructor<?> constructor = Class.forName(className).getDeclaredConstructor(parameterTypes == null ? new Class[0] : parameterTypes);
        if (args == null) {
            return constructor.newInstance();
        }
        return constructor.newInstance(args);
    }

    /**
     * Looks up a field declared directly on the target's runtime class, then lifts access checks
     * so a non-public field can be read.
     */
    private static Field findField(Object target, String name) throws NoSuchFieldException {
        Field field = target.getClass().getDeclaredField(name);
        if (field == null) {
            field = target.getClass().getField(name);
        }
        field.setAccessible(true);
        return field;
    }

    private static Method findMethod(Object target, String name, Class... parameterTypes) throws NoSuchMethodException {
        Method method = target.getClass().getDeclaredMethod(name, parameterTypes);
        method.setAccessible(true);
        return method;
    }

    private static void addBundle(PackageData packageData, Bundle bundle) {
        // A null bundle is skipped, so addMetaData never receives null.
        if (bundle == null) {
            return;
        }
        packageData.addMetaData(bundle);
    }

    /**
     * Each element is a parser component object. Its ServiceInfo is read from a named field, and
     * only the service class name is kept, wrapped in a NamedComponent.
     */
    private static void addServices(PackageData packageData, Object components) throws IllegalAccessException, NoSuchFieldException {
        ArrayList componentList = (ArrayList) components;
        if (componentList == null) {
            return;
        }
        for (Object component : componentList) {
            ServiceInfo serviceInfo = (ServiceInfo) findField(component, StringDecryptor.decrypt("", "")).get(component);
            packageData.addService(new NamedComponent(serviceInfo.name));
        }
    }

    /**
     * Shared by activities and receivers. Each component's ActivityInfo supplies the name and
     * theme, and the component's intent filter list is copied into a new ActivityEntry. A null
     * list, meaning none of that kind, adds nothing.
     */
    private static void addActivities(PackageData packageData, Object components, Boolean asReceivers) throws IllegalAccessException, NoSuchFieldException {
        ArrayList componentList = (ArrayList) components;
        if (componentList == null) {
            return;
        }
        for (Object component : componentList) {
            ActivityInfo activityInfo = (ActivityInfo) findField(component, StringDecryptor.decrypt("", "")).get(component);
            ActivityEntry activityEntry = new ActivityEntry(activityInfo.name);
            activityEntry.setTheme(activityInfo.theme);
            // The filter list is fetched with getPublicField rather than findField, so it must be
            // a public field visible through getField.
            ArrayList intentFilters = (ArrayList) getPublicField(component, StringDecryptor.decrypt("", "")).get(component);
            if (intentFilters != null) {
                for (IntentFilter intentFilter : (ArrayList<IntentFilter>) intentFilters) {
                    activityEntry.addFilter(intentFilter);
                }
            }
            // asReceivers alone decides the destination map: TRUE goes to addReceiver, FALSE to
            // addActivity.
            if (asReceivers) {
                packageData.addReceiver(activityEntry);
                continue;
            }
            packageData.addActivity(activityEntry);
        }
    }

    private static void addServiceNames(PackageData packageData, ArrayList names) {
        // Each string becomes a NamedComponent stored through addServiceByName. A null list adds
        // nothing.
        if (names == null) {
            return;
        }
        for (String name : (ArrayList<String>) names) {
            packageData.addServiceByName(new NamedComponent(name));
        }
    }
}
