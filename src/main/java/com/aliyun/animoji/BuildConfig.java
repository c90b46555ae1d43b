package com.aliyun.animoji;

public final class BuildConfig {
    public final static String LIBRARY_PACKAGE_NAME = "com.aliyun.animoji";
    public final static String BUILD_TYPE = "release";
    public final static String MTL_VERSION_NAME = "1.2";
    public final static String HEAD_COMMIT_ID = "48cf0e3";

    public final static boolean DEBUG = false;
}
