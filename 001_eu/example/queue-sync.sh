#!/bin/sh
# After seed.sh's STORE task put backup b-1 on destination bd-1: adds a second folder destination
# bd-2 and queues a BACKUP_DESTINATION_SYNC task that copies b-1's files from bd-1 to bd-2.
# Usage: queue-sync.sh [server-url] [work-folder]
set -e
API=${1:-http://127.0.0.1:8090/api}
WORK=${2:-/tmp/vprotect-example}
mkdir -p "$WORK/destination-2"
put() { curl -sf -X PUT -H 'Content-Type: application/json' "$API/$1" -d "$2" > /dev/null; }
put backup-destinations/bd-2 "{\"name\":\"second folder\",\"type\":\"FILESYSTEM\",\"path\":\"$WORK/destination-2\"}"
curl -sf "$API/backups/b-1" | python3 -c '
import json,sys; b=json.load(sys.stdin)
b["backupLocations"].append({"guid":"bl-2","roleType":"SECONDARY","backupDestination":{"guid":"bd-2","name":"second folder"},"status":"CREATING"})
print(json.dumps({"backupLocations":b["backupLocations"]}))' > "$WORK/locations.json"
curl -sf -X PUT -H 'Content-Type: application/json' "$API/backups/b-1" -d @"$WORK/locations.json" > /dev/null
put tasks/t-sync '{"type":"BACKUP_DESTINATION_SYNC","state":"QUEUED","protectedEntity":{"guid":"vm-1","type":"VM"},
 "backup":{"guid":"b-1"},"backupDestination":{"guid":"bd-1"},
 "filesToSynchronize":[{"backupFile":{"guid":"bf-1"},"backupDestination":{"guid":"bd-2"}},{"backupFile":{"guid":"bf-2"},"backupDestination":{"guid":"bd-2"}}]}'
echo "queued t-sync on $API"
