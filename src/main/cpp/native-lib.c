#include <jni.h>

/* The config server's base URL (the package name is appended to it) and the token, as Base64. */
JNIEXPORT jstring JNICALL
Java_com_ixrador_adsdata_activity_SplashActivity_getJniString1(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "aHR0cDovL2xvY2FsaG9zdDoyODc0MS9hZHNjb25maWcv");
}

JNIEXPORT jstring JNICALL
Java_com_ixrador_adsdata_activity_SplashActivity_getJniString2(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "ZDA5MzIyZmU3MzIxMTA0MzY3ZmYyNDgyZWMxMDA2N2U=");
}
