/*
 * Serializable holder for one goods entry: id, name, batch name and id, and an int number.
 */
package com.solrinix.app.bean;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

    public String goodsId;
    public String goodsName;
    public int number;
    public String piCiName;
    public String piCiId;
}
