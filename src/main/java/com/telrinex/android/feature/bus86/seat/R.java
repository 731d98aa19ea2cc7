package com.telrinex.android.feature.bus86.seat;

@SuppressWarnings("unused")
public final class R {

    private R() {
    }

    public static final class layout {

        public static final int bus86_seat_activity_seat_detail = 2131558540;
        public static final int bus86_seat_bottom_sheet_arrive_end_site = 2131558541;
        public static final int bus86_seat_bottom_sheet_arrive_site = 2131558542;
        public static final int bus86_seat_bottom_sheet_dialog_confirm_cancel_sign = 2131558543;
        public static final int bus86_seat_bottom_sheet_dialog_confirm_go_to_next = 2131558544;
        public static final int bus86_seat_bottom_sheet_dialog_seat_driving_alert = 2131558545;
        public static final int bus86_seat_bottom_sheet_dialog_start_service = 2131558546;
        public static final int bus86_seat_bottom_sheet_finish_seat = 2131558547;
        public static final int bus86_seat_bottom_sheet_passenger = 2131558548;
        public static final int bus86_seat_bottom_sheet_route_result = 2131558549;
        public static final int bus86_seat_bottom_sheet_seat_info = 2131558550;
        public static final int bus86_seat_bottom_sheet_sites = 2131558551;
        public static final int bus86_seat_dialog_seat_detail_data = 2131558552;
        public static final int bus86_seat_dialog_seat_driving_alert = 2131558553;
        public static final int bus86_seat_fragment_bd_pro_navi = 2131558554;
        public static final int bus86_seat_fragment_beian_info = 2131558555;
        public static final int bus86_seat_fragment_buy_ticket_temporarily = 2131558556;
        public static final int bus86_seat_fragment_going_to_site_light_navi = 2131558557;
        public static final int bus86_seat_fragment_going_to_site_route_result = 2131558558;
        public static final int bus86_seat_fragment_request_route_plan = 2131558559;
        public static final int bus86_seat_fragment_scan_ticket = 2131558560;
        public static final int bus86_seat_fragment_seat_arrive_end_area = 2131558561;
        public static final int bus86_seat_fragment_seat_arrive_site_area = 2131558562;
        public static final int bus86_seat_fragment_seat_changed_notice = 2131558563;
        public static final int bus86_seat_fragment_seat_list = 2131558564;
        public static final int bus86_seat_fragment_seat_main = 2131558565;
        public static final int bus86_seat_fragment_seat_overview = 2131558566;
        public static final int bus86_seat_item_list_passenger = 2131558567;
        public static final int bus86_seat_item_list_passenger_empty = 2131558568;
        public static final int bus86_seat_item_list_route_plan_item = 2131558569;
        public static final int bus86_seat_item_list_seat = 2131558570;
        public static final int bus86_seat_item_list_seat_footer = 2131558571;
        public static final int bus86_seat_item_list_seat_normal = 2131558572;
        public static final int bus86_seat_item_list_seat_start = 2131558573;
        public static final int bus86_seat_item_list_site = 2131558574;
        public static final int bus86_seat_item_list_site_passenger = 2131558575;
        public static final int bus86_seat_item_site_index = 2131558576;
        public static final int bus86_seat_layout_seat_state_empty = 2131558577;
        public static final int bus86_seat_layout_site_info = 2131558578;
        public static final int bus86_seat_layout_site_info_window = 2131558579;

        private layout() {
        }
    }

    public static final class id {

