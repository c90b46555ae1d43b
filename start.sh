#!/usr/bin/env bash
# Starts the app in its host, Robolectric: the MQTT broker, the server stand-in on port 8080 and
# the app's launcher screen; prints what each screen shows and writes target/screen-N.png.
set -e
cd "$(dirname "$0")"
bash start-broker.sh
mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
