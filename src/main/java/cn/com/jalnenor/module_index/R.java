package cn.com.jalnenor.module_index;

public final class R {

    public static final class drawable {
        public static final int frame = 2131231059;
        public static final int ic_car = 2131231074;
        public static final int marker_gree = 2131231163;
        public static final int marker_red = 2131231164;
        public static final int pause_icon = 2131231201;

        private drawable() {
        }
    }

    public static final class id {
        public static final int banner = 2131361967;
        public static final int bottom_container = 2131361983;
        public static final int bt_status = 2131362010;
        public static final int btn_add_device = 2131362013;
        public static final int btn_bind = 2131362014;
        public static final int btn_dev_status = 2131362019;
        public static final int btn_next = 2131362024;
        public static final int btn_recharge = 2131362032;
        public static final int btn_unbind_device = 2131362040;
        public static final int cl_acc_manage = 2131362079;
        public static final int cl_car_no = 2131362083;
        public static final int cl_no_device = 2131362089;
        public static final int cl_total = 2131362093;
        public static final int curr_time = 2131362126;
        public static final int curr_timex = 2131362127;
        public static final int device_fragment = 2131362151;
        public static final int et_car_no = 2131362198;
        public static final int et_sn = 2131362206;
        public static final int exo_full = 2131362227;
        public static final int exo_left = 2131362230;
        public static final int exo_one = 2131362235;
        public static final int exo_right = 2131362250;
        public static final int fl_2 = 2131362286;
        public static final int fl_exo = 2131362288;
        public static final int fl_full = 2131362290;
        public static final int fl_ijk = 2131362291;
        public static final int fl_ijk_device_live = 2131362292;
        public static final int fullscreen = 2131362306;
        public static final int fullscreenx = 2131362307;
        public static final int ijk_devices_live = 2131362343;
        public static final int ijk_left = 2131362344;
        public static final int ijk_one = 2131362345;
        public static final int ijk_right = 2131362346;
        public static final int imageView = 2131362348;
        public static final int ivFlashlight = 2131362384;
        public static final int iv_add_device = 2131362390;
        public static final int iv_back = 2131362396;
        public static final int iv_blue_bar = 2131362402;
        public static final int iv_delete = 2131362406;
        public static final int iv_download = 2131362408;
        public static final int iv_full_back = 2131362412;
        public static final int iv_gps = 2131362413;
        public static final int iv_green = 2131362415;
        public static final int iv_ijk_download = 2131362418;
        public static final int iv_ijk_downloadx = 2131362419;
        public static final int iv_indicate = 2131362421;
        public static final int iv_left = 2131362426;
        public static final int iv_left_arrow = 2131362427;
        public static final int iv_live_capture = 2131362428;
        public static final int iv_live_fullscreen = 2131362429;
        public static final int iv_live_record = 2131362430;
        public static final int iv_live_sonance = 2131362431;
        public static final int iv_live_switch = 2131362432;
        public static final int iv_more = 2131362437;
        public static final int iv_pic = 2131362444;
        public static final int iv_play = 2131362445;
        public static final int iv_playx = 2131362449;
        public static final int iv_progress = 2131362452;
        public static final int iv_red_dot = 2131362455;
        public static final int iv_right = 2131362459;
        public static final int iv_triangle = 2131362465;
        public static final int iv_voice = 2131362466;
        public static final int iv_voicex = 2131362467;
        public static final int ll_1 = 2131362509;
        public static final int ll_2 = 2131362510;
        public static final int ll_3 = 2131362511;
        public static final int ll_4 = 2131362512;
        public static final int ll_5 = 2131362513;
        public static final int ll_capture = 2131362514;
        public static final int ll_ctrl = 2131362516;
        public static final int ll_got_device = 2131362518;
        public static final int ll_gray_bar = 2131362519;
        public static final int ll_item = 2131362521;
        public static final int m_scrollview = 2131362546;
        public static final int map = 2131362556;
        public static final int previewView = 2131362690;
        public static final int pullRefreshLayout = 2131362716;
        public static final int qrdecoderview = 2131362720;
        public static final int radioButton = 2131362724;
        public static final int recyclerView = 2131362731;
        public static final int rl_connecting_process = 2131362742;
        public static final int rl_container = 2131362743;
        public static final int rl_count_down = 2131362744;
        public static final int rl_wifi_cam = 2131362750;
        public static final int rll_indicate_container = 2131362751;
        public static final int rtv_manual_input = 2131362760;
        public static final int rv_car_no = 2131362763;
        public static final int seekBar = 2131362789;
        public static final int seekBarx = 2131362790;
        public static final int seek_bar = 2131362791;
        public static final int total_time = 2131362932;
        public static final int total_timex = 2131362933;
        public static final int track_calendar = 2131362936;
        public static final int track_del = 2131362937;
        public static final int track_player = 2131362938;
        public static final int tv_addr = 2131362957;
        public static final int tv_addr_end = 2131362958;
        public static final int tv_addr_start = 2131362959;
        public static final int tv_address = 2131362960;
        public static final int tv_cancel = 2131362967;
        public static final int tv_car_no = 2131362968;
        public static final int tv_car_type = 2131362969;
        public static final int tv_confirm = 2131362972;
        public static final int tv_count_down = 2131362976;
        public static final int tv_current_addr = 2131362977;
        public static final int tv_date = 2131362981;
        public static final int tv_dev_res_continue = 2131362982;
        public static final int tv_dev_sn = 2131362983;
        public static final int tv_dev_type = 2131362984;
        public static final int tv_end_time = 2131362992;
        public static final int tv_flow = 2131362996;
        public static final int tv_flow_detail = 2131362997;
        public static final int tv_flow_used = 2131362998;
        public static final int tv_fr = 2131363001;
        public static final int tv_imei = 2131363004;
        public static final int tv_item_car_number = 2131363006;
        public static final int tv_item_device_type = 2131363007;
        public static final int tv_item_online_state = 2131363008;
        public static final int tv_liuliang = 2131363009;
        public static final int tv_name = 2131363016;
        public static final int tv_pic_size = 2131363027;
        public static final int tv_progress = 2131363036;
        public static final int tv_reset_pwd = 2131363040;
        public static final int tv_sim_no = 2131363051;
        public static final int tv_sn = 2131363052;
        public static final int tv_speed = 2131363053;
        public static final int tv_start_time = 2131363054;
        public static final int tv_taocan = 2131363056;
        public static final int tv_time = 2131363060;
        public static final int tv_title = 2131363064;
        public static final int tv_type = 2131363066;
        public static final int tv_youxiaoqi = 2131363069;
        public static final int viewfinderView = 2131363109;
        public static final int webview = 2131363116;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_add_device = 2131558446;
        public static final int activity_alarm_detail = 2131558447;
        public static final int activity_bind_manual = 2131558450;
        public static final int activity_bind_sec = 2131558451;
        public static final int activity_capture = 2131558453;
        public static final int activity_capture_detail = 2131558454;
        public static final int activity_connecting_wifi_dev = 2131558455;
        public static final int activity_dev_detail = 2131558456;
        public static final int activity_dev_home_page = 2131558457;
        public static final int activity_dev_info = 2131558458;
        public static final int activity_dev_manage = 2131558459;
        public static final int activity_event_alarm = 2131558462;
        public static final int activity_flow = 2131558464;
        public static final int activity_index = 2131558466;
        public static final int activity_live = 2131558467;
        public static final int activity_recharge = 2131558476;
        public static final int activity_scan = 2131558478;
        public static final int activity_scanx = 2131558479;
        public static final int activity_track = 2131558482;
        public static final int alarm_list_item = 2131558486;
        public static final int captrue_record_list_item = 2131558501;
        public static final int device_list_item = 2131558520;
        public static final int device_manage_list_item = 2131558521;
        public static final int fragment_device = 2131558558;
        public static final int marker_layout = 2131558611;
        public static final int marker_layout_with_car_no = 2131558612;
        public static final int popup_dev_detail = 2131558676;
        public static final int popup_dev_switch = 2131558677;
        public static final int popup_dev_switch_item = 2131558678;
        public static final int scan_res = 2131558707;

        private layout() {
        }
    }

    public static final class string {
        public static final int hello_blank_fragment = 2131886385;

        private string() {
        }
    }

    public static final class style {
        public static final int CustomRadioTheme = 2131951963;

        private style() {
        }
    }

    private R() {
    }
}
