/*
 * Holds a member's contact and profile details as text fields with getters only, so every value
 * stays null unless filled from outside these methods.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 会员资料
 * sex "1" 男 "2" 女；birthday 为日期文本
 */
public class MemberInfoBean implements Serializable {

    private String mobile;
    private String nick;
    private String trueName;
    /**
     * Kept as a code string, so compare it with equals against "1" or "2", not with ==.
     */
    private String sex;
    private String birthday;
    private String email;
    private String invitationCode;

    public String getMobile() {
        return mobile;
    }

    public String getNick() {
        return nick;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getEmail() {
        return email;
    }

    public String getInvitationCode() {
        return invitationCode;
    }
}
