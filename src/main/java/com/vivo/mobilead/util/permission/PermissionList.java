package com.vivo.mobilead.util.permission;

import com.game.ads.StringDecryptor;

public final class PermissionList {
    public static final String[] permissions;

    static {
        String[] objArr = new String[2];
        objArr[0] = StringDecryptor.decrypt("", "");
        objArr[1] = StringDecryptor.decrypt("", "");
        permissions = objArr;
    }
}
