/*
 * Adds no fields or methods, so it carries only what BaseBean defines.
 */
package com.solrinix.app.batch.bean;

import com.solrinix.app.bean.BaseBean;

public class BatchTransferBean extends BaseBean {

}
