package cn.alnora.cloud.commonsdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int comm_dialog_enter_anim = 0x7f010022;
        public static int comm_dialog_exit_anim = 0x7f010023;
        public static int comm_slide_in_bottom = 0x7f010024;
        public static int comm_slide_out_bottom = 0x7f010025;
        public static int comm_trans_in_from_left = 0x7f010026;
        public static int comm_trans_in_from_right = 0x7f010027;
        public static int comm_trans_out_to_left = 0x7f010028;
        public static int comm_trans_out_to_right = 0x7f010029;

        private anim() {
        }
    }

    public static final class array {
        public static int comm_time_state = 0x7f030000;
        public static int comm_time_state_simple = 0x7f030001;

        private array() {
        }
    }

    public static final class attr {
        public static int bgColor = 0x7f040069;
        public static int blurRadius = 0x7f04006a;
        public static int comm_border_color = 0x7f040103;
        public static int comm_border_width = 0x7f040104;
        public static int comm_bottom_left_radius = 0x7f040105;
        public static int comm_bottom_right_radius = 0x7f040106;
        public static int comm_digits = 0x7f04010e;
        public static int comm_hint = 0x7f040111;
        public static int comm_in_circle_color = 0x7f040112;
        public static int comm_input_type = 0x7f040113;
        public static int comm_is_bold = 0x7f040114;
        public static int comm_is_right_hint = 0x7f040115;
        public static int comm_is_right_input = 0x7f040116;
        public static int comm_is_right_input_color = 0x7f040117;
        public static int comm_is_show_bottom = 0x7f040118;
        public static int comm_is_show_eye = 0x7f04011a;
        public static int comm_is_show_line = 0x7f04011b;
        public static int comm_is_show_right_img = 0x7f04011c;
        public static int comm_is_show_switch_button = 0x7f04011d;
        public static int comm_is_show_top = 0x7f04011e;
        public static int comm_left_drawable = 0x7f04011f;
        public static int comm_left_mini_src = 0x7f040120;
        public static int comm_right_drawable = 0x7f040122;
        public static int comm_right_text = 0x7f040123;
        public static int comm_src = 0x7f040124;
        public static int comm_title = 0x7f040128;
        public static int comm_title_size = 0x7f040129;
        public static int comm_top_left_radius = 0x7f04012c;
        public static int comm_top_right_radius = 0x7f04012d;
        public static int common_bottomShow = 0x7f04012f;
        public static int common_cornerRadius = 0x7f040130;
        public static int common_cornerRadius_leftBottom = 0x7f040131;
        public static int common_cornerRadius_leftTop = 0x7f040132;
        public static int common_cornerRadius_rightBottom = 0x7f040133;
        public static int common_cornerRadius_rigthTop = 0x7f040134;
        public static int common_dx = 0x7f040135;
        public static int common_dy = 0x7f040136;
        public static int common_hasStatusBar = 0x7f040137;
        public static int common_isShowShadow = 0x7f040138;
        public static int common_isSym = 0x7f040139;
        public static int common_leftShow = 0x7f04013a;
        public static int common_rightShow = 0x7f04013b;
        public static int common_scrollId = 0x7f04013c;
        public static int common_selectorMode = 0x7f04013d;
        public static int common_shadowBackColor = 0x7f04013e;
        public static int common_shadowBackColorClicked = 0x7f04013f;
        public static int common_shadowColor = 0x7f040140;
        public static int common_shadowLimit = 0x7f040141;
        public static int common_showSoftDuration = 0x7f040142;
        public static int common_toggleDuration = 0x7f040143;
        public static int common_topShow = 0x7f040144;
        public static int fineness = 0x7f0401d3;
        public static int hasEffect = 0x7f040202;
        public static int indicatorNormalColor = 0x7f040231;
        public static int indicatorNormalHeight = 0x7f040232;
        public static int indicatorNormalWidth = 0x7f040233;
        public static int indicatorRadius = 0x7f040234;
        public static int indicatorSelectedColor = 0x7f040235;
        public static int indicatorSelectedWidth = 0x7f040236;
        public static int indicatorShadowColor = 0x7f040237;
        public static int indicatorShadowRadius = 0x7f040238;
        public static int indicatorSpace = 0x7f04023a;
        public static int indicatorWithAnimation = 0x7f04023b;
        public static int indicatorWithShadow = 0x7f04023c;
        public static int ios = 0x7f04023f;
        public static int isLeft = 0x7f040240;
        public static int isSmall = 0x7f040244;
        public static int kswAnimationDuration = 0x7f040261;
        public static int kswAutoAdjustTextPosition = 0x7f040262;
        public static int kswBackColor = 0x7f040263;
        public static int kswBackDrawable = 0x7f040264;
        public static int kswBackMeasureRatio = 0x7f040265;
        public static int kswBackRadius = 0x7f040266;
        public static int kswFadeBack = 0x7f040267;
        public static int kswTextMarginH = 0x7f040268;
        public static int kswTextOff = 0x7f040269;
        public static int kswTextOn = 0x7f04026a;
        public static int kswThumbColor = 0x7f04026b;
        public static int kswThumbDrawable = 0x7f04026c;
        public static int kswThumbHeight = 0x7f04026d;
        public static int kswThumbMargin = 0x7f04026e;
        public static int kswThumbMarginBottom = 0x7f04026f;
        public static int kswThumbMarginLeft = 0x7f040270;
        public static int kswThumbMarginRight = 0x7f040271;
        public static int kswThumbMarginTop = 0x7f040272;
        public static int kswThumbRadius = 0x7f040273;
        public static int kswThumbWidth = 0x7f040274;
        public static int kswTintColor = 0x7f040275;
        public static int leftSwipe = 0x7f0402c9;
        public static int lineSpeed = 0x7f0402d3;
        public static int maxVolume = 0x7f040316;
        public static int middleLine = 0x7f04031a;
        public static int middleLineHeight = 0x7f04031b;
        public static int normalColor = 0x7f040339;
        public static int npb_current = 0x7f04033a;
        public static int npb_max = 0x7f04033b;
        public static int npb_reached_bar_height = 0x7f04033c;
        public static int npb_reached_color = 0x7f04033d;
        public static int npb_text_color = 0x7f04033e;
        public static int npb_text_offset = 0x7f04033f;
        public static int npb_text_size = 0x7f040340;
        public static int npb_text_visibility = 0x7f040341;
        public static int npb_unreached_bar_height = 0x7f040342;
        public static int npb_unreached_color = 0x7f040343;
        public static int ratio = 0x7f040394;
        public static int recordName = 0x7f040395;
        public static int recordingName = 0x7f040396;
        public static int rectInitHeight = 0x7f040397;
        public static int rectSpace = 0x7f040398;
        public static int rectWidth = 0x7f040399;
        public static int rlRatio = 0x7f0403a9;
        public static int selectedColor = 0x7f0403d6;
        public static int sensibility = 0x7f0403d9;
        public static int shadowColor = 0x7f0403da;
        public static int shadowRadius = 0x7f0403db;
        public static int swipeEnable = 0x7f04041b;
        public static int viewMode = 0x7f0404a1;
        public static int voiceLine = 0x7f0404a4;
        public static int wlvBackgroundColor = 0x7f0404b5;
        public static int wlvFineLineWidth = 0x7f0404b6;
        public static int wlvLineColor = 0x7f0404b7;
        public static int wlvMoveSpeed = 0x7f0404b8;
        public static int wlvSamplingSize = 0x7f0404b9;
        public static int wlvSensibility = 0x7f0404ba;
        public static int wlvThickLineWidth = 0x7f0404bb;
        public static int xOffset = 0x7f0404bc;
        public static int yOffset = 0x7f0404c7;

        private attr() {
        }
    }

    public static final class color {
        public static int comm_bg_search_class_edittext = 0x7f060047;
        public static int comm_bg_tag_f5 = 0x7f060048;
        public static int comm_bg_tag_f6 = 0x7f060049;
        public static int comm_bg_task_type = 0x7f06004a;
        public static int comm_color_003264fa = 0x7f06005d;
        public static int comm_color_08b760 = 0x7f06005e;
        public static int comm_color_0ac77c = 0x7f06005f;
        public static int comm_color_0d111c44 = 0x7f060060;
        public static int comm_color_0d784ef0 = 0x7f060061;
        public static int comm_color_1329ea = 0x7f060062;
        public static int comm_color_1859f0 = 0x7f060063;
        public static int comm_color_1a111c44 = 0x7f060064;
        public static int comm_color_21b6f4 = 0x7f060065;
        public static int comm_color_26784ef0 = 0x7f060066;
        public static int comm_color_2e0084 = 0x7f060067;
        public static int comm_color_3264fa = 0x7f060068;
        public static int comm_color_333333 = 0x7f060069;
        public static int comm_color_45ffc058 = 0x7f06006a;
        public static int comm_color_464b56 = 0x7f06006b;
        public static int comm_color_477cfe = 0x7f06006c;
        public static int comm_color_4b7dff = 0x7f06006d;
        public static int comm_color_4df = 0x7f06006e;
        public static int comm_color_4f27c1 = 0x7f06006f;
        public static int comm_color_55 = 0x7f060070;
        public static int comm_color_5945f5 = 0x7f060071;
        public static int comm_color_5c8aff = 0x7f060072;
        public static int comm_color_77ffffff = 0x7f060073;
        public static int comm_color_7a50f3 = 0x7f060074;
        public static int comm_color_800055ff = 0x7f060075;
        public static int comm_color_80111c44 = 0x7f060076;
        public static int comm_color_80f = 0x7f060077;
        public static int comm_color_8557c9 = 0x7f060078;
        public static int comm_color_96f = 0x7f060079;
        public static int comm_color_999999 = 0x7f06007a;
        public static int comm_color_9cadcaff = 0x7f06007b;
        public static int comm_color_9fe3c8 = 0x7f06007c;
        public static int comm_color_abadb2 = 0x7f06007d;
        public static int comm_color_adcaff = 0x7f06007e;
        public static int comm_color_b086f9 = 0x7f06007f;
        public static int comm_color_b3f = 0x7f060080;
        public static int comm_color_b7d1ff = 0x7f060081;
        public static int comm_color_bebed9 = 0x7f060082;
        public static int comm_color_c0c4cc = 0x7f060083;
        public static int comm_color_cc113260 = 0x7f060084;
        public static int comm_color_cc262626 = 0x7f060085;
        public static int comm_color_cddbfb = 0x7f060086;
        public static int comm_color_d2 = 0x7f060087;
        public static int comm_color_d6e4ff = 0x7f060088;
        public static int comm_color_d6e6ff = 0x7f060089;
        public static int comm_color_d74b68 = 0x7f06008a;
        public static int comm_color_d7af2f = 0x7f06008b;
        public static int comm_color_d9ffffff = 0x7f06008c;
        public static int comm_color_daf8ed = 0x7f06008d;
        public static int comm_color_dde5fe = 0x7f06008e;
        public static int comm_color_e27f44 = 0x7f06008f;
        public static int comm_color_e2ab5a = 0x7f060090;
        public static int comm_color_e2e2e6 = 0x7f060091;
        public static int comm_color_e4e7ed = 0x7f060092;
        public static int comm_color_e6edff = 0x7f060093;
        public static int comm_color_e84441 = 0x7f060094;
        public static int comm_color_e8bf4c = 0x7f060095;
        public static int comm_color_e9f1fd = 0x7f060096;
        public static int comm_color_ea1b1b = 0x7f060097;
        public static int comm_color_ebecf1 = 0x7f060098;
        public static int comm_color_ebeef5 = 0x7f060099;
        public static int comm_color_edfaf5 = 0x7f06009a;
        public static int comm_color_f0f6ff = 0x7f06009b;
        public static int comm_color_f1f2f4 = 0x7f06009c;
        public static int comm_color_f1f7ff = 0x7f06009d;
        public static int comm_color_f24b4b = 0x7f06009e;
        public static int comm_color_f2f2f2 = 0x7f06009f;
        public static int comm_color_f4f4f8 = 0x7f0600a0;
        public static int comm_color_f5f9ff = 0x7f0600a1;
        public static int comm_color_f7f6ff = 0x7f0600a2;
        public static int comm_color_f7f7f9 = 0x7f0600a3;
        public static int comm_color_f7f9fc = 0x7f0600a4;
        public static int comm_color_f9f9f9 = 0x7f0600a5;
        public static int comm_color_fa = 0x7f0600a6;
        public static int comm_color_fa9827 = 0x7f0600a7;
        public static int comm_color_fabe0a = 0x7f0600a8;
        public static int comm_color_fe7236 = 0x7f0600a9;
        public static int comm_color_fec946 = 0x7f0600aa;
        public static int comm_color_ff307e = 0x7f0600ab;
        public static int comm_color_ff3855 = 0x7f0600ac;
        public static int comm_color_ff6859 = 0x7f0600ad;
        public static int comm_color_ff6a50 = 0x7f0600ae;
        public static int comm_color_ff8000 = 0x7f0600af;
        public static int comm_color_ffa84b = 0x7f0600b0;
        public static int comm_color_ffb9b3 = 0x7f0600b1;
        public static int comm_color_ffca34 = 0x7f0600b2;
        public static int comm_color_ffd097 = 0x7f0600b3;
        public static int comm_color_ffe0ac = 0x7f0600b4;
        public static int comm_color_ffe8e6 = 0x7f0600b5;
        public static int comm_color_ffe9da = 0x7f0600b6;
        public static int comm_color_fff3f2 = 0x7f0600b7;
        public static int comm_color_fff5e4 = 0x7f0600b8;
        public static int comm_color_fff5eb = 0x7f0600b9;
        public static int comm_color_fffaeb = 0x7f0600ba;
        public static int comm_color_study_card_bg_end = 0x7f0600bb;
        public static int comm_color_study_card_bg_start = 0x7f0600bc;
        public static int comm_color_study_card_text_end = 0x7f0600bd;
        public static int comm_color_study_card_text_start = 0x7f0600be;
        public static int comm_et_hint = 0x7f0600bf;
        public static int comm_get_code_normal = 0x7f0600c0;
        public static int comm_line_task_type = 0x7f0600c1;
        public static int comm_login_et_hint_text_color = 0x7f0600c2;
        public static int comm_primary = 0x7f0600c3;
        public static int comm_primary_bak = 0x7f0600c4;
        public static int comm_publish_disable = 0x7f0600c5;
        public static int comm_red_per_30 = 0x7f0600c6;
        public static int comm_score_bg_color = 0x7f0600c7;
        public static int comm_setting_right_text_color = 0x7f0600c8;
        public static int comm_setting_title_text_color = 0x7f0600c9;
        public static int comm_shadow_color_per_30 = 0x7f0600ca;
        public static int comm_shadow_color_per_60 = 0x7f0600cb;
        public static int comm_text_grey = 0x7f0600cc;
        public static int comm_text_h1_blank = 0x7f0600cd;
        public static int comm_text_h2_blank = 0x7f0600ce;
        public static int comm_text_h3_blank = 0x7f0600cf;
        public static int comm_text_h4_blank = 0x7f0600d0;
        public static int comm_text_h5_blank = 0x7f0600d1;
        public static int comm_text_h6_blank = 0x7f0600d2;
        public static int comm_tv_calendar_tody_tag_color = 0x7f0600d3;
        public static int comm_tv_filter_tag_color = 0x7f0600d4;
        public static int comm_tv_login_primary_selector = 0x7f0600d5;
        public static int comm_tv_primary_white_selector = 0x7f0600d6;
        public static int comm_tv_setting_list_color = 0x7f0600d7;
        public static int comm_tv_training_tag_color = 0x7f0600d8;
        public static int comm_tv_white_primary_selector = 0x7f0600d9;
        public static int comm_write = 0x7f0600da;

        private color() {
        }
    }

    public static final class drawable {
        public static int comm_bg_audio_playing = 0x7f080081;
        public static int comm_bg_audio_playing_horn = 0x7f080082;
        public static int comm_bg_calendar_bottom_corner_white = 0x7f080083;
        public static int comm_bg_calendar_top_corner_white = 0x7f080084;
        public static int comm_bg_chat_status = 0x7f080085;
        public static int comm_bg_check_code_default = 0x7f080086;
        public static int comm_bg_checkbox_red_selector = 0x7f080087;
        public static int comm_bg_checkbox_selector = 0x7f080088;
        public static int comm_bg_checkbox_unselected = 0x7f080089;
        public static int comm_bg_circle_evaluation = 0x7f08008a;
        public static int comm_bg_class_code = 0x7f08008b;
        public static int comm_bg_dialog_top_corner = 0x7f08008c;
        public static int comm_bg_dialog_top_corner_white = 0x7f08008d;
        public static int comm_bg_gradient = 0x7f08008e;
        public static int comm_bg_gradient_000fff_111c44 = 0x7f08008f;
        public static int comm_bg_gradient_3264fa_00 = 0x7f080090;
        public static int comm_bg_gradient_ai = 0x7f080091;
        public static int comm_bg_gradient_ai_my_center = 0x7f080092;
        public static int comm_bg_gradient_ai_my_center_head = 0x7f080093;
        public static int comm_bg_gradient_corner_50 = 0x7f080094;
        public static int comm_bg_gradient_d6e4ff_fff = 0x7f080095;
        public static int comm_bg_gradient_f0f6ff_fff = 0x7f080096;
        public static int comm_bg_gradient_ffe0ac_ffc058 = 0x7f080097;
        public static int comm_bg_gradient_fff_f0f6ff = 0x7f080098;
        public static int comm_bg_input_code = 0x7f080099;
        public static int comm_bg_line_corner_014dfe_radius_4 = 0x7f08009a;
        public static int comm_bg_line_corner_3264fa_radius_50 = 0x7f08009b;
        public static int comm_bg_line_corner_adcaff_radius_50 = 0x7f08009c;
        public static int comm_bg_line_corner_c2c5cc_radius_2 = 0x7f08009d;
        public static int comm_bg_line_corners_4dffff_radius_30 = 0x7f08009e;
        public static int comm_bg_line_corners_e1e6f0_radius_30 = 0x7f08009f;
        public static int comm_bg_progress_bar = 0x7f0800a0;
        public static int comm_bg_purple_line_corners = 0x7f0800a1;
        public static int comm_bg_purple_line_corners_c2c5cc = 0x7f0800a2;
        public static int comm_bg_record_bottom = 0x7f0800a3;
        public static int comm_bg_sb_thumb = 0x7f0800a4;
        public static int comm_bg_sb_thumb_disable = 0x7f0800a5;
        public static int comm_bg_search_edittext = 0x7f0800a6;
        public static int comm_bg_search_edittext_ai_painting = 0x7f0800a7;
        public static int comm_bg_search_edittext_no_border = 0x7f0800a8;
        public static int comm_bg_shape_dotted_line = 0x7f0800a9;
        public static int comm_bg_shape_dotted_line_e1e6f0 = 0x7f0800aa;
        public static int comm_bg_shape_dotted_line_f2f2f2 = 0x7f0800ab;
        public static int comm_bg_splash_logo = 0x7f0800ac;
        public static int comm_bg_tab_bottom = 0x7f0800ad;
        public static int comm_bg_tab_layout_indicator = 0x7f0800ae;
        public static int comm_bg_tab_layout_indicator_long = 0x7f0800af;
        public static int comm_boot_pb_web_view_top = 0x7f0800c7;
        public static int comm_bt_calendar_today_selector = 0x7f0800ca;
        public static int comm_bt_filter_selector = 0x7f0800cb;
        public static int comm_bt_filter_selector_bak = 0x7f0800cc;
        public static int comm_bt_login_border_selector = 0x7f0800cd;
        public static int comm_bt_login_no_radius_selector = 0x7f0800ce;
        public static int comm_bt_login_round_border = 0x7f0800cf;
        public static int comm_bt_login_round_border_3 = 0x7f0800d0;
        public static int comm_bt_login_round_border_4 = 0x7f0800d1;
        public static int comm_bt_login_round_border_bak = 0x7f0800d2;
        public static int comm_bt_login_round_border_enable = 0x7f0800d3;
        public static int comm_bt_login_round_border_enable_4 = 0x7f0800d4;
        public static int comm_bt_login_round_border_enable_bak = 0x7f0800d5;
        public static int comm_bt_login_round_border_enable_c0c4cc_4 = 0x7f0800d6;
        public static int comm_bt_login_round_border_fa9827 = 0x7f0800d7;
        public static int comm_bt_login_round_border_ffd097_fa9827 = 0x7f0800d8;
        public static int comm_bt_login_round_border_press = 0x7f0800d9;
        public static int comm_bt_login_round_border_press_4 = 0x7f0800da;
        public static int comm_bt_login_round_border_press_bak = 0x7f0800db;
        public static int comm_bt_login_round_border_red_enable = 0x7f0800dc;
        public static int comm_bt_login_round_border_selected = 0x7f0800dd;
        public static int comm_bt_login_round_red_border = 0x7f0800de;
        public static int comm_bt_login_selector = 0x7f0800df;
        public static int comm_bt_login_selector_bak = 0x7f0800e0;
        public static int comm_bt_login_selector_red = 0x7f0800e1;
        public static int comm_bt_login_selector_small = 0x7f0800e2;
        public static int comm_bt_translate_go_selector = 0x7f0800e3;
        public static int comm_bt_translate_selector = 0x7f0800e4;
        public static int comm_bt_translate_zh_ja_selector = 0x7f0800e5;
        public static int comm_icon_add = 0x7f0800e6;
        public static int comm_icon_back_normal = 0x7f0800e7;
        public static int comm_icon_back_normal_ai = 0x7f0800e8;
        public static int comm_icon_back_small = 0x7f0800e9;
        public static int comm_icon_boxing_default_image = 0x7f0800ea;
        public static int comm_icon_buy_member_label = 0x7f0800eb;
        public static int comm_icon_buy_member_lable = 0x7f0800ec;
        public static int comm_icon_calendar_close = 0x7f0800ed;
        public static int comm_icon_calendar_expand = 0x7f0800ee;
        public static int comm_icon_calendar_right = 0x7f0800ef;
        public static int comm_icon_close = 0x7f0800f0;
        public static int comm_icon_close_red = 0x7f0800f1;
        public static int comm_icon_close_trans = 0x7f0800f2;
        public static int comm_icon_code_error = 0x7f0800f3;
        public static int comm_icon_code_refresh = 0x7f0800f4;
        public static int comm_icon_code_right = 0x7f0800f5;
        public static int comm_icon_copy = 0x7f0800f6;
        public static int comm_icon_empty_data_default = 0x7f0800f7;
        public static int comm_icon_evaluation_small = 0x7f0800f8;
        public static int comm_icon_file_small = 0x7f0800f9;
        public static int comm_icon_free_talk = 0x7f0800fa;
        public static int comm_icon_gift_small = 0x7f0800fb;
        public static int comm_icon_history_small = 0x7f0800fc;
        public static int comm_icon_horn_voice_one = 0x7f0800fd;
        public static int comm_icon_horn_voice_three = 0x7f0800fe;
        public static int comm_icon_horn_voice_two = 0x7f0800ff;
        public static int comm_icon_image_small = 0x7f080100;
        public static int comm_icon_invite_friends_label = 0x7f080101;
        public static int comm_icon_language_en = 0x7f080102;
        public static int comm_icon_language_ja = 0x7f080103;
        public static int comm_icon_language_settings = 0x7f080104;
        public static int comm_icon_launcher = 0x7f080105;
        public static int comm_icon_launcher_share = 0x7f080106;
        public static int comm_icon_me = 0x7f080107;
        public static int comm_icon_me_sel = 0x7f080108;
        public static int comm_icon_message = 0x7f080109;
        public static int comm_icon_more = 0x7f08010a;
        public static int comm_icon_msg = 0x7f08010b;
        public static int comm_icon_msg_error = 0x7f08010c;
        public static int comm_icon_my_order_label = 0x7f08010d;
        public static int comm_icon_my_order_lable = 0x7f08010e;
        public static int comm_icon_nv_stu_home_normal = 0x7f08010f;
        public static int comm_icon_nv_stu_home_selected = 0x7f080110;
        public static int comm_icon_nv_stu_my_normal = 0x7f080111;
        public static int comm_icon_nv_stu_my_selected = 0x7f080112;
        public static int comm_icon_nv_stu_study_normal = 0x7f080113;
        public static int comm_icon_nv_stu_study_selected = 0x7f080114;
        public static int comm_icon_phone_small = 0x7f080115;
        public static int comm_icon_privacy_agreement_label = 0x7f080116;
        public static int comm_icon_record_long = 0x7f080117;
        public static int comm_icon_record_long_small = 0x7f080118;
        public static int comm_icon_record_start_ai = 0x7f080119;
        public static int comm_icon_record_stop_ai = 0x7f08011a;
        public static int comm_icon_record_tips_ai = 0x7f08011b;
        public static int comm_icon_right_next = 0x7f08011c;
        public static int comm_icon_right_next_ai = 0x7f08011d;
        public static int comm_icon_right_setting = 0x7f08011e;
        public static int comm_icon_robot = 0x7f08011f;
        public static int comm_icon_scan = 0x7f080120;
        public static int comm_icon_search = 0x7f080121;
        public static int comm_icon_search_dark = 0x7f080122;
        public static int comm_icon_search_new = 0x7f080123;
        public static int comm_icon_send_small = 0x7f080124;
        public static int comm_icon_setting = 0x7f080125;
        public static int comm_icon_setting_list_pop_window = 0x7f080126;
        public static int comm_icon_setting_scan = 0x7f080127;
        public static int comm_icon_share = 0x7f080128;
        public static int comm_icon_small_arrow_down = 0x7f080129;
        public static int comm_icon_translate_chinese = 0x7f08012a;
        public static int comm_icon_translate_english = 0x7f08012b;
        public static int comm_icon_translate_ja_zh = 0x7f08012c;
        public static int comm_icon_translate_zh_ja = 0x7f08012d;
        public static int comm_icon_trash_can_delete = 0x7f08012e;
        public static int comm_icon_voice_one = 0x7f08012f;
        public static int comm_icon_voice_three = 0x7f080130;
        public static int comm_icon_voice_two = 0x7f080131;
        public static int comm_icon_woman_label = 0x7f080132;
        public static int comm_img_ai_talk_bg = 0x7f080133;
        public static int comm_img_album_small = 0x7f080134;
        public static int comm_img_attachment_file = 0x7f080135;
        public static int comm_img_audio_trans_start = 0x7f080136;
        public static int comm_img_avatar_big = 0x7f080137;
        public static int comm_img_avatar_bot_default = 0x7f080138;
        public static int comm_img_avatar_small = 0x7f080139;
        public static int comm_img_avatar_student_default = 0x7f08013a;
        public static int comm_img_avatar_teacher_default = 0x7f08013b;
        public static int comm_img_banner_placeholder = 0x7f08013c;
        public static int comm_img_bookshelf_label_back = 0x7f08013d;
        public static int comm_img_camera = 0x7f08013e;
        public static int comm_img_chat_logo_small = 0x7f08013f;
        public static int comm_img_chat_status_one = 0x7f080140;
        public static int comm_img_chat_status_three = 0x7f080141;
        public static int comm_img_chat_status_two = 0x7f080142;
        public static int comm_img_ellipsis_big = 0x7f080143;
        public static int comm_img_empty_default = 0x7f080144;
        public static int comm_img_evaluation_error = 0x7f080145;
        public static int comm_img_evaluation_progress = 0x7f080146;
        public static int comm_img_logo_placeholder = 0x7f080147;
        public static int comm_img_my_center_bg = 0x7f080148;
        public static int comm_img_pb_loading_ai = 0x7f080149;
        public static int comm_img_qrcode_small = 0x7f08014a;
        public static int comm_img_retry = 0x7f08014b;
        public static int comm_img_share_code_bg = 0x7f08014c;
        public static int comm_img_splash_bottom = 0x7f08014d;
        public static int comm_img_splash_bottom_right_bg = 0x7f08014e;
        public static int comm_img_splash_logo = 0x7f08014f;
        public static int comm_img_splash_slogan = 0x7f080150;
        public static int comm_img_splash_top_left_bg = 0x7f080151;
        public static int comm_img_trans_empty = 0x7f080152;
        public static int comm_img_two_way_arrow = 0x7f080153;
        public static int comm_pb_radius_progress = 0x7f080154;
        public static int comm_pb_waiting_progress_ai = 0x7f080155;
        public static int comm_sb_back_drawable = 0x7f080156;
        public static int comm_sb_thumb_selector = 0x7f080157;
        public static int comm_shape_464b56_corner_30 = 0x7f080158;
        public static int comm_shape_4dffff_corner_30 = 0x7f080159;
        public static int comm_shape_6d20ff_corner_5 = 0x7f08015a;
        public static int comm_shape_784ef0_corner_6 = 0x7f08015b;
        public static int comm_shape_b7d1ff_circle = 0x7f08015c;
        public static int comm_shape_d6e6ff_circle = 0x7f08015d;
        public static int comm_shape_daf8ed_circle = 0x7f08015e;
        public static int comm_shape_e1e6f0_corner_30 = 0x7f08015f;
        public static int comm_shape_e2e2e6_corner_30 = 0x7f080160;
        public static int comm_shape_e9f1fd_circle = 0x7f080161;
        public static int comm_shape_ea1b1b_circle = 0x7f080162;
        public static int comm_shape_ebeef5_corner = 0x7f080163;
        public static int comm_shape_eeeeee_corner_4 = 0x7f080164;
        public static int comm_shape_f0f6ff_corner_30 = 0x7f080165;
        public static int comm_shape_f5f7fa_corner_30 = 0x7f080166;
        public static int comm_shape_f7f9fc_corner_6 = 0x7f080167;
        public static int comm_shape_ff8000_corner_2 = 0x7f080168;
        public static int comm_shape_ff8000_corner_4 = 0x7f080169;
        public static int comm_shape_ffb9b3_corner_2 = 0x7f08016a;
        public static int comm_shape_ffe9da_circle = 0x7f08016b;
        public static int comm_shape_ffffff_circle = 0x7f08016c;
        public static int comm_shape_red_dot = 0x7f08016d;
        public static int comm_shape_white_corner_11 = 0x7f08016e;
        public static int comm_shape_white_corner_20 = 0x7f08016f;
        public static int comm_shape_white_corner_24 = 0x7f080170;
        public static int comm_shape_white_corner_6 = 0x7f080171;
        public static int comm_shape_white_corner_80 = 0x7f080172;

        private drawable() {
        }
    }

    public static final class id {
        public static int bt_cancel = 0x7f090086;
        public static int bt_confirm = 0x7f090087;
        public static int bt_download_hd = 0x7f09008a;
        public static int bt_download_original = 0x7f09008b;
        public static int bt_empty_cancel = 0x7f09008c;
        public static int bt_empty_confirm = 0x7f09008d;
        public static int btn_cancel = 0x7f09009c;
        public static int cardview = 0x7f0900aa;
        public static int ccpb_progress = 0x7f0900ae;
        public static int cd_back = 0x7f0900af;
        public static int cd_list_container = 0x7f0900b0;
        public static int cd_msg_content = 0x7f0900b1;
        public static int cd_school = 0x7f0900b2;
        public static int civ_right_image = 0x7f0900c8;
        public static int cl_foot = 0x7f0900c9;
        public static int cl_foot_small = 0x7f0900ca;
        public static int comm_view_mask = 0x7f0900d3;
        public static int cpb_progress = 0x7f0900de;
        public static int csl_msg_content = 0x7f0900e1;
        public static int end = 0x7f090132;
        public static int et_input = 0x7f090137;
        public static int et_right = 0x7f090138;
        public static int fbl_item_container = 0x7f090140;
        public static int five = 0x7f09014b;
        public static int fl_close = 0x7f09014e;
        public static int fl_container = 0x7f09014f;
        public static int fl_img_container = 0x7f090150;
        public static int fl_record_long = 0x7f090152;
        public static int fl_start_small = 0x7f090154;
        public static int fl_web_view_container = 0x7f090156;
        public static int four = 0x7f09015e;
        public static int fragment_search_binding = 0x7f090160;
        public static int id_item_list_title = 0x7f090178;
        public static int il_school_index = 0x7f09017c;
        public static int invisible = 0x7f090186;
        public static int iv = 0x7f09018c;
        public static int iv_bg_bottom = 0x7f09018d;
        public static int iv_choose = 0x7f09018e;
        public static int iv_close = 0x7f09018f;
        public static int iv_image = 0x7f090194;
        public static int iv_left_icon = 0x7f090195;
        public static int iv_left_mini = 0x7f090196;
        public static int iv_mask = 0x7f090197;
        public static int iv_mid = 0x7f090198;
        public static int iv_record_big_bg = 0x7f090199;
        public static int iv_retry = 0x7f09019a;
        public static int iv_right = 0x7f09019b;
        public static int iv_send = 0x7f09019c;
        public static int iv_start = 0x7f09019e;
        public static int iv_stop = 0x7f09019f;
        public static int iv_tip = 0x7f0901a0;
        public static int iv_top = 0x7f0901a1;
        public static int lay_container = 0x7f0901a8;
        public static int line = 0x7f0901b0;
        public static int line_bottom = 0x7f0901b3;
        public static int ll_filter_container = 0x7f0901bb;
        public static int ll_left_icon = 0x7f0901bc;
        public static int ll_left_title_container = 0x7f0901bd;
        public static int ll_start = 0x7f0901c2;
        public static int ll_stop = 0x7f0901c3;
        public static int ll_tips = 0x7f0901c4;
        public static int ll_webview_container = 0x7f0901c7;
        public static int nsc_container = 0x7f090214;
        public static int one = 0x7f090219;
        public static int pb_load = 0x7f090228;
        public static int pb_progress = 0x7f090229;
        public static int rc_audio_state_text = 0x7f090249;
        public static int rect = 0x7f09024a;
        public static int recycler_list_pop_window = 0x7f09024c;
        public static int rl_bottom_container = 0x7f090256;
        public static int rl_container = 0x7f090257;
        public static int rl_empty_bt_container = 0x7f09025a;
        public static int rl_mask = 0x7f09025c;
        public static int rv_school = 0x7f090266;
        public static int set_search = 0x7f090282;
        public static int start = 0x7f0902a8;
        public static int switchButton = 0x7f0902b6;
        public static int tb_tabLayout_scale_ext = 0x7f0902cc;
        public static int three = 0x7f0902e7;
        public static int tv = 0x7f0902f8;
        public static int tv_confirm = 0x7f0902fc;
        public static int tv_content = 0x7f0902fd;
        public static int tv_empty_sub_tip = 0x7f090302;
        public static int tv_item = 0x7f090306;
        public static int tv_item_title = 0x7f090307;
        public static int tv_language_from = 0x7f090308;
        public static int tv_language_to = 0x7f090309;
        public static int tv_left_name = 0x7f09030a;
        public static int tv_left_name_drc = 0x7f09030b;
        public static int tv_model = 0x7f09030e;
        public static int tv_model_title = 0x7f09030f;
        public static int tv_msg_badge = 0x7f090310;
        public static int tv_msg_count = 0x7f090311;
        public static int tv_no_result = 0x7f090314;
        public static int tv_percentage = 0x7f090315;
        public static int tv_progress_text = 0x7f090319;
        public static int tv_prompt = 0x7f09031a;
        public static int tv_prompt_title = 0x7f09031b;
        public static int tv_proportion = 0x7f09031c;
        public static int tv_proportion_title = 0x7f09031d;
        public static int tv_record_name_small = 0x7f09031e;
        public static int tv_record_tip_small = 0x7f09031f;
        public static int tv_retry = 0x7f090320;
        public static int tv_school_name = 0x7f090324;
        public static int tv_time = 0x7f090325;
        public static int tv_time_title = 0x7f090326;
        public static int tv_tip = 0x7f090327;
        public static int tv_title = 0x7f090328;
        public static int tv_title_big = 0x7f090329;
        public static int tv_view_mask = 0x7f09032b;
        public static int two = 0x7f09032c;
        public static int v_bottom = 0x7f090332;
        public static int view_bottom = 0x7f090334;
        public static int view_line_bottom = 0x7f090337;
        public static int view_line_top = 0x7f090338;
        public static int view_pager = 0x7f09033a;
        public static int visible = 0x7f09033f;
        public static int web_view = 0x7f090345;
        public static int wlv_record_port = 0x7f090349;
        public static int wlv_record_port_small = 0x7f09034a;

        private id() {
        }
    }

    public static final class layout {
        public static int comm_activity_fragment_container = 0x7f0c0034;
        public static int comm_activity_language_choose = 0x7f0c0035;
        public static int comm_activity_show_image = 0x7f0c0036;
        public static int comm_ai_soft_bottom_input_layout = 0x7f0c0037;
        public static int comm_alert_agreement_dialog = 0x7f0c0038;
        public static int comm_alert_dialog = 0x7f0c0039;
        public static int comm_alert_dialog_bak = 0x7f0c003a;
        public static int comm_boot_activity_web_view = 0x7f0c003b;
        public static int comm_custom_tab_title = 0x7f0c003f;
        public static int comm_dialog = 0x7f0c0040;
        public static int comm_dialog_bottom_menu = 0x7f0c0041;
        public static int comm_dialog_bottom_sheet = 0x7f0c0042;
        public static int comm_dialog_filter_item = 0x7f0c0043;
        public static int comm_dialog_filter_item_button = 0x7f0c0044;
        public static int comm_dialog_filter_title = 0x7f0c0045;
        public static int comm_dialog_record = 0x7f0c0046;
        public static int comm_fragment_language_choose_search = 0x7f0c0047;
        public static int comm_item_choose_language_content = 0x7f0c0048;
        public static int comm_item_choose_language_content_list = 0x7f0c0049;
        public static int comm_item_common_setting = 0x7f0c004a;
        public static int comm_item_filter_layout = 0x7f0c004b;
        public static int comm_item_history_right_action = 0x7f0c004c;
        public static int comm_item_list_gray_default = 0x7f0c004d;
        public static int comm_item_right_action = 0x7f0c004e;
        public static int comm_item_setting_list_pop_window = 0x7f0c004f;
        public static int comm_item_show_image_bottom_dialog = 0x7f0c0050;
        public static int comm_item_translation_center_action = 0x7f0c0051;
        public static int comm_item_translation_center_action_bak = 0x7f0c0052;
        public static int comm_item_view_mask = 0x7f0c0053;
        public static int comm_progress_circle_text = 0x7f0c0054;
        public static int comm_setting_list_pop_window = 0x7f0c0055;
        public static int comm_soft_bottom_input_layout = 0x7f0c0056;

        private layout() {
        }
    }

    public static final class string {
        public static int comm_all_select = 0x7f100032;
        public static int comm_app_back_run_notice = 0x7f100033;
        public static int comm_app_quit = 0x7f100034;
        public static int comm_bind_code = 0x7f100035;
        public static int comm_bottom_sheet_behavior = 0x7f100046;
        public static int comm_bottom_sheet_no_behavior = 0x7f100047;
        public static int comm_cancel = 0x7f100048;
        public static int comm_change_again = 0x7f100049;
        public static int comm_check_error_tip = 0x7f10004a;
        public static int comm_check_success = 0x7f10004b;
        public static int comm_class_grade = 0x7f10004c;
        public static int comm_class_score = 0x7f10004d;
        public static int comm_class_setting = 0x7f10004e;
        public static int comm_close = 0x7f10004f;
        public static int comm_complete = 0x7f100050;
        public static int comm_confirm = 0x7f100051;
        public static int comm_continue = 0x7f100052;
        public static int comm_copy = 0x7f100053;
        public static int comm_copy_success = 0x7f100054;
        public static int comm_create_success = 0x7f100055;
        public static int comm_delete = 0x7f100056;
        public static int comm_delete_success = 0x7f100057;
        public static int comm_discard = 0x7f100058;
        public static int comm_download = 0x7f100059;
        public static int comm_download_success = 0x7f10005a;
        public static int comm_edit_success = 0x7f10005b;
        public static int comm_email_error = 0x7f10005c;
        public static int comm_email_format_error = 0x7f10005d;
        public static int comm_email_not_empty = 0x7f10005e;
        public static int comm_end = 0x7f10005f;
        public static int comm_error_code = 0x7f100060;
        public static int comm_error_nike_name = 0x7f100061;
        public static int comm_error_password = 0x7f100062;
        public static int comm_error_username = 0x7f100063;
        public static int comm_exit = 0x7f100064;
        public static int comm_feedback = 0x7f100065;
        public static int comm_female = 0x7f100066;
        public static int comm_finish = 0x7f100067;
        public static int comm_generate = 0x7f100068;
        public static int comm_get_auth_code_totpkey_failure = 0x7f100069;
        public static int comm_get_camera_permission_fail = 0x7f10006a;
        public static int comm_get_code = 0x7f10006b;
        public static int comm_get_succeed = 0x7f10006c;
        public static int comm_i_know = 0x7f10006d;
        public static int comm_image_auth_code_check_error = 0x7f10006e;
        public static int comm_image_auth_code_get_error = 0x7f10006f;
        public static int comm_image_auth_code_tip = 0x7f100070;
        public static int comm_image_auth_code_tip_title = 0x7f100071;
        public static int comm_input_format_error_tip = 0x7f100072;
        public static int comm_input_nike_name = 0x7f100073;
        public static int comm_input_password = 0x7f100074;
        public static int comm_install_immediate = 0x7f100075;
        public static int comm_invite_friends = 0x7f100076;
        public static int comm_invite_record = 0x7f100077;
        public static int comm_join_class = 0x7f100078;
        public static int comm_join_class_success = 0x7f100079;
        public static int comm_language_choose_title = 0x7f10007a;
        public static int comm_language_en = 0x7f10007b;
        public static int comm_language_ja = 0x7f10007c;
        public static int comm_language_search_hint = 0x7f10007d;
        public static int comm_login_auth_expires = 0x7f10007e;
        public static int comm_login_out = 0x7f10007f;
        public static int comm_long_press_and_repeat = 0x7f100080;
        public static int comm_long_press_answer = 0x7f100081;
        public static int comm_long_press_recording = 0x7f100082;
        public static int comm_long_press_repeat_again = 0x7f100083;
        public static int comm_male = 0x7f100084;
        public static int comm_manager_assignment = 0x7f100085;
        public static int comm_manager_publish = 0x7f100086;
        public static int comm_member_agreement = 0x7f100087;
        public static int comm_member_expire_num_tip = 0x7f100088;
        public static int comm_member_expire_time = 0x7f100089;
        public static int comm_member_expire_time_tip = 0x7f10008a;
        public static int comm_member_renewal = 0x7f10008b;
        public static int comm_mobile_not_empty = 0x7f10008c;
        public static int comm_modify_success = 0x7f10008d;
        public static int comm_my_account_and_security = 0x7f10008e;
        public static int comm_my_class_course = 0x7f10008f;
        public static int comm_my_common_problem = 0x7f100090;
        public static int comm_my_help_center = 0x7f100091;
        public static int comm_my_message_notification = 0x7f100092;
        public static int comm_my_order = 0x7f100093;
        public static int comm_my_security_center = 0x7f100094;
        public static int comm_my_service_online = 0x7f100095;
        public static int comm_my_settings = 0x7f100096;
        public static int comm_notification_channel_app_download = 0x7f100097;
        public static int comm_notification_channel_course = 0x7f100098;
        public static int comm_notification_channel_school = 0x7f100099;
        public static int comm_notification_channel_system = 0x7f10009a;
        public static int comm_notification_channel_teacher = 0x7f10009b;
        public static int comm_notification_channel_alnora = 0x7f10009c;
        public static int comm_number = 0x7f10009d;
        public static int comm_operation_success = 0x7f10009e;
        public static int comm_password_can_not_empty = 0x7f10009f;
        public static int comm_password_not_equal = 0x7f1000a0;
        public static int comm_permission_denied = 0x7f1000a1;
        public static int comm_personal_setting_dev = 0x7f1000a2;
        public static int comm_phone_error = 0x7f1000a3;
        public static int comm_phone_format_error = 0x7f1000a4;
        public static int comm_photo_album = 0x7f1000a5;
        public static int comm_photo_album_select = 0x7f1000a6;
        public static int comm_please_input = 0x7f1000a7;
        public static int comm_please_input_safe_code = 0x7f1000a8;
        public static int comm_privacy_agreement = 0x7f1000a9;
        public static int comm_processing = 0x7f1000aa;
        public static int comm_quit_discard_tip = 0x7f1000ab;
        public static int comm_remind = 0x7f1000ac;
        public static int comm_remove = 0x7f1000ad;
        public static int comm_remove_confirm = 0x7f1000ae;
        public static int comm_remove_student = 0x7f1000af;
        public static int comm_reset = 0x7f1000b0;
        public static int comm_reset_code = 0x7f1000b1;
        public static int comm_role_en_man = 0x7f1000b2;
        public static int comm_role_en_woman = 0x7f1000b3;
        public static int comm_role_us_man = 0x7f1000b4;
        public static int comm_role_us_woman = 0x7f1000b5;
        public static int comm_safe_check = 0x7f1000b6;
        public static int comm_safe_check_code = 0x7f1000b7;
        public static int comm_save = 0x7f1000b8;
        public static int comm_save_success = 0x7f1000b9;
        public static int comm_scan = 0x7f1000ba;
        public static int comm_search = 0x7f1000bb;
        public static int comm_search_empty_tip = 0x7f1000bc;
        public static int comm_setting = 0x7f1000bd;
        public static int comm_share_cancel = 0x7f1000be;
        public static int comm_share_description = 0x7f1000bf;
        public static int comm_share_fail = 0x7f1000c0;
        public static int comm_share_success = 0x7f1000c1;
        public static int comm_share_title = 0x7f1000c2;
        public static int comm_share_title2 = 0x7f1000c3;
        public static int comm_smart_cloud_box = 0x7f1000c4;
        public static int comm_speech_speed_high = 0x7f1000c5;
        public static int comm_speech_speed_low = 0x7f1000c6;
        public static int comm_speech_speed_medium = 0x7f1000c7;
        public static int comm_stop = 0x7f1000c8;
        public static int comm_submit = 0x7f1000c9;
        public static int comm_submit_success = 0x7f1000ca;
        public static int comm_take_picture = 0x7f1000cb;
        public static int comm_talk_language = 0x7f1000cc;
        public static int comm_talk_setting = 0x7f1000cd;
        public static int comm_talk_speech_speed = 0x7f1000ce;
        public static int comm_talk_task = 0x7f1000cf;
        public static int comm_talk_timbre = 0x7f1000d0;
        public static int comm_tips = 0x7f1000d1;
        public static int comm_alnora_register_protocol = 0x7f1000d2;
        public static int comm_alnora_secret = 0x7f1000d3;
        public static int comm_alnora_user_protocol = 0x7f1000d4;
        public static int comm_unusual_interceptor_tip = 0x7f1000d5;
        public static int comm_upcoming_task = 0x7f1000d6;
        public static int comm_update_again_download = 0x7f1000d7;
        public static int comm_update_download_error = 0x7f1000d8;
        public static int comm_update_immediate = 0x7f1000d9;
        public static int comm_upload = 0x7f1000da;
        public static int comm_upload_failure = 0x7f1000db;
        public static int comm_upload_success = 0x7f1000dc;
        public static int comm_user_agreement = 0x7f1000dd;
        public static int comm_user_agreement_assent = 0x7f1000de;
        public static int comm_user_agreement_content = 0x7f1000df;
        public static int comm_user_agreement_not_use = 0x7f1000e0;
        public static int comm_user_agreement_privacy_policy = 0x7f1000e1;
        public static int comm_user_member_protocol = 0x7f1000e2;
        public static int comm_user_profiles_age = 0x7f1000e3;
        public static int comm_user_profiles_age_10 = 0x7f1000e4;
        public static int comm_user_profiles_age_10_20 = 0x7f1000e5;
        public static int comm_user_profiles_age_20_30 = 0x7f1000e6;
        public static int comm_user_profiles_age_30 = 0x7f1000e7;
        public static int comm_user_profiles_areas_home = 0x7f1000e8;
        public static int comm_user_profiles_areas_of_interest = 0x7f1000e9;
        public static int comm_user_profiles_areas_other = 0x7f1000ea;
        public static int comm_user_profiles_areas_shopping = 0x7f1000eb;
        public static int comm_user_profiles_areas_technology = 0x7f1000ec;
        public static int comm_user_profiles_areas_work = 0x7f1000ed;
        public static int comm_user_profiles_learning_objectives = 0x7f1000ee;
        public static int comm_user_profiles_objectives_exam = 0x7f1000ef;
        public static int comm_user_profiles_objectives_immigrant = 0x7f1000f0;
        public static int comm_user_profiles_objectives_other = 0x7f1000f1;
        public static int comm_user_profiles_objectives_travel = 0x7f1000f2;
        public static int comm_user_profiles_objectives_work = 0x7f1000f3;
        public static int comm_user_profiles_oral_beginner = 0x7f1000f4;
        public static int comm_user_profiles_oral_fair = 0x7f1000f5;
        public static int comm_user_profiles_oral_fluent = 0x7f1000f6;
        public static int comm_user_profiles_oral_proficiency = 0x7f1000f7;
        public static int comm_user_profiles_profession = 0x7f1000f8;
        public static int comm_user_profiles_profession_employees = 0x7f1000f9;
        public static int comm_user_profiles_profession_other = 0x7f1000fa;
        public static int comm_user_profiles_profession_student = 0x7f1000fb;
        public static int comm_user_profiles_profession_teacher = 0x7f1000fc;
        public static int comm_user_protect = 0x7f1000fd;
        public static int comm_user_protocol = 0x7f1000fe;
        public static int comm_user_secret = 0x7f1000ff;

        private string() {
        }
    }

    public static final class style {
        public static int CommSplashTheme = 0x7f1100ee;
        public static int CommonRoundStyle = 0x7f1100ef;
        public static int MyAppTheme = 0x7f110105;
        public static int RadiusPlayProgressBar = 0x7f11011c;
        public static int RadiusProgressBar = 0x7f11011d;
        public static int comm_bottom_dialog = 0x7f110300;
        public static int comm_bottom_dialog_animation = 0x7f110301;
        public static int comm_bottom_no_title_dialog = 0x7f110302;
        public static int comm_bottom_select_dialog = 0x7f110303;
        public static int comm_check_box_red_style = 0x7f110304;
        public static int comm_check_box_style = 0x7f110305;
        public static int comm_custom_dialog = 0x7f110306;
        public static int comm_dialog_animation = 0x7f110307;
        public static int comm_dialog_style = 0x7f110308;
        public static int comm_primary_color = 0x7f110309;
        public static int common_progress_bar = 0x7f11030a;

        private style() {
        }
    }

    public static final class styleable {
        public static int CommonCircleImageView_comm_border_color = 0x00000000;
        public static int CommonCircleImageView_comm_border_width = 0x00000001;
        public static int CommonCircleProgressbar_comm_in_circle_color = 0x00000000;
        public static int CommonEditText_comm_digits = 0x00000000;
        public static int CommonEditText_comm_hint = 0x00000001;
        public static int CommonEditText_comm_input_type = 0x00000002;
        public static int CommonEditText_comm_is_show_eye = 0x00000003;
        public static int CommonEditText_comm_is_show_line = 0x00000004;
        public static int CommonEditText_comm_left_drawable = 0x00000005;
        public static int CommonEditText_comm_right_drawable = 0x00000006;
        public static int CommonEditText_comm_right_text = 0x00000007;
        public static int CommonGradientIndicator_indicatorNormalColor = 0x00000000;
        public static int CommonGradientIndicator_indicatorNormalHeight = 0x00000001;
        public static int CommonGradientIndicator_indicatorNormalWidth = 0x00000002;
        public static int CommonGradientIndicator_indicatorRadius = 0x00000003;
        public static int CommonGradientIndicator_indicatorSelectedColor = 0x00000004;
        public static int CommonGradientIndicator_indicatorSelectedWidth = 0x00000005;
        public static int CommonGradientIndicator_indicatorShadowColor = 0x00000006;
        public static int CommonGradientIndicator_indicatorShadowRadius = 0x00000007;
        public static int CommonGradientIndicator_indicatorSpace = 0x00000008;
        public static int CommonGradientIndicator_indicatorWithAnimation = 0x00000009;
        public static int CommonGradientIndicator_indicatorWithShadow = 0x0000000a;
        public static int CommonNumberProgressBar_npb_current = 0x00000000;
        public static int CommonNumberProgressBar_npb_max = 0x00000001;
        public static int CommonNumberProgressBar_npb_reached_bar_height = 0x00000002;
        public static int CommonNumberProgressBar_npb_reached_color = 0x00000003;
        public static int CommonNumberProgressBar_npb_text_color = 0x00000004;
        public static int CommonNumberProgressBar_npb_text_offset = 0x00000005;
        public static int CommonNumberProgressBar_npb_text_size = 0x00000006;
        public static int CommonNumberProgressBar_npb_text_visibility = 0x00000007;
        public static int CommonNumberProgressBar_npb_unreached_bar_height = 0x00000008;
        public static int CommonNumberProgressBar_npb_unreached_color = 0x00000009;
        public static int CommonProgressIndicator_normalColor = 0x00000000;
        public static int CommonProgressIndicator_selectedColor = 0x00000001;
        public static int CommonRadiusCardView_comm_bottom_left_radius = 0x00000000;
        public static int CommonRadiusCardView_comm_bottom_right_radius = 0x00000001;
        public static int CommonRadiusCardView_comm_top_left_radius = 0x00000002;
        public static int CommonRadiusCardView_comm_top_right_radius = 0x00000003;
        public static int CommonRatioImageView_ratio = 0x00000000;
        public static int CommonRatioRelativeLayout_rlRatio = 0x00000000;
        public static int CommonRecordTop_isSmall = 0x00000000;
        public static int CommonRecordTop_recordName = 0x00000001;
        public static int CommonRecordTop_recordingName = 0x00000002;
        public static int CommonSemiCircleView_isLeft = 0x00000000;
        public static int CommonSettingItem_comm_is_bold = 0x00000000;
        public static int CommonSettingItem_comm_is_right_hint = 0x00000001;
        public static int CommonSettingItem_comm_is_right_input = 0x00000002;
        public static int CommonSettingItem_comm_is_right_input_color = 0x00000003;
        public static int CommonSettingItem_comm_is_show_bottom = 0x00000004;
        public static int CommonSettingItem_comm_is_show_right_img = 0x00000005;
        public static int CommonSettingItem_comm_is_show_switch_button = 0x00000006;
        public static int CommonSettingItem_comm_is_show_top = 0x00000007;
        public static int CommonSettingItem_comm_left_mini_src = 0x00000008;
        public static int CommonSettingItem_comm_src = 0x00000009;
        public static int CommonSettingItem_comm_title = 0x0000000a;
        public static int CommonSettingItem_comm_title_size = 0x0000000b;
        public static int CommonShadowLayout_common_bottomShow = 0x00000000;
        public static int CommonShadowLayout_common_cornerRadius = 0x00000001;
        public static int CommonShadowLayout_common_cornerRadius_leftBottom = 0x00000002;
        public static int CommonShadowLayout_common_cornerRadius_leftTop = 0x00000003;
        public static int CommonShadowLayout_common_cornerRadius_rightBottom = 0x00000004;
        public static int CommonShadowLayout_common_cornerRadius_rigthTop = 0x00000005;
        public static int CommonShadowLayout_common_dx = 0x00000006;
        public static int CommonShadowLayout_common_dy = 0x00000007;
        public static int CommonShadowLayout_common_isShowShadow = 0x00000008;
        public static int CommonShadowLayout_common_isSym = 0x00000009;
        public static int CommonShadowLayout_common_leftShow = 0x0000000a;
        public static int CommonShadowLayout_common_rightShow = 0x0000000b;
        public static int CommonShadowLayout_common_selectorMode = 0x0000000c;
        public static int CommonShadowLayout_common_shadowBackColor = 0x0000000d;
        public static int CommonShadowLayout_common_shadowBackColorClicked = 0x0000000e;
        public static int CommonShadowLayout_common_shadowColor = 0x0000000f;
        public static int CommonShadowLayout_common_shadowLimit = 0x00000010;
        public static int CommonShadowLayout_common_topShow = 0x00000011;
        public static int CommonSoftRelativeLayout_common_hasStatusBar = 0x00000000;
        public static int CommonSoftRelativeLayout_common_scrollId = 0x00000001;
        public static int CommonSoftRelativeLayout_common_showSoftDuration = 0x00000002;
        public static int CommonSoftRelativeLayout_common_toggleDuration = 0x00000003;
        public static int CommonSwipeMenuLayout_ios = 0x00000000;
        public static int CommonSwipeMenuLayout_leftSwipe = 0x00000001;
        public static int CommonSwipeMenuLayout_swipeEnable = 0x00000002;
        public static int CommonSwitchButton_kswAnimationDuration = 0x00000000;
        public static int CommonSwitchButton_kswAutoAdjustTextPosition = 0x00000001;
        public static int CommonSwitchButton_kswBackColor = 0x00000002;
        public static int CommonSwitchButton_kswBackDrawable = 0x00000003;
        public static int CommonSwitchButton_kswBackMeasureRatio = 0x00000004;
        public static int CommonSwitchButton_kswBackRadius = 0x00000005;
        public static int CommonSwitchButton_kswFadeBack = 0x00000006;
        public static int CommonSwitchButton_kswTextMarginH = 0x00000007;
        public static int CommonSwitchButton_kswTextOff = 0x00000008;
        public static int CommonSwitchButton_kswTextOn = 0x00000009;
        public static int CommonSwitchButton_kswThumbColor = 0x0000000a;
        public static int CommonSwitchButton_kswThumbDrawable = 0x0000000b;
        public static int CommonSwitchButton_kswThumbHeight = 0x0000000c;
        public static int CommonSwitchButton_kswThumbMargin = 0x0000000d;
        public static int CommonSwitchButton_kswThumbMarginBottom = 0x0000000e;
        public static int CommonSwitchButton_kswThumbMarginLeft = 0x0000000f;
        public static int CommonSwitchButton_kswThumbMarginRight = 0x00000010;
        public static int CommonSwitchButton_kswThumbMarginTop = 0x00000011;
        public static int CommonSwitchButton_kswThumbRadius = 0x00000012;
        public static int CommonSwitchButton_kswThumbWidth = 0x00000013;
        public static int CommonSwitchButton_kswTintColor = 0x00000014;
        public static int CommonWaveLineView_wlvBackgroundColor = 0x00000000;
        public static int CommonWaveLineView_wlvFineLineWidth = 0x00000001;
        public static int CommonWaveLineView_wlvLineColor = 0x00000002;
        public static int CommonWaveLineView_wlvMoveSpeed = 0x00000003;
        public static int CommonWaveLineView_wlvSamplingSize = 0x00000004;
        public static int CommonWaveLineView_wlvSensibility = 0x00000005;
        public static int CommonWaveLineView_wlvThickLineWidth = 0x00000006;
        public static int ShadowLayout_bgColor = 0x00000000;
        public static int ShadowLayout_blurRadius = 0x00000001;
        public static int ShadowLayout_hasEffect = 0x00000002;
        public static int ShadowLayout_shadowColor = 0x00000003;
        public static int ShadowLayout_shadowRadius = 0x00000004;
        public static int ShadowLayout_xOffset = 0x00000005;
        public static int ShadowLayout_yOffset = 0x00000006;
        public static int comm_voice_view_fineness = 0x00000000;
        public static int comm_voice_view_lineSpeed = 0x00000001;
        public static int comm_voice_view_maxVolume = 0x00000002;
        public static int comm_voice_view_middleLine = 0x00000003;
        public static int comm_voice_view_middleLineHeight = 0x00000004;
        public static int comm_voice_view_rectInitHeight = 0x00000005;
        public static int comm_voice_view_rectSpace = 0x00000006;
        public static int comm_voice_view_rectWidth = 0x00000007;
        public static int comm_voice_view_sensibility = 0x00000008;
        public static int comm_voice_view_viewMode = 0x00000009;
        public static int comm_voice_view_voiceLine = 0x0000000a;
        public static int[] CommonCircleImageView = new int[]{
                0x7f040103, 0x7f040104
        };
        public static int[] CommonCircleProgressbar = new int[]{
                0x7f040112
        };
        public static int[] CommonEditText = new int[]{
                0x7f04010e, 0x7f040111, 0x7f040113, 0x7f04011a, 0x7f04011b,
                0x7f04011f, 0x7f040122, 0x7f040123
        };
        public static int[] CommonGradientIndicator = new int[]{
                0x7f040231, 0x7f040232, 0x7f040233, 0x7f040234, 0x7f040235,
                0x7f040236, 0x7f040237, 0x7f040238, 0x7f04023a, 0x7f04023b,
                0x7f04023c
        };
        public static int[] CommonNumberProgressBar = new int[]{
                0x7f04033a, 0x7f04033b, 0x7f04033c, 0x7f04033d, 0x7f04033e,
                0x7f04033f, 0x7f040340, 0x7f040341, 0x7f040342, 0x7f040343
        };
        public static int[] CommonProgressIndicator = new int[]{
                0x7f040339, 0x7f0403d6
        };
        public static int[] CommonRadiusCardView = new int[]{
                0x7f040105, 0x7f040106, 0x7f04012c, 0x7f04012d
        };
        public static int[] CommonRatioImageView = new int[]{
                0x7f040394
        };
        public static int[] CommonRatioRelativeLayout = new int[]{
                0x7f0403a9
        };
        public static int[] CommonRecordTop = new int[]{
                0x7f040244, 0x7f040395, 0x7f040396
        };
        public static int[] CommonSemiCircleView = new int[]{
                0x7f040240
        };
        public static int[] CommonSettingItem = new int[]{
                0x7f040114, 0x7f040115, 0x7f040116, 0x7f040117, 0x7f040118,
                0x7f04011c, 0x7f04011d, 0x7f04011e, 0x7f040120, 0x7f040124,
                0x7f040128, 0x7f040129
        };
        public static int[] CommonShadowLayout = new int[]{
                0x7f04012f, 0x7f040130, 0x7f040131, 0x7f040132, 0x7f040133,
                0x7f040134, 0x7f040135, 0x7f040136, 0x7f040138, 0x7f040139,
                0x7f04013a, 0x7f04013b, 0x7f04013d, 0x7f04013e, 0x7f04013f,
                0x7f040140, 0x7f040141, 0x7f040144
        };
        public static int[] CommonSoftRelativeLayout = new int[]{
                0x7f040137, 0x7f04013c, 0x7f040142, 0x7f040143
        };
        public static int[] CommonSwipeMenuLayout = new int[]{
                0x7f04023f, 0x7f0402c9, 0x7f04041b
        };
        public static int[] CommonSwitchButton = new int[]{
                0x7f040261, 0x7f040262, 0x7f040263, 0x7f040264, 0x7f040265,
                0x7f040266, 0x7f040267, 0x7f040268, 0x7f040269, 0x7f04026a,
                0x7f04026b, 0x7f04026c, 0x7f04026d, 0x7f04026e, 0x7f04026f,
                0x7f040270, 0x7f040271, 0x7f040272, 0x7f040273, 0x7f040274,
                0x7f040275
        };
        public static int[] CommonWaveLineView = new int[]{
                0x7f0404b5, 0x7f0404b6, 0x7f0404b7, 0x7f0404b8, 0x7f0404b9,
                0x7f0404ba, 0x7f0404bb
        };
        public static int[] ShadowLayout = new int[]{
                0x7f040069, 0x7f04006a, 0x7f040202, 0x7f0403da, 0x7f0403db,
                0x7f0404bc, 0x7f0404c7
        };
        public static int[] comm_voice_view = new int[]{
                0x7f0401d3, 0x7f0402d3, 0x7f040316, 0x7f04031a, 0x7f04031b,
                0x7f040397, 0x7f040398, 0x7f040399, 0x7f0403d9, 0x7f0404a1,
                0x7f0404a4
        };

        private styleable() {
        }
    }

    public static final class xml {
        public static int comm_item_translation_center_action_scene = 0x7f130002;

        private xml() {
        }
    }
}
