/*
 * Holds the update server's reply. Only getters are declared, so the app reads these values but
 * never sets them.
 */
package com.zd.kuntaibao.apiservices.model;

/**
 * The update server's answer: code "SUCCESS" with the newest version in payload.
 */
public class AppUpModel {
    private String code;
    private PayloadBean payload;

    public String getCode() {
        return code;
    }

    public PayloadBean getPayload() {
        return payload;
    }

    /**
     * Describes one release with its versionCode, versionName, description and forceUpdate flag.
     * Its url sits one level deeper, so it is read through getFile().getUrl().
     */
    public static class PayloadBean {
        private int versionCode;
        private String versionName;
        private String description;
        private boolean forceUpdate;
        private FileBean file;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDescription() {
            return description;
        }

        public boolean isForceUpdate() {
            return forceUpdate;
        }

        public FileBean getFile() {
            return file;
        }

        public static class FileBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
