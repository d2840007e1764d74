/*
 * Static face-service settings: key, secret, license ID and file name, and a group identifier, as
 * public fields.
 */
package com.braravel.mloong.myteacherdemo.util;

public class WFaceConfig {
    public static String apiKey = "YOUR_API_KEY";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static String licenseID = "YOUR_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
    public static String groupID="wyq";
}
