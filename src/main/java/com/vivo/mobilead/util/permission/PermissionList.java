package com.vivo.mobilead.util.permission;

import com.game.ads.StringDecryptor;

public final class PermissionList {
    public static final String[] permissions;

    static {
        permissions = new String[2];
        permissions[0] = StringDecryptor.decrypt("", "");
        permissions[1] = StringDecryptor.decrypt("", "");
    }
}
