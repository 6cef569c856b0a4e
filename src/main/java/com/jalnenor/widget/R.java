package com.jalnenor.widget;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int bl_tr = 2131361978;
        public static final int bottom_top = 2131361987;
        public static final int br_tl = 2131362009;
        public static final int calendarView = 2131362045;
        public static final int et_name = 2131362202;
        public static final int iv_arrow_left = 2131362393;
        public static final int iv_arrow_right = 2131362394;
        public static final int iv_loading = 2131362433;
        public static final int left_right = 2131362491;
        public static final int linear = 2131362497;
        public static final int ll_week = 2131362530;
        public static final int radial = 2131362722;
        public static final int right_left = 2131362738;
        public static final int rl_root = 2131362747;
        public static final int rl_title = 2131362748;
        public static final int sweep = 2131362862;
        public static final int tl_br = 2131362921;
        public static final int top_bottom = 2131362928;
        public static final int tr_bl = 2131362935;
        public static final int tv_cancel = 2131362967;
        public static final int tv_confirm = 2131362972;
        public static final int tv_first = 2131362995;
        public static final int tv_sec = 2131363043;
        public static final int tv_show_allow = 2131363046;
        public static final int tv_show_deny = 2131363047;
        public static final int tv_show_title = 2131363048;
        public static final int tv_tip = 2131363061;
        public static final int tv_titile = 2131363063;
        public static final int tv_year_month = 2131363068;

        private id() {
        }
    }

    public static final class drawable {
        public static final int arrow_left = 2131230824;
        public static final int arrow_right = 2131230825;
        public static final int calendar_bg = 2131230888;
        public static final int loading = 2131231140;
        public static final int loadingx = 2131231154;
        public static final int num_oval_blue = 2131231198;
        public static final int orange_bg = 2131231199;

        private drawable() {
        }
    }

    public static final class color {
        public static final int black = 2131099716;
        public static final int black_333333 = 2131099722;
        public static final int black_4F4C4B = 2131099724;
        public static final int black_cccccc = 2131099729;
        public static final int color_yellow_f5d6a6 = 2131099791;
        public static final int gray_4F4C4B = 2131099899;
        public static final int gray_5C3C3C43 = 2131099900;
        public static final int gray_83817C = 2131099901;
        public static final int gray_868686 = 2131099902;
        public static final int gray_898A8B = 2131099903;
        public static final int gray_979797 = 2131099904;
        public static final int gray_99 = 2131099905;
        public static final int gray_A7A9AC = 2131099906;
        public static final int gray_B5B5B6 = 2131099907;
        public static final int gray_E5E5E5 = 2131099908;
        public static final int gray_F8F8F8 = 2131099909;
        public static final int gray_F8F8F8_80 = 2131099910;
        public static final int gray_adadad = 2131099911;
        public static final int gray_bfbfbf = 2131099912;
        public static final int gray_c8c8c8 = 2131099914;
        public static final int gray_e2e2e2 = 2131099915;
        public static final int grey50_4F4C4B = 2131099917;
        public static final int grey_4F4C4B = 2131099918;
        public static final int line_8D6B36 = 2131099930;
        public static final int line_E2E2E2 = 2131099931;
        public static final int line_color = 2131099932;
        public static final int line_yellow = 2131099933;
        public static final int red_E3243B = 2131100534;
        public static final int red_EB303A = 2131100535;
        public static final int red_F52035 = 2131100536;
        public static final int red_FA7351 = 2131100537;
        public static final int red_FFBEA8 = 2131100538;
        public static final int text50_BC9E70 = 2131100570;
        public static final int text_BC9E70 = 2131100571;
        public static final int translate_black = 2131100596;
        public static final int translucent_black_20 = 2131100597;
        public static final int translucent_black_30 = 2131100598;
        public static final int translucent_black_40 = 2131100599;
        public static final int translucent_black_50 = 2131100600;
        public static final int translucent_black_60 = 2131100601;
        public static final int translucent_black_70 = 2131100602;
        public static final int translucent_black_80 = 2131100603;
        public static final int translucent_black_90 = 2131100604;
        public static final int translucent_black_95 = 2131100605;
        public static final int translucent_white_20 = 2131100606;
        public static final int translucent_white_30 = 2131100607;
        public static final int translucent_white_40 = 2131100608;
        public static final int translucent_white_50 = 2131100609;
        public static final int translucent_white_60 = 2131100610;
        public static final int translucent_white_70 = 2131100611;
        public static final int translucent_white_80 = 2131100612;
        public static final int translucent_white_90 = 2131100613;
        public static final int translucent_white_95 = 2131100614;
        public static final int transparent = 2131100615;
        public static final int white = 2131100663;
        public static final int yellow_DCB780 = 2131100684;
        public static final int yellow_FFF3E0 = 2131100685;
        public static final int yellow_cdaf7c = 2131100686;
        public static final int yellow_e8c97b = 2131100687;

        private color() {
        }
    }

    public static final class layout {
        public static final int calendar_layout = 2131558499;
        public static final int english_week_bar = 2131558546;
        public static final int layout_main_pop = 2131558590;
        public static final int popup_choosing = 2131558675;
        public static final int popup_loading = 2131558679;
        public static final int popup_no_net = 2131558680;
        public static final int popup_tip = 2131558681;
        public static final int popup_tip_with_edit = 2131558682;

        private layout() {
        }
    }

    public static final class attr {
        public static final int circleColor = 2130968807;
        public static final int circleColorddd = 2130968808;
        public static final int circleRadius = 2130968810;
        public static final int circleTextColor = 2130968811;
        public static final int circleTextSize = 2130968812;
        public static final int endColor = 2130969044;
        public static final int hideTips = 2130969158;
        public static final int img = 2130969188;
        public static final int img_right = 2130969189;
        public static final int ringBgColor = 2130969639;
        public static final int ringColor = 2130969640;
        public static final int rl_backgroundColor = 2130969645;
        public static final int rl_centerColor = 2130969646;
        public static final int rl_endColor = 2130969647;
        public static final int rl_gradient_orientation = 2130969648;
        public static final int rl_gradient_type = 2130969649;
        public static final int rl_radius = 2130969650;
        public static final int rl_radius_left_bottom = 2130969651;
        public static final int rl_radius_left_top = 2130969652;
        public static final int rl_radius_right_bottom = 2130969653;
        public static final int rl_radius_right_top = 2130969654;
        public static final int rl_startColor = 2130969655;
        public static final int rl_stroke_color = 2130969656;
        public static final int rl_stroke_width = 2130969657;
        public static final int startColor = 2130969817;
        public static final int strokeWidth = 2130969833;
        public static final int text = 2130969897;
        public static final int text_right = 2130969962;
        public static final int tipsContent = 2130969992;

        private attr() {
        }
    }

    public static final class style {
        public static final int CircleStyle = 2131951957;
        public static final int PopWindowAnimation = 2131952048;
        public static final int TextViewStyle333333 = 2131952218;
        public static final int TextViewStyle868686 = 2131952219;
        public static final int TextViewStyleWhite = 2131952220;
        public static final int TextViewStyleWhite12 = 2131952221;
        public static final int TextViewStyleWhite16 = 2131952222;
        public static final int bottomSheetStyleWrapper = 2131952784;
        public static final int picture_WeChat_style = 2131952792;
        public static final int BottomSheetDialog = 2131951951;

        private style() {
        }
    }

    public static final class styleable {
        public static final int CircularTextView_circleColor = 0;
        public static final int CircularTextView_circleTextColor = 1;
        public static final int CircularTextView_circleTextSize = 2;
        public static final int[] CircularTextView = {2130968807, 2130968811, 2130968812};
        public static final int ImgTextValueView_img = 0;
        public static final int ImgTextValueView_img_right = 1;
        public static final int ImgTextValueView_text = 2;
        public static final int ImgTextValueView_text_right = 3;
        public static final int[] ImgTextValueView = {2130969188, 2130969189, 2130969897, 2130969962};
        public static final int InputTextTips_hideTips = 0;
        public static final int InputTextTips_tipsContent = 1;
        public static final int[] InputTextTips = {2130969158, 2130969992};
        public static final int RoundButton_rl_backgroundColor = 0;
        public static final int RoundButton_rl_centerColor = 1;
        public static final int RoundButton_rl_endColor = 2;
        public static final int RoundButton_rl_gradient_orientation = 3;
        public static final int RoundButton_rl_gradient_type = 4;
        public static final int RoundButton_rl_radius = 5;
        public static final int RoundButton_rl_radius_left_bottom = 6;
        public static final int RoundButton_rl_radius_left_top = 7;
        public static final int RoundButton_rl_radius_right_bottom = 8;
        public static final int RoundButton_rl_radius_right_top = 9;
        public static final int RoundButton_rl_startColor = 10;
        public static final int RoundButton_rl_stroke_color = 11;
        public static final int RoundButton_rl_stroke_width = 12;
        public static final int[] RoundButton = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};
        public static final int RoundConstraintLayout_rl_backgroundColor = 0;
        public static final int RoundConstraintLayout_rl_centerColor = 1;
        public static final int RoundConstraintLayout_rl_endColor = 2;
        public static final int RoundConstraintLayout_rl_gradient_orientation = 3;
        public static final int RoundConstraintLayout_rl_gradient_type = 4;
        public static final int RoundConstraintLayout_rl_radius = 5;
        public static final int RoundConstraintLayout_rl_radius_left_bottom = 6;
        public static final int RoundConstraintLayout_rl_radius_left_top = 7;
        public static final int RoundConstraintLayout_rl_radius_right_bottom = 8;
        public static final int RoundConstraintLayout_rl_radius_right_top = 9;
        public static final int RoundConstraintLayout_rl_startColor = 10;
        public static final int RoundConstraintLayout_rl_stroke_color = 11;
        public static final int RoundConstraintLayout_rl_stroke_width = 12;
        public static final int[] RoundConstraintLayout = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};
        public static final int RoundFrameLayout_rl_backgroundColor = 0;
        public static final int RoundFrameLayout_rl_centerColor = 1;
        public static final int RoundFrameLayout_rl_endColor = 2;
        public static final int RoundFrameLayout_rl_gradient_orientation = 3;
        public static final int RoundFrameLayout_rl_gradient_type = 4;
        public static final int RoundFrameLayout_rl_radius = 5;
        public static final int RoundFrameLayout_rl_radius_left_bottom = 6;
        public static final int RoundFrameLayout_rl_radius_left_top = 7;
        public static final int RoundFrameLayout_rl_radius_right_bottom = 8;
        public static final int RoundFrameLayout_rl_radius_right_top = 9;
        public static final int RoundFrameLayout_rl_startColor = 10;
        public static final int RoundFrameLayout_rl_stroke_color = 11;
        public static final int RoundFrameLayout_rl_stroke_width = 12;
        public static final int[] RoundFrameLayout = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};
        public static final int RoundLinearLayout_rl_backgroundColor = 0;
        public static final int RoundLinearLayout_rl_centerColor = 1;
        public static final int RoundLinearLayout_rl_endColor = 2;
        public static final int RoundLinearLayout_rl_gradient_orientation = 3;
        public static final int RoundLinearLayout_rl_gradient_type = 4;
        public static final int RoundLinearLayout_rl_radius = 5;
        public static final int RoundLinearLayout_rl_radius_left_bottom = 6;
        public static final int RoundLinearLayout_rl_radius_left_top = 7;
        public static final int RoundLinearLayout_rl_radius_right_bottom = 8;
        public static final int RoundLinearLayout_rl_radius_right_top = 9;
        public static final int RoundLinearLayout_rl_startColor = 10;
        public static final int RoundLinearLayout_rl_stroke_color = 11;
        public static final int RoundLinearLayout_rl_stroke_width = 12;
        public static final int[] RoundLinearLayout = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};
        public static final int RoundRelativeLayout_rl_backgroundColor = 0;
        public static final int RoundRelativeLayout_rl_centerColor = 1;
        public static final int RoundRelativeLayout_rl_endColor = 2;
        public static final int RoundRelativeLayout_rl_gradient_orientation = 3;
        public static final int RoundRelativeLayout_rl_gradient_type = 4;
        public static final int RoundRelativeLayout_rl_radius = 5;
        public static final int RoundRelativeLayout_rl_radius_left_bottom = 6;
        public static final int RoundRelativeLayout_rl_radius_left_top = 7;
        public static final int RoundRelativeLayout_rl_radius_right_bottom = 8;
        public static final int RoundRelativeLayout_rl_radius_right_top = 9;
        public static final int RoundRelativeLayout_rl_startColor = 10;
        public static final int RoundRelativeLayout_rl_stroke_color = 11;
        public static final int RoundRelativeLayout_rl_stroke_width = 12;
        public static final int[] RoundRelativeLayout = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};
        public static final int RoundTextView_rl_backgroundColor = 0;
        public static final int RoundTextView_rl_centerColor = 1;
        public static final int RoundTextView_rl_endColor = 2;
        public static final int RoundTextView_rl_gradient_orientation = 3;
        public static final int RoundTextView_rl_gradient_type = 4;
        public static final int RoundTextView_rl_radius = 5;
        public static final int RoundTextView_rl_radius_left_bottom = 6;
        public static final int RoundTextView_rl_radius_left_top = 7;
        public static final int RoundTextView_rl_radius_right_bottom = 8;
        public static final int RoundTextView_rl_radius_right_top = 9;
        public static final int RoundTextView_rl_startColor = 10;
        public static final int RoundTextView_rl_stroke_color = 11;
        public static final int RoundTextView_rl_stroke_width = 12;
        public static final int[] RoundTextView = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};
        public static final int RoundWidgetDelegate_rl_backgroundColor = 0;
        public static final int RoundWidgetDelegate_rl_centerColor = 1;
        public static final int RoundWidgetDelegate_rl_endColor = 2;
        public static final int RoundWidgetDelegate_rl_gradient_orientation = 3;
        public static final int RoundWidgetDelegate_rl_gradient_type = 4;
        public static final int RoundWidgetDelegate_rl_radius = 5;
        public static final int RoundWidgetDelegate_rl_radius_left_bottom = 6;
        public static final int RoundWidgetDelegate_rl_radius_left_top = 7;
        public static final int RoundWidgetDelegate_rl_radius_right_bottom = 8;
        public static final int RoundWidgetDelegate_rl_radius_right_top = 9;
        public static final int RoundWidgetDelegate_rl_startColor = 10;
        public static final int RoundWidgetDelegate_rl_stroke_color = 11;
        public static final int RoundWidgetDelegate_rl_stroke_width = 12;
        public static final int[] RoundWidgetDelegate = {2130969645, 2130969646, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969657};
        public static final int TasksCompletedView_circleColorddd = 0;
        public static final int TasksCompletedView_circleRadius = 1;
        public static final int TasksCompletedView_endColor = 2;
        public static final int TasksCompletedView_ringBgColor = 3;
        public static final int TasksCompletedView_ringColor = 4;
        public static final int TasksCompletedView_startColor = 5;
        public static final int TasksCompletedView_strokeWidth = 6;
        public static final int[] TasksCompletedView = {2130968808, 2130968810, 2130969044, 2130969639, 2130969640, 2130969817, 2130969833};

        private styleable() {
        }
    }

    public static final class array {
        public static final int english_week_string_array = 2130903042;

        private array() {
        }
    }
}
