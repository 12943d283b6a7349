/*
 * Holds one coupon entry: two identifiers, a month-use flag with a month price, and a year-use
 * flag with a year price, all kept as strings, with getters, setters and a toString listing every
 * field.
 */
package com.sq.tool.dubbing.network.req.data;

/**
 * 优惠券
 */
public class Coupon {
    private String id;
    private String coupon_id;
    /**
     * The use flags are strings, not booleans, so callers must compare text; nothing here gives
     * their values a meaning.
     */
    private String is_month_use;
    /**
     * Prices are stored as text, so any arithmetic needs parsing first, and the caller must handle
     * a null or non-numeric value.
     */
    private String month_price;
    private String is_years_use;
    private String year_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getIs_month_use() {
        return is_month_use;
    }

    public void setIs_month_use(String is_month_use) {
        this.is_month_use = is_month_use;
    }

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    public String getIs_years_use() {
        return is_years_use;
    }

    public void setIs_years_use(String is_years_use) {
        this.is_years_use = is_years_use;
    }

    public String getYear_price() {
        return year_price;
    }

    public void setYear_price(String year_price) {
        this.year_price = year_price;
    }

    @Override
    public String toString() {
        return "Coupon{" +
                "id='" + id + '\'' +
                ", coupon_id='" + coupon_id + '\'' +
                ", is_month_use='" + is_month_use + '\'' +
                ", month_price='" + month_price + '\'' +
                ", is_years_use='" + is_years_use + '\'' +
                ", year_price='" + year_price + '\'' +
                '}';
    }
}
