/*
 * Groups several lists of menu child entries under separate properties on top of BaseBean. Every
 * list holds LoginBackBean.DataEntity.MenuEntity.ChildrenEntity elements. Each setter stores the
 * caller's list and each getter returns that same reference with no copy, so mutating a returned
 * list changes the bean. Any list that is never set stays null, so readers must check before
 * iterating.
 */
package com.solrinix.app.bean;

import java.util.List;

public class ShortCutBackBean extends BaseBean {

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getQzcResult() {
        return qzcResult;
    }

    public void setQzcResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> qzcResult) {
        this.qzcResult = qzcResult;
    }

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getXsCheckResult() {
        return xsCheckResult;
    }

    public void setXsCheckResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsCheckResult) {
        this.xsCheckResult = xsCheckResult;
    }

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getFxResult() {
        return fxResult;
    }

    public void setFxResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> fxResult) {
        this.fxResult = fxResult;
    }

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getXsComPersonnelMangerResult() {
        return xsComPersonnelMangerResult;
    }

    public void setXsComPersonnelMangerResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsComPersonnelMangerResult) {
        this.xsComPersonnelMangerResult = xsComPersonnelMangerResult;
    }

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getXsComWarehouseMangerResult() {
        return xsComWarehouseMangerResult;
    }

    public void setXsComWarehouseMangerResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsComWarehouseMangerResult) {
        this.xsComWarehouseMangerResult = xsComWarehouseMangerResult;
    }


    /**
     * Declared apart from the other lists; field placement has no effect on behaviour.
     */
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> cwResult;

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getCwResult() {
        return cwResult;
    }

    public void setCwResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> cwResult) {
        this.cwResult = cwResult;
    }

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getShResult() {
        return shResult;
    }

    public void setShResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> shResult) {
        this.shResult = shResult;
    }

    public List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> getXsResult() {
        return xsResult;
    }

    public void setXsResult(List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsResult) {
        this.xsResult = xsResult;
    }


    /**
     * These share their element type with LoginBackBean's menu children, so code written for those
     * entries works on these lists as well.
     */
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> qzcResult;

    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> shResult;

    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsResult;
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsCheckResult;

    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> fxResult;
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsComPersonnelMangerResult;
    private List<LoginBackBean.DataEntity.MenuEntity.ChildrenEntity> xsComWarehouseMangerResult;


}
