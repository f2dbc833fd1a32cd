/*
 * Declares stop, pause, resume and release controls plus getters for a stats sink, executor,
 * decoder and connectivity check.
 */
package app.image.cache;

import app.image.stats.StatsSink;
import app.utils.ConnectivityCheck;

import java.util.concurrent.ExecutorService;

public interface ImageLoaderConfig {

  void stop();

  void pause();

  void resume();

  void release();

  StatsSink getStatsSink();

  ExecutorService getExecutor();

  Decoder getDecoder();

  ConnectivityCheck getScheduler();
}
