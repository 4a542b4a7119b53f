/* Small working replacement for the native library rsa_jni that com.torvenor.RSANative loads: real RSA work done by java.security / javax.crypto, called through JNI. */
#include <jni.h>
#include <stddef.h>

#define CHECK(env) do { if ((*(env))->ExceptionCheck(env)) return NULL; } while (0)

/* The key pair is generated once, when the library is loaded; its public key is kept here. */
static jobject public_key;

static jobject generate_public_key(JNIEnv *env) {
    jclass gen_class = (*env)->FindClass(env, "java/security/KeyPairGenerator");
    CHECK(env);
    jmethodID get_instance = (*env)->GetStaticMethodID(env, gen_class, "getInstance",
            "(Ljava/lang/String;)Ljava/security/KeyPairGenerator;");
    CHECK(env);
    jobject gen = (*env)->CallStaticObjectMethod(env, gen_class, get_instance, (*env)->NewStringUTF(env, "RSA"));
    CHECK(env);
    jmethodID initialize = (*env)->GetMethodID(env, gen_class, "initialize", "(I)V");
    CHECK(env);
    (*env)->CallVoidMethod(env, gen, initialize, (jint) 2048);
    CHECK(env);
    jmethodID generate = (*env)->GetMethodID(env, gen_class, "generateKeyPair", "()Ljava/security/KeyPair;");
    CHECK(env);
    jobject pair = (*env)->CallObjectMethod(env, gen, generate);
    CHECK(env);
    jclass pair_class = (*env)->FindClass(env, "java/security/KeyPair");
    CHECK(env);
    jmethodID get_public = (*env)->GetMethodID(env, pair_class, "getPublic", "()Ljava/security/PublicKey;");
    CHECK(env);
    jobject key = (*env)->CallObjectMethod(env, pair, get_public);
    CHECK(env);
    return (*env)->NewGlobalRef(env, key);
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    JNIEnv *env;
    if ((*vm)->GetEnv(vm, (void **) &env, JNI_VERSION_1_6) != JNI_OK) {
        return JNI_ERR;
    }
    public_key = generate_public_key(env);
    if (public_key == NULL) {
        return JNI_ERR;
    }
    return JNI_VERSION_1_6;
}

static jstring base64(JNIEnv *env, jbyteArray bytes) {
    jclass b64_class = (*env)->FindClass(env, "java/util/Base64");
    CHECK(env);
    jmethodID get_encoder = (*env)->GetStaticMethodID(env, b64_class, "getEncoder", "()Ljava/util/Base64$Encoder;");
    CHECK(env);
    jobject encoder = (*env)->CallStaticObjectMethod(env, b64_class, get_encoder);
    CHECK(env);
    jclass encoder_class = (*env)->FindClass(env, "java/util/Base64$Encoder");
    CHECK(env);
    jmethodID encode = (*env)->GetMethodID(env, encoder_class, "encodeToString", "([B)Ljava/lang/String;");
    CHECK(env);
    return (jstring) (*env)->CallObjectMethod(env, encoder, encode, bytes);
}

/* RSA/ECB/PKCS1Padding with the kept public key over the UTF-8 bytes, then Base64. */
JNIEXPORT jstring JNICALL Java_com_torvenor_RSANative_encrypt(JNIEnv *env, jobject self, jstring text) {
    if (text == NULL) {
        return NULL;
    }
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    CHECK(env);
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    CHECK(env);
    jobject plain = (*env)->CallObjectMethod(env, text, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    CHECK(env);
    jclass cipher_class = (*env)->FindClass(env, "javax/crypto/Cipher");
    CHECK(env);
    jmethodID get_instance = (*env)->GetStaticMethodID(env, cipher_class, "getInstance",
            "(Ljava/lang/String;)Ljavax/crypto/Cipher;");
    CHECK(env);
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipher_class, get_instance,
            (*env)->NewStringUTF(env, "RSA/ECB/PKCS1Padding"));
    CHECK(env);
    jfieldID encrypt_mode = (*env)->GetStaticFieldID(env, cipher_class, "ENCRYPT_MODE", "I");
    CHECK(env);
    jmethodID init = (*env)->GetMethodID(env, cipher_class, "init", "(ILjava/security/Key;)V");
    CHECK(env);
    (*env)->CallVoidMethod(env, cipher, init, (*env)->GetStaticIntField(env, cipher_class, encrypt_mode), public_key);
    CHECK(env);
    jmethodID do_final = (*env)->GetMethodID(env, cipher_class, "doFinal", "([B)[B");
    CHECK(env);
    jobject encrypted = (*env)->CallObjectMethod(env, cipher, do_final, plain);
    CHECK(env);
    return base64(env, (jbyteArray) encrypted);
}

