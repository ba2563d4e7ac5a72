/*
 * Declares no members, so it carries only what BaseBean defines.
 */
package com.solrinix.app.bean;

public class OrderBreakOutBackBean extends BaseBean {
}