        public static final int bottomSheet = 2131363074;
        public static final int bottomSheet_RoutePlanInfo = 2131363075;
        public static final int bottomSheet_SeatInfo = 2131363076;
        public static final int btn_Back = 2131363097;
        public static final int btn_BackTo = 2131363098;
        public static final int btn_BackToLocation = 2131363099;
        public static final int btn_BuyTicketTemporarily = 2131363101;
        public static final int btn_Cancel = 2131363102;
        public static final int btn_CantSign = 2131363103;
        public static final int btn_CheckBeiAn = 2131363105;
        public static final int btn_CheckDetail = 2131363106;
        public static final int btn_CheckOtherSchedule = 2131363107;
        public static final int btn_CheckRecord = 2131363108;
        public static final int btn_CheckTicket = 2131363109;
        public static final int btn_Checked = 2131363110;
        public static final int btn_Close = 2131363111;
        public static final int btn_Confirm = 2131363112;
        public static final int btn_ConfirmArrive = 2131363113;
        public static final int btn_Contact = 2131363114;
        public static final int btn_EndSeat = 2131363115;
        public static final int btn_Finished = 2131363116;
        public static final int btn_Flashlight = 2131363117;
        public static final int btn_FullView = 2131363118;
        public static final int btn_GoTo = 2131363119;
        public static final int btn_GoToNext = 2131363120;
        public static final int btn_GotoToday = 2131363121;
        public static final int btn_LocationSource = 2131363122;
        public static final int btn_More = 2131363126;
        public static final int btn_NextDay = 2131363128;
        public static final int btn_Refresh = 2131363132;
        public static final int btn_SeatInfo = 2131363134;
        public static final int btn_SelectCamera = 2131363135;
        public static final int btn_StartNavi = 2131363137;
        public static final int btn_StartService = 2131363138;
        public static final int calendarLayout = 2131363196;
        public static final int calendarView = 2131363197;
        public static final int card_Photo = 2131363224;
        public static final int cv_seatDetails = 2131363420;
        public static final int fab_Refresh = 2131363658;
        public static final int feature_seat_nav_graph = 2131363667;
        public static final int feature_seat_seatmainfragment = 2131363668;
        public static final int flow_RemainSeat = 2131363716;
        public static final int group_DriverArrivalStuff = 2131363745;
        public static final int group_SiteEnd = 2131363746;
        public static final int group_SiteStart = 2131363747;
        public static final int group_SiteVia = 2131363748;
        public static final int group_StartTime = 2131363749;
        public static final int guideline_Info = 2131363753;
        public static final int iv = 2131363914;
        public static final int iv_AliPay = 2131363916;
        public static final int iv_ArrivalSeatInfoGg = 2131363917;
        public static final int iv_ArrivalStatusBg = 2131363918;
        public static final int iv_End = 2131363919;
        public static final int iv_Flip = 2131363921;
        public static final int iv_GoingToBg = 2131363922;
        public static final int iv_HeaderBg = 2131363923;
        public static final int iv_Img = 2131363926;
        public static final int iv_Photo = 2131363929;
        public static final int iv_ProfilePhoto = 2131363930;
        public static final int iv_QRCode = 2131363931;
        public static final int iv_QRCodeFootBg = 2131363932;
        public static final int iv_RemainSeatsHeaderBg = 2131363933;
        public static final int iv_SeatChange = 2131363934;
        public static final int iv_SeatStartInfo = 2131363935;
        public static final int iv_SiteInfoBg = 2131363936;
        public static final int iv_Start = 2131363937;
        public static final int iv_Via = 2131363941;
        public static final int iv_WeChatPay = 2131363942;
        public static final int lav_Loading = 2131363994;
        public static final int layout_ItemListSeat = 2131363998;
        public static final int layout_SiteInfo = 2131363999;
        public static final int ll_CarLicense = 2131364047;
        public static final int ll_Time = 2131364048;
        public static final int pb_Loading = 2131364734;
        public static final int previewView = 2131364782;
        public static final int rv = 2131364930;
        public static final int rv_RouteResultItem = 2131364931;
        public static final int rv_Seats = 2131364932;
        public static final int scanView = 2131364956;
        public static final int state = 2131365128;
        public static final int state_SeatList = 2131365129;
        public static final int state_SeatViewPager = 2131365130;
        public static final int tabLayout = 2131365156;
        public static final int table_Passenger = 2131365159;
        public static final int tv = 2131365409;
        public static final int tv_AllSite = 2131365411;
        public static final int tv_ArrivalSiteCount1 = 2131365413;
        public static final int tv_ArrivalSiteCount2 = 2131365414;
        public static final int tv_ArrivalSiteGetOffCount = 2131365415;
        public static final int tv_ArrivalSiteGetOffCountText = 2131365416;
        public static final int tv_ArrivalSiteGetOnCount = 2131365417;
        public static final int tv_ArrivalSiteGetOnCountText = 2131365418;
        public static final int tv_ArrivalSiteIndex = 2131365419;
        public static final int tv_ArrivalSiteName = 2131365420;
        public static final int tv_ArrivalSiteTime = 2131365421;
        public static final int tv_ArrivalStatus = 2131365422;
        public static final int tv_ArrivalTime = 2131365423;
        public static final int tv_BeiAnNumber = 2131365425;
        public static final int tv_BeiAnNumberText = 2131365426;
        public static final int tv_BeiAnTitle = 2131365427;
        public static final int tv_BpCount = 2131365428;
        public static final int tv_BuyTicketTemporarilyText = 2131365429;
        public static final int tv_CarLicense = 2131365430;
        public static final int tv_CarLicenseApanage = 2131365431;
        public static final int tv_CarLicenseNum = 2131365432;
        public static final int tv_CarLicenseText = 2131365433;
        public static final int tv_CarrierName = 2131365435;
        public static final int tv_CheckResult = 2131365437;
        public static final int tv_CheckTicketWord = 2131365438;
        public static final int tv_Constraint = 2131365439;
        public static final int tv_Content = 2131365441;
        public static final int tv_ContractTitle = 2131365442;
        public static final int tv_Count = 2131365445;
        public static final int tv_Date = 2131365447;
        public static final int tv_Describe = 2131365448;
        public static final int tv_DriverName = 2131365449;
        public static final int tv_End = 2131365450;
        public static final int tv_Enterprise = 2131365451;
        public static final int tv_EnterpriseText = 2131365452;
        public static final int tv_ExpectedToArrive = 2131365454;
        public static final int tv_FinishText = 2131365457;
        public static final int tv_FlagEnd = 2131365458;
        public static final int tv_FlagStart = 2131365459;
        public static final int tv_GPSLocation = 2131365460;
        public static final int tv_GetOnGetOffCount = 2131365461;
        public static final int tv_GoDate = 2131365462;
        public static final int tv_GoDateText = 2131365463;
        public static final int tv_GoingToText = 2131365464;
        public static final int tv_GuideTips = 2131365465;
        public static final int tv_Index = 2131365467;
        public static final int tv_LeaveSiteTime = 2131365468;
        public static final int tv_Length = 2131365469;
        public static final int tv_LineName = 2131365470;
        public static final int tv_Message = 2131365473;
        public static final int tv_Msg = 2131365474;
        public static final int tv_Name = 2131365475;
        public static final int tv_NetworkLocation = 2131365476;
        public static final int tv_NextStationText = 2131365477;
        public static final int tv_NoNeedCheckTicket = 2131365478;
        public static final int tv_NormalCount = 2131365479;
        public static final int tv_Note = 2131365480;
        public static final int tv_OpenUrl = 2131365482;
        public static final int tv_Originate = 2131365483;
        public static final int tv_OriginateText = 2131365484;
        public static final int tv_PassTime = 2131365485;
        public static final int tv_PassengerCount = 2131365486;
        public static final int tv_PassengerCountText = 2131365487;
        public static final int tv_PassengerListTitle = 2131365488;
        public static final int tv_PlannedToArriveNext = 2131365490;
        public static final int tv_Price = 2131365491;
        public static final int tv_Qualification = 2131365495;
        public static final int tv_QualificationText = 2131365496;
        public static final int tv_RemainDistance = 2131365497;
        public static final int tv_RemainTime = 2131365498;
        public static final int tv_SeatChangeText = 2131365500;
        public static final int tv_SeatId = 2131365501;
        public static final int tv_SeatLeft = 2131365502;
        public static final int tv_SeatNum = 2131365503;
        public static final int tv_SeatStart = 2131365504;
        public static final int tv_SiteGetOffCount = 2131365510;
        public static final int tv_SiteGetOnCount = 2131365511;
        public static final int tv_SiteIndex = 2131365512;
        public static final int tv_SiteName = 2131365513;
        public static final int tv_SiteTime = 2131365514;
        public static final int tv_StaffCount = 2131365515;
        public static final int tv_StaffCountText = 2131365516;
        public static final int tv_Start = 2131365517;
        public static final int tv_StartText = 2131365518;
        public static final int tv_StartTimeText = 2131365519;
        public static final int tv_Status = 2131365520;
        public static final int tv_TID = 2131365521;
        public static final int tv_TabCompleted = 2131365522;
        public static final int tv_TabReady = 2131365523;
        public static final int tv_TabSigned = 2131365524;
        public static final int tv_TextConfirm = 2131365525;
        public static final int tv_TextGoToNext = 2131365526;
        public static final int tv_TextStart = 2131365527;
        public static final int tv_TextTips = 2131365528;
        public static final int tv_Time = 2131365529;
        public static final int tv_Tips = 2131365530;
        public static final int tv_Title = 2131365532;
        public static final int tv_TransitPoints = 2131365534;
        public static final int tv_TransitPointsText = 2131365535;
        public static final int tv_Via = 2131365542;
        public static final int tv_WarmText = 2131365543;
        public static final int tv_YearMonth = 2131365545;
        public static final int tv_seatCount = 2131365604;
        public static final int v_Divider = 2131365798;
        public static final int v_FitSystemWindow = 2131365800;
        public static final int v_SocketConnectionState = 2131365801;
        public static final int v_SocketConnectionStateBg = 2131365802;
        public static final int vg_BottomContent = 2131365813;
        public static final int vg_CalendarContent = 2131365814;
        public static final int vg_CarLicense = 2131365815;
        public static final int vg_GoingToSiteInfo = 2131365818;
        public static final int vg_Header = 2131365819;
        public static final int vg_Map = 2131365821;
        public static final int vg_NextSiteInfo = 2131365822;
        public static final int vg_PassengerList = 2131365823;
        public static final int vg_QRCodeScanContainer = 2131365826;
        public static final int vg_Root = 2131365827;
        public static final int vg_SeatStateContainer = 2131365828;
        public static final int vg_SiteInfo = 2131365834;
        public static final int vg_TopBar = 2131365835;
        public static final int view_BottomLayer = 2131365844;
        public static final int view_DecorationStartEnd = 2131365845;
        public static final int vp = 2131365877;

