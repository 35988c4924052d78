#!/bin/sh
# Seeds the server stand-in (stubs/vprotect-server) with the records of the OpenStack stand-in's
# cloud (stubs/openstack with its seed: VM web-1 with its Ceph root volume, the node's proxy VM
# backup-node) and queues an EXPORT of web-1 in disk attachment mode. Once it has finished,
# "seed-openstack.sh restore" queues a STORE of the backup to a folder and an IMPORT of its files as
# a new VM (web-1-restored), and "seed-openstack.sh incremental" writes 4 KiB into web-1's disk (its
# RBD image in $CEPH_STUB_DATA) and queues an incremental EXPORT (backup b-2); "seed-openstack.sh
# inventory" queues a full INVENTORY_SYNC of the hypervisor manager. "seed-openstack.sh instant-restore"
# gives the node an NFS storage (volume type "nfs") and queues a MOUNT of the backup (mb-1, folder
# $WORK/share/mb-1) that boots web-1-ir from it; then "live-migration" moves its volume to type ceph,
# or "unmount" removes it. "seed-openstack.sh cleanup" queues a SNAPSHOT_CLEANUP of web-1 (the snapshots
# its exports left are removed). "seed-openstack.sh direct" seeds the same records with the direct-transfer
# toggle on and, instead of that EXPORT, queues one (backup b-d1) whose backup rule has a NetBackup V2
# primary (home $WORK/openv/netbackup with the bp* stand-ins of stubs/netbackup; run from the repository
# root) and the folder as secondary; then "direct-incremental" queues its STORE (skipped: the data is
# there) and, after writing 4 KiB into web-1's disk, an incremental EXPORT by direct transfer (b-d2).
# "seed-openstack.sh pure" seeds the same records, moves web-1's volume to a Cinder type "pure" whose
# storage's provider is a Pure array (stubs/pure at $PURE_URL, token pure-token) and queues web-1's
# EXPORT in disk attachment CBT mode with the Pure integration toggle on (the disk is routed to the Pure
# strategy); then "pure-incremental" writes 4 KiB into web-1's disk and queues its incremental (b-p2).
# Usage: seed-openstack.sh [restore|incremental|inventory|instant-restore|live-migration|unmount|cleanup|direct|direct-incremental|pure|pure-incremental] [server-url] [keystone-url] [work-folder]
#        (defaults http://127.0.0.1:5770/api, http://127.0.0.1:5772/identity/v3, /tmp/vprotect-openstack)
set -e
MODE=seed
case "$1" in restore|incremental|inventory|instant-restore|live-migration|unmount|cleanup|direct|direct-incremental|pure|pure-incremental) MODE=$1; shift;; esac
API=${1:-http://127.0.0.1:5770/api}
KEYSTONE=${2:-http://127.0.0.1:5772/identity/v3}
WORK=${3:-/tmp/vprotect-openstack}
VM=a1b2c3d4-e5f6-4a7b-8c9d-0e1f2a3b4c50
mkdir -p "$WORK/staging" "$WORK/destination"
put() { curl -sf -X PUT -H 'Content-Type: application/json' "$API/$1" -d "$2" > /dev/null; }

RULE='{"guid":"rule-1","name":"daily","ruleBackupDestinations":[{"backupDestination":{"guid":"bd-1"},"roleType":"PRIMARY"}]}'
PE="{\"guid\":\"vm-1\",\"name\":\"web-1\",\"type\":\"VM\",\"uuid\":\"$VM\",\"hvmType\":\"OPENSTACK\",\"present\":true,
 \"vmExportImportMode\":\"DISK_ATTACHMENT\",\"project\":{\"guid\":\"pr-1\",\"name\":\"demo\"},\"hypervisorManager\":{\"guid\":\"hvm-1\",\"name\":\"cloud\"},
 \"vmFlavor\":{\"guid\":\"fl-1\",\"name\":\"m1.small\"}}"
TASK="\"backupType\":\"FULL\",\"protectedEntity\":{\"guid\":\"vm-1\",\"name\":\"web-1\",\"type\":\"VM\"},\"backup\":{\"guid\":\"b-1\"},
 \"backupDestination\":{\"guid\":\"bd-1\",\"name\":\"folder\"},\"hypervisorManagerType\":\"OPENSTACK\",\"hypervisorManager\":{\"guid\":\"hvm-1\",\"name\":\"cloud\"},
 \"authenticationDomain\":{\"guid\":\"ad-1\",\"name\":\"Default\",\"domainId\":\"default\",\"user\":\"admin\",\"defaultProjectName\":\"demo\",\"usedForAuthentication\":true},
 \"project\":{\"guid\":\"pr-1\",\"name\":\"demo\"},\"backupRule\":$RULE,
 \"backupLocation\":{\"guid\":\"bl-1\",\"roleType\":\"PRIMARY\",\"backupDestination\":{\"guid\":\"bd-1\"}},
 \"workflowExecution\":{\"guid\":\"we-1\",\"protectedEntity\":$PE}"

if [ $MODE = restore ]; then
    FILES=$(curl -sf "$API/backup-files?backup=b-1" | python3 -c 'import json,sys
print(json.dumps([{"backupFile":{"guid":f["guid"]},"path":f["path"]} for f in json.load(sys.stdin)]))')
    put tasks/t-store "{\"type\":\"STORE\",\"state\":\"QUEUED\",$TASK}"
    put tasks/t-import "{\"type\":\"IMPORT\",\"state\":\"QUEUED\",$TASK,\"restoredPeName\":\"web-1-restored\",
 \"restoreProject\":{\"guid\":\"pr-1\",\"name\":\"demo\"},\"taskFiles\":$FILES}"
    echo "queued t-store and t-import on $API"
    exit 0
fi

if [ $MODE = inventory ]; then
    put tasks/t-inventory "{\"type\":\"INVENTORY_SYNC\",\"state\":\"QUEUED\",$TASK}"
    echo "queued t-inventory on $API"
    exit 0
fi

MOUNT_TASK="\"mountedBackup\":{\"guid\":\"mb-1\"},$TASK"
if [ $MODE = instant-restore ]; then
    PROJECT_ID=8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10
    TOKEN=$(curl -sf -D - -o /dev/null -H 'Content-Type: application/json' "$KEYSTONE/auth/tokens" -d "{\"auth\":{\"identity\":{\"methods\":[\"password\"],
 \"password\":{\"user\":{\"name\":\"admin\",\"domain\":{\"id\":\"default\"},\"password\":\"secret\"}}},\"scope\":{\"project\":{\"id\":\"$PROJECT_ID\"}}}}" \
        | tr -d '\r' | sed -n 's/^[Xx]-[Ss]ubject-[Tt]oken: //p')
    TYPES="${KEYSTONE%/identity/v3}/volume/v3/$PROJECT_ID/types"
    NFS=$(curl -sf -H "X-Auth-Token: $TOKEN" "$TYPES" | python3 -c 'import json,sys
print(next((t["id"] for t in json.load(sys.stdin)["volume_types"] if t["name"] == "nfs"), ""))')
    [ -n "$NFS" ] || NFS=$(curl -sf -H "X-Auth-Token: $TOKEN" -H 'Content-Type: application/json' "$TYPES" \
        -d '{"volume_type":{"name":"nfs","extra_specs":{"volume_backend_name":"nfs"}}}' | python3 -c 'import json,sys; print(json.load(sys.stdin)["volume_type"]["id"])')
    put nodes/${NODE_NAME:-node1} "{\"proxyVmUuid\":\"e9f8a7b6-c5d4-4e3f-9a2b-1c0d9e8f7a60\",\"nfsStorageId\":\"$NFS\"}"
    put mounted-backups/mb-1 "{\"name\":\"web-1 instant restore\",\"sharedMountPath\":\"$WORK/share/mb-1\"}"
    FILES=$(curl -sf "$API/backup-files?backup=b-1" | python3 -c 'import json,sys
print(json.dumps([{"backupFile":{"guid":f["guid"]},"path":f["path"],"diskName":(f.get("vmDisk") or {}).get("name")} for f in json.load(sys.stdin)]))')
    put tasks/t-mount "{\"type\":\"MOUNT\",\"state\":\"QUEUED\",$MOUNT_TASK,\"nfsStorageId\":\"$NFS\",\"restoredPeName\":\"web-1-ir\",
 \"restoreVmFlavor\":{\"guid\":\"fl-1\",\"name\":\"m1.small\"},\"taskFiles\":$FILES}"
    echo "queued t-mount on $API"
    exit 0
fi

if [ $MODE = live-migration ]; then
    FILES=$(curl -sf "$API/backup-files?backup=b-1" | python3 -c 'import json,sys
print(json.dumps([{"backupFile":{"guid":f["guid"]},"diskName":f["vmDisk"]["name"],"storageId":"6a3c2e0f-0b1d-4a55-9d8e-3f1c2b4a5d60"}
 for f in json.load(sys.stdin) if f["format"] == "RAW"]))')
    put tasks/t-migrate "{\"type\":\"LIVE_MIGRATION\",\"state\":\"QUEUED\",$MOUNT_TASK,\"taskFiles\":$FILES}"
    echo "queued t-migrate on $API"
    exit 0
fi

if [ $MODE = unmount ]; then
    put tasks/t-unmount "{\"type\":\"UNMOUNT\",\"state\":\"QUEUED\",$MOUNT_TASK}"
    echo "queued t-unmount on $API"
    exit 0
fi

# the direct-transfer task: the same task with these fields given again (the later key wins)
DIRECT="\"backup\":{\"guid\":\"b-d1\"},\"backupDestination\":{\"guid\":\"bd-nb\",\"name\":\"netbackup\"},\"policy\":{\"guid\":\"p-1\",\"name\":\"gold\"},
 \"backupRule\":{\"guid\":\"rule-2\",\"name\":\"direct\",\"ruleBackupDestinations\":[{\"backupDestination\":{\"guid\":\"bd-nb\"},\"roleType\":\"PRIMARY\"},
 {\"backupDestination\":{\"guid\":\"bd-1\"},\"roleType\":\"SECONDARY\"}]},\"backupLocation\":{\"guid\":\"bl-d1\",\"roleType\":\"PRIMARY\",\"backupDestination\":{\"guid\":\"bd-nb\"}}"
if [ $MODE = direct-incremental ]; then
    put tasks/t-direct-store "{\"type\":\"STORE\",\"state\":\"QUEUED\",$TASK,$DIRECT}"
    printf 'changed%.0s' $(seq 585) | dd of="${CEPH_STUB_DATA:-/tmp/ceph-stub}/volumes/volume-b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40.img" \
        bs=1M seek=5 conv=notrunc status=none
    put backups/b-d2 '{"name":"web-1 direct incremental","type":"INCREMENTAL","status":"IN_PROGRESS","vmExportImportMode":"DISK_ATTACHMENT",
 "parentBackup":{"guid":"b-d1"},"protectedEntity":{"guid":"vm-1","name":"web-1"},"backupRule":{"guid":"rule-2"},
 "backupLocations":[{"guid":"bl-d2","roleType":"PRIMARY","backupDestination":{"guid":"bd-nb","name":"netbackup"},"status":"CREATING"}]}'
    put tasks/t-direct-inc "{\"type\":\"EXPORT\",\"state\":\"QUEUED\",$TASK,$DIRECT,\"backupType\":\"INCREMENTAL\",\"backup\":{\"guid\":\"b-d2\"},
 \"backupLocation\":{\"guid\":\"bl-d2\",\"roleType\":\"PRIMARY\",\"backupDestination\":{\"guid\":\"bd-nb\"}}}"
    echo "queued t-direct-store, changed web-1's disk, queued t-direct-inc on $API"
    exit 0
fi

if [ $MODE = incremental ]; then
    printf 'changed%.0s' $(seq 585) | dd of="${CEPH_STUB_DATA:-/tmp/ceph-stub}/volumes/volume-b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40.img" \
        bs=1M seek=5 conv=notrunc status=none
    put backups/b-2 '{"name":"web-1 incremental","type":"INCREMENTAL","status":"IN_PROGRESS","vmExportImportMode":"DISK_ATTACHMENT",
 "parentBackup":{"guid":"b-1"},"protectedEntity":{"guid":"vm-1","name":"web-1"},"backupRule":{"guid":"rule-1"},
 "backupLocations":[{"guid":"bl-2","roleType":"PRIMARY","backupDestination":{"guid":"bd-1","name":"folder"},"status":"CREATING"}]}'
    put tasks/t-inc "{\"type\":\"EXPORT\",\"state\":\"QUEUED\",$(echo "$TASK" | sed 's/"backupType":"FULL"/"backupType":"INCREMENTAL"/; s/"backup":{"guid":"b-1"}/"backup":{"guid":"b-2"}/')}"
    echo "changed web-1's disk, queued t-inc on $API"
    exit 0
fi

# the Pure task: the same task in disk attachment CBT mode
PURE_TASK=$(echo "$TASK" | sed 's/"vmExportImportMode":"DISK_ATTACHMENT"/"vmExportImportMode":"DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING"/')
if [ $MODE = pure-incremental ]; then
    printf 'changed%.0s' $(seq 585) | dd of="${CEPH_STUB_DATA:-/tmp/ceph-stub}/volumes/volume-b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40.img" \
        bs=1M seek=5 conv=notrunc status=none
    put backups/b-p2 '{"name":"web-1 pure incremental","type":"INCREMENTAL","status":"IN_PROGRESS","vmExportImportMode":"DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING",
 "parentBackup":{"guid":"b-1"},"protectedEntity":{"guid":"vm-1","name":"web-1"},"backupRule":{"guid":"rule-1"},
 "backupLocations":[{"guid":"bl-p2","roleType":"PRIMARY","backupDestination":{"guid":"bd-1","name":"folder"},"status":"CREATING"}]}'
    put tasks/t-pure-inc "{\"type\":\"EXPORT\",\"state\":\"QUEUED\",$PURE_TASK,\"backupType\":\"INCREMENTAL\",\"backup\":{\"guid\":\"b-p2\"}}"
    echo "changed web-1's disk, queued t-pure-inc on $API"
    exit 0
fi

if [ $MODE = cleanup ]; then
    put tasks/t-cleanup "{\"type\":\"SNAPSHOT_CLEANUP\",\"state\":\"QUEUED\",$TASK}"
    echo "queued t-cleanup on $API"
    exit 0
fi

put feature-toggles '{"new-certificate-handling-configuration-remaining-platforms":"ENABLED"}'
put node/config "{\"generalSettings\":{\"generalExportPath\":\"$WORK/staging\"}}"
put node/self '{"name":"node1","proxyVmUuid":"e9f8a7b6-c5d4-4e3f-9a2b-1c0d9e8f7a60"}'
put hypervisor-managers/hvm-1 "{\"name\":\"cloud\",\"type\":\"OPENSTACK\",\"url\":\"$KEYSTONE\",\"region\":\"RegionOne\",
 \"endpointInterfaceType\":\"PUBLIC\",\"vmExportImportMode\":\"DISK_ATTACHMENT\",\"openStackSettings\":{}}"
put authentication-domains/ad-1 '{"name":"Default","domainId":"default","user":"admin","defaultProjectName":"demo",
 "usedForAuthentication":true,"password":"secret","hvManager":{"guid":"hvm-1"}}'
put projects/pr-1 '{"name":"demo","uuid":"8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10","hvManager":{"guid":"hvm-1"},
 "sourceAuthenticationDomain":{"guid":"ad-1","name":"Default"}}'
put hypervisor-clusters/hc-1 '{"name":"nova","uuid":"hvm-1-nova","hvManager":{"guid":"hvm-1"}}'
put vm-flavors/fl-1 '{"name":"m1.small","uuid":"1:hvm-1","ram":1024,"vcpus":1,"totalDiskSpace":1073741824,"hvManager":{"guid":"hvm-1"}}'
put storage-providers/sp-ceph '{"type":"CEPH_RBD","user":"cinder","cephSettings":{"cephAuthKey":"[client.cinder]\n\tkey = AQBcZ2Rm\n",
 "cephConfiguration":"[global]\nmon_host = 127.0.0.1\n"}}'
