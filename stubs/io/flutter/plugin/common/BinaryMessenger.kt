// Stand-in for the Flutter embedding's BinaryMessenger: the type of a channel's messenger; no messages travel.
package io.flutter.plugin.common

interface BinaryMessenger {
    interface TaskQueue
}
