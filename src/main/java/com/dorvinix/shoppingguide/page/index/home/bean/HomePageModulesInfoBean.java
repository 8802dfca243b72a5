/*
 * Holds the display settings for one home-page module: title and subtitle, background colour and
 * image, outer margins, inner padding, width unit, size, row count, logo and close-button options.
 * Every field is private and has a plain getter and setter, and nothing is checked or converted on
 * the way in or out. String fields start as empty strings and int fields start at 0. A bean made
 * with the implicit no-argument constructor and never filled therefore reads as empty text and
 * zero sizes rather than null.
 */
package com.dorvinix.shoppingguide.page.index.home.bean;

/**
 * 模块基础信息：基础信息组
 */
public class HomePageModulesInfoBean {

    /**
     * 标题
     */
    private String title = "";
    /**
     * 副标题
     */
    private String subtitle = "";
    /**
     * 标题是否显示
     */
    private int title_visible = 0;
    /**
     * 背景颜色
     */
    private String bg_color = "";
    /**
     * 背景图
     */
    private String bg_image = "";
    /**
     * 距上方距离
     */
    private int margin_top = 0;
    /**
     * 距下方距离
     */
    private int margin_bottom = 0;
    /**
     * 距左边距离
     */
    private int margin_left = 0;
    /**
     * 距右边距离
     */
    private int margin_right = 0;
    /**
     * 内容左边距
     */
    private int padding_left = 0;
    /**
     * 内容右边距
     */
    private int padding_right = 0;
    /**
     * 内容上边距
     */
    private int padding_top = 0;
    /**
     * 内容下边距
     */
    private int padding_bottom = 0;
    /**
     * 宽度单位
     */
    private int width_unit = 0;
    /**
     * 模块宽度
     */
    private int module_width = 0;
    /**
     * 模块高度
     */
    private int module_height = 0;
    /**
     * 行数量
     */
    private int row_quantity = 0;
    /**
     * logo
     */
    private String logo = "";

    /**
     * 关闭按钮
     */
    private int close_btn;
    /**
     * 关闭后设置
     */
    private int after_close;
    /**
     * 按钮间隔
     */
    private int btn_interval;

    public int getAfter_close() {
        return after_close;
    }

    /**
     * The value comes back exactly as stored: the empty string until set, or null if null was set,
     * so code that parses it as a colour must handle both.
     */
    public String getBg_color() {
        return bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public String getLogo() {
        return logo;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public int getMargin_top() {
        return margin_top;
    }

    /**
     * Height and width are raw ints with no link to width_unit, and no scaling by unit is applied
     * anywhere in this class.
     */
    public int getModule_height() {
        return module_height;
    }

    public int getModule_width() {
        return module_width;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    /**
     * Starts at 0 and is never range-checked, so a caller that divides by the row count or loops
     * over it must guard against 0 and negative values itself.
     */
    public int getRow_quantity() {
        return row_quantity;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * An int flag rather than a boolean; it starts at 0 and any int can be stored, so the meaning
     * of each value is left to the reader of the bean.
     */
    public int getTitle_visible() {
        return title_visible;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Accepts null and then replaces the empty-string default with it; this holds for every String
     * setter here, so the empty-string default only survives while the setter is not called with
     * null.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }
}
