/*
 * Holds named int constants whose values rise by one in declaration order, with jumps further down
 * such as the one before custom_dialog. Some fields get their value where they are declared and
 * the rest only in the static initializer. Both kinds are final and fixed once the class is
 * initialized, and nothing writes to them afterwards.
 */
package unnamed;

public final class LayoutIds {
    /**
     * Left blank here and assigned in the static block, so it is not a compile-time constant:
     * classes that use it read the field at run time instead of copying the value in.
     */
    public final static int abc_action_bar_title_item;
    /**
     * A constant initializer makes this a compile-time constant, which the compiler copies into
     * every class that refers to it, so changing the value needs those classes rebuilt too.
     */
    public final static int abc_action_bar_up_container = 2131558401;
    public final static int abc_action_menu_item_layout;
    public final static int abc_action_menu_layout;
    public final static int abc_action_mode_bar = 2131558404;
    public final static int abc_action_mode_close_item_material;
    public final static int abc_activity_chooser_view = 2131558406;
    public final static int abc_activity_chooser_view_list_item = 2131558407;
    public final static int abc_alert_dialog_button_bar_material = 2131558408;
    public final static int abc_alert_dialog_material = 2131558409;
    public final static int abc_alert_dialog_title_material = 2131558410;
    public final static int abc_cascading_menu_item_layout;
    public final static int abc_dialog_title_material;
    public final static int abc_expanded_menu_layout;
    public final static int abc_list_menu_item_checkbox;
    public final static int abc_list_menu_item_icon;
    public final static int abc_list_menu_item_layout;
    public final static int abc_list_menu_item_radio;
    public final static int abc_popup_menu_header_item_layout;
    public final static int abc_popup_menu_item_layout;
    public final static int abc_screen_content_include = 2131558420;
    public final static int abc_screen_simple;
    public final static int abc_screen_simple_overlay_action_mode;
    public final static int abc_screen_toolbar;
    public final static int abc_search_dropdown_item_icons_2line;
    public final static int abc_search_view;
    public final static int abc_select_dialog_material = 2131558426;
    public final static int abc_tooltip;
    /**
     * Numbering jumps from 2131558427 to 2131558441 here, so the values are not contiguous across
     * the whole class.
     */
    public final static int custom_dialog = 2131558441;
    public final static int notification_action = 2131558491;
    public final static int notification_action_tombstone = 2131558492;
    public final static int notification_template_custom_big = 2131558499;
    public final static int notification_template_icon_group = 2131558500;
    public final static int notification_template_part_chronometer = 2131558504;
    public final static int notification_template_part_time = 2131558505;
    public final static int select_dialog_item_material = 2131558509;
    public final static int select_dialog_multichoice_material = 2131558510;
    public final static int select_dialog_singlechoice_material = 2131558511;
    public final static int support_simple_spinner_dropdown_item;


    static {
        // Each blank final field above gets exactly one assignment in this block, and leaving one
        // out is a compile error. The values slot back into the sequence: 2131558400 here sits
        // just below abc_action_bar_up_container's 2131558401.
        abc_action_bar_title_item = 2131558400;
        abc_action_menu_item_layout = 2131558402;
        abc_action_menu_layout = 2131558403;
        abc_action_mode_close_item_material = 2131558405;
        abc_cascading_menu_item_layout = 2131558411;
        abc_dialog_title_material = 2131558412;
        abc_expanded_menu_layout = 2131558413;
        abc_list_menu_item_checkbox = 2131558414;
        abc_list_menu_item_icon = 2131558415;
        abc_list_menu_item_layout = 2131558416;
        abc_list_menu_item_radio = 2131558417;
        abc_popup_menu_header_item_layout = 2131558418;
        abc_popup_menu_item_layout = 2131558419;
        abc_screen_simple = 2131558421;
        abc_screen_simple_overlay_action_mode = 2131558422;
        abc_screen_toolbar = 2131558423;
        abc_search_dropdown_item_icons_2line = 2131558424;
        abc_search_view = 2131558425;
        abc_tooltip = 2131558427;
        support_simple_spinner_dropdown_item = 2131558513;
    }


}
