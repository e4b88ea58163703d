#!/usr/bin/env bash
# Makes the TLS keys of the stand-in content server (stubs/README.md) with the JDK's keytool:
#   <outdir>/server.p12      PKCS12, password changeit, RSA 2048, 10 years, SAN = every name in
#                            stubs/hosts plus localhost and IP 127.0.0.1
#   <outdir>/truststore.p12  PKCS12, password changeit, holding that certificate
# Usage: bash stubs/keys.sh <outdir>. Does nothing when both files exist.
set -euo pipefail
out="${1:?usage: keys.sh <outdir>}"
[ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && exit 0
keytool="${JAVA_HOME:+$JAVA_HOME/bin/}keytool"
hosts="$(dirname "$0")/hosts"
san="dns:localhost,ip:127.0.0.1"
for name in $(sed -e 's/#.*//' "$hosts" | awk '{for (i = 2; i <= NF; i++) print $i}' | sort -u); do
    [ "$name" = localhost ] || san="$san,dns:$name"
done
mkdir -p "$out"
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
"$keytool" -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=content.example, OU=stub, O=stub" -ext "SAN=$san" \
    -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit -keypass changeit
"$keytool" -exportcert -rfc -alias server -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
"$keytool" -importcert -noprompt -alias server -file "$out/server.crt" \
    -storetype PKCS12 -keystore "$out/truststore.p12" -storepass changeit
