/* Stand-in for the native cocos2d-x game (libgame.so): the three natives that Simple44 declares,
 * for a game played in a 320 x 480 window. */
#include <jni.h>

JNIEXPORT jfloat JNICALL Java_jp_co_velsavex_Simple44_Simple44_windowSizeX(JNIEnv *env, jclass cls)
{
    return 320.0f;
}

JNIEXPORT jfloat JNICALL Java_jp_co_velsavex_Simple44_Simple44_windowSizeY(JNIEnv *env, jclass cls)
{
    return 480.0f;
}

JNIEXPORT jint JNICALL Java_jp_co_velsavex_Simple44_Simple44_continueToGame(JNIEnv *env, jclass cls, jboolean isRetry)
{
    return isRetry ? 1 : 0;
}
