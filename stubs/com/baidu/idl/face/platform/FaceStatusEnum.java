// Stand-in for the face SDK's capture results (com.baidu.idl.face.platform.FaceStatusEnum); the ones the
// app checks.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK, Error_DetectTimeout, Error_LivenessTimeout, Error_Timeout
}
