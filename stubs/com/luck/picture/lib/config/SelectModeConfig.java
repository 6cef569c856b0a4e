// Stand-in for PictureSelector v3's com.luck.picture.lib.config.SelectModeConfig.
package com.luck.picture.lib.config;

public final class SelectModeConfig {
    public static final int SINGLE = 1;

    private SelectModeConfig() {
    }
}
