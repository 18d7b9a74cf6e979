#!/bin/sh
# One-time setup: the Debian packages the build needs (aapt v1 and the API 29 framework-res.apk). Run as root.
set -e
command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ] && exit 0
apt-get update -q
DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res
