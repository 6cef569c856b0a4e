// Stand-in for AMap's com.amap.api.services.core.ServiceSettings: records the privacy-consent flags.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private static volatile boolean privacyContains;
    private static volatile boolean privacyShow;
    private static volatile boolean privacyAgree;

    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShow = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }

    public static boolean isPrivacyContains() {
        return privacyContains;
    }

    public static boolean isPrivacyShow() {
        return privacyShow;
    }

    public static boolean isPrivacyAgree() {
        return privacyAgree;
    }
}
