#!/bin/sh
# Seeds the server stand-in (stubs/vprotect-server) with one NetBackup (V2, client commands) backup
# destination whose NetBackup home is made here from the command stand-ins of stubs/netbackup, one VM
# with a finished export in the staging folder, and queues a STORE task to that destination.
# Run from the repository root. Usage: seed-netbackup.sh [server-url] [work-folder]
# (defaults http://127.0.0.1:8090/api, /tmp/vprotect-netbackup); the saved images land in <work>/openv/netbackup/stub-store.
set -e
API=${1:-http://127.0.0.1:8090/api}
WORK=${2:-/tmp/vprotect-netbackup}
HOME_NB="$WORK/openv/netbackup"
mkdir -p "$WORK/staging/vm-1" "$HOME_NB" "$WORK/logs"
ln -sfn "$PWD/stubs/netbackup/bin" "$HOME_NB/bin"
printf 'SERVER = master1\nCLIENT_NAME = node1\nBPCD_WHITELIST_PATH = %s\n' "$WORK/logs" > "$HOME_NB/bp.conf"
head -c 1048576 /dev/urandom > "$WORK/staging/vm-1/disk-vda.raw"
put() { curl -sf -X PUT -H 'Content-Type: application/json' "$API/$1" -d "$2" > /dev/null; }

put node/config "{\"generalSettings\":{\"generalExportPath\":\"$WORK/staging\"}}"
put feature-toggles '{}'
put backup-destinations/bd-nb "{\"name\":\"netbackup\",\"type\":\"NETBACKUP_V2\",\"nbHome\":\"$HOME_NB\",\"policyNameParameter\":\"ONLY_POLICY_NAME\"}"
put protected-entities/vm-1 '{"name":"vm-1","type":"VM","uuid":"uuid-vm-1","hvmType":"OPENSTACK","present":true}'
put backups/b-nb '{"name":"vm-1 full","type":"FULL","status":"IN_PROGRESS","protectedEntity":{"guid":"vm-1","name":"vm-1"},
 "size":1048576,"snapshotTime":"2026-12-18T10:00:00Z","backupRule":{"guid":"rule-1"},
 "backupLocations":[{"guid":"bl-nb","roleType":"PRIMARY","backupDestination":{"guid":"bd-nb","name":"netbackup"},"status":"CREATING"}]}'
put backup-files/bf-nb "{\"path\":\"$WORK/staging/vm-1/disk-vda.raw\",\"size\":1048576,\"backup\":{\"guid\":\"b-nb\"},\"locations\":[]}"
put tasks/t-nb-store '{"type":"STORE","state":"QUEUED","backupType":"FULL","protectedEntity":{"guid":"vm-1","name":"vm-1","type":"VM"},
 "backup":{"guid":"b-nb"},"backupDestination":{"guid":"bd-nb","name":"netbackup"},"hypervisorManagerType":"OPENSTACK","hypervisorManager":{"guid":"hvm-1"},
 "policy":{"guid":"p-1","name":"gold"},"workflowExecution":{"guid":"we-1","protectedEntity":{"guid":"vm-1","name":"vm-1","type":"VM","uuid":"uuid-vm-1"}},
 "backupRule":{"guid":"rule-1","name":"daily","ruleBackupDestinations":[{"backupDestination":{"guid":"bd-nb"},"roleType":"PRIMARY"}]},
 "backupLocation":{"guid":"bl-nb","roleType":"PRIMARY","backupDestination":{"guid":"bd-nb"}}}'
echo "seeded $API (work folder $WORK)"
