/*
 * Eager singleton linking the connectivity receiver to the record store. registerReceiver keeps
 * the application context and starts listening, handleNetworkAvailable unregisters at most once,
 * and processPendingWork replays stored records through TaskExecutor. replaceParam is a standalone
 * URL helper.
 */
package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.vivo.mobilead.db.EventRecord;
import com.vivo.mobilead.db.RecordStore;
import com.vivo.mobilead.receiver.NetworkChangeReceiver;
import com.vivo.mobilead.request.UrlChecker;
import com.vivo.mobilead.util.TaskExecutor;

import java.util.List;

/**
 * Sends the report URLs kept in the event-record store ({@link RecordStore}) and waits for the network to do so:
 * {@link NetworkChangeReceiver} tells it once when a network is up.
 */
public final class ConnectionManager {
    private static final ConnectionManager INSTANCE = new ConnectionManager();

    private Context context;
    private NetworkChangeReceiver receiver;

    public static ConnectionManager getInstance() {
        return INSTANCE;
    }

    /**
     * The context is kept because the receiver must later be unregistered from the same context.
     */
    synchronized void registerReceiver(Context context) {
        this.context = context;
        receiver = new NetworkChangeReceiver();
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The network is up: the receiver has done its job (it reacts only once). */
    public synchronized void handleNetworkAvailable() {
        // A second call finds receiver null and does nothing.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** Sends every pending record on a worker: a reached URL is deleted, a failed one stored back with its new try count. */
    public void processPendingWork() {
        // Handed to TaskExecutor; queryRecords reads the database synchronously on whichever
        // thread runs this task.
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<EventRecord> records = RecordStore.getInstance().queryRecords();
                for (EventRecord record : records) {
                    if (UrlChecker.isReachable(record.getUrl())) {
                        // Delete and update are only posted to the store's worker, so they may
                        // finish after this loop has moved on.
                        RecordStore.getInstance().deleteRecord(record);
                    } else {
                        RecordStore.getInstance().updateRecord(record);
                    }
                }
            }
        });
    }

    /** Sets query parameter {@code key} of {@code url} to {@code value}, replacing it where present. */
    public static String replaceParam(String url, String key, String value) {
        Uri uri = Uri.parse(url);
        // clearQuery removes every parameter; the loop re-adds the others in the order
        // getQueryParameterNames returns them and writes key only once.
        Uri.Builder builder = uri.buildUpon().clearQuery();
        boolean replaced = false;
        for (String name : uri.getQueryParameterNames()) {
            if (name.equals(key)) {
                if (!replaced) {
                    builder.appendQueryParameter(key, value);
                    replaced = true;
                }
            } else {
                for (String v : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, v);
                }
            }
        }
        if (!replaced) {
            builder.appendQueryParameter(key, value);
        }
        return builder.build().toString();
    }
}
