package com.dorvizo.donco.main.modle.bean.store;

import java.io.Serializable;

/**
 * description : 积分兑换项
 */
public class ScoreExchangeBean implements Serializable {
}
