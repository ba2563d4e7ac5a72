/*
 * Holds a result made of a list of PoliceResultEntity records, and lets each record pass between
 * Android components as a Parcelable. The parcel constructor, writeToParcel and CREATOR together
 * define one fixed byte order for a record, so a change to any one of them must be made in all
 * three. Every accessor only reads or replaces a field reference, with no copying, checks or
 * conversion.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PoliceResult extends BaseBean {
    /**
     * Not initialised here, so getResult returns null until setResult or other code assigns it;
     * the list set is kept by reference, not copied.
     */
    List<PoliceResultEntity> result;

    public List<PoliceResultEntity> getResult() {
        return result;
    }

    public void setResult(List<PoliceResultEntity> result) {
        this.result = result;
    }

    public static class PoliceResultEntity implements Parcelable {
        String id;
        String title;
        String content;
        String callBoardTypeId;
        String message;
        int state;

        String date;

        List<FileBean> callBoardFileInfo;

        String callBoardTypeName;
        String sender;
        List<OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity> receiver;

        /**
         * Reads the fields back in the order writeToParcel writes them: eight strings, then the
         * int state, then the two typed lists. Parcel values carry no field names, so swapping any
         * two reads shifts the later values into the wrong fields. For example, reading content
         * before callBoardTypeName would put the type name into content and the content into
         * callBoardTypeName.
         */
        protected PoliceResultEntity(Parcel in) {
            id = in.readString();
            title = in.readString();
            callBoardTypeId = in.readString();
            callBoardTypeName = in.readString();
            content = in.readString();
            date = in.readString();
            sender = in.readString();
            message = in.readString();
            state = in.readInt();
            // Each list gets a fresh ArrayList before readTypedList fills it, because
            // readTypedList fills the list it is handed and cannot work on a null one; a list that
            // was written as null comes back empty, not null.
            callBoardFileInfo=new ArrayList<>();
            in.readTypedList(callBoardFileInfo,FileBean.CREATOR);
            receiver = new ArrayList<>();
            in.readTypedList(receiver, OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity.CREATOR);
        }

        /**
         * Any new field must be written at the same position the constructor reads it.
         * writeTypedList requires FileBean and the receiver element type to be Parcelable, and
         * their own CREATORs must match how they write themselves.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(callBoardTypeId);
            dest.writeString(callBoardTypeName);
            dest.writeString(content);
            dest.writeString(date);
            dest.writeString(sender);
            dest.writeString(message);
            dest.writeInt(state);
            dest.writeTypedList(callBoardFileInfo);
            dest.writeTypedList(receiver);
        }

        /**
         * Returns 0, declaring no special contents such as file descriptors in the flattened
         * record.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The framework finds this public static field by name when it rebuilds records, and
         * readTypedList calls like the ones in the constructor take it as an argument;
         * createFromParcel goes through the protected constructor and newArray sizes arrays for
         * typed array reads.
         */
        public static final Creator<PoliceResultEntity> CREATOR = new Creator<PoliceResultEntity>() {
            @Override
            public PoliceResultEntity createFromParcel(Parcel in) {
                return new PoliceResultEntity(in);
            }

            @Override
            public PoliceResultEntity[] newArray(int size) {
                return new PoliceResultEntity[size];
            }
        };

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCallBoardTypeName() {
            return callBoardTypeName;
        }

        public void setCallBoardTypeName(String callBoardTypeName) {
            this.callBoardTypeName = callBoardTypeName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCallBoardTypeId() {
            return callBoardTypeId;
        }

        public void setCallBoardTypeId(String callBoardTypeId) {
            this.callBoardTypeId = callBoardTypeId;
        }

        public List<OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity> getReceiver() {
            return receiver;
        }

        public void setReceiver(List<OperatorTypeBean.DataEntity.ResultEntity.OperatorTypeEntity> receiver) {
            this.receiver = receiver;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public List<FileBean> getCallBoardFileInfo() {
            return callBoardFileInfo;
        }

        public void setCallBoardFileInfo(List<FileBean> callBoardFileInfo) {
            this.callBoardFileInfo = callBoardFileInfo;
        }
    }
}
