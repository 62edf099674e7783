/*
 * Read-only pair of contact name and phone; each getter returns null when its field was not set.
 */
package com.dorvizo.donco.main.modle.bean.takeout;

import java.io.Serializable;

/**
 * description : 上次下单的联系人
 */
public class LinkInfoBean implements Serializable {

    private String linkName;
    private String linkPhone;

    public String getLinkName() {
        return linkName;
    }

    public String getLinkPhone() {
        return linkPhone;
    }
}
