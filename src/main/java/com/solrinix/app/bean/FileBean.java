/*
 * Carries a file's name, id, size, path, time, source text and an int download state. Implementing
 * Parcelable lets it be flattened into an Android Parcel and rebuilt from one. A Parcel is read
 * back in sequence, so writeToParcel and the Parcel constructor must handle the seven fields in
 * the same order and with the same types.
 */
package com.solrinix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FileBean implements Parcelable {

    private String fileName;
    private String fileId;
    private int downloadState;
    private String fileSize;
    private String filePath;
    private String fileTime;
    private String fileSrc;

    /**
     * Reads in exactly the order writeToParcel writes: fileName, fileId, downloadState as an int,
     * then fileSize, filePath, fileTime and fileSrc. Adding a field to one method but not the
     * other shifts every later read.
     */
    protected FileBean(Parcel in) {
        fileName = in.readString();
        fileId = in.readString();
        downloadState = in.readInt();
        fileSize = in.readString();
        filePath = in.readString();
        fileTime = in.readString();
        fileSrc = in.readString();
    }

    /**
     * Leaves every String null and downloadState 0 until the setters fill them.
     */
    public FileBean() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileId() {
        return fileId;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getFileSrc() {
        return fileSrc;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened contents include no file descriptors; the fields are only Strings
        // and an int.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileId);
        dest.writeInt(downloadState);
        dest.writeString(fileSize);
        dest.writeString(filePath);
        dest.writeString(fileTime);
        dest.writeString(fileSrc);
    }

    /**
     * The Parcelable mechanism looks up this static field to recreate instances; createFromParcel
     * delegates to the protected constructor.
     */
    public static final Creator<FileBean> CREATOR = new Creator<FileBean>() {
        @Override
        public FileBean createFromParcel(Parcel in) {
            return new FileBean(in);
        }

        @Override
        public FileBean[] newArray(int size) {
            return new FileBean[size];
        }
    };
}
