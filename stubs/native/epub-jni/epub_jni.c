/* Stand-in for the native epub-jni library that EpubJni.loadFile calls (not in the tree): it reads a
 * chapter file and undoes the stand-in server's content protection, an XOR with an MD5 key stream
 * whose block n is MD5("<opt-key>:<chapter key>:<n>"). The opt-key comes in as deviceId (EpubJni is
 * built with the pre-opt-key as uid and the opt-key as deviceId); the other arguments are not used. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static int md5(JNIEnv *env, const char *text, unsigned char out[16]) {
    jclass cls = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, cls, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, cls, "digest", "([B)[B");
    jobject md = (*env)->CallStaticObjectMethod(env, cls, getInstance, (*env)->NewStringUTF(env, "MD5"));
    jsize n = (jsize) strlen(text);
    jbyteArray in = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, in, 0, n, (const jbyte *) text);
    jbyteArray res = (jbyteArray) (*env)->CallObjectMethod(env, md, digest, in);
    if ((*env)->ExceptionCheck(env) || res == NULL) return 0;
    (*env)->GetByteArrayRegion(env, res, 0, 16, (jbyte *) out);
    (*env)->DeleteLocalRef(env, in);
    (*env)->DeleteLocalRef(env, res);
    (*env)->DeleteLocalRef(env, md);
    (*env)->DeleteLocalRef(env, cls);
    return 1;
}

JNIEXPORT jbyteArray JNICALL Java_com_belroto_meb_EpubJni_loadFile(JNIEnv *env, jobject self,
        jstring filePath, jstring uid, jstring deviceId, jstring key, jstring paramA, jstring paramB, jstring paramC,
        jstring baseKey, jstring isbn, jstring pCode, jstring contractId, jstring metaKey, jint sA, jint sB, jint lA,
        jint lB, jint dateCode, jstring dateKey, jstring encKey, jstring outputPath) {
    const char *path = (*env)->GetStringUTFChars(env, filePath, NULL);
    FILE *f = fopen(path, "rb");
    (*env)->ReleaseStringUTFChars(env, filePath, path);
    if (f == NULL) return (*env)->NewByteArray(env, 0);
    fseek(f, 0, SEEK_END);
    long size = ftell(f);
    fseek(f, 0, SEEK_SET);
    unsigned char *data = malloc(size > 0 ? size : 1);
    size = (long) fread(data, 1, size, f);
    fclose(f);

    const char *optKey = deviceId ? (*env)->GetStringUTFChars(env, deviceId, NULL) : "";
    const char *chapterKey = key ? (*env)->GetStringUTFChars(env, key, NULL) : "";
    char *block = malloc(strlen(optKey) + strlen(chapterKey) + 32);
    unsigned char stream[16];
    for (long i = 0; i < size; i += 16) {
        sprintf(block, "%s:%s:%ld", optKey, chapterKey, i / 16);
        if (!md5(env, block, stream)) break;
        for (long j = 0; j < 16 && i + j < size; j++) data[i + j] ^= stream[j];
    }
    free(block);
    if (deviceId) (*env)->ReleaseStringUTFChars(env, deviceId, optKey);
    if (key) (*env)->ReleaseStringUTFChars(env, key, chapterKey);

    jbyteArray result = (*env)->NewByteArray(env, (jsize) size);
    (*env)->SetByteArrayRegion(env, result, 0, (jsize) size, (const jbyte *) data);
    free(data);
    return result;
}