put hypervisor-storages/hs-ceph '{"uuid":"6a3c2e0f-0b1d-4a55-9d8e-3f1c2b4a5d60","name":"ceph","type":"OPENSTACK_VOLUME_TYPE","hvManager":{"guid":"hvm-1"},
 "storagePool":{"name":"volumes","storageProvider":{"guid":"sp-ceph"}}}'
put protected-entities/vm-1 "$PE"
put backup-destinations/bd-1 "{\"name\":\"folder\",\"type\":\"FILESYSTEM\",\"path\":\"$WORK/destination\"}"
put backups/b-1 '{"name":"web-1 full","type":"FULL","status":"IN_PROGRESS","vmExportImportMode":"DISK_ATTACHMENT",
 "protectedEntity":{"guid":"vm-1","name":"web-1"},"backupRule":{"guid":"rule-1"},
 "backupLocations":[{"guid":"bl-1","roleType":"PRIMARY","backupDestination":{"guid":"bd-1","name":"folder"},"status":"CREATING"}]}'

if [ $MODE = direct ]; then
    mkdir -p "$WORK/openv/netbackup" "$WORK/logs"
    ln -sfn "$PWD/stubs/netbackup/bin" "$WORK/openv/netbackup/bin"
    printf 'SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = %s\n' "$WORK/logs" > "$WORK/openv/netbackup/bp.conf"
    put feature-toggles '{"direct-transfer":"ENABLED"}'
    put backup-destinations/bd-nb "{\"name\":\"netbackup\",\"type\":\"NETBACKUP_V2\",\"nbHome\":\"$WORK/openv/netbackup\",\"policyNameParameter\":\"ONLY_POLICY_NAME\"}"
    put backups/b-d1 '{"name":"web-1 direct","type":"FULL","status":"IN_PROGRESS","vmExportImportMode":"DISK_ATTACHMENT",
 "protectedEntity":{"guid":"vm-1","name":"web-1"},"backupRule":{"guid":"rule-2"},
 "backupLocations":[{"guid":"bl-d1","roleType":"PRIMARY","backupDestination":{"guid":"bd-nb","name":"netbackup"},"status":"CREATING"}]}'
    put tasks/t-direct "{\"type\":\"EXPORT\",\"state\":\"QUEUED\",$TASK,$DIRECT}"
    echo "seeded $API, queued t-direct (NetBackup home $WORK/openv/netbackup, folder $WORK/destination)"
    exit 0
