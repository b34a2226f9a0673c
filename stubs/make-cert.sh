#!/usr/bin/env bash
# Makes the certificate of the dealer back-end stand-in (stubs/server) for every host name in stubs/hosts, with the
# JDK's keytool: target/stub-server.p12 (the server's key) and target/stub-trust.p12 (what the app's JVM trusts).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd); target=${1:-$base/target}
[ -f "$target/stub-trust.p12" ] && exit 0
mkdir -p "$target"
san=$(grep -v '^#' "$base/stubs/hosts" | awk '{print "dns:" $2}' | paste -sd, -),ip:127.0.0.1
keytool -genkeypair -alias dealer -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=dealer-backend.example" \
    -ext "SAN=$san" -keystore "$target/stub-server.p12" -storetype PKCS12 -storepass changeit -keypass changeit
keytool -exportcert -alias dealer -keystore "$target/stub-server.p12" -storepass changeit -file "$target/stub-server.cer"
keytool -importcert -noprompt -alias dealer -file "$target/stub-server.cer" -keystore "$target/stub-trust.p12" \
    -storetype PKCS12 -storepass changeit
