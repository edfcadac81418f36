#include <jni.h>

/* Placeholder until the splash issue gives the config endpoint and token. */
JNIEXPORT jstring JNICALL
Java_com_ixrador_adsdata_activity_SplashActivity_getJniString1(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_ixrador_adsdata_activity_SplashActivity_getJniString2(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
