/*
 * Holds an activity's switch and its begin and end times. With only getters, the fields stay false
 * and null unless filled from outside these methods.
 */
package com.dorvizo.donco.main.modle.bean.home;

import java.io.Serializable;

/**
 * description : 活动（是否开启、开始时间、结束时间；时间为 yyyy-MM-dd HH:mm:ss 文本）
 */
public class ActivityBean implements Serializable {

    private boolean enable;
    private String beginTime;
    private String endTime;

    public boolean isEnable() {
        return enable;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