fi
if [ $MODE = pure ]; then
    PROJECT_ID=8d1f9c9a2b6e4c1f9e1a5f0c7b3d2e10
    TOKEN=$(curl -sf -D - -o /dev/null -H 'Content-Type: application/json' "$KEYSTONE/auth/tokens" -d "{\"auth\":{\"identity\":{\"methods\":[\"password\"],
 \"password\":{\"user\":{\"name\":\"admin\",\"domain\":{\"id\":\"default\"},\"password\":\"secret\"}}},\"scope\":{\"project\":{\"id\":\"$PROJECT_ID\"}}}}" \
        | tr -d '\r' | sed -n 's/^[Xx]-[Ss]ubject-[Tt]oken: //p')
    CINDER="${KEYSTONE%/identity/v3}/volume/v3/$PROJECT_ID"
    PURE=$(curl -sf -H "X-Auth-Token: $TOKEN" "$CINDER/types" | python3 -c 'import json,sys
print(next((t["id"] for t in json.load(sys.stdin)["volume_types"] if t["name"] == "pure"), ""))')
    [ -n "$PURE" ] || PURE=$(curl -sf -H "X-Auth-Token: $TOKEN" -H 'Content-Type: application/json' "$CINDER/types" \
        -d '{"volume_type":{"name":"pure","extra_specs":{"volume_backend_name":"pure"}}}' | python3 -c 'import json,sys; print(json.load(sys.stdin)["volume_type"]["id"])')
    curl -sf -H "X-Auth-Token: $TOKEN" -H 'Content-Type: application/json' "$CINDER/volumes/b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40/action" \
        -d '{"os-retype":{"new_type":"pure"}}' > /dev/null
    put feature-toggles '{"openstack-pure-integration":"ENABLED"}'
    put storage-providers/sp-pure "{\"name\":\"pure\",\"type\":\"PURE\",\"pureSettings\":{\"url\":\"${PURE_URL:-http://127.0.0.1:5773}\",\"apiToken\":\"pure-token\"}}"
    put hypervisor-storages/hs-pure "{\"uuid\":\"$PURE\",\"name\":\"pure\",\"type\":\"OPENSTACK_VOLUME_TYPE\",\"hvManager\":{\"guid\":\"hvm-1\"},
 \"storagePool\":{\"name\":\"pure\",\"storageProvider\":{\"guid\":\"sp-pure\"}}}"
    # what the server records for the disk on that storage: exported from its storage provider's snapshots
    put disk-snapshot-requirements/dsr-1 '{"protectedEntity":{"guid":"vm-1"},"diskUuid":"b0c1d2e3-f4a5-4b6c-8d7e-9f0a1b2c3d40",
 "snapshotRequirement":{"snapshotBackedExport":true,"storageProvider":{"guid":"sp-pure","name":"pure","type":"PURE"}}}'
    put backups/b-1 '{"vmExportImportMode":"DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING"}'
    put protected-entities/vm-1 '{"vmExportImportMode":"DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING"}'
    put tasks/t-export "{\"type\":\"EXPORT\",\"state\":\"QUEUED\",$PURE_TASK}"
    echo "seeded $API, web-1's volume on type pure ($PURE), queued t-export in disk attachment CBT mode"
    exit 0
fi
put tasks/t-export "{\"type\":\"EXPORT\",\"state\":\"QUEUED\",$TASK}"
echo "seeded $API (OpenStack at $KEYSTONE, work folder $WORK)"
