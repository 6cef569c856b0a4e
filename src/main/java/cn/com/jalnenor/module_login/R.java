package cn.com.jalnenor.module_login;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static final int activity_forget_pwd = 0x7f0d0041;

        public static final int activity_login = 0x7f0d0044;

        public static final int activity_no_sms = 0x7f0d0047;

        public static final int activity_register = 0x7f0d004d;

        public static final int activity_user_agreement = 0x7f0d0054;
    }

    public static final class id {
        private id() {}

        public static final int btn_login = 0x7f0a00e6;

        public static final int btn_register = 0x7f0a00f1;

        public static final int btn_submit = 0x7f0a00f5;

        public static final int cb = 0x7f0a0104;

        public static final int et_phone = 0x7f0a019c;

        public static final int et_pwd = 0x7f0a019d;

        public static final int et_verification_code = 0x7f0a019f;

        public static final int iv_eye = 0x7f0a026a;

        public static final int iv_phone_or_email = 0x7f0a0289;

        public static final int tv_forget_pwd = 0x7f0a04b8;

        public static final int tv_get_verification_code = 0x7f0a04ba;

        public static final int tv_no_code = 0x7f0a04ca;

        public static final int tv_no_sms_reason = 0x7f0a04cb;

        public static final int tv_register = 0x7f0a04df;

        public static final int webview = 0x7f0a052c;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 0x7f150002;
    }
}
