#!/bin/sh
# Seeds the server stand-in (stubs/vprotect-server) with one file-system backup destination, one
# OpenStack VM with a finished export in the staging folder, and queues tasks for the node:
# STORE (copy the export to the destination), EXPORT and IMPORT (need the OpenStack source),
# DELETE (a type this build does not run).
# Usage: seed.sh [server-url] [work-folder]   (defaults http://127.0.0.1:8090/api, /tmp/vprotect-example)
set -e
API=${1:-http://127.0.0.1:8090/api}
WORK=${2:-/tmp/vprotect-example}
mkdir -p "$WORK/staging" "$WORK/destination"
head -c 1048576 /dev/urandom > "$WORK/staging/disk-vda.raw"
echo '{"name":"vm-1","flavor":"m1.small"}' > "$WORK/staging/vm-1.json"
put() { curl -sf -X PUT -H 'Content-Type: application/json' "$API/$1" -d "$2" > /dev/null; }

put node/config "{\"generalSettings\":{\"generalExportPath\":\"$WORK/staging\"}}"
put feature-toggles '{}'
put backup-destinations/bd-1 "{\"name\":\"local folder\",\"type\":\"FILESYSTEM\",\"path\":\"$WORK/destination\"}"
put protected-entities/vm-1 '{"name":"vm-1","type":"VM","hvmType":"OPENSTACK","present":true}'
put backups/b-1 '{"name":"vm-1 full","type":"FULL","status":"IN_PROGRESS","protectedEntity":{"guid":"vm-1","name":"vm-1"},
 "size":1048576,"snapshotTime":"2026-12-18T10:00:00Z","backupRule":{"guid":"rule-1"},
 "backupLocations":[{"guid":"bl-1","roleType":"PRIMARY","backupDestination":{"guid":"bd-1","name":"local folder"},"status":"CREATING"}]}'
put backup-files/bf-1 "{\"path\":\"$WORK/staging/disk-vda.raw\",\"size\":1048576,\"backup\":{\"guid\":\"b-1\"},\"vmDisk\":{\"guid\":\"disk-vda\"},\"locations\":[]}"
put backup-files/bf-2 "{\"path\":\"$WORK/staging/vm-1.json\",\"size\":35,\"backup\":{\"guid\":\"b-1\"},\"locations\":[]}"

RULE='{"guid":"rule-1","name":"daily","ruleBackupDestinations":[{"backupDestination":{"guid":"bd-1"},"roleType":"PRIMARY"}]}'
TASK='"protectedEntity":{"guid":"vm-1","name":"vm-1","type":"VM"},"backup":{"guid":"b-1"},"backupDestination":{"guid":"bd-1","name":"local folder"},"hypervisorManagerType":"OPENSTACK","hypervisorManager":{"guid":"hvm-1"}'
put tasks/t-store "{\"type\":\"STORE\",\"state\":\"QUEUED\",\"backupType\":\"FULL\",$TASK,\"backupRule\":$RULE,
 \"backupLocation\":{\"guid\":\"bl-1\",\"roleType\":\"PRIMARY\",\"backupDestination\":{\"guid\":\"bd-1\"}}}"
put tasks/t-export "{\"type\":\"EXPORT\",\"state\":\"QUEUED\",\"backupType\":\"FULL\",$TASK,\"backupRule\":$RULE}"
put tasks/t-import "{\"type\":\"IMPORT\",\"state\":\"QUEUED\",$TASK,\"backupLocation\":{\"guid\":\"bl-1\",\"backupDestination\":{\"guid\":\"bd-1\"}},
 \"workflowExecution\":{\"guid\":\"we-1\",\"protectedEntity\":{\"guid\":\"vm-1\",\"name\":\"vm-1\",\"type\":\"VM\",\"hvmType\":\"OPENSTACK\"}},
 \"restorePath\":\"$WORK/restore\",\"taskFiles\":[]}"
put tasks/t-delete "{\"type\":\"DELETE\",\"state\":\"QUEUED\",$TASK}"
echo "seeded $API (work folder $WORK)"