/* Base64 of the X.509 encoding of the kept public key. */
JNIEXPORT jstring JNICALL Java_com_torvenor_RSANative_getPublicKey(JNIEnv *env, jobject self) {
    jclass key_class = (*env)->FindClass(env, "java/security/Key");
    CHECK(env);
    jmethodID get_encoded = (*env)->GetMethodID(env, key_class, "getEncoded", "()[B");
    CHECK(env);
    jobject encoded = (*env)->CallObjectMethod(env, public_key, get_encoded);
    CHECK(env);
    return base64(env, (jbyteArray) encoded);
}

/* Settings.Secure.ANDROID_ID; where there is none, a name-based UUID of the build fingerprint and package name. */
JNIEXPORT jstring JNICALL Java_com_torvenor_RSANative_getDeviceId(JNIEnv *env, jobject self, jobject context) {
    if (context == NULL) {
        return NULL;
    }
    jclass context_class = (*env)->FindClass(env, "android/content/Context");
    CHECK(env);
    jmethodID get_resolver = (*env)->GetMethodID(env, context_class, "getContentResolver",
            "()Landroid/content/ContentResolver;");
    CHECK(env);
    jobject resolver = (*env)->CallObjectMethod(env, context, get_resolver);
    CHECK(env);
    jclass secure_class = (*env)->FindClass(env, "android/provider/Settings$Secure");
    CHECK(env);
    jmethodID get_string = (*env)->GetStaticMethodID(env, secure_class, "getString",
            "(Landroid/content/ContentResolver;Ljava/lang/String;)Ljava/lang/String;");
    CHECK(env);
    jstring id = (jstring) (*env)->CallStaticObjectMethod(env, secure_class, get_string, resolver,
            (*env)->NewStringUTF(env, "android_id"));
    CHECK(env);
    if (id != NULL && (*env)->GetStringLength(env, id) > 0) {
        return id;
    }

    jclass build_class = (*env)->FindClass(env, "android/os/Build");
    CHECK(env);
    jfieldID fingerprint_field = (*env)->GetStaticFieldID(env, build_class, "FINGERPRINT", "Ljava/lang/String;");
    CHECK(env);
    jobject fingerprint = (*env)->GetStaticObjectField(env, build_class, fingerprint_field);
    CHECK(env);
    jmethodID get_package = (*env)->GetMethodID(env, context_class, "getPackageName", "()Ljava/lang/String;");
    CHECK(env);
    jobject package_name = (*env)->CallObjectMethod(env, context, get_package);
    CHECK(env);
    jclass string_class = (*env)->FindClass(env, "java/lang/String");
    CHECK(env);
    jmethodID value_of = (*env)->GetStaticMethodID(env, string_class, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
    CHECK(env);
    jmethodID concat = (*env)->GetMethodID(env, string_class, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    CHECK(env);
    jobject seed = (*env)->CallStaticObjectMethod(env, string_class, value_of, fingerprint);
    CHECK(env);
    jobject package_text = (*env)->CallStaticObjectMethod(env, string_class, value_of, package_name);
    CHECK(env);
    seed = (*env)->CallObjectMethod(env, seed, concat, package_text);
    CHECK(env);
    jmethodID get_bytes = (*env)->GetMethodID(env, string_class, "getBytes", "(Ljava/lang/String;)[B");
    CHECK(env);
    jobject seed_bytes = (*env)->CallObjectMethod(env, seed, get_bytes, (*env)->NewStringUTF(env, "UTF-8"));
    CHECK(env);
    jclass uuid_class = (*env)->FindClass(env, "java/util/UUID");
    CHECK(env);
    jmethodID name_uuid = (*env)->GetStaticMethodID(env, uuid_class, "nameUUIDFromBytes", "([B)Ljava/util/UUID;");
    CHECK(env);
    jobject uuid = (*env)->CallStaticObjectMethod(env, uuid_class, name_uuid, seed_bytes);
    CHECK(env);
    jmethodID to_string = (*env)->GetMethodID(env, uuid_class, "toString", "()Ljava/lang/String;");
    CHECK(env);
    return (jstring) (*env)->CallObjectMethod(env, uuid, to_string);
}
