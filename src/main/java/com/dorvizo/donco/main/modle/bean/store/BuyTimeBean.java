/*
 * Mutable day entry for a pickup or delivery time picker: a day text with display name, lunar
 * text, hour slots and two flags. Unlike most beans here it has a no-arg constructor and setters,
 * so the client can build entries itself.
 */
package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description : 可选的取货/配送日期及其时段
 * day 日期文本，name 显示名，hours 时段，lunar 农历，today 是否当天，enable 是否可选
 */
public class BuyTimeBean implements Serializable {

    private String day;
    private String name;
    /**
     * Declared as ArrayList, so setHours needs an ArrayList and getHours returns the stored
     * instance, not a copy.
     */
    private ArrayList<String> hours;
    private String lunar;
    private boolean today;
    /**
     * Independent of hours: a day can carry hour slots while this flag is false, so callers check
     * the flag to decide whether the day is selectable.
     */
    private boolean enable;

    public BuyTimeBean() {
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getHours() {
        return hours;
    }

    public void setHours(ArrayList<String> hours) {
        this.hours = hours;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
