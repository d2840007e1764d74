// Stand-in for the QQ SDK's share-to-QZone keys (com.tencent.connect.share.QzoneShare), written from the
// app's callers. The SHARE_TO_QQ_* keys have the same values as in QQShare.
package com.tencent.connect.share;

public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final String SHARE_TO_QQ_TITLE = QQShare.SHARE_TO_QQ_TITLE;
    public static final String SHARE_TO_QQ_SUMMARY = QQShare.SHARE_TO_QQ_SUMMARY;
    public static final String SHARE_TO_QQ_TARGET_URL = QQShare.SHARE_TO_QQ_TARGET_URL;
    public static final String SHARE_TO_QQ_IMAGE_URL = QQShare.SHARE_TO_QQ_IMAGE_URL;

    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;
}
