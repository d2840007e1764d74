/*
 * Maps server result codes to one of two internal values through a lazily created shared instance.
 * getCode returns 101 for input 100 or 101, and 1 for any other code.
 */
package com.braravel.mloong.myteacherdemo.util;

import android.content.Context;

public class CodeUtils {
    private static CodeUtils codeUtils;
    private static int lgoutCode = 101;
    private static int errCode = 1;
    private Context context;
    private CodeUtils(Context context){
        this.context=context;
    }
    /**
     * The Context passed on the first call is kept; the Context passed on any later call is
     * ignored. The inner block locks ToastUtils.class.
     */
    public static synchronized CodeUtils getInstance(Context context) {

        if (codeUtils == null) {
            synchronized (ToastUtils.class) {
                if (codeUtils == null) {
                    codeUtils = new CodeUtils(context);
                }
            }
        }
        return codeUtils;
    }


    public  int getCode(int code){
        if(code==100||code==101){
            return lgoutCode;
        }
        return errCode;
    }




}
