// Stand-in for AMap's com.amap.api.services.core.ServiceSettings: takes the privacy-consent flags and keeps none of them.
package com.amap.api.services.core;

import android.content.Context;

public final class ServiceSettings {
    private ServiceSettings() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
