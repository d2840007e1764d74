/*
 * Callback that receives recorded audio as a byte array together with begin and end positions.
 */
package com.braravel.mloong.myteacherdemo.base;

public interface RecordStreamListener {

    /**
     * 当录音获取的时候，会把返回来的二进制给初始化的对象
     * @param data
     */
    public void recordOfByte(byte[] data, int begin, int end);

}
