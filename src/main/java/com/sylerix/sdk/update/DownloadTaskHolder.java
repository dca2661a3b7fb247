/*
 * Holds a reference to a DownloadTask and implements the empty TaskMarker interface.
 */
package com.sylerix.sdk.update;

final class DownloadTaskHolder implements TaskMarker {

    final DownloadTask task;

    DownloadTaskHolder(DownloadTask parent) {
        this.task = parent;
    }
}
