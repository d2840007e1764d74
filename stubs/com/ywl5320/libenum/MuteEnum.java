// Stand-in for the WlMusic channel setting (com.ywl5320.libenum.MuteEnum); only the value the app passes.
package com.ywl5320.libenum;

public enum MuteEnum {
    /** both channels (stereo) */
    MUTE_CENTER
}
