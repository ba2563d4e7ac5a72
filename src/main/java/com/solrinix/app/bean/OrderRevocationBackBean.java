package com.solrinix.app.bean;

/**
 *  订单撤回返回数据
 */

public class OrderRevocationBackBean extends BaseBean {

}
