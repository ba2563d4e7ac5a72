/*
 * Holds a page count and a list of GoodsBean.GoodBean entries from the client bean package.
 */
package com.solrinix.app.bean;

import com.solrinix.app.client.bean.GoodsBean;
import java.util.List;

public class EvaluateBean extends BaseBean {

    private List<GoodsBean.GoodBean> result;
    private int totalPage;

    public List<GoodsBean.GoodBean> getResult() {
        return result;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
