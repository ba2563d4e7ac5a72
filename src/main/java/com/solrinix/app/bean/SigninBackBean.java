/*
 * Declares no fields or methods, so everything it carries comes from BaseBean.
 */
package com.solrinix.app.bean;

public class SigninBackBean extends BaseBean {

}
