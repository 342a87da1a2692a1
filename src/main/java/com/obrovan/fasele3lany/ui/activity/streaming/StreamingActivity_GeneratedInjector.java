/*
 * Declares a single method for injecting members into a StreamingActivity.
 */
package com.obrovan.fasele3lany.ui.activity.streaming;

public interface StreamingActivity_GeneratedInjector {
  void injectStreamingActivity(StreamingActivity streamingActivity);
}
