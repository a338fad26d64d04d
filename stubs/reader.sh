#!/bin/sh
# Stand-in for the card-reader module hardware: links a pseudo-terminal at PATH, made by socat,
# and answers the frames written to it with NfcReader.java; UID is the contactless card's UID in
# hex digits. It runs until it is stopped.
# Usage: stubs/reader.sh PATH UID
exec socat pty,raw,echo=0,link="$1" exec:"java $(dirname "$0")/NfcReader.java $2"
