/* Replacement for the terminal's native finance_jni library (the vendor's part, not available), written
 * from its Java callers: ISO8583Config and PacketData (ISO 8583 field layout, packing and unpacking),
 * and ProtectFile (a backup copy kept while a file is rewritten). ParameterFile's methods are left out: nothing
 * constructs a ParameterFile. */
#include <jni.h>
#include <fcntl.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>
#include <sys/stat.h>
#include <unistd.h>

#define MAXF 128

typedef struct { char type[4]; int len, right, var, lvar, set; } FieldType;
typedef struct {
	FieldType req[MAXF + 1], resp[MAXF + 1];
	char pad[MAXF + 1], hasPad[MAXF + 1];
	int compress, forResp;
} Config;
typedef struct { unsigned char *val[MAXF + 1]; int len[MAXF + 1]; } Data;

/* Java keeps native objects as int handles: an index into this table, plus one. */
static void **objs;
static int nobjs, current; /* current: handle of the config applied last; PacketData packs with it */
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static int newHandle(void *p) {
	int i = 0;
	pthread_mutex_lock(&lock);
	while (i < nobjs && objs[i]) i++;
	if (i == nobjs) {
		objs = realloc(objs, (nobjs = nobjs * 2 + 16) * sizeof *objs);
		memset(objs + i, 0, (nobjs - i) * sizeof *objs);
	}
	objs[i] = p;
	pthread_mutex_unlock(&lock);
	return i + 1;
}

static void *handle(int h, int remove) {
	void *p = NULL;
	pthread_mutex_lock(&lock);
	if (h > 0 && h <= nobjs) {
		p = objs[h - 1];
		if (remove) objs[h - 1] = NULL;
		if (remove && current == h) current = 0;
	}
	pthread_mutex_unlock(&lock);
	return p;
}

static void *self(JNIEnv *e, jobject o) {
	return handle((*e)->GetIntField(e, o, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "innerObject", "I")), 0);
}

/* The layout in force: a field's response type when applied for a response and one is given, else its request type. */
static FieldType *typeOf(Config *c, int id) {
	if (!c || id < 0 || id > MAXF) return NULL;
	if (c->forResp && c->resp[id].set) return &c->resp[id];
	return c->req[id].set ? &c->req[id] : NULL;
}

static int isType(FieldType *t, const char *s) { return strcmp(t->type, s) == 0; }
/* n and z are packed two digits a byte when the config compresses */
static int isBcd(Config *c, FieldType *t) { return c->compress && (isType(t, "n") || isType(t, "z")); }
/* value length of a fixed field, or the most of a variable one: digits or characters, bytes for b (fixed b counts bits) */
static int units(FieldType *t) { return isType(t, "b") && !t->var ? (t->len + 7) / 8 : t->len; }
static int padChar(Config *c, FieldType *t, int id) {
	return isType(t, "b") ? 0 : c->hasPad[id] ? c->pad[id] : isType(t, "n") || isType(t, "z") ? '0' : ' ';
}
static int nib(int ch) {
	return ch >= '0' && ch <= '9' ? ch - '0' : ch == '=' ? 13 : ch >= 'A' && ch <= 'F' ? ch - 'A' + 10 : ch >= 'a' && ch <= 'f' ? ch - 'a' + 10 : -1;
}

/* An odd count of digits takes one fill nibble: in front when right-aligned, behind when left-aligned. */
static int packBcd(unsigned char *o, const unsigned char *s, int n, int right, int fill) {
	int k = (n + 1) / 2, skip = (n & 1) && right, i;
	memset(o, 0, k);
	for (i = 0; i < 2 * k; i++) {
		int j = i - skip, v = j >= 0 && j < n ? nib(s[j]) : fill;
		o[i / 2] |= i & 1 ? v : v << 4;
	}
	return k;
}

static void unpackBcd(unsigned char *d, const unsigned char *o, int n, int right, int z) {
	int skip = (n & 1) && right, j;
	for (j = 0; j < n; j++) {
		int i = j + skip, v = i & 1 ? o[i / 2] & 15 : o[i / 2] >> 4;
		d[j] = z && v == 13 ? '=' : "0123456789ABCDEF"[v];
	}
}

static void addType(JNIEnv *e, FieldType *f, int id, jstring type, int len, int right, int var, int lvar) {
	const char *s;
	if (id < 0 || id > MAXF || !(s = (*e)->GetStringUTFChars(e, type, NULL))) return;
	snprintf(f[id].type, sizeof f[id].type, "%s", s);
	(*e)->ReleaseStringUTFChars(e, type, s);
	f[id].len = len, f[id].right = right, f[id].var = var, f[id].lvar = lvar, f[id].set = 1;
}

JNIEXPORT jint JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_createInnerObject(JNIEnv *e, jclass k, jboolean compress) {
	Config *c = calloc(1, sizeof *c);
	c->compress = compress;
	return newHandle(c);
}

JNIEXPORT void JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_destroyInnerObject(JNIEnv *e, jclass k, jint h) {
	free(handle(h, 1));
}

