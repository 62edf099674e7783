/*
 * A Serializable pair of a UTokenBean and a MemberInfoBean. Both references are stored and
 * returned as given, and each is null until set.
 */
package com.dorvizo.donco.main.modle.bean.my;

import java.io.Serializable;

/**
 * description : 登陆数据
 */
public class LoginBean implements Serializable {

    private UTokenBean data;
    private MemberInfoBean member;

    public LoginBean() {
    }

    public UTokenBean getData() {
        return data;
    }

    public void setData(UTokenBean data) {
        this.data = data;
    }

    public MemberInfoBean getMember() {
        return member;
    }

    public void setMember(MemberInfoBean member) {
        this.member = member;
    }
}
