package com.game.gzfx.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the SDK's uploads and downloads off the calling thread.
 */
public class TaskRunner {
  private static final TaskRunner instance = new TaskRunner();
  private final ExecutorService executor = Executors.newCachedThreadPool();

  public static TaskRunner getInstance() {
    return instance;
  }

  public void execute(Runnable task) {
    executor.execute(task);
  }
}
