/*
 * Holds app page settings as plain fields with getters and setters, with no logic of its own. The
 * field names are snake_case and are used as they stand. A field-name-based JSON mapper such as
 * Gson, which the login fragments use, would stop filling any field that is renamed. Nothing here
 * validates values or applies defaults beyond Java's.
 */
package com.rennolix.tjp.yunzhong.model.app;

import com.rennolix.tjp.decoration.model.menu.DecorateBottomMenuModel;

import java.util.List;

public class AppPageModel {

    /**
     * Until set, every int field starts at 0 and every reference field at null. A mapper that
     * skips a missing key therefore leaves 0 or null rather than failing.
     */
    private int is_decorate;
    private int register_type;
    private int message_open_state;
    private int member_cancel_status;
    private int is_search_coupon;
    private int is_withdraw;
    private int search_div_type;
    /**
     * Both colors are kept as raw strings and are never parsed or checked here, so code that reads
     * them must cope with null or malformed text.
     */
    private String decorate_bottom_default_color;
    private String decorate_bottom_select_color;
    private int decorate_icon_show;
    private String decorate_icon_location;
    private int is_advertise;
    /**
     * This is null when not supplied, not an empty list, so code that loops over it needs a null
     * check.
     */
    private List<DecorateBottomMenuModel> decorate_bottom_menu;
    /**
     * This is a nested object. It stays null unless the source supplies it or setLogin_type is
     * called.
     */
    private AppLoginTypeModel login_type;

    public int getMember_cancel_status() {
        return member_cancel_status;
    }

    public int getIs_decorate() {
        return is_decorate;
    }

    public void setIs_decorate(int is_decorate) {
        this.is_decorate = is_decorate;
    }

    public void setMember_cancel_status(int member_cancel_status) {
        this.member_cancel_status = member_cancel_status;
    }

    public int getMessage_open_state() {
        return message_open_state;
    }

    public void setMessage_open_state(int message_open_state) {
        this.message_open_state = message_open_state;
    }

    public int getIs_search_coupon() {
        return is_search_coupon;
    }

    public void setIs_search_coupon(int is_search_coupon) {
        this.is_search_coupon = is_search_coupon;
    }

    public int getIs_withdraw() {
        return is_withdraw;
    }

    public void setIs_withdraw(int is_withdraw) {
        this.is_withdraw = is_withdraw;
    }

    public List<DecorateBottomMenuModel> getDecorate_bottom_menu() {
        return decorate_bottom_menu;
    }

    /**
     * The given list reference is stored without copying. Later changes to that list show through
     * getDecorate_bottom_menu, and changes made through the getter show up in the caller's list.
     */
    public void setDecorate_bottom_menu(List<DecorateBottomMenuModel> decorate_bottom_menu) {
        this.decorate_bottom_menu = decorate_bottom_menu;
    }

    public String getDecorate_bottom_default_color() {
        return decorate_bottom_default_color;
    }

    public void setDecorate_bottom_default_color(String decorate_bottom_default_color) {
        this.decorate_bottom_default_color = decorate_bottom_default_color;
    }

    public String getDecorate_bottom_select_color() {
        return decorate_bottom_select_color;
    }

    public void setDecorate_bottom_select_color(String decorate_bottom_select_color) {
        this.decorate_bottom_select_color = decorate_bottom_select_color;
    }

    public int getDecorate_icon_show() {
        return decorate_icon_show;
    }

    public void setDecorate_icon_show(int decorate_icon_show) {
        this.decorate_icon_show = decorate_icon_show;
    }

    public String getDecorate_icon_location() {
        return decorate_icon_location;
    }

    public void setDecorate_icon_location(String decorate_icon_location) {
        this.decorate_icon_location = decorate_icon_location;
    }

    public int getSearch_div_type() {
        return search_div_type;
    }

    public void setSearch_div_type(int search_div_type) {
        this.search_div_type = search_div_type;
    }

    public int getIs_advertise() {
        return is_advertise;
    }

    public void setIs_advertise(int is_advertise) {
        this.is_advertise = is_advertise;
    }

    public AppLoginTypeModel getLogin_type() {
        return login_type;
    }

    public void setLogin_type(AppLoginTypeModel login_type) {
        this.login_type = login_type;
    }

    public int getRegister_type() {
        return register_type;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    /**
     * The output lists the remaining fields but leaves out register_type and login_type, so those
     * two never appear when this model is logged. The menu list is printed through its own
     * toString.
     */
    @Override
    public String toString() {
        return "AppPageModel{" +
                "is_decorate=" + is_decorate +
                ", message_open_state=" + message_open_state +
                ", member_cancel_status=" + member_cancel_status +
                ", is_search_coupon=" + is_search_coupon +
                ", is_withdraw=" + is_withdraw +
                ", search_div_type=" + search_div_type +
                ", decorate_bottom_menu=" + decorate_bottom_menu +
                ", decorate_bottom_default_color='" + decorate_bottom_default_color + '\'' +
                ", decorate_bottom_select_color='" + decorate_bottom_select_color + '\'' +
                ", decorate_icon_show=" + decorate_icon_show +
                ", decorate_icon_location='" + decorate_icon_location + '\'' +
                ", is_advertise=" + is_advertise +
                '}';
    }
}
