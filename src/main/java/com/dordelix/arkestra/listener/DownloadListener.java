/*
 * DownloadDialogFragment casts its host activity to this type, so that activity must implement it.
 */
package com.dordelix.arkestra.listener;

/**
 * Told by DownloadDialogFragment once a video is saved, with the path of the saved file.
 */
public interface DownloadListener {
    void onDownloadFinished(String localFile);
}
