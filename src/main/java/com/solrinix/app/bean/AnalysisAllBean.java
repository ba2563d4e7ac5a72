/*
 * Groups the six parts of the analysis page into one object: a briefing, a trend, a region, two
 * statistics blocks for goods sold and goods returned, and a completion part. Each part is its own
 * bean type, reached through its own getter and setter.
 */
package com.solrinix.app.bean;

/**
 * 分析页面数据
 */

public class AnalysisAllBean extends BaseBean {
    /**
     * These fields have no access modifier, so code in the same package can read or write them
     * without the accessors. All of them start as null.
     */
    AnalysisBriefingBean sellAndIncomeBulletin;                     //销售与回款简报
    AnalysisTrendBean sellAndIncomeTrend;                    //销售与回款动态
    AnalysisRegionBean sellInfoOfClient;                            //地区
    /**
     * sellInfoOfGoods and sellBackInfoOfGoods share the AnalysisStatisticsBean type, so it is the
     * field chosen, not the type, that tells sales from returns.
     */
    AnalysisStatisticsBean sellInfoOfGoods;                         //产品统计
    AnalysisStatisticsBean sellBackInfoOfGoods;                     //退货
    AnalysisCompleteBean orderCompletion;                    //销售完成情况

    public AnalysisBriefingBean getSellAndIncomeBulletin() {
        return sellAndIncomeBulletin;
    }

    public void setSellAndIncomeBulletin(AnalysisBriefingBean sellAndIncomeBulletin) {
        this.sellAndIncomeBulletin = sellAndIncomeBulletin;
    }

    public AnalysisTrendBean getSellAndIncomeTrend() {
        return sellAndIncomeTrend;
    }

    public void setSellAndIncomeTrend(AnalysisTrendBean sellAndIncomeTrend) {
        this.sellAndIncomeTrend = sellAndIncomeTrend;
    }

    public AnalysisRegionBean getSellInfoOfClient() {
        return sellInfoOfClient;
    }

    public void setSellInfoOfClient(AnalysisRegionBean sellInfoOfClient) {
        this.sellInfoOfClient = sellInfoOfClient;
    }

    public AnalysisStatisticsBean getSellInfoOfGoods() {
        return sellInfoOfGoods;
    }

    public void setSellInfoOfGoods(AnalysisStatisticsBean sellInfoOfGoods) {
        this.sellInfoOfGoods = sellInfoOfGoods;
    }

    public AnalysisStatisticsBean getSellBackInfoOfGoods() {
        return sellBackInfoOfGoods;
    }

    public void setSellBackInfoOfGoods(AnalysisStatisticsBean sellBackInfoOfGoods) {
        this.sellBackInfoOfGoods = sellBackInfoOfGoods;
    }

    public AnalysisCompleteBean getOrderCompletion() {
        return orderCompletion;
    }

    public void setOrderCompletion(AnalysisCompleteBean orderCompletion) {
        this.orderCompletion = orderCompletion;
    }
}
