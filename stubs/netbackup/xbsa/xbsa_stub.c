/*
 * Stand-in for the NetBackup XBSA client library (X/Open Backup Services API) that the
 * XBSA connector loads through JNA. It keeps every committed object as two files in the folder
 * named by the environment variable NB_XBSA_STORE (default ./xbsa-store):
 *   <copyId>.data  the bytes sent with BSASendData
 *   <copyId>.meta  owner, object path and creation time (ns since the epoch), one per line
 * Queries match the owner and an object path or a folder above it, newest first.
 * Build: gcc -shared -fPIC -o libxbsa.so xbsa_stub.c
 */
#define _GNU_SOURCE
#include <dirent.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <unistd.h>

#define RC_SUCCESS 0x00
#define RC_ABORT_SYSTEM_ERROR 0x03
#define RC_INVALID_CALL_SEQUENCE 0x06
#define RC_INVALID_HANDLE 0x0A
#define RC_NO_MATCH 0x11
#define RC_NO_MORE_DATA 0x12
#define RC_NULL_ARGUMENT 0x13
#define RC_OBJECT_NOT_FOUND 0x15
#define VOTE_COMMIT 1
#define STATUS_MOST_RECENT 2

typedef unsigned int BSA_UInt32;
typedef struct { char bsa_ObjectOwner[64]; char app_ObjectOwner[64]; } BSA_ObjectOwner;
typedef struct { char objectSpaceName[1024]; char pathName[1024]; } BSA_ObjectName;
typedef struct { BSA_UInt32 left; BSA_UInt32 right; } BSA_UInt64;
typedef struct { BSA_UInt32 bufferLen, numBytes, headerBytes, shareId, shareOffset; void *bufferPtr; } BSA_DataBlock32;
typedef struct {
    BSA_UInt32 version; BSA_ObjectOwner Owner; BSA_ObjectName objName; struct tm createTime; int copyType;
    BSA_UInt64 copyId; BSA_UInt64 restoreOrder; char resourceType[31]; int objectType; int objectStatus;
    char objectDescription[100]; BSA_UInt64 estimatedSize; char objectInfo[256];
} BSA_ObjectDescriptor;
typedef struct {
    BSA_ObjectOwner owner; BSA_ObjectName objName; struct tm createTimeLB, createTimeUB, expireTimeLB, expireTimeUB;
    int copyType; int objectType; int objectStatus; char description[100];
} BSA_QueryDescriptor;

typedef struct { unsigned long long copyId, created; char owner[64]; char path[1024]; } Entry;
typedef struct {
    int used, txn, ready;
    BSA_ObjectOwner owner;
    FILE *out, *in;
    BSA_ObjectDescriptor pending;
    unsigned long long pendingId, pendingCreated;
    Entry *results; int count, next;
} Session;

#define MAX_SESSIONS 64
static Session sessions[MAX_SESSIONS];
static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

static const char *store(void) {
    const char *dir = getenv("NB_XBSA_STORE");
    return dir && *dir ? dir : "./xbsa-store";
}

static void object_file(char *buf, size_t size, unsigned long long id, const char *suffix) {
    snprintf(buf, size, "%s/%020llu.%s", store(), id, suffix);
}

static Session *session(long handle) {
    if (handle < 1 || handle > MAX_SESSIONS || !sessions[handle - 1].used) return NULL;
    return &sessions[handle - 1];
}

static unsigned long long now_ns(void) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    return (unsigned long long) ts.tv_sec * 1000000000ULL + ts.tv_nsec;
}

int BSAInit(long *bsaHandle, void *tokenPtr, BSA_ObjectOwner *objectOwner, char **environmentPtr) {
    (void) tokenPtr;
    if (!bsaHandle || !objectOwner || !environmentPtr) return RC_NULL_ARGUMENT;
    char cmd[4200];
    snprintf(cmd, sizeof cmd, "mkdir -p '%s'", store());
    if (system(cmd) != 0) return RC_ABORT_SYSTEM_ERROR;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < MAX_SESSIONS; i++) {
        if (!sessions[i].used) {
            memset(&sessions[i], 0, sizeof(Session));
            sessions[i].used = 1;
            sessions[i].owner = *objectOwner;
            *bsaHandle = i + 1;
            pthread_mutex_unlock(&lock);
            return RC_SUCCESS;
        }
    }
    pthread_mutex_unlock(&lock);
    return RC_ABORT_SYSTEM_ERROR;
}

int BSABeginTxn(long bsaHandle) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (s->txn) return RC_INVALID_CALL_SEQUENCE;
    s->txn = 1;
    return RC_SUCCESS;
}

