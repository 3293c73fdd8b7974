/*
 * Turns an XML manifest stream into a ManifestModel by walking pull-parser events and acting only
 * on start tags. Activity, receiver, service and provider tags each create a component that
 * becomes curNamedComponent. Later intent-filter tags attach to that component, and action,
 * category and data tags fill the filter most recently opened. Because this state is never reset
 * when a component ends, nested tags must follow their parent in document order. Any exception
 * yields null instead of a partial model, and the stream is always closed before returning.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Xml;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.CommonUtils;
import com.vivo.unionsdk.Logger;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

public class ManifestParser {

    /**
     * Takes ownership of inputStream: it is closed in the finally block whether parsing succeeds
     * or fails, so callers must not reuse it.
     */
    public static ManifestModel parse(Context context, InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ManifestModel manifest = new ManifestModel();
        NamedComponent curNamedComponent = null;
        IntentFilter curIntentFilter = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            // The encoding comes from a decrypted constant rather than from the XML prolog.
            pullParser.setInput(inputStream, StringDecryptor.decrypt("", ""));
            int eventType = pullParser.getEventType();
            // Only START_TAG events do work; text, end tags and other events just advance the
            // parser.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = pullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Tag names are compared against decrypted constants in a fixed order, and
                        // the first match wins, so two equal constants would make the later branch
                        // unreachable.
                        if (StringDecryptor.decrypt("", "").equals(name)) {
                            String activityName = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            if (!TextUtils.isEmpty(activityName)) {
                                // A placeholder token in the declared name is replaced with the
                                // host app's package name, so one manifest template can serve any
                                // package.
                                activityName = activityName.replace(StringDecryptor.decrypt("", ""), context.getPackageName());
                            }
                            curNamedComponent = new ActivityEntry(activityName);
                            // The launch flag is parsed with true as the second argument. A false
                            // result records the activity as unused and skips the theme lookup.
                            boolean launch = CommonUtils.parseBoolean(pullParser.getAttributeValue(null, StringDecryptor.decrypt("", "")), true);
                            if (!launch) {
                                manifest.addUnusedActivity(((ActivityEntry) curNamedComponent));
                            } else {
                                manifest.addLaunchActivity(((ActivityEntry) curNamedComponent));
                                String themeAttr = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                                int themeId = 0;
                                if (!TextUtils.isEmpty(themeAttr)) {
                                    // If the separator is absent, lastIndexOf returns -1, so the
                                    // substring starts at 0 and the whole attribute is used as the
                                    // resource name.
                                    String idName = themeAttr.substring(themeAttr.lastIndexOf(StringDecryptor.decrypt("", "")) + 1, themeAttr.length());
                                    if (!TextUtils.isEmpty(idName)) {
                                        // getIdentifier returns 0 when no resource matches, so an
                                        // unresolved theme stores 0, the same value as when no
                                        // theme attribute is given.
                                        themeId = context.getResources().getIdentifier(idName, StringDecryptor.decrypt("FEYRCAM=", ""), StringDecryptor.decrypt("", ""));
                                    }
                                }
                                ((ActivityEntry) curNamedComponent).setTheme(themeId);
                            }
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            String receiverName = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            curNamedComponent = new ActivityEntry(receiverName);
                            // The parsed flag is negated, so the receiver is added to the model
                            // only when parseBoolean returns false.
                            boolean register = !CommonUtils.parseBoolean(pullParser.getAttributeValue(null, StringDecryptor.decrypt("", "")), true);
                            if (register) {
                                manifest.addReceiver(((ActivityEntry) curNamedComponent));
                            }
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            String serviceName = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            curNamedComponent = new ActivityEntry(serviceName);
                            // Same negated flag as for receivers: a service is registered only
                            // when the attribute parses to false.
                            boolean register = !CommonUtils.parseBoolean(pullParser.getAttributeValue(null, StringDecryptor.decrypt("", "")), true);
                            if (register) {
                                manifest.addService(curNamedComponent);
                            }
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            // The cast assumes the current component is an ActivityEntry. With no
                            // earlier component, or after a provider, the line throws and the
                            // catch turns the whole parse into null.
                            curIntentFilter = new IntentFilter();
                            ((ActivityEntry) curNamedComponent).addFilter(curIntentFilter);
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            String actionName = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            // curIntentFilter is only set by a filter tag. An action before any
                            // filter throws, and an action after a later component still lands in
                            // the previous component's filter.
                            curIntentFilter.addAction(actionName);
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            String categoryName = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            curIntentFilter.addCategory(categoryName);
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            String scheme = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            if (!TextUtils.isEmpty(scheme)) {
                                // The scheme gets the same package-name placeholder substitution
                                // as activity names. Host and path are taken as written.
                                scheme = scheme.replace(StringDecryptor.decrypt("", ""), context.getPackageName());
                                curIntentFilter.addDataScheme(scheme);
                            }
                            String host = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            if (!TextUtils.isEmpty(host)) {
                                // A null port registers the host as an authority with no port
                                // restriction.
                                curIntentFilter.addDataAuthority(host, null);
                            }
                            String path = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            if (!TextUtils.isEmpty(path)) {
                                // Pattern type 0 is PatternMatcher.PATTERN_LITERAL, so the path
                                // must match exactly.
                                curIntentFilter.addDataPath(path, 0);
                            }
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            String providerName = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            // Providers are plain NamedComponent objects, not ActivityEntry, so
                            // they cannot take intent filters here.
                            curNamedComponent = new NamedComponent(providerName);
                            manifest.addProvider(curNamedComponent);
                        } else if (StringDecryptor.decrypt("", "").equals(name)) {
                            String metaName = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            String metaValue = pullParser.getAttributeValue(null, StringDecryptor.decrypt("", ""));
                            // For one specific meta name, the value read from the XML is discarded
                            // and a decrypted constant is stored instead.
                            if (StringDecryptor.decrypt("", "").equals(metaName)) {
                                metaValue = String.valueOf(StringDecryptor.decrypt("", ""));
                            }
                            MetaEntry metaEntry = new MetaEntry(metaName, metaValue);
                            manifest.addMeta(metaEntry);
                        }
                        break;
                }
                eventType = pullParser.next();
            }
        } catch (Exception e) {
            // Any failure, including the ClassCastException or NullPointerException cases above,
            // is logged and the partially built model is dropped.
            Logger.debug(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
            manifest = null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return manifest;
    }
}
