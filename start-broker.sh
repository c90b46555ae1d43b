#!/usr/bin/env bash
# Starts Debian's mosquitto on 127.0.0.1:1883 unless a broker already listens there.
if ! (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null; then
  mosquitto -d -p 1883
  for i in $(seq 1 50); do (exec 3<>/dev/tcp/127.0.0.1/1883) 2>/dev/null && break; sleep 0.1; done
fi
