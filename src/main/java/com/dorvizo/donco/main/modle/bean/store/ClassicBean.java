/*
 * Holds one category tag with an id, a name and an image URL, and implements Parcelable so it can
 * be placed in an Intent or Bundle. writeToParcel and CREATOR.createFromParcel must agree on the
 * order int, String, String.
 */
package com.dorvizo.donco.main.modle.bean.store;

import android.os.Parcel;
import android.os.Parcelable;

public class ClassicBean implements Parcelable {

    private int tagBaseId;
    private String tagName;
    private String sImgUrl;

    public String getSImgUrl() {
        return sImgUrl;
    }

    public void setSImgUrl(String sImgUrl) {
        this.sImgUrl = sImgUrl;
    }

    public int getTagBaseId() {
        return tagBaseId;
    }

    public void setTagBaseId(int tagBaseId) {
        this.tagBaseId = tagBaseId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public String toString() {
        return "ClassicBean{" +
                "tagBaseId=" + tagBaseId +
                ", tagName='" + tagName + '\'' +
                ", sImgUrl='" + sImgUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the three fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is tagBaseId, tagName, sImgUrl; a new field must be added here and in
        // createFromParcel at the same position.
        dest.writeInt(this.tagBaseId);
        dest.writeString(this.tagName);
        dest.writeString(this.sImgUrl);
    }
    public static final Creator<ClassicBean> CREATOR = new Creator<ClassicBean>() {
        @Override
        public ClassicBean createFromParcel(Parcel source) {
            // Rebuilds the bean through its setters, reading the values in the order they were
            // written.
            ClassicBean classicBean = new ClassicBean();
            classicBean.setTagBaseId(source.readInt());
            classicBean.setTagName(source.readString());
            classicBean.setSImgUrl(source.readString());
            return classicBean;
        }

        @Override
        public ClassicBean[] newArray(int size) {
            return new ClassicBean[size];
        }
    };
}
