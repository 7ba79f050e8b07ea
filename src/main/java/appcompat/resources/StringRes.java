/*
 * Holds string resource ids as public static final int constants, most of them compile-time
 * constants that the compiler copies into reading classes. The shortcut-label ids and two
 * description ids are blank finals whose values come from the static block at the end, so reads of
 * those go through this class.
 */
package appcompat.resources;

/**
 * String resource ids.
 */
public final class StringRes {

    public static final int abc_action_bar_home_description = 2131689484;

    public static final int abc_action_menu_overflow_description = 2131689486;

    public static final int abc_action_mode_done = 2131689487;

    public static final int abc_activity_chooser_view_see_all = 2131689488;

    public static final int abc_activitychooserview_choose_application = 2131689489;

    public static final int abc_capital_off = 2131689490;

    public static final int abc_capital_on = 2131689491;

    public static final int abc_search_hint = 2131689502;

    public static final int abc_searchview_description_clear = 2131689503;

    public static final int abc_searchview_description_query = 2131689504;

    /**
     * Its id, 2131689506, leaves 2131689505 free for abc_searchview_description_search, which the
     * static block assigns.
     */
    public static final int abc_searchview_description_submit = 2131689506;

    public static final int abc_searchview_description_voice = 2131689507;

    public static final int abc_shareactionprovider_share_with = 2131689508;

    public static final int abc_shareactionprovider_share_with_application = 2131689509;

    public static final int abc_toolbar_collapse_description = 2131689510;

    /**
     * This string and the overflow string that follows sit far above the abc_ ids, at 2131689775
     * and 2131689782.
     */
    public static final int search_menu_title = 2131689775;

    public static final int status_bar_notification_info_overflow = 2131689782;

    public static final int abc_action_bar_up_description;

    public static final int abc_menu_space_shortcut_label;

    // Shortcut label
    public static final int abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label;

    public static final int abc_prepend_shortcut_label;

    public static final int abc_menu_shift_shortcut_label;

    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_searchview_description_search;

    static {
        // Assignments run in rising id order. 2131689485 fills the gap between
        // abc_action_bar_home_description and abc_action_menu_overflow_description.
        abc_action_bar_up_description = 2131689485;
        // The shortcut labels take 2131689492 to 2131689501 in alphabetical order of name. So
        // abc_prepend_shortcut_label gets the last id even though it is declared before the shift
        // and sym labels.
        abc_menu_alt_shortcut_label = 2131689492;
        abc_menu_ctrl_shortcut_label = 2131689493;
        abc_menu_delete_shortcut_label = 2131689494;
        abc_menu_enter_shortcut_label = 2131689495;
        abc_menu_function_shortcut_label = 2131689496;
        abc_menu_meta_shortcut_label = 2131689497;
        abc_menu_shift_shortcut_label = 2131689498;
        abc_menu_space_shortcut_label = 2131689499;
        abc_menu_sym_shortcut_label = 2131689500;
        abc_prepend_shortcut_label = 2131689501;
        abc_searchview_description_search = 2131689505;
    }

}
