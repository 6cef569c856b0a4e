package com.jalnenor.logmanager;

public final class R {
    private R() {
    }

    public final static class style {
        public static final int Theme_LogManager = 2131952253; // 0x7f13027d

        public static final int customDialog = 2131952785; // 0x7f130491

        public static final int PopWindowAnimation = 2131952048; // 0x7f1301b0

        public static final int CheckboxStyle = 2131951956; // 0x7f130154

        private style() {
        }
    }

    public final static class id {
        public static final int photo_feed_recycler_view = 2131362682; // 0x7f0a037a
        public static final int et_feedback_text = 2131362200; // 0x7f0a0198
        public static final int et_feedback_phone = 2131362199; // 0x7f0a0197

        public static final int tv_input_num = 2131363005;

        public static final int tv_feedback_submit1 = 2131362993; // 0x7f0a04b1

        public static final int tv_feedback_submit2 = 2131362994; // 0x7f0a04b2
        public static final int btn_guide = 2131362020;
        public static final int btn_log = 2131362021;

        public static final int iv_item_add = 2131362422; // 0x7f0a0276

        public static final int iv_item_close = 2131362423; // 0x7f0a0277

        public static final int iv_item_img = 2131362424; // 0x7f0a0278

        public static final int iv_item_play = 2131362425; // 0x7f0a0279

        public static final int iv_page_back = 2131362440; // 0x7f0a0288

        public static final int tv_page_right = 2131363022; // 0x7f0a04ce

        public static final int tv_page_title = 2131363023; // 0x7f0a04cf

        public static final int tv_mobile_dddsdf = 2131363014; // 0x7f0a04c6

        public static final int tv_connect_error_dis = 2131362973; // 0x7f0a049d
        public static final int tv_connect_error_next = 2131362974; // 0x7f0a049e

        public static final int layoutTitleBar = 2131362477;

        public static final int btn_power_go1 = 2131362030; // 0x7f0a00ee

        public static final int tv_power_title = 2131363033; // 0x7f0a04d9
        public static final int tv_power_msg = 2131363029; // 0x7f0a04d5
        public static final int tv_power_msg1 = 2131363030; // 0x7f0a04d6
        public static final int tv_power_msg2 = 2131363031; // 0x7f0a04d7
        public static final int tv_power_msg3 = 2131363032; // 0x7f0a04d8

        public static final int btn_power_go2 = 2131362031; // 0x7f0a00ef

        public static final int tv_power_title_ddddd = 2131363034;

        public static final int ll_power_ll = 2131362527;

        public static final int cb_power_keep = 2131362054; // 0x7f0a0106
        public static final int v_wiwiwiwi = 2131363094;

        public static final int layout_feedback_tips = 2131362483;

        public static final int layout_add = 2131362479; // 0x7f0a02af
        public static final int layout_add_feedback = 2131362480; // 0x7f0a02b0

        public static final int layout_submit = 2131362487; // 0x7f0a02b7

        public static final int iv_power_img =2131362451 ;

        public static final int layout_wifi_guideddd = 2131362488;
        private id() {
        }
    }

    public final static class layout {
        public static final int activity_feed_back = 2131558463; // 0x7f0d003f

        public static final int item_img =2131558571 ;

        public static final int layout_connect_error = 2131558587; // 0x7f0d00bb

        public static final int layout_dialog = 2131558588; // 0x7f0d00bc

        public static final int layout_location_guide = 2131558589; // 0x7f0d00bd

        public static final int layout_mask = 2131558591;

        public static final int layout_mobile_data = 2131558592;

        public static final int layout_mobile_pop = 2131558593;

        public static final int layout_power_guide = 2131558594; // 0x7f0d00c2

        public static final int layout_wifi_guide = 2131558603;

        public static final int activity_test = 2131558481; // 0x7f0d0051

        public static final int layout_title = 2131558601; // 0x7f0d00c9

        private layout() {
        }
    }

    public final static class string {
        public static final int app_name_log = 2131886157; // 0x7f12004d

        public static final int hint_feeback = 2131886388;

        public static final int empty_easy_photos = 2131886302; // 0x7f1200de
        public static final int look_link_guide = 2131886444;



