// Stand-in for Matisse (com.zhihu.matisse.internal.entity.CaptureStrategy): where photos taken from
// the picker go: whether in public storage, and the FileProvider authority to share them through.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
