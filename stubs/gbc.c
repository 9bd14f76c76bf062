/*
 * Stand-in for the native GBC core (libgbc), an engine that is not part of this project. It
 * implements JniBridge's natives without emulating anything: a game loads when its file can be
 * read, every frame is blank, and a cheat is accepted when its format fits its type.
 */
#include <ctype.h>
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jboolean JNICALL Java_nostalgia_framework_base_JniBridge_loadGame(JNIEnv *env, jobject self, jstring path) {
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *game = fopen(file, "rb");
    (*env)->ReleaseStringUTFChars(env, path, file);
    if (game == NULL)
        return JNI_FALSE;
    fclose(game);
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_nostalgia_framework_base_JniBridge_emulate(JNIEnv *env, jobject self, jobject frame) {
    void *pixels = (*env)->GetDirectBufferAddress(env, frame);
    if (pixels != NULL)
        memset(pixels, 0, (size_t) (*env)->GetDirectBufferCapacity(env, frame));
}

/* X stands for one hex digit, anything else for itself. */
static int matches(const char *code, const char *pattern) {
    for (; *pattern; code++, pattern++)
        if (*pattern == 'X' ? !isxdigit((unsigned char) *code) : *code != *pattern)
            return 0;
    return *code == '\0';
}

/* type 0: Game Genie, XXX-XXX or XXX-XXX-XXX; type 1: GameShark, 8 hex digits. */
JNIEXPORT jboolean JNICALL Java_nostalgia_framework_base_JniBridge_enableCheat(JNIEnv *env, jobject self, jstring code, jint type) {
    const char *cheat = (*env)->GetStringUTFChars(env, code, NULL);
    int valid = type == 0 ? matches(cheat, "XXX-XXX") || matches(cheat, "XXX-XXX-XXX")
                          : type == 1 && matches(cheat, "XXXXXXXX");
    (*env)->ReleaseStringUTFChars(env, code, cheat);
    return valid ? JNI_TRUE : JNI_FALSE;
}
