/* Stand-in for the Mono for Android runtime's native part: binds a native method of a Java class, with JNI
   RegisterNatives, to a libffi closure that hands each call to mono.android.Runtime.call. */
#include <jni.h>
#include <ffi.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* What one closure stands for: its managed type and handler, and the kind of each parameter. */
struct entry {
	ffi_cif cif;
	jobject type, handler;
	int count;
	char kinds[];
};

static jclass runtime, object, integer;
static jmethodID call, value_of;

static void handle (ffi_cif *cif, void *result, void **args, void *data)
{
	struct entry *e = data;
	JNIEnv *env = *(JNIEnv **) args[0];
	jobjectArray values = (*env)->NewObjectArray (env, e->count, object, NULL);
	for (int i = 0; i < e->count; i++) {
		void *arg = args[i + 2];
		jobject value = e->kinds[i] == 'I' ? (*env)->CallStaticObjectMethod (env, integer, value_of, *(jint *) arg) : *(jobject *) arg;
		(*env)->SetObjectArrayElement (env, values, i, value);
	}
	(*env)->CallStaticVoidMethod (env, runtime, call, e->type, e->handler, *(jobject *) args[1], values);
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass cls, jclass target, jstring name, jstring signature, jstring type, jstring handler)
{
	if (!runtime) {
		runtime = (*env)->NewGlobalRef (env, cls);
		object = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
		integer = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Integer"));
		call = (*env)->GetStaticMethodID (env, cls, "call", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/Object;[Ljava/lang/Object;)V");
		value_of = (*env)->GetStaticMethodID (env, integer, "valueOf", "(I)Ljava/lang/Integer;");
	}
	const char *n = (*env)->GetStringUTFChars (env, name, NULL);
	const char *s = (*env)->GetStringUTFChars (env, signature, NULL);
	struct entry *e = calloc (1, sizeof *e + strlen (s));
	ffi_type **types = calloc (strlen (s) + 2, sizeof *types);
	types[0] = types[1] = &ffi_type_pointer;
	int ok = *s == '(';
	const char *p;
	for (p = s + ok; ok && *p != ')'; p++) {
		char kind = *p;
		p += strspn (p, "[");
		if (*p == 'L')
			p = strchr (p, ';');
		ok = p && *p && (kind == 'I' || kind == 'L' || kind == '[');
		e->kinds[e->count] = kind;
		types[2 + e->count++] = kind == 'I' ? &ffi_type_sint32 : &ffi_type_pointer;
	}
	void *code;
	ffi_closure *closure = NULL;
	if (!ok || strcmp (p, ")V")) {
		char message[512];
		snprintf (message, sizeof message, "%s%s: only int and object parameters and void are bound", n, s);
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/IllegalArgumentException"), message);
	} else {
		closure = ffi_closure_alloc (sizeof *closure, &code);
		ffi_prep_cif (&e->cif, FFI_DEFAULT_ABI, e->count + 2, &ffi_type_void, types);
		ffi_prep_closure_loc (closure, &e->cif, handle, e, code);
		JNINativeMethod method = { (char *) n, (char *) s, code };
		/* A name or signature that matches no native method of the class leaves NoSuchMethodError pending. */
		if ((*env)->RegisterNatives (env, target, &method, 1) == 0) {
			e->type = (*env)->NewGlobalRef (env, type);
			e->handler = (*env)->NewGlobalRef (env, handler);
		} else {
			ffi_closure_free (closure);
			closure = NULL;
		}
	}
	if (!closure) {
		free (types);
		free (e);
	}
	(*env)->ReleaseStringUTFChars (env, name, n);
	(*env)->ReleaseStringUTFChars (env, signature, s);
}