int BSACreateObject(long bsaHandle, BSA_ObjectDescriptor *descriptor, BSA_DataBlock32 *dataBlock) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (!descriptor || !dataBlock) return RC_NULL_ARGUMENT;
    if (!s->txn || s->out || s->ready) return RC_INVALID_CALL_SEQUENCE;
    char tmp[4200];
    s->pendingCreated = now_ns();
    s->pendingId = s->pendingCreated;
    object_file(tmp, sizeof tmp, s->pendingId, "tmp");
    s->out = fopen(tmp, "wb");
    if (!s->out) return RC_ABORT_SYSTEM_ERROR;
    time_t secs = (time_t) (s->pendingCreated / 1000000000ULL);
    gmtime_r(&secs, &descriptor->createTime);
    descriptor->copyId.left = (BSA_UInt32) (s->pendingId >> 32);
    descriptor->copyId.right = (BSA_UInt32) s->pendingId;
    s->pending = *descriptor;
    return RC_SUCCESS;
}

int BSASendData(long bsaHandle, BSA_DataBlock32 *dataBlock) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (!dataBlock || (dataBlock->numBytes && !dataBlock->bufferPtr)) return RC_NULL_ARGUMENT;
    if (!s->out) return RC_INVALID_CALL_SEQUENCE;
    if (fwrite(dataBlock->bufferPtr, 1, dataBlock->numBytes, s->out) != dataBlock->numBytes) return RC_ABORT_SYSTEM_ERROR;
    return RC_SUCCESS;
}

int BSAEndData(long bsaHandle) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (s->out) {
        fclose(s->out);
        s->out = NULL;
        s->ready = 1;
    } else if (s->in) {
        fclose(s->in);
        s->in = NULL;
    } else {
        return RC_INVALID_CALL_SEQUENCE;
    }
    return RC_SUCCESS;
}

static void drop_pending(Session *s) {
    char tmp[4200];
    if (s->out) { fclose(s->out); s->out = NULL; }
    if (s->pendingId) {
        object_file(tmp, sizeof tmp, s->pendingId, "tmp");
        unlink(tmp);
    }
    s->pendingId = 0;
    s->ready = 0;
}

int BSAEndTxn(long bsaHandle, int vote) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (!s->txn) return RC_INVALID_CALL_SEQUENCE;
    int rc = RC_SUCCESS;
    if (vote == VOTE_COMMIT && s->ready) {
        char tmp[4200], data[4200], meta[4200];
        object_file(tmp, sizeof tmp, s->pendingId, "tmp");
        object_file(data, sizeof data, s->pendingId, "data");
        object_file(meta, sizeof meta, s->pendingId, "meta");
        FILE *m = fopen(meta, "w");
        if (!m || rename(tmp, data) != 0) {
            rc = RC_ABORT_SYSTEM_ERROR;
        } else {
            fprintf(m, "%.63s\n%.1023s\n%llu\n", s->pending.Owner.bsa_ObjectOwner, s->pending.objName.pathName, s->pendingCreated);
        }
        if (m) fclose(m);
        s->pendingId = 0;
        s->ready = 0;
    } else if (vote == VOTE_COMMIT && s->out) {
        rc = RC_INVALID_CALL_SEQUENCE;
        drop_pending(s);
    } else {
        drop_pending(s);
    }
    if (s->in) { fclose(s->in); s->in = NULL; }
    s->txn = 0;
    return rc;
}

int BSATerminate(long bsaHandle) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    drop_pending(s);
    if (s->in) fclose(s->in);
    free(s->results);
    pthread_mutex_lock(&lock);
    memset(s, 0, sizeof(Session));
    pthread_mutex_unlock(&lock);
    return RC_SUCCESS;
}

static int newest_first(const void *a, const void *b) {
    const Entry *x = a, *y = b;
    return x->created < y->created ? 1 : x->created > y->created ? -1 : 0;
}

static int under(const char *path, const char *query) {
    size_t n = strlen(query);
    if (strcmp(path, query) == 0) return 1;
    if (n == 0 || strncmp(path, query, n) != 0) return 0;
    return query[n - 1] == '/' || path[n] == '/';
}

static void fill(BSA_ObjectDescriptor *d, const Entry *e) {
    memset(d, 0, sizeof *d);
    d->version = 1;
    strncpy(d->Owner.bsa_ObjectOwner, e->owner, 63);
    strncpy(d->objName.pathName, e->path, 1023);
    time_t secs = (time_t) (e->created / 1000000000ULL);
    gmtime_r(&secs, &d->createTime);
    d->copyType = 3;
    d->objectType = 2;
    d->copyId.left = (BSA_UInt32) (e->copyId >> 32);
    d->copyId.right = (BSA_UInt32) e->copyId;
}

