/*
 * Adds a result list of FileBean entries to whatever BaseBean carries.
 */
package com.solrinix.app.bean;

import java.util.List;

public class FileListBean extends BaseBean {
    List<FileBean> result;

    public List<FileBean> getResult() {
        return result;
    }

    public void setResult(List<FileBean> result) {
        this.result = result;
    }
}
