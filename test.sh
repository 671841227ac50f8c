#!/usr/bin/env bash
# Builds and runs the tests on a clean checkout (android-res.sh installs aapt when missing).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B verify 2>&1 | grep -vE "^\[INFO\] (Download|Copying|Building jar)|WARN: Android SDK 3[67]"; exit "${PIPESTATUS[0]}"
