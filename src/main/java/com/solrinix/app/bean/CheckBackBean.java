/*
 * Adds no members to BaseBean and carries only inherited state.
 */
package com.solrinix.app.bean;

public class CheckBackBean extends BaseBean {
}
