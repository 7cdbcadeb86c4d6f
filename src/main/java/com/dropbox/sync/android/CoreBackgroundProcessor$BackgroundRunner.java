/*
 * Runs a subclass's task attempt on behalf of the owning processor and, when the attempt fails and
 * retries are configured, reschedules itself on the processor's scheduler with a growing delay. A
 * pending retry raises the processor's task count before this run's finally block lowers it.
 * Runtime exceptions and errors are reported, then rethrown.
 */
package com.dropbox.sync.android;

import java.util.concurrent.TimeUnit;

abstract class CoreBackgroundProcessor$BackgroundRunner
  implements Runnable
{
  private final int mInitialRetrySeconds;
  private final int mMaxRetrySeconds;
  private int mCurRetrySeconds;
  protected final CoreLogger mLog;
  
  public CoreBackgroundProcessor$BackgroundRunner(CoreBackgroundProcessor processor, CoreLogger log)
  {
    this.processor = processor;
    this.mLog = log;
    // A maximum of -1 fails the greater-than-zero check in run, so runners built this way never
    // retry.
    this.mInitialRetrySeconds = -1;
    this.mMaxRetrySeconds = -1;
    this.mCurRetrySeconds = 0;
  }
  

  public CoreBackgroundProcessor$BackgroundRunner(CoreBackgroundProcessor processor, CoreLogger log, int initialRetrySeconds, int maxRetrySeconds)
  {
    this.processor = processor;
    this.mLog = log;
    this.mInitialRetrySeconds = initialRetrySeconds;
    this.mMaxRetrySeconds = maxRetrySeconds;
    this.mCurRetrySeconds = 0;
  }
  
  final CoreBackgroundProcessor processor;
  /**
   * Returns false to report a failed attempt that may be retried.
   */
  public abstract boolean attemptRun();
  
  @Override
  public void run()
  {
    try { if ((!attemptRun()) && (this.mMaxRetrySeconds > 0)) {
        int retry = getNextRetrySeconds();
        this.mLog.d(CoreBackgroundProcessor.TAG, "Background task will retry in " + retry + "s.");
        // Counting the rescheduled task before the finally decrement keeps the processor's count
        // from dropping to zero while a retry is still pending.
        this.processor.incTaskCount();
        this.processor.mSched.schedule(this, retry, TimeUnit.SECONDS);
      } else {
        this.mLog.d(CoreBackgroundProcessor.TAG, "Background task complete.");
      }
    } catch (RuntimeException ex) {
      CoreAssert.uncaughtExceptionOnApiThread(Thread.currentThread(), ex, CoreBackgroundProcessor.TAG);
      throw ex;
    } catch (Error ex) {
      CoreAssert.uncaughtExceptionOnApiThread(Thread.currentThread(), ex, CoreBackgroundProcessor.TAG);
      throw ex;
    } finally {
      this.processor.decTaskCount();
    }
  }
  
  // Exponential backoff: doubles the delay, bounded by the initial and maximum retry seconds.
  private synchronized int getNextRetrySeconds()
  {
    // For example, with initial 5 and max 60, successive calls give 5 (0 doubled is 0, raised to
    // the initial), 10, 20, 40, 60, 60.
    this.mCurRetrySeconds = Math.max(this.mInitialRetrySeconds, Math.min(this.mCurRetrySeconds * 2, this.mMaxRetrySeconds));
    
    return this.mCurRetrySeconds;
  }
}