int BSAQueryObject(long bsaHandle, BSA_QueryDescriptor *query, BSA_ObjectDescriptor *descriptor) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (!query || !descriptor) return RC_NULL_ARGUMENT;
    free(s->results);
    s->results = NULL;
    s->count = s->next = 0;
    DIR *dir = opendir(store());
    if (!dir) return RC_NO_MATCH;
    int capacity = 0;
    struct dirent *de;
    while ((de = readdir(dir))) {
        size_t len = strlen(de->d_name);
        if (len < 6 || strcmp(de->d_name + len - 5, ".meta") != 0) continue;
        char file[4200], line[1100];
        snprintf(file, sizeof file, "%s/%s", store(), de->d_name);
        FILE *m = fopen(file, "r");
        if (!m) continue;
        Entry e;
        memset(&e, 0, sizeof e);
        e.copyId = strtoull(de->d_name, NULL, 10);
        if (fgets(line, sizeof line, m)) { line[strcspn(line, "\n")] = 0; strncpy(e.owner, line, 63); }
        if (fgets(line, sizeof line, m)) { line[strcspn(line, "\n")] = 0; strncpy(e.path, line, 1023); }
        if (fgets(line, sizeof line, m)) e.created = strtoull(line, NULL, 10);
        fclose(m);
        if (query->owner.bsa_ObjectOwner[0] && strcmp(query->owner.bsa_ObjectOwner, e.owner) != 0) continue;
        if (!under(e.path, query->objName.pathName)) continue;
        if (s->count == capacity) {
            capacity = capacity ? capacity * 2 : 16;
            s->results = realloc(s->results, capacity * sizeof(Entry));
        }
        s->results[s->count++] = e;
    }
    closedir(dir);
    qsort(s->results, s->count, sizeof(Entry), newest_first);
    if (query->objectStatus == STATUS_MOST_RECENT) {
        int kept = 0;
        for (int i = 0; i < s->count; i++) {
            int seen = 0;
            for (int j = 0; j < kept; j++) seen |= strcmp(s->results[j].path, s->results[i].path) == 0;
            if (!seen) s->results[kept++] = s->results[i];
        }
        s->count = kept;
    }
    if (s->count == 0) return RC_NO_MATCH;
    fill(descriptor, &s->results[s->next++]);
    return RC_SUCCESS;
}

int BSAGetNextQueryObject(long bsaHandle, BSA_ObjectDescriptor *descriptor) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (!descriptor) return RC_NULL_ARGUMENT;
    if (s->next >= s->count) return RC_NO_MORE_DATA;
    fill(descriptor, &s->results[s->next++]);
    return RC_SUCCESS;
}

int BSAGetObject(long bsaHandle, BSA_ObjectDescriptor *descriptor, BSA_DataBlock32 *dataBlock) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (!descriptor || !dataBlock) return RC_NULL_ARGUMENT;
    if (!s->txn || s->in || s->out) return RC_INVALID_CALL_SEQUENCE;
    char data[4200];
    unsigned long long id = ((unsigned long long) descriptor->copyId.left << 32) | descriptor->copyId.right;
    object_file(data, sizeof data, id, "data");
    s->in = fopen(data, "rb");
    return s->in ? RC_SUCCESS : RC_OBJECT_NOT_FOUND;
}

int BSAGetData(long bsaHandle, BSA_DataBlock32 *dataBlock) {
    Session *s = session(bsaHandle);
    if (!s) return RC_INVALID_HANDLE;
    if (!dataBlock || !dataBlock->bufferPtr) return RC_NULL_ARGUMENT;
    if (!s->in) return RC_INVALID_CALL_SEQUENCE;
    dataBlock->numBytes = (BSA_UInt32) fread(dataBlock->bufferPtr, 1, dataBlock->bufferLen, s->in);
    return feof(s->in) ? RC_NO_MORE_DATA : RC_SUCCESS;
}

int NBBSALogMsg(long bsaHandle, int messageType, char *message, char *function) {
    char file[4200];
    snprintf(file, sizeof file, "%s/xbsa.log", store());
    FILE *log = fopen(file, "a");
    if (!log) return RC_ABORT_SYSTEM_ERROR;
    fprintf(log, "handle %ld type %d %s: %s\n", bsaHandle, messageType, function ? function : "", message ? message : "");
    fclose(log);
    return RC_SUCCESS;
}
