/* Stand-in for the native library xy_game: the three DesDeclaration methods, returning
 * placeholder key material (not a real key). */
#include <jni.h>

static const char placeholder[8] = {'0', '1', '2', '3', '4', '5', '6', '7'};

static jbyteArray bytes(JNIEnv *env) {
    jbyteArray array = (*env)->NewByteArray(env, 8);
    (*env)->SetByteArrayRegion(env, array, 0, 8, (const jbyte *) placeholder);
    return array;
}

JNIEXPORT jcharArray JNICALL Java_com_game_gzfx_domain_DesDeclaration_getK(JNIEnv *env, jobject self) {
    jchar chars[8];
    for (int i = 0; i < 8; i++) chars[i] = (jchar) placeholder[i];
    jcharArray array = (*env)->NewCharArray(env, 8);
    (*env)->SetCharArrayRegion(env, array, 0, 8, chars);
    return array;
}

JNIEXPORT jbyteArray JNICALL Java_com_game_gzfx_domain_DesDeclaration_getIv(JNIEnv *env, jobject self) {
    return bytes(env);
}

JNIEXPORT jbyteArray JNICALL Java_com_game_gzfx_domain_DesDeclaration_getKeyValue(JNIEnv *env, jobject self) {
    return bytes(env);
}