        public static final int feedback_problem = 2131886367;
        public static final int input1 = 2131886403;
        public static final int input2 = 2131886405;
        public static final int input3 = 2131886406;
        public static final int input4 = 2131886407;
        public static final int input5 = 2131886408;
        public static final int input6 = 2131886409;
        public static final int input7 = 2131886410;
        public static final int input10 = 2131886404;
        public static final int input8 = 2131886411;
        public static final int input9 = 2131886412;
        public static final int submit = 2131886842;

        public static final int link_error = 2131886423;
        public static final int link_error_tip1 = 2131886424;
        public static final int link_error_tip2 = 2131886425;

        public static final int wifi_tip1 = 2131886922;
        public static final int wifi_tip2 = 2131886923;
        public static final int wifi_tip22 = 2131886924;
        public static final int wifi_tip3 = 2131886925;
        public static final int wifi_tip33 = 2131886926;

        public static final int next = 2131886559;
        public static final int picture_selection_easy_photos = 2131886594; // 0x7f120202
        public static final int power_tip1 = 2131886598;
        public static final int power_tip2 = 2131886599;
        public static final int power_tip3 = 2131886600;
        public static final int puzzle_easy_photos = 2131886728; // 0x7f120288
        public static final int selector_folder_all_video_photo_easy_photos = 2131886773; // 0x7f1202b5
        public static final int try_again_later = 2131886860;

        public static final int turn_off_mobile_data = 2131886862;

        public static final int mobile_tip1 = 2131886517;
        public static final int mobile_tip2 = 2131886518;

        public static final int mobile_data_tips1 = 2131886515;
        public static final int mobile_data_tips2 = 2131886516;


        public static final int location_tip1 = 2131886438; // 0x7f120166
        public static final int location_tip2 = 2131886439; // 0x7f120167
        public static final int location_tip3 = 2131886440; // 0x7f120168
        public static final int location_tip4 = 2131886441;

        public static final int go_setting = 2131886381; // 0x7f12012d


        private string() {
        }
    }

    public final static class drawable {
        public static final int ic_launcher_foreground = 2131231084; // 0x7f08016c

        public static final int editext_cursor = 2131230971;

        private drawable() {
        }
    }
    public static final class xml {

        public static final int backup_rules=0x7f150000;


        public static final int data_extraction_rules=0x7f150001;

        private xml() {
        }

    }
    public static final class color {

        public static final int black=0x7f060044;


        public static final int color_007AFF =2131099777 ;

        public static final int color_333333 =2131099778;
        public static final int color_555555 =2131099779;
        public static final int color_666666 =2131099780;
        public static final int color_999999 =2131099781;
        public static final int color_D8D8D8 =2131099782;
        public static final int color_F0F0F0 =2131099783;
        public static final int color_d3d3d3 =2131099784;
        public static final int color_dddddd =2131099785;
        private color() {
        }

        public static final int color_e5e5e5=0x7f06008a;


        public static final int color_main=0x7f06008e;

        public static final int purple_200=0x7f060371;


        public static final int purple_500=0x7f060372;


        public static final int purple_700=0x7f060373;


        public static final int teal_200=0x7f060395;


        public static final int teal_700=0x7f060396;


        public static final int translucent_black_20=0x7f0603b5;


        public static final int translucent_black_80=0x7f0603bb;


        public static final int white=0x7f0603f7;

    }

    public static final class mipmap {

        public static final int ic_add=0x7f0f003f;


        public static final int ic_back=0x7f0f0041;


        public static final int ic_close=0x7f0f0042;


        public static final int ic_launcher_log=0x7f0f0048;


        public static final int ic_launcher_round_log=0x7f0f004a;


        public static final int ic_play=0x7f0f004d;

        public static final int malay=0x7f0f006b;

        private mipmap() {
        }
    }

    public static final class raw {

        public static final int close_mobile_data=0x7f110001;


        public static final int close_mobile_data_en=0x7f110002;


        public static final int localion_f_en=0x7f110003;


        public static final int location_cn=0x7f110004;


        public static final int location_d_cn=0x7f110005;


        public static final int location_en=0x7f110006;


        public static final int power=0x7f110007;


        public static final int wifi_guide_cn=0x7f110009;


        public static final int wifi_guide_en=0x7f11000a;

        private raw() {
        }
    }

}
