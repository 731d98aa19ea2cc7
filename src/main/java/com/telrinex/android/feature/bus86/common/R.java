package com.telrinex.android.feature.bus86.common;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int btn = 2131363096;
        public static final int btn_Back = 2131363097;
        public static final int btn_Close = 2131363111;
        public static final int iv_Img = 2131363926;
        public static final int rv = 2131364930;
        public static final int tv_Content = 2131365441;
        public static final int tv_Menu = 2131365471;
        public static final int tv_MenuSub = 2131365472;
        public static final int tv_Msg = 2131365474;
        public static final int tv_Title = 2131365532;
        public static final int vg_Root = 2131365827;

        private id() {
        }
    }

    public static final class drawable {
        public static final int bus86_common_bg_outline_r20 = 2131231304;
        public static final int bus86_common_bg_outline_r4 = 2131231305;
        public static final int bus86_common_bg_outline_r6 = 2131231306;
        public static final int bus86_common_btn_default_big = 2131231307;
        public static final int bus86_common_btn_default_large = 2131231308;
        public static final int bus86_common_btn_default_normal = 2131231309;
        public static final int bus86_common_btn_default_small = 2131231310;
        public static final int bus86_common_btn_outline_r10 = 2131231311;
        public static final int bus86_common_btn_outline_r12 = 2131231312;
        public static final int bus86_common_btn_outline_r14 = 2131231313;
        public static final int bus86_common_btn_outline_r16 = 2131231314;
        public static final int bus86_common_btn_outline_rall = 2131231315;
        public static final int bus86_common_checkbox_circle_24 = 2131231316;
        public static final int bus86_common_ic_arrows_down_12 = 2131231317;
        public static final int bus86_common_ic_arrows_down_16 = 2131231318;
        public static final int bus86_common_ic_arrows_left_24 = 2131231319;
        public static final int bus86_common_ic_arrows_right_16 = 2131231320;
        public static final int bus86_common_ic_arrows_right_24 = 2131231321;
        public static final int bus86_common_ic_arrows_up_12 = 2131231322;
        public static final int bus86_common_ic_arrows_up_16 = 2131231323;
        public static final int bus86_common_ic_buy_ticket_temporarily_24 = 2131231324;
        public static final int bus86_common_ic_camera_24 = 2131231325;
        public static final int bus86_common_ic_camera_select_24 = 2131231326;
        public static final int bus86_common_ic_checkbox_circle_24_check = 2131231327;
        public static final int bus86_common_ic_checkbox_circle_24_check_disable = 2131231328;
        public static final int bus86_common_ic_checkbox_circle_24_uncheck = 2131231329;
        public static final int bus86_common_ic_checkbox_circle_24_uncheck_disable = 2131231330;
        public static final int bus86_common_ic_checked_24 = 2131231331;
        public static final int bus86_common_ic_customer_24 = 2131231332;
        public static final int bus86_common_ic_customer_28 = 2131231333;
        public static final int bus86_common_ic_end_decoration_16 = 2131231334;
        public static final int bus86_common_ic_explain_24 = 2131231335;
        public static final int bus86_common_ic_explain_28 = 2131231336;
        public static final int bus86_common_ic_file_24 = 2131231337;
        public static final int bus86_common_ic_flashlight_off_24 = 2131231338;
        public static final int bus86_common_ic_flashlight_open_24 = 2131231339;
        public static final int bus86_common_ic_image_24 = 2131231340;
        public static final int bus86_common_ic_line_24 = 2131231341;
        public static final int bus86_common_ic_locate_24 = 2131231342;
        public static final int bus86_common_ic_location_24 = 2131231343;
        public static final int bus86_common_ic_more_24 = 2131231344;
        public static final int bus86_common_ic_more_list_24 = 2131231345;
        public static final int bus86_common_ic_navi_20 = 2131231346;
        public static final int bus86_common_ic_navi_24 = 2131231347;
        public static final int bus86_common_ic_notification_24 = 2131231348;
        public static final int bus86_common_ic_passenger_site_24 = 2131231349;
        public static final int bus86_common_ic_phone_24 = 2131231350;
        public static final int bus86_common_ic_record_24 = 2131231351;
        public static final int bus86_common_ic_refresh_24 = 2131231352;
        public static final int bus86_common_ic_scan_code_24 = 2131231353;
        public static final int bus86_common_ic_search_20 = 2131231354;
        public static final int bus86_common_ic_setting_24 = 2131231355;
        public static final int bus86_common_ic_setting_28 = 2131231356;
        public static final int bus86_common_ic_start_decoration_16 = 2131231357;
        public static final int bus86_common_ic_via_decoration_16 = 2131231358;
        public static final int bus86_common_ic_wechat_24 = 2131231359;
        public static final int bus86_common_img_calendar_scheme = 2131231360;
        public static final int bus86_common_img_calendar_today = 2131231361;
        public static final int bus86_common_img_logo_login = 2131231363;
        public static final int bus86_common_img_station_picture_error = 2131231364;
        public static final int bus86_common_img_transparency_overlay = 2131231365;
        public static final int bus86_common_profile_photo_placeholder_36 = 2131231366;

        private drawable() {
        }
    }

    public static final class color {
        public static final int bus86_common_0066ff = 2131099754;
        public static final int bus86_common_0066ff_a8 = 2131099755;
        public static final int bus86_common_008e81 = 2131099756;
        public static final int bus86_common_00b5e7 = 2131099757;
        public static final int bus86_common_00c8ff = 2131099758;
        public static final int bus86_common_00c8ff_a10 = 2131099759;
        public static final int bus86_common_00c8ff_a8 = 2131099760;
        public static final int bus86_common_071117_a64 = 2131099761;
        public static final int bus86_common_122833 = 2131099762;
        public static final int bus86_common_182832 = 2131099763;
        public static final int bus86_common_184fd3 = 2131099764;
        public static final int bus86_common_1f2020 = 2131099765;
        public static final int bus86_common_30e496 = 2131099766;
        public static final int bus86_common_334ef9 = 2131099767;
        public static final int bus86_common_4581eb = 2131099768;
        public static final int bus86_common_4edc68 = 2131099769;
        public static final int bus86_common_576166 = 2131099770;
        public static final int bus86_common_60ba8e = 2131099771;
        public static final int bus86_common_67e27d = 2131099772;
        public static final int bus86_common_69767d = 2131099773;
        public static final int bus86_common_707a80 = 2131099774;
        public static final int bus86_common_727a7f = 2131099775;
        public static final int bus86_common_7cffc0 = 2131099776;
        public static final int bus86_common_95f2a1 = 2131099777;
        public static final int bus86_common_a9b2b8 = 2131099778;
        public static final int bus86_common_abb2b7 = 2131099779;
        public static final int bus86_common_b0eeff = 2131099780;
        public static final int bus86_common_d3d8db = 2131099781;
        public static final int bus86_common_d4d8db = 2131099782;
        public static final int bus86_common_d7dde0 = 2131099783;
        public static final int bus86_common_e3ebff = 2131099784;
        public static final int bus86_common_e8f0fd = 2131099785;
        public static final int bus86_common_eb5851 = 2131099786;
        public static final int bus86_common_ebeef0 = 2131099787;
        public static final int bus86_common_eceef0 = 2131099788;
        public static final int bus86_common_ecf7f1 = 2131099789;
        public static final int bus86_common_effcff = 2131099790;
        public static final int bus86_common_f0f1f2 = 2131099791;
        public static final int bus86_common_f0f3f5 = 2131099792;
        public static final int bus86_common_f3fffb = 2131099793;
        public static final int bus86_common_f5f5f7 = 2131099794;
        public static final int bus86_common_f5f6f7 = 2131099795;
        public static final int bus86_common_fbdb75 = 2131099796;
        public static final int bus86_common_ff3e34 = 2131099797;
        public static final int bus86_common_ff4848 = 2131099798;
        public static final int bus86_common_ff5151 = 2131099799;
        public static final int bus86_common_ff6d00 = 2131099800;
        public static final int bus86_common_ff7800 = 2131099801;
        public static final int bus86_common_ffebdf = 2131099802;
        public static final int bus86_common_ffeded = 2131099803;
        public static final int bus86_common_fff5eb = 2131099804;
        public static final int bus86_common_ffffff_a10 = 2131099805;
        public static final int bus86_common_ffffff_a16 = 2131099806;
        public static final int bus86_common_ffffff_a60 = 2131099807;
        public static final int bus86_common_sel_btn_dark = 2131099808;
        public static final int bus86_common_sel_btn_dark_text = 2131099809;
        public static final int bus86_common_sel_btn_gray = 2131099810;
        public static final int bus86_common_sel_btn_gray_text = 2131099811;
        public static final int bus86_common_sel_btn_justicon = 2131099812;
        public static final int bus86_common_sel_btn_justicon_icon = 2131099813;
        public static final int bus86_common_sel_btn_outline = 2131099814;
        public static final int bus86_common_sel_btn_outline_bg = 2131099815;
        public static final int bus86_common_sel_btn_outline_text = 2131099816;
        public static final int bus86_common_sel_btn_primary = 2131099817;
        public static final int bus86_common_sel_text = 2131099818;
        public static final int bus86_common_sel_text_white = 2131099819;

        private color() {
        }
    }

    public static final class font {
        public static final int rubik_mediumitalic = 2131296257;
        public static final int rubik_regular = 2131296258;
        public static final int rubik_semibold = 2131296259;

        private font() {
        }
    }

    public static final class layout {
        public static final int bus86_common_bottom_sheet_dialog_menu = 2131558519;
        public static final int bus86_common_item_bottom_sheet_dialog_divider = 2131558520;
        public static final int bus86_common_item_bottom_sheet_dialog_menu = 2131558521;
        public static final int bus86_common_layout_state_error = 2131558522;
        public static final int bus86_common_layout_state_loading = 2131558523;
        public static final int bus86_common_view_notify1 = 2131558524;
        public static final int bus86_common_view_toolbar = 2131558525;

        private layout() {
        }
    }

    public static final class style {
        public static final int Bus86CommonTheme = 2132017519;
        public static final int Bus86Common_BottomSheetDialog = 2132017457;
        public static final int Bus86Common_BottomSheetDialog_Bgf5f6f7 = 2132017458;
        public static final int Bus86Common_ShapeAppearance_10 = 2132017459;
        public static final int Bus86Common_ShapeAppearance_12 = 2132017460;
        public static final int Bus86Common_ShapeAppearance_14 = 2132017461;
        public static final int Bus86Common_ShapeAppearance_16 = 2132017462;
        public static final int Bus86Common_ShapeAppearance_18 = 2132017463;
        public static final int Bus86Common_ShapeAppearance_20 = 2132017464;
        public static final int Bus86Common_ShapeAppearance_22 = 2132017465;
        public static final int Bus86Common_ShapeAppearance_24 = 2132017466;
        public static final int Bus86Common_ShapeAppearance_32 = 2132017467;
        public static final int Bus86Common_ShapeAppearance_4 = 2132017468;
        public static final int Bus86Common_ShapeAppearance_6 = 2132017469;
        public static final int Bus86Common_ShapeAppearance_8 = 2132017470;
        public static final int Bus86Common_ShapeAppearance_AllRoundComponent = 2132017471;
        public static final int Bus86Common_ShapeAppearance_BottomSheet = 2132017472;
        public static final int Bus86Common_ShapeAppearance_Dialog = 2132017473;
        public static final int Bus86Common_ShapeAppearance_b20 = 2132017474;
        public static final int Bus86Common_ShapeAppearance_t16 = 2132017475;
        public static final int Bus86Common_ShapeAppearance_t20 = 2132017476;
        public static final int Bus86Common_TextAppearance_CollapsingToolbarLayout_Collapsed = 2132017477;
        public static final int Bus86Common_TextAppearance_CollapsingToolbarLayout_Expanded = 2132017478;
        public static final int Bus86Common_Widget_AppComponents_BottomSheet = 2132017479;
        public static final int Bus86Common_Widget_AppComponents_BottomSheet_Bgf5f6f7 = 2132017480;
        public static final int Bus86Common_Widget_AppComponents_Button = 2132017481;
        public static final int Bus86Common_Widget_AppComponents_Button_Big = 2132017482;
        public static final int Bus86Common_Widget_AppComponents_Button_Dark_Big = 2132017483;
        public static final int Bus86Common_Widget_AppComponents_Button_Dark_Large = 2132017484;
        public static final int Bus86Common_Widget_AppComponents_Button_Dark_Normal = 2132017485;
        public static final int Bus86Common_Widget_AppComponents_Button_Dark_Small = 2132017486;
        public static final int Bus86Common_Widget_AppComponents_Button_Disable_Big = 2132017487;
        public static final int Bus86Common_Widget_AppComponents_Button_Disable_Large = 2132017488;
        public static final int Bus86Common_Widget_AppComponents_Button_Disable_Normal = 2132017489;
        public static final int Bus86Common_Widget_AppComponents_Button_Disable_Small = 2132017490;
        public static final int Bus86Common_Widget_AppComponents_Button_Gray_Big = 2132017491;
        public static final int Bus86Common_Widget_AppComponents_Button_Gray_Large = 2132017492;
        public static final int Bus86Common_Widget_AppComponents_Button_Gray_Normal = 2132017493;
        public static final int Bus86Common_Widget_AppComponents_Button_Gray_Small = 2132017494;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Dark_Big = 2132017495;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Dark_Large = 2132017496;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Dark_Normal = 2132017497;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Outline_Big = 2132017498;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Outline_Large = 2132017499;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Outline_Normal = 2132017500;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Primary_Big = 2132017501;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Primary_Large = 2132017502;
        public static final int Bus86Common_Widget_AppComponents_Button_Icon_Primary_Normal = 2132017503;
        public static final int Bus86Common_Widget_AppComponents_Button_JustIcon_Big = 2132017504;
        public static final int Bus86Common_Widget_AppComponents_Button_JustIcon_Dark_Big = 2132017505;
        public static final int Bus86Common_Widget_AppComponents_Button_JustIcon_Gary_Normal = 2132017506;
        public static final int Bus86Common_Widget_AppComponents_Button_JustIcon_Normal = 2132017507;
        public static final int Bus86Common_Widget_AppComponents_Button_Large = 2132017508;
        public static final int Bus86Common_Widget_AppComponents_Button_Normal = 2132017509;
        public static final int Bus86Common_Widget_AppComponents_Button_Outline_Big = 2132017510;
        public static final int Bus86Common_Widget_AppComponents_Button_Outline_Large = 2132017511;
        public static final int Bus86Common_Widget_AppComponents_Button_Outline_Normal = 2132017512;
        public static final int Bus86Common_Widget_AppComponents_Button_Outline_Small = 2132017513;
        public static final int Bus86Common_Widget_AppComponents_Button_Primary_Big = 2132017514;
        public static final int Bus86Common_Widget_AppComponents_Button_Primary_Large = 2132017515;
        public static final int Bus86Common_Widget_AppComponents_Button_Primary_Normal = 2132017516;
        public static final int Bus86Common_Widget_AppComponents_Button_Primary_Small = 2132017517;
        public static final int Bus86Common_Widget_AppComponents_Button_Small = 2132017518;

        private style() {
        }
    }
}
