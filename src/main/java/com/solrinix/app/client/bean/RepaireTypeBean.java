package com.solrinix.app.client.bean;

import com.solrinix.app.bean.StringBaseBean;

/**
 * Declares nothing, so it carries only what StringBaseBean declares.
 */
public class RepaireTypeBean extends StringBaseBean {

}
