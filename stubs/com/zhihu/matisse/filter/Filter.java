// Stand-in for Matisse (com.zhihu.matisse.filter.Filter): the base of the app's pick filters
// (GifSizeFilter). Picks go through the system picker here, which applies no app filters, so a
// filter is only handed over and kept; K is the size unit callers build limits from.
package com.zhihu.matisse.filter;

public abstract class Filter {

    /** One kilo: 1024 (callers write 5 * K * K for 5 MB). */
    public static final int K = 1024;
}
