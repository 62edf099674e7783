/*
 * Enum singleton holding one shared SocialHelper built with a configured original ID.
 */
package com.dorvizo.donco.utils;

import unnamed.SocialHelper;

public enum SocialUtil {
    INSTANCE;


    public SocialHelper socialHelper = new SocialHelper.Builder()
            .originalId("YOUR_WECHAT_ORIGINAL_ID")
            .build();
}
