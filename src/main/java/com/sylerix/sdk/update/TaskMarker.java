/*
 * An empty marker interface that declares no methods; DownloadTaskHolder is its implementer here.
 */
package com.sylerix.sdk.update;

public interface TaskMarker {
}
