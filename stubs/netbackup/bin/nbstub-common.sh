# Stand-in for a NetBackup client install (shared part of the bp* command stand-ins).
# The "NetBackup home" is the folder holding bin/ (a symlink to this bin/ is fine) and bp.conf.
# Saved images are kept under $NB_STUB_STORE (default <home>/stub-store), one folder per image:
#   meta (client, policy, keyword, epoch seconds) and data/<absolute path of each saved file>.
NB_HOME=$(cd "$(dirname "$0")/.." && pwd)
STORE=${NB_STUB_STORE:-$NB_HOME/stub-store}
conf() { sed -n "s/^[[:space:]]*$1[[:space:]]*=[[:space:]]*//p" "$NB_HOME/bp.conf" 2>/dev/null | head -n1; }
to_epoch() { date -d "$1" +%s; }
progress() { [ -n "$LOGFILE" ] && echo "$(date '+%H:%M:%S') INF - $*" >> "$LOGFILE"; return 0; }
meta() { sed -n "s/^$2=//p" "$1/meta"; }
# images of a client whose keyword matches a glob pattern and whose time is in [from,to], oldest first
images() {
  local client=$1 pattern=$2 from=${3:-0} to=${4:-99999999999} dir kw t
  for dir in $(ls -d "$STORE"/img_* 2>/dev/null | sort); do
    [ "$(meta "$dir" client)" = "$client" ] || continue
    kw=$(meta "$dir" keyword); t=$(meta "$dir" time)
    [ -z "$pattern" ] || [[ "$kw" == $pattern ]] || continue
    [ "$t" -ge "$from" ] && [ "$t" -le "$to" ] || continue
    echo "$dir"
  done
}
