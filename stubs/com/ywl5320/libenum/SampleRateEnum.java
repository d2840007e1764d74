// Stand-in for the WlMusic PCM conversion rate (com.ywl5320.libenum.SampleRateEnum); only the value the app passes.
package com.ywl5320.libenum;

public enum SampleRateEnum {
    RATE_44100
}
