/*
 * Carries a CurrentLocationBean in a Serializable message object; with only the implicit
 * constructor, the location stays null until the setter is called.
 */
package com.dorvizo.donco.main.modle.event;

import com.dorvizo.donco.main.modle.bean.store.CurrentLocationBean;

import java.io.Serializable;

public class ReselectStoreEvent implements Serializable {

    private CurrentLocationBean currentLocationBean;

    public CurrentLocationBean getCurrentLocationBean() {
        return currentLocationBean;
    }

    public void setCurrentLocationBean(CurrentLocationBean currentLocationBean) {
        this.currentLocationBean = currentLocationBean;
    }
}
