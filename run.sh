#!/bin/bash
# Starts a program of this project: ./run.sh [main class] [arguments...]
# Without a class it starts the main program, selvelix.Ecad2007, whose data folder is ./home/
# (set ECAD_HOME to use another one). Extra JVM options go in JAVA_OPTS. The locale data of the
# JDK's COMPAT provider keep the Swiss number format the printouts use (1'234.5); the legacy key
# derivation lets the licence decoding derive its DES key by key agreement (KeyAgreement "DES").
cd "$(dirname "$0")" || exit 1
out=$(mvn -B -q compile 2>&1) || { echo "$out"; exit 1; }
main=${1:-selvelix.Ecad2007}
shift
home=${ECAD_HOME:-$PWD/home/}
exec java --add-exports java.desktop/sun.swing=ALL-UNNAMED \
  --add-exports java.desktop/com.sun.java.swing.plaf.motif=ALL-UNNAMED \
  -Djava.locale.providers=COMPAT,CLDR -Djdk.crypto.KeyAgreement.legacyKDF=true -Decad.home.dir="${home%/}/" $JAVA_OPTS \
  -cp "target/classes:$(cat target/classpath.txt)" "$main" "$@"
