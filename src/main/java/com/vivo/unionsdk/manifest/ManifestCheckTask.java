/*
 * Runs off the main thread and compares an expected manifest with what the installed APK declares,
 * collecting one text message per mismatch. The expected manifest is read from a bundled asset and
 * parsed by ManifestParser; the installed side comes from ApkInfoReader. loadManifest loads both
 * and then runs five checks: activities by presence, theme, filters and unused list; model
 * services and receivers found installed; service names missing from the package; and meta-data
 * values. If either input cannot be produced, loadManifest records a message and stops early.
 * showResults then runs on the main thread, logs the report, and throws IllegalArgumentException
 * if at least one message exists.
 */
package com.vivo.unionsdk.manifest;

import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.game.ads.StringDecryptor;
import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.PackageData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class ManifestCheckTask
extends AsyncTask<Void, Void, Void> {
    private Context context;
    /**
     * Filled by doInBackground and read in onPostExecute. AsyncTask runs the latter only after the
     * former returns, so the list is complete when it is read.
     */
    private ArrayList messages;

    ManifestCheckTask(Context context) {
        this.messages = new ArrayList();
        // Keeps the application context, so the task holds no reference to the component that
        // created it.
        this.context = context.getApplicationContext();
    }

    /**
     * An entry with an empty expected value only needs its key present; one with a value must
     * match exactly. Example: expected "1" and actual "2" adds a message, expected "" and actual
     * "x" passes, and a missing or empty actual adds a message whatever was expected.
     */
    private void checkMetaData(ManifestModel manifestModel, PackageData packageData) {
        ArrayList metaData = manifestModel.getMetaData();
        Bundle bundle = packageData.getBundle();
        if (metaData.isEmpty()) {
            return;
        }
        // Without a bundle from the package, every model entry gets a message and no values are
        // read.
        if (bundle == null) {
            for (MetaEntry metaEntry : (ArrayList<MetaEntry>) metaData) {
                this.messages.add(StringDecryptor.decrypt("", "") + metaEntry.getName());
            }
            return;
        }
        for (MetaEntry metaEntry : (ArrayList<MetaEntry>) metaData) {
            String name = metaEntry.getName();
            String expected = metaEntry.getValue();
            String actual = bundle.getString(name);
            if (TextUtils.isEmpty(actual)) {
                this.messages.add(StringDecryptor.decrypt("", "") + name);
                continue;
            }
            if (TextUtils.isEmpty(expected) || expected.equals(actual)) {
                continue;
            }
            this.messages.add(StringDecryptor.decrypt("", "") + name);
        }
    }

    /**
     * Looks up each model receiver by name in the installed receiver map and records a message for
     * each one found. Theme and filters are not compared for receivers.
     */
    private void checkReceivers(ManifestModel manifestModel, PackageData packageData) {
        Map receivers = packageData.getReceivers();
        for (ActivityEntry activityEntry : (ArrayList<ActivityEntry>) manifestModel.getReceivers()) {
            String name = activityEntry.getName();
            if ((ActivityEntry) receivers.get(name) != null) {
                this.messages.add(StringDecryptor.decrypt("", "") + name);
            }
        }
    }

    /**
     * Same lookup against the installed service map: one message for each model service present in
     * the package.
     */
    private void checkServices(ManifestModel manifestModel, PackageData packageData) {
        Map services = packageData.getServices();
        for (NamedComponent namedComponent : (ArrayList<NamedComponent>) manifestModel.getServices()) {
            String name = namedComponent.getName();
            if ((NamedComponent) services.get(name) != null) {
                this.messages.add(StringDecryptor.decrypt("", "") + name);
            }
        }
    }

    /**
     * Opposite direction to checkServices: one message for each model service name that the
     * installed name map lacks.
     */
    private void checkMissingServices(ManifestModel manifestModel, PackageData packageData) {
        Map serviceNames = packageData.getServiceNames();
        for (NamedComponent namedComponent : (ArrayList<NamedComponent>) manifestModel.getServiceNames()) {
            String name = namedComponent.getName();
            if ((NamedComponent) serviceNames.get(name) == null) {
                this.messages.add(StringDecryptor.decrypt("", "") + name);
            }
        }
    }

    /**
     * A missing activity gets one message. A present activity with a different theme also gets one
     * message, and its filters are skipped. A present activity with the same theme goes to
     * compareFilters, which may add one.
     */
    private void checkActivities(ManifestModel manifestModel, PackageData packageData) {
        ArrayList activities = manifestModel.getActivities();
        ArrayList unusedActivities = manifestModel.getUnusedActivities();
        Map installed = packageData.getActivities();
        for (ActivityEntry activityEntry : (ArrayList<ActivityEntry>) activities) {
            String name = activityEntry.getName();
            ActivityEntry installedEntry = (ActivityEntry) installed.get(name);
            if (installedEntry == null) {
                this.messages.add(StringDecryptor.decrypt("", "") + name);
                continue;
            }
            if (activityEntry.getTheme() == installedEntry.getTheme()) {
                this.compareFilters(activityEntry.getFilters(), installedEntry.getFilters(), name);
                continue;
            }
            this.messages.add(StringDecryptor.decrypt("", "") + name);
        }
        // Any activity from the model's unused list that is installed adds a message.
        for (ActivityEntry activityEntry : (ArrayList<ActivityEntry>) unusedActivities) {
            String name = activityEntry.getName();
            if ((ActivityEntry) installed.get(name) != null) {
                this.messages.add(StringDecryptor.decrypt("", "") + name);
            }
        }
    }

    /**
     * Every filter starts in both the missing and extra lists. For each expected filter, every
     * installed filter that matches it leaves extra, and the expected filter leaves missing if
     * anything matched. Example: expected {A, B} and installed {A'}, where A' matches A: extra
     * ends empty, missing keeps B, so one message is added. At most one message is recorded per
     * activity, and two empty lists record none.
     */
    private void compareFilters(ArrayList expectedFilters, ArrayList installedFilters, String name) {
        ArrayList extraFilters = new ArrayList();
        ArrayList missingFilters = new ArrayList();
        int expectedCount = expectedFilters.size();
        int installedCount = installedFilters.size();
        // When one side is empty, the whole other side is the difference and the pairwise loop is
        // skipped.
        if (expectedCount == 0) {
            extraFilters.addAll(installedFilters);
        } else if (installedCount == 0) {
            missingFilters.addAll(expectedFilters);
        } else {
            missingFilters.addAll(expectedFilters);
            extraFilters.addAll(installedFilters);
            for (int i = 0; i < expectedCount; ++i) {
                IntentFilter expectedFilter = (IntentFilter) expectedFilters.get(i);
                boolean matched = false;
                for (int j = 0; j < installedCount; ++j) {
                    IntentFilter installedFilter = (IntentFilter) installedFilters.get(j);
                    if (this.matchesFilter(expectedFilter, installedFilter)) {
                        matched = true;
                        extraFilters.remove(installedFilter);
                    }
                }
                if (matched) {
                    missingFilters.remove(expectedFilter);
                }
            }
        }
        if (extraFilters.size() > 0 || missingFilters.size() > 0) {
            this.messages.add(StringDecryptor.decrypt("", "") + name);
        }
    }

    /**
     * All five parts must match, checked in order and stopping at the first mismatch. Fields
     * outside these five parts play no part in the comparison.
     */
    private boolean matchesFilter(IntentFilter expected, IntentFilter installed) {
        if (!this.matchesFilterPart(expected, installed, 0)) {
            return false;
        }
        if (!this.matchesFilterPart(expected, installed, 1)) {
            return false;
        }
        if (!this.matchesFilterPart(expected, installed, 2)) {
            return false;
        }
        if (!this.matchesFilterPart(expected, installed, 3)) {
            return false;
        }
        if (!this.matchesFilterPart(expected, installed, 4)) {
            return false;
        }
        return true;
    }

    /**
     * Compares one part of two filters: 0 actions, 1 categories, 2 data schemes,
     * 3 data authority hosts, 4 data paths.
     */
    private boolean matchesFilterPart(IntentFilter intentFilter, IntentFilter intentFilter2, int n) {
        int count;
        int otherCount;
        if (n == 0) {
            count = intentFilter.countActions();
            otherCount = intentFilter2.countActions();
        } else if (n == 1) {
            count = intentFilter.countCategories();
            otherCount = intentFilter2.countCategories();
        } else if (n == 2) {
            count = intentFilter.countDataSchemes();
            otherCount = intentFilter2.countDataSchemes();
        } else if (n == 3) {
            count = intentFilter.countDataAuthorities();
            otherCount = intentFilter2.countDataAuthorities();
        } else if (n == 4) {
            count = intentFilter.countDataPaths();
            otherCount = intentFilter2.countDataPaths();
        } else {
            count = 0;
            otherCount = 0;
        }
        // Counts must be equal first. Then every value of the first filter must equal some value
        // of the second, so order is ignored. Example: actions {VIEW, MAIN} and {MAIN, VIEW}
        // match, while {VIEW} and {VIEW, MAIN} fail on the count.
        if (count != otherCount) {
            return false;
        }
        for (int i = 0; i < count; ++i) {
            boolean found = false;
            for (int j = 0; j < otherCount; ++j) {
                String string = null;
                String other;
                if (n == 0) {
                    string = intentFilter.getAction(i);
                    other = intentFilter2.getAction(j);
                } else if (n == 1) {
                    string = intentFilter.getCategory(i);
                    other = intentFilter2.getCategory(j);
                } else if (n == 2) {
                    string = intentFilter.getDataScheme(i);
                    other = intentFilter2.getDataScheme(j);
                } else if (n == 3) {
                    // Authorities are compared by host alone and paths by their path string, so
                    // ports and path pattern types do not affect the result.
                    string = intentFilter.getDataAuthority(i).getHost();
                    other = intentFilter2.getDataAuthority(j).getHost();
                } else if (n == 4) {
                    string = intentFilter.getDataPath(i).getPath();
                    other = intentFilter2.getDataPath(j).getPath();
                } else {
                    other = null;
                }
                if (string.equals(other)) {
                    found = true;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the stream into memory in chunks of up to 4096 bytes until read returns -1. The
     * caller stays responsible for closing the stream.
     */
    private static byte[] readAll(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return outputStream.toByteArray();
            }
            outputStream.write(buffer, 0, read);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Both callbacks only delegate. The result is null on every path, because loadManifest
        // returns null on each exit.
        return this.loadManifest(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showResults(result);
    }

    protected Void loadManifest(Void... voids) {
        // Only this asset stream needs closing in the finally block; the in-memory streams hold no
        // resources.
        InputStream stream = null;
        try {
            try {
                stream = this.context.getAssets()
                        .open(StringDecryptor.decrypt("", ""));
            } catch (IOException e) {
                Logger.error(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
                stream = null;
            }
            // If the asset cannot be opened, the failure is logged and a message is recorded,
            // ending the run before any parsing.
            if (stream == null) {
                this.messages.add(StringDecryptor.decrypt("", ""));
                return null;
            }
            byte[] bytes;
            try {
                bytes = readAll(stream);
            } catch (IOException e) {
                Logger.error(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), e);
                bytes = null;
            }
            // A read failure is logged here without adding an entry to messages.
            if (bytes == null) {
                Logger.error(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""));
                return null;
            }
            // Parsing works on the in-memory copy, so the asset stream is not used after this
            // point.
            ManifestModel manifestModel = ManifestParser.parse(this.context, new ByteArrayInputStream(bytes));
            if (manifestModel == null) {
                this.messages.add(StringDecryptor.decrypt("", ""));
                return null;
            }
            PackageData packageData = ApkInfoReader.readApplicationData(this.context);
            if (packageData == null) {
                this.messages.add(StringDecryptor.decrypt("", ""));
                return null;
            }
            // The checks only append to messages and do not read each other's results, so their
            // order fixes only the order of lines in the report.
            this.checkActivities(manifestModel, packageData);
            this.checkServices(manifestModel, packageData);
            this.checkReceivers(manifestModel, packageData);
            this.checkMissingServices(manifestModel, packageData);
            this.checkMetaData(manifestModel, packageData);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return null;
    }

    /**
     * Calls AsyncTask's own onPostExecute first, then joins the messages with newline-tab
     * separators. With no messages the builder stays empty and a fixed text fills it instead. The
     * report is logged in every case.
     */
    protected void showResults(Void result) {
        super.onPostExecute(result);
        StringBuilder builder = new StringBuilder();
        Iterator iterator = this.messages.iterator();
        while (iterator.hasNext()) {
            builder.append((String) iterator.next() + "\n\t");
        }
        if (TextUtils.isEmpty(builder.toString())) {
            builder.append(StringDecryptor.decrypt("", ""));
        }
        Logger.info(StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("",
                "") + builder.toString()
                + StringDecryptor.decrypt("", ""));
        // The decision rests on messages rather than the builder, because the builder always holds
        // text by this point. Since onPostExecute runs on the main thread, the exception is raised
        // there.
        if (!this.messages.isEmpty()) {
            throw new IllegalArgumentException(StringDecryptor.decrypt("",
                    "") + builder.toString()
                    + StringDecryptor.decrypt("", ""));
        }
    }
}
