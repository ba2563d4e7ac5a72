/*
 * Wraps a list of message entries on top of BaseBean; each entry holds source, its own id,
 * sourceId, clientDuiZhangCycle, content and sendTime, all as strings.
 */
package com.solrinix.app.bean;

import java.util.List;

public class SystemMsgBean extends BaseBean {

    private List<SystemMsgBean.SystemMsgEntity> result;

    public List<SystemMsgBean.SystemMsgEntity> getResult() {
        return result;
    }

    public static class SystemMsgEntity {

        private String source;
        private String id;
        private String sourceId;
        private String clientDuiZhangCycle;
        private String content;
        /**
         * Send time stays a raw string; any sorting or formatting is up to the caller.
         */
        private String sendTime;

        public String getSource() {
            return source;
        }

        public String getId() {
            return id;
        }

        public String getSourceId() {
            return sourceId;
        }

        public String getClientDuiZhangCycle() {
            return clientDuiZhangCycle;
        }

        public String getContent() {
            return content;
        }

        public String getSendTime() {
            return sendTime;
        }
    }
}
