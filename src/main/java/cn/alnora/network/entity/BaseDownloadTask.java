/*
 * Describes one file download: the source URL, the target directory and final file name, the
 * minimum gap between progress callbacks and the listener to notify, built fluently through
 * Builder. BaseDownloadDefaultObserver reads these fields while writing the file and writes back
 * into fileSize and interval, so the caller and the download share one task object.
 */
package cn.alnora.network.entity;

import cn.alnora.network.http.BaseDownloadCallback;

import java.io.Serializable;

public class BaseDownloadTask implements Serializable {

    /**
     * May be null; the observer then downloads without reporting anything.
     */
    public BaseDownloadCallback downloadCallback;
    public String destFileDir;
    /**
     * Final name of the file; the data is first written under a temporary name in destFileDir and
     * then renamed to this one.
     */
    public String destFileName;
    public String url;
    /**
     * Set by the observer to the response's content length once the body arrives, replacing
     * whatever the builder held.
     */
    public long fileSize;
    /**
     * Milliseconds between progress callbacks; the observer replaces zero or negative values with
     * 300.
     */
    public long interval;
    public Object tag;

    public BaseDownloadTask(Builder builder) {
        this.downloadCallback = builder.downloadCallback;
        this.destFileDir = builder.destFileDir;
        this.destFileName = builder.destFileName;
        this.url = builder.url;
        this.fileSize = builder.fileSize;
        this.interval = builder.interval;
        this.tag = builder.tag;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private BaseDownloadCallback downloadCallback;
        private String destFileDir;
        private String destFileName;
        private String url;
        private long fileSize;
        private long interval;
        private Object tag;

        public BaseDownloadCallback getDownloadCallback() {
            return downloadCallback;
        }

        public Builder setDownloadCallback(BaseDownloadCallback downloadCallback) {
            this.downloadCallback = downloadCallback;
            return this;
        }

        public String getDestFileDir() {
            return destFileDir;
        }

        public Builder setDestFileDir(String destFileDir) {
            this.destFileDir = destFileDir;
            return this;
        }

        public String getDestFileName() {
            return destFileName;
        }

        public Builder setDestFileName(String destFileName) {
            this.destFileName = destFileName;
            return this;
        }

        public String getUrl() {
            return url;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public long getFileSize() {
            return fileSize;
        }

        public Builder setFileSize(long fileSize) {
            this.fileSize = fileSize;
            return this;
        }

        public long getInterval() {
            return interval;
        }

        public Builder setInterval(long interval) {
            this.interval = interval;
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        public BaseDownloadTask build() {
            return new BaseDownloadTask(this);
        }
    }
}
