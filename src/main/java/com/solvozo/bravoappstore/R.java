package com.solvozo.bravoappstore;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static int black = 2131099682;
        public static int ic_launcher_background = 2131099760;
        public static int purple_200 = 2131100425;
        public static int purple_500 = 2131100426;
        public static int purple_700 = 2131100427;
        public static int teal_200 = 2131100440;
        public static int teal_700 = 2131100441;
        public static int white = 2131100444;
    }

    public static final class dimen {
        private dimen() {}
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
    }

    public static final class drawable {
        private drawable() {}
        public static int android = 2131230839;
        public static int arrow_back = 2131230840;
        public static int bi__three_dots_vertical = 2131230843;
        public static int bravoicon = 2131230844;
        public static int embedded = 2131230877;
        public static int ic__baseline_apple = 2131230882;
        public static int ic_dashboard_black_24dp = 2131230892;
        public static int ic_home_black_24dp = 2131230893;
        public static int ic_launcher_background = 2131230895;
        public static int ic_launcher_foreground = 2131230896;
        public static int ic_notifications_black_24dp = 2131230904;
        public static int ic_placeholder = 2131230908;
        public static int ios = 2131230911;
        public static int mdi__account = 2131230933;
        public static int microsoft = 2131230934;
        public static int rounded_bg = 2131230986;
        public static int transparent_bg = 2131230990;
        public static int unknown = 2131230991;
        public static int webgl = 2131230992;
    }

    public static final class id {
        private id() {}
        public static int accountFragment = 2131296305;
        public static int action_appCatalogDetailFragment_to_appDetailFragment = 2131296309;
        public static int action_navigation_dashboard_to_appCatalogDetailFragment = 2131296326;
        public static int action_settings = 2131296327;
        public static int appCatalogDetailFragment = 2131296345;
        public static int appCategory = 2131296346;
        public static int appCreator = 2131296347;
        public static int appDescription = 2131296348;
        public static int appDetailFragment = 2131296349;
        public static int appIcon = 2131296350;
        public static int appListRecyclerView = 2131296351;
        public static int appName = 2131296352;
        public static int appStats = 2131296353;
        public static int appStatus = 2131296354;
        public static int appsGrid = 2131296355;
        public static int appsRecyclerView = 2131296356;
        public static int catalogDescription = 2131296387;
        public static int catalogName = 2131296388;
        public static int changePasswordButton = 2131296397;
        public static int container = 2131296411;
        public static int emailEditText = 2131296462;
        public static int errorText = 2131296468;
        public static int eventText = 2131296470;
        public static int favoritesRecycler = 2131296475;
        public static int galleryImage = 2131296496;
        public static int galleryRecyclerView = 2131296497;
        public static int icon = 2131296515;
        public static int installButton = 2131296526;
        public static int installedText = 2131296527;
        public static int logoutButton = 2131296546;
        public static int majorUpdateIcon = 2131296549;
        public static int mobile_navigation = 2131296578;
        public static int name = 2131296610;
        public static int nav_host_fragment_activity_main = 2131296612;
        public static int nav_view = 2131296614;
        public static int navigation_dashboard = 2131296621;
        public static int navigation_home = 2131296623;
        public static int orgSaveStatus = 2131296652;
        public static int organizationsEditText = 2131296653;
        public static int passwordChangeStatus = 2131296663;
        public static int passwordEditText = 2131296664;
        public static int platforms_container = 2131296671;
        public static int platforms_overlay = 2131296672;
        public static int progressBar = 2131296676;
        public static int rankText = 2131296680;
        public static int ratingText = 2131296681;
        public static int saveOrgsButton = 2131296693;
        public static int scrollView = 2131296702;
        public static int signInButton = 2131296723;
        public static int signInFragment = 2131296724;
        public static int tab_layout = 2131296760;
        public static int text_notifications = 2131296784;
        public static int toggleButton = 2131296796;
        public static int toolbar = 2131296797;
        public static int toolbarLogo = 2131296798;
        public static int view_pager = 2131296821;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 2131492892;
        public static int fragment_account = 2131492912;
        public static int fragment_app_catalog_detail = 2131492913;
        public static int fragment_app_detail = 2131492914;
        public static int fragment_apps_grid = 2131492915;
        public static int fragment_dashboard = 2131492916;
        public static int fragment_home = 2131492917;
        public static int fragment_notifications = 2131492918;
        public static int fragment_sign_in = 2131492919;
        public static int item_app = 2131492922;
        public static int item_app_card = 2131492923;
        public static int item_app_square = 2131492924;
        public static int item_catalog = 2131492925;
        public static int item_gallery_image = 2131492926;
    }

    public static final class menu {
        private menu() {}
        public static int bottom_nav_menu = 2131623936;
        public static int menu_main = 2131623937;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689473;
    }

    public static final class navigation {
        private navigation() {}
        public static int mobile_navigation = 2131755008;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131951646;
        public static int default_web_client_id = 2131951686;
        public static int firebase_database_url = 2131951703;
        public static int gcm_defaultSenderId = 2131951704;
        public static int google_api_key = 2131951708;
        public static int google_app_id = 2131951709;
        public static int google_crash_reporting_api_key = 2131951710;
        public static int google_storage_bucket = 2131951711;
        public static int hello_blank_fragment = 2131951712;
        public static int project_id = 2131951823;
        public static int title_dashboard = 2131951831;
        public static int title_home = 2131951832;
    }

    public static final class style {
        private style() {}
        public static int CenteredToolbarTitle = 2132017442;
        public static int Theme_BravoAppStore = 2132017698;
    }

    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
        public static int file_paths = 2132148226;
    }
}
