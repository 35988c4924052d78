#!/bin/bash
# Runs save-restore.jsh (from the repository root) against the NetBackup stand-ins: the bp* command
# scripts of stubs/netbackup/bin and the XBSA stand-in library, built here with gcc.
set -e
mvn -q -f 001_eu/pom.xml compile dependency:build-classpath -Dmdep.outputFile=$PWD/001_eu/target/example.cp
gcc -shared -fPIC -o 001_eu/target/libxbsa.so stubs/netbackup/xbsa/xbsa_stub.c
export NB_XBSA_STORE=${NB_XBSA_STORE:-$(mktemp -d)/xbsa-store}
jshell -R-Dnetbackup.xbsa.library=$PWD/001_eu/target/libxbsa.so --class-path "001_eu/target/classes:$(cat 001_eu/target/example.cp)" stubs/netbackup/example/save-restore.jsh