JNIEXPORT void JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_addFieldConfig(JNIEnv *e, jobject o, jint id,
		jstring type, jint len, jboolean right, jboolean var, jboolean lvar) {
	Config *c = self(e, o);
	if (c) addType(e, c->req, id, type, len, right, var, lvar);
}

JNIEXPORT void JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_addResponseFieldConfig(JNIEnv *e, jobject o, jint id,
		jstring type, jint len, jboolean right, jboolean var, jboolean lvar) {
	Config *c = self(e, o);
	if (c) addType(e, c->resp, id, type, len, right, var, lvar);
}

JNIEXPORT jboolean JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_isBinaryField(JNIEnv *e, jobject o, jint id) {
	FieldType *t = typeOf(self(e, o), id);
	return t && isType(t, "b");
}

JNIEXPORT void JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_setPadding(JNIEnv *e, jobject o, jint id, jchar pad) {
	Config *c = self(e, o);
	if (c && id >= 0 && id <= MAXF) c->pad[id] = (char) pad, c->hasPad[id] = 1;
}

static void apply(JNIEnv *e, jobject o, int forResp) {
	Config *c = self(e, o);
	if (!c) return;
	c->forResp = forResp;
	pthread_mutex_lock(&lock);
	current = (*e)->GetIntField(e, o, (*e)->GetFieldID(e, (*e)->GetObjectClass(e, o), "innerObject", "I"));
	pthread_mutex_unlock(&lock);
}

JNIEXPORT void JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_apply(JNIEnv *e, jobject o) { apply(e, o, 0); }

JNIEXPORT void JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_applyForResponse(JNIEnv *e, jobject o) { apply(e, o, 1); }

JNIEXPORT jint JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_00024PacketData_createInnerObject(JNIEnv *e, jclass k) {
	return newHandle(calloc(1, sizeof(Data)));
}

static void clearData(Data *d) {
	int i;
	for (i = 0; i <= MAXF; i++) free(d->val[i]), d->val[i] = NULL;
}

JNIEXPORT void JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_00024PacketData_destroyInnerObject(JNIEnv *e, jclass k, jint h) {
	Data *d = handle(h, 1);
	if (d) clearData(d), free(d);
}

/* Checks the value against the field type and pads a short fixed value with the padding char, on the side
 * away from its alignment. Field 1, the bitmap, is made by the packer. */
JNIEXPORT jboolean JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_00024PacketData_setField(JNIEnv *e, jobject o, jint id, jbyteArray arr) {
	Data *d = self(e, o);
	Config *c = handle(current, 0);
	FieldType *t = typeOf(c, id);
	int n, max, i;
	unsigned char *v;
	if (!d || !t || id == 1 || !arr) return JNI_FALSE;
	n = (*e)->GetArrayLength(e, arr), max = units(t);
	if (n > max) return JNI_FALSE;
	v = malloc(max + 1);
	(*e)->GetByteArrayRegion(e, arr, 0, n, (jbyte *) v);
	for (i = 0; i < n; i++)
		if ((isType(t, "n") && (v[i] < '0' || v[i] > '9')) || (isBcd(c, t) && nib(v[i]) < 0)) return free(v), JNI_FALSE;
	if (!t->var && n < max) {
		if (t->right) memmove(v + max - n, v, n);
		memset(t->right ? v : v + n, padChar(c, t, id), max - n);
		n = max;
	}
	free(d->val[id]);
	d->val[id] = v, d->len[id] = n;
	return JNI_TRUE;
}

JNIEXPORT jbyteArray JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_00024PacketData_getField(JNIEnv *e, jobject o, jint id) {
	Data *d = self(e, o);
	jbyteArray r;
	if (!d || id < 0 || id > MAXF || !d->val[id]) return NULL;
	r = (*e)->NewByteArray(e, d->len[id]);
	(*e)->SetByteArrayRegion(e, r, 0, d->len[id], (jbyte *) d->val[id]);
	return r;
}

/* One field: the length (LL or LLL digits, BCD when compressed) for variable fields, then the value. */
static int putField(unsigned char *p, Config *c, FieldType *t, int id, const unsigned char *v, int n) {
	unsigned char *s = p;
	if (t->var) {
		char len[4];
		int k = t->lvar ? 3 : 2;
		snprintf(len, sizeof len, "%0*d", k, n);
		p += c->compress ? packBcd(p, (unsigned char *) len, k, 1, 0) : (memcpy(p, len, k), k);
	} else if (n != units(t)) return -1;
	p += isBcd(c, t) ? packBcd(p, v, n, t->right, nib(padChar(c, t, id))) : (memcpy(p, v, n), n);
	return p - s;
}