        private id() {
        }
    }

    public static final class attr {

        public static final int bus86_seat_calendar_viewpager_id = 2130968746;
        public static final int bus86_seat_qrScanFrameBorderColor = 2130968747;
        public static final int bus86_seat_qrScanFrameBorderLength = 2130968748;
        public static final int bus86_seat_qrScanFrameBorderSize = 2130968749;
        public static final int bus86_seat_qrScanFrameNoteText = 2130968750;
        public static final int bus86_seat_qrScanMask = 2130968751;

        private attr() {
        }
    }

    public static final class drawable {

        public static final int bus86_seat_bg_delay = 2131231381;
        public static final int bus86_seat_bg_get_off = 2131231382;
        public static final int bus86_seat_bg_get_off_0 = 2131231383;
        public static final int bus86_seat_bg_get_on = 2131231384;
        public static final int bus86_seat_bg_get_on_0 = 2131231385;
        public static final int bus86_seat_bg_gradient = 2131231386;
        public static final int bus86_seat_bg_on_time = 2131231387;
        public static final int bus86_seat_bg_on_time_1 = 2131231388;
        public static final int bus86_seat_bg_on_time_2 = 2131231389;
        public static final int bus86_seat_bg_on_time_3 = 2131231390;
        public static final int bus86_seat_bg_r10_br7 = 2131231391;
        public static final int bus86_seat_bg_route_plan_item_selected = 2131231392;
        public static final int bus86_seat_bg_site_name_info_window = 2131231393;
        public static final int bus86_seat_divider_passenger_table_h = 2131231394;
        public static final int bus86_seat_divider_passenger_table_v = 2131231395;
        public static final int bus86_seat_divider_seat_list = 2131231396;
        public static final int bus86_seat_divider_site_list = 2131231397;
        public static final int bus86_seat_divider_site_passenger = 2131231398;
        public static final int bus86_seat_driving_car_white_direction = 2131231399;
        public static final int bus86_seat_ic_get_off_16 = 2131231400;
        public static final int bus86_seat_ic_get_on_16 = 2131231401;
        public static final int bus86_seat_img_ali_pay = 2131231402;
        public static final int bus86_seat_img_driving_alert = 2131231403;
        public static final int bus86_seat_img_no_network_route_plan = 2131231404;
        public static final int bus86_seat_img_seat_change = 2131231405;
        public static final int bus86_seat_img_seat_list_empty = 2131231406;
        public static final int bus86_seat_img_seat_list_passenger_empty = 2131231407;
        public static final int bus86_seat_img_wechat_pay = 2131231408;
        public static final int bus86_seat_overlay_site_end_36 = 2131231409;
        public static final int bus86_seat_overlay_site_start_36 = 2131231410;
        public static final int bus86_seat_overlay_site_via_36 = 2131231411;

        private drawable() {
        }
    }

    public static final class navigation {

        public static final int bus86_seat_nav_graph = 2131755011;

        private navigation() {
        }
    }

    public static final class styleable {

        public static final int[] Bus86SeatCalendarViewPageLayout = {2130968746};

        public static final int Bus86SeatCalendarViewPageLayout_bus86_seat_calendar_viewpager_id = 0;

        public static final int[] Bus86SeatQRCodeScanView = {2130968747, 2130968748, 2130968749, 2130968750, 2130968751};

        public static final int Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameBorderColor = 0;

        public static final int Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameBorderLength = 1;

        public static final int Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameBorderSize = 2;

        public static final int Bus86SeatQRCodeScanView_bus86_seat_qrScanFrameNoteText = 3;

        public static final int Bus86SeatQRCodeScanView_bus86_seat_qrScanMask = 4;

        private styleable() {
        }
    }
}
