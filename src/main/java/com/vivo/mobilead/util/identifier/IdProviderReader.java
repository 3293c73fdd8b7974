package com.vivo.mobilead.util.identifier;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.game.ads.StringDecryptor;

public final class IdProviderReader {
    private Context context;

    public IdProviderReader(Context context) {
        this.context = context;
    }

    public final String queryValue(int type, String key) {
        Uri uri = null;

        switch (type) {
            case 0:
                uri = Uri.parse(StringDecryptor.decrypt("", ""));
                break;
            case 1:
                uri = Uri.parse(StringDecryptor.decrypt("", "") + key);
                break;
            case 2:
                uri = Uri.parse(StringDecryptor.decrypt("", "") + key);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decrypt("", ""));
                break;
        }
        String value = null;
        Cursor cursor = this.context.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(StringDecryptor.decrypt("", "")));
            }
            try {
                cursor.close();
            } catch (Exception e) {
            }
            return value;
        } else {
            StringDecryptor.decrypt("", "");
            StringDecryptor.decrypt("", "");
            return null;
        }

    }
}
