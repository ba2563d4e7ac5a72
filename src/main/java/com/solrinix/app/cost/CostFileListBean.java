/*
 * Attachment list response: data holds one DataBean per file with its URL, file id, chargeFileId
 * and name. Unlike the other response types here, each entry has setters, so a screen can change
 * an entry after parsing. download is the only non-String field and is false until something sets
 * it.
 */
package com.solrinix.app.cost;

import com.solrinix.app.bean.StringBaseBean;
import java.util.List;

public class CostFileListBean extends StringBaseBean {

    private List<CostFileListBean.DataBean> data;

    public List<CostFileListBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A boolean is false by default, so entries start without the download flag even when the
         * response lacks it.
         */
        private boolean download;
        private String fileUrl;
        private String fileId;
        private String chargeFileId;
        private String fileName;

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getChargeFileId() {
            return chargeFileId;
        }

        public void setChargeFileId(String chargeFileId) {
            this.chargeFileId = chargeFileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
