package cn.com.jalnenor.module_user;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ps_demo_permission_desc_bg = 2131231228;
        public static final int ps_image_placeholder = 2131231258;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btn_change_avatar = 2131362016;
        public static final int cl_1 = 2131362076;
        public static final int cl_2 = 2131362077;
        public static final int cl_about = 2131362078;
        public static final int cl_acc_manage = 2131362079;
        public static final int cl_app_cache = 2131362080;
        public static final int cl_app_update = 2131362081;
        public static final int cl_cache = 2131362082;
        public static final int cl_delete_acc = 2131362084;
        public static final int cl_facebook = 2131362085;
        public static final int cl_feedback = 2131362086;
        public static final int cl_local_album = 2131362087;
        public static final int cl_nickname = 2131362088;
        public static final int cl_report = 2131362090;
        public static final int cl_reset_pwd = 2131362091;
        public static final int cl_setting = 2131362092;
        public static final int cl_ver_info = 2131362094;
        public static final int et_nn = 2131362203;
        public static final int iv = 2131362381;
        public static final int iv_avatar = 2131362395;
        public static final int iv_back = 2131362396;
        public static final int iv_driving_years = 2131362409;
        public static final int iv_head = 2131362416;
        public static final int ll_head = 2131362520;
        public static final int ming_fragment = 2131362588;
        public static final int rl_log_out = 2131362745;
        public static final int tv_acc = 2131362956;
        public static final int tv_cache_size = 2131362966;
        public static final int tv_nickname = 2131363017;
        public static final int tv_reset_pwd = 2131363040;
        public static final int tv_save = 2131363042;
        public static final int tv_sign_in = 2131363049;
        public static final int tv_sign_in_tip = 2131363050;
        public static final int tv_tip1 = 2131363062;
        public static final int tv_version = 2131363067;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131558445;
        public static final int activity_app_setting = 2131558448;
        public static final int activity_avatar = 2131558449;
        public static final int activity_cache = 2131558452;
        public static final int activity_nickname = 2131558470;
        public static final int activity_person_info = 2131558472;
        public static final int activity_user = 2131558483;
        public static final int fragment_mine = 2131558559;

        private layout() {
        }
    }

    public static final class string {
        public static final int hello_blank_fragment = 2131886385;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131951628;
        public static final int picture_WeChat_style = 2131952792;

        private style() {
        }
    }
}
