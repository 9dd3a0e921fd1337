/*
 * Lets a Dagger component fill the injected fields of VideoPlayerService.
 */
package com.dalladex.video;

public interface VideoPlayerService_GeneratedInjector {
  void injectVideoPlayerService(VideoPlayerService videoPlayerService);
}
