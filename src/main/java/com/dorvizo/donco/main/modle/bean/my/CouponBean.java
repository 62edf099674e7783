/*
 * A Serializable coupon record with value-based equality. equals compares nine scalar fields and
 * treats pragen as an unordered collection, while hashCode hashes a string built from the same
 * fields. productid and ticketname are used in neither, so two coupons that differ only there
 * count as equal. The ticketname getter turns null into an empty string.
 */
package com.dorvizo.donco.main.modle.bean.my;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * description : 优惠卷列表
 */
public class CouponBean implements Serializable {
    /**
     * Requires the exact CouponBean class, so a subclass instance never equals one. Strings are
     * compared with TextUtils.equals, which treats two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (null == o) return false;
        Class oClass = o.getClass();
        Class thisClass = CouponBean.class;
        if (!(thisClass.equals(oClass))) return false;
        if (this == o) return true;
        boolean re = true;
        final CouponBean other = (CouponBean) o;
        if (!(android.text.TextUtils.equals(this.cardno, other.getCardno())
                && android.text.TextUtils.equals(this.enddate, other.getEnddate())
                && this.je == other.getJe()
                && android.text.TextUtils.equals(this.makedate, other.getMakedate())
                && android.text.TextUtils.equals(this.source, other.getSource())
                && android.text.TextUtils.equals(this.startdate, other.getStartdate())
                && this.state == other.getState()
                && this.ticketid == other.getTicketid()
                && android.text.TextUtils.equals(this.tickettype, other.getTickettype())
        )) {
            re = false;
        }
        // pragen is only checked when at least one side is non-null, so two null lists leave the
        // result unchanged and one null list makes it false. The two-way containsAll ignores order
        // and duplicates, relying on PragenBean's equals; for example, [a, a, b] matches [b, a].
        if (!(this.pragen == null && other.getPragen() == null)) {
            if (!(this.pragen != null
                    && other.getPragen() != null
                    && re == true
                    && this.pragen.containsAll(other.getPragen())
                    && other.getPragen().containsAll(this.pragen))) {
                re = false;
            }
        }


        return re;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // Null fields appear as the text "null", and pragen is added as its Gson JSON.
        String allDate = this.cardno + this.enddate + this.je + this.makedate + this.source + this.startdate + this.state + this.ticketid + this.tickettype + new Gson().toJson(this.pragen);
        for (int i = 0, len = allDate.toCharArray().length; i < len; i++) {
            // Polynomial hash with base 131 and int wraparound. For the string "ab": 0 × 131 + 97
            // = 97, then 97 × 131 + 98 = 12805.
            result = result * 131 + allDate.toCharArray()[i];
        }
        return result;
    }

    private String cardno;
    private String enddate;
    private double je;
    private String makedate;
    /**
     * Stored as the given reference and null until set. equals and hashCode both read it.
     */
    private List<PragenBean> pragen;
    private int productid;
    private String source;
    private String startdate;
    private int state;
    private int ticketid;
    private String ticketname;  // 优惠券名称
    private String tickettype;

    public CouponBean() {
    }

    public String getCardno() {
        return cardno;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }

    public double getJe() {
        return je;
    }

    public void setJe(double je) {
        this.je = je;
    }

    public String getMakedate() {
        return makedate;
    }

    public void setMakedate(String makedate) {
        this.makedate = makedate;
    }

    public List<PragenBean> getPragen() {
        return pragen;
    }

    public void setPragen(List<PragenBean> pragen) {
        this.pragen = pragen;
    }

    public int getProductid() {
        return productid;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTicketid() {
        return ticketid;
    }

    public void setTicketid(int ticketid) {
        this.ticketid = ticketid;
    }

    public String getTicketname() {
        // Returns an empty string instead of null, so callers can show the name without a null
        // check.
        return ticketname == null ? "" : ticketname;
    }

    public void setTicketname(String ticketname) {
        this.ticketname = ticketname;
    }

    public String getTickettype() {
        return tickettype;
    }

    public void setTickettype(String tickettype) {
        this.tickettype = tickettype;
    }
}
