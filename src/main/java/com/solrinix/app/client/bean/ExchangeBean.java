/*
 * Declares nothing of its own beyond what BaseBean carries.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class ExchangeBean extends BaseBean {

}
