// Stand-in for the video player's event Bundle keys (com.kk.taurus.playerbase.event.EventKey).
package com.kk.taurus.playerbase.event;

public interface EventKey {
    String INT_DATA = "int_data";
    String INT_ARG1 = "int_arg1";
    String INT_ARG2 = "int_arg2";
    String INT_ARG3 = "int_arg3";
    String STRING_DATA = "string_data";
    String BOOL_DATA = "bool_data";
    String SERIALIZABLE_DATA = "serializable_data";
}
