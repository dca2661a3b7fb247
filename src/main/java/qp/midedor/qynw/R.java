package qp.midedor.qynw;

public final class R {

    public static final class anim {
        public static final int dialog_enter_anim = 2130968576;
        public static final int dialog_exit_anim = 2130968577;
        public static final int widget_rotate = 2130968578;
    }

    public static final class attr {
        public static final int circleColor = 2130771970;
        public static final int radius = 2130771968;
        public static final int ringColor = 2130771971;
        public static final int strokeWidth = 2130771969;
    }

    public static final class color {
        public static final int circle_color = 2131034114;
        public static final int ring_color = 2131034115;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
    }

    public static final class drawable {
        public static final int bj = 2130837504;
        public static final int ic_camera1 = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int ic_picture = 2130837507;
        public static final int pay_select_bg = 2130837510;
        public static final int pay_top_tip = 2130837511;
        public static final int peach_icon = 2130837512;
        public static final int status1 = 2130837513;
        public static final int midedor_toast_bg_black = 2130837515;
    }

    public static final class id {
        public static final int avatar_iv = 2131296273;
        public static final int button1 = 2131296256;
        public static final int button10 = 2131296265;
        public static final int button11 = 2131296267;
        public static final int button12 = 2131296268;
        public static final int button13 = 2131296269;
        public static final int button14 = 2131296270;
        public static final int button15 = 2131296271;
        public static final int button16 = 2131296272;
        public static final int button17 = 2131296259;
        public static final int button2 = 2131296257;
        public static final int button3 = 2131296258;
        public static final int button4 = 2131296260;
        public static final int button5 = 2131296261;
        public static final int button6 = 2131296262;
        public static final int button7 = 2131296263;
        public static final int button8 = 2131296264;
        public static final int button9 = 2131296266;
        public static final int dialog_setting_head_title = 2131296275;
        public static final int gamesutil_update_dialog_msg_tv = 2131296284;
        public static final int gamesutil_update_dialog_title_tv = 2131296283;
        public static final int information_tv = 2131296274;
        public static final int progress_iv = 2131296279;
        public static final int select_cancel = 2131296278;
        public static final int select_photo = 2131296277;
        public static final int take_pictures = 2131296276;
        public static final int tasks_view = 2131296282;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int avatar_choice_dialog = 2130903041;
        public static final int loading_dialog = 2130903042;
        public static final int progress_dialog = 2130903044;
    }

    public static final class string {
        public static final int action_settings = 2131099652;
        public static final int add_avatar = 2131099656;
        public static final int from_album = 2131099655;
        public static final int from_camera = 2131099654;
        public static final int hello_world = 2131099651;
        public static final int set_head = 2131099653;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165189;
        public static final int AppTheme = 2131165190;
        public static final int ChoiceDialog = 2131165192;
        public static final int DialogAnimStyle = 2131165193;
        public static final int button_style = 2131165191;
        public static final int loadingDialogStyle = 2131165188;
    }

    public static final class styleable {
        public static final int TasksCompletedView_circleColor = 2;
        public static final int TasksCompletedView_radius = 0;
        public static final int TasksCompletedView_ringColor = 3;
        public static final int TasksCompletedView_strokeWidth = 1;
        public static final int[] TasksCompletedView = {R.attr.radius, R.attr.strokeWidth, R.attr.circleColor, R.attr.ringColor};
    }
}
