#!/usr/bin/env bash
# Builds and runs the tests on a clean checkout (android-res.sh installs aapt when missing).
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q verify