/* Message type (field 0, when set), the primary bitmap, the secondary one when a field above 64 is set, then fields 2-128. */
JNIEXPORT jbyteArray JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_00024PacketData_toBinary(JNIEnv *e, jobject o) {
	Data *d = self(e, o);
	Config *c = handle(current, 0);
	unsigned char *buf, *p, *bm = NULL;
	int size = 20, id, k;
	jbyteArray r = NULL;
	if (!d || !c) return NULL;
	for (id = 0; id <= MAXF; id++) size += d->val[id] ? d->len[id] + 3 : 0;
	p = buf = malloc(size);
	for (id = 0; id <= MAXF; id++) {
		FieldType *t = typeOf(c, id);
		if (id == 1) {
			memset(bm = p, 0, 16);
			for (k = 65; k <= MAXF; k++)
				if (d->val[k]) bm[0] = 0x80;
			p += bm[0] ? 16 : 8;
		}
		if (!d->val[id]) continue;
		if (!t || (k = putField(p, c, t, id, d->val[id], d->len[id])) < 0) goto out;
		if (id) bm[(id - 1) / 8] |= 0x80 >> ((id - 1) % 8);
		p += k;
	}
	r = (*e)->NewByteArray(e, p - buf);
	(*e)->SetByteArrayRegion(e, r, 0, p - buf, (jbyte *) buf);
out:
	free(buf);
	return r;
}

static int getField(Data *d, Config *c, int id, const unsigned char *in, int len, int *pos) {
	FieldType *t = typeOf(c, id);
	int n, bytes, k, i;
	unsigned char digits[4];
	if (!t) return 0;
	n = units(t);
	if (t->var) {
		k = t->lvar ? 3 : 2;
		bytes = c->compress ? (k + 1) / 2 : k;
		if (*pos + bytes > len) return 0;
		if (c->compress) unpackBcd(digits, in + *pos, k, 1, 0);
		else memcpy(digits, in + *pos, k);
		for (n = 0, i = 0; i < k; i++) {
			if (digits[i] < '0' || digits[i] > '9') return 0;
			n = n * 10 + digits[i] - '0';
		}
		if (n > units(t)) return 0;
		*pos += bytes;
	}
	bytes = isBcd(c, t) ? (n + 1) / 2 : n;
	if (*pos + bytes > len) return 0;
	d->val[id] = malloc(n + 1), d->len[id] = n;
	if (isBcd(c, t)) unpackBcd(d->val[id], in + *pos, n, t->right, isType(t, "z"));
	else memcpy(d->val[id], in + *pos, n);
	*pos += bytes;
	return 1;
}

/* 0 when the whole message was read; -1 for no applied config or a bad message type or bitmap, -2 for bytes
 * left over, else the number of the field that could not be read. */
JNIEXPORT jint JNICALL Java_com_landicorp_android_finance_packet_ISO8583Config_00024PacketData_fromBinary(JNIEnv *e, jobject o, jbyteArray arr) {
	Data *d = self(e, o);
	Config *c = handle(current, 0);
	int len, pos = 0, id, ret = 0;
	unsigned char *in, *bm;
	if (!d || !c || !arr) return -1;
	clearData(d);
	len = (*e)->GetArrayLength(e, arr);
	in = malloc(len + 1);
	(*e)->GetByteArrayRegion(e, arr, 0, len, (jbyte *) in);
	if (typeOf(c, 0) && !getField(d, c, 0, in, len, &pos)) ret = -1;
	bm = in + pos;
	if (!ret && (pos + 8 > len || (pos += bm[0] & 0x80 ? 16 : 8) > len)) ret = -1;
	for (id = 2; !ret && id <= (bm[0] & 0x80 ? MAXF : 64); id++)
		if (bm[(id - 1) / 8] & (0x80 >> ((id - 1) % 8)) && !getField(d, c, id, in, len, &pos)) ret = id;
	if (!ret && pos != len) ret = -2;
	free(in);
	return ret;
}

/* ProtectFile: fsBackup copies the file to name.bak before it is rewritten; fsEndBackup flushes the new
 * file to disk and drops the copy, so a .bak left behind holds the last complete file. */
static char *bakName(JNIEnv *e, jstring name, const char **path) {
	char *bak;
	if (!name || !(*path = (*e)->GetStringUTFChars(e, name, NULL))) return NULL;
	bak = malloc(strlen(*path) + 5);
	sprintf(bak, "%s.bak", *path);
	return bak;
}

JNIEXPORT void JNICALL Java_com_landicorp_android_eptandapi_file_ProtectFile_fsBackup(JNIEnv *e, jclass k, jstring name) {
	const char *path;
	char *bak = bakName(e, name, &path), buf[8192];
	int in, out;
	ssize_t n;
	if (!bak) return;
	if ((in = open(path, O_RDONLY)) >= 0) {
		if ((out = open(bak, O_WRONLY | O_CREAT | O_TRUNC, 0600)) >= 0) {
			while ((n = read(in, buf, sizeof buf)) > 0 && write(out, buf, n) == n) {}
			fsync(out);
			close(out);
		}
		close(in);
	}
	(*e)->ReleaseStringUTFChars(e, name, path);
	free(bak);
}

JNIEXPORT void JNICALL Java_com_landicorp_android_eptandapi_file_ProtectFile_fsEndBackup(JNIEnv *e, jclass k, jstring name) {
	const char *path;
	char *bak = bakName(e, name, &path);
	int fd;
	if (!bak) return;
	if ((fd = open(path, O_RDONLY)) >= 0) fsync(fd), close(fd);
	unlink(bak);
	(*e)->ReleaseStringUTFChars(e, name, path);
	free(bak);
}
