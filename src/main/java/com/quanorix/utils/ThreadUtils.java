/*
 * Runs work on the main thread, inline when already there and otherwise by sending a message to a
 * lazily created main-looper handler. The caller can choose to block until the work has run. Also
 * exposes AsyncTask's shared thread pool.
 */
package com.quanorix.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public class ThreadUtils {

	private static Handler mainHandler;

	public static void runOnMainThread(Runnable r, boolean needWaitFinish) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			CountDownLatch latch = null;
			if (needWaitFinish) {
				latch = new CountDownLatch(1);
			}
			Pair<Runnable, CountDownLatch> pair = new Pair<Runnable, CountDownLatch>(r, latch);
			getMainHandler().obtainMessage(1, pair).sendToTarget();
			if (needWaitFinish) {
				try {
					// MainHandler releases the latch after r runs. An interrupt ends the wait
					// early, and r may still run later.
					latch.await();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static Executor getExecutor() {
		return AsyncTask.THREAD_POOL_EXECUTOR;
	}

	private static Handler getMainHandler() {
		// Created lazily under the class lock, so concurrent callers share one handler.
		synchronized (ThreadUtils.class) {
			if (mainHandler == null) {
				mainHandler = new MainHandler();
			}
			return mainHandler;
		}
	}


	private static class MainHandler extends Handler {

		public MainHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					Pair<Runnable, CountDownLatch> pair = (Pair<Runnable, CountDownLatch>) msg.obj;
					pair.first.run();
					if (pair.second != null) {
						pair.second.countDown();
					}
					break;
			}
		}
	}
}
