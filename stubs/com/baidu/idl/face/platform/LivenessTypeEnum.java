// Stand-in for the face SDK's liveness actions (com.baidu.idl.face.platform.LivenessTypeEnum); the ones
// the app asks for. The stand-in FaceLivenessActivity names one image per action after name().
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, HeadUp, HeadDown
}
