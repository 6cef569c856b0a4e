package com.jalnenor.util;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int empty_head = 2131230972;

        private drawable() {
        }
    }
}
