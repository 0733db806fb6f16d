/*
 * Loads the tracking configuration once, on a dedicated "config" handler thread. The
 * TrackSdkConfig.properties asset is read, and its channel_id and distributor_id values are
 * replaced by values found in the installed APK when those exist. The result is published in the
 * volatile config map. Runnables passed to init queue behind the load on the same thread, so they
 * see the finished map; getConfig returns null before that.
 */
package com.quanorix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.HandlerThread;

import com.quanorix.channel.apk.ApkChannelReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelConfigLoader {

	public static final String DISTRIBUTOR_ID = "distributor_id";
	static final String MESSAGE_CHANNEL_ID = "jinkebatchpack-channel_id=";
	static final String MESSAGE_DISTRIBUTOR_ID = "jinkebatchpack-distributor_id=";
	static final String CHANNEL_ID = "channel_id";
	private static volatile Map config;

	private static volatile boolean configLoading = false;
	private static volatile Context appContext;
	private static final Handler workHandler;
	private static Map<String, String> channelInfo;

	static {
		HandlerThread handlerThread = new HandlerThread("config");
		handlerThread.start();
		workHandler = new Handler(handlerThread.getLooper());
	}

	public static void init(final Context context, Runnable r) {
		// Starts at most one load. Once config is set, even to an empty map after a read failure,
		// later calls only queue their runnable.
		if (config == null && !configLoading) {
			configLoading = true;
			appContext = context;
			workHandler.post(new LoadConfigTask());
		}
		// Posted after LoadConfigTask on the same single-threaded looper, so r runs only once
		// loading has finished.
		workHandler.post(r);
	}

	public static String getConfig(String key) {
		// Values are returned through String.valueOf. A missing key or a config that hasn't loaded
		// yet gives null.
		return config != null && config.get(key) != null ? String.valueOf(config.get(key)) : null;
	}


	private static String getApkChannelValue(String key) {
		// The result is cached. If reading throws, channelInfo stays null and the next call tries
		// again.
		if (channelInfo == null) {
			try {
				ApplicationInfo ai = appContext.getApplicationInfo();
				channelInfo = ApkChannelReader.readChannelInfo(new File(ai.sourceDir));
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		return channelInfo == null ? null : channelInfo.get(key);

	}

	private static Map<String, String> readApkChannelInfo() {
		Map<String, String> channelDatas;
		try (ZipFile zipFile = new ZipFile(appContext.getApplicationInfo().sourceDir)) {
			channelDatas = new HashMap();
			Enumeration<? extends ZipEntry> zipEntries = zipFile.entries();
			while (zipEntries.hasMoreElements()) {
				ZipEntry entry = zipEntries.nextElement();
				if (entry.getName().startsWith("META-INF/" + MESSAGE_CHANNEL_ID)) {
					// The value is the rest of the entry name:
					// "META-INF/jinkebatchpack-channel_id=abc" gives "abc". If several entries
					// match, the last one enumerated wins.
					channelDatas.put(CHANNEL_ID, entry.getName().substring(("META-INF/" + MESSAGE_CHANNEL_ID).length()));
				}
				if (entry.getName().startsWith("META-INF/" + MESSAGE_DISTRIBUTOR_ID)) {
					channelDatas.put(DISTRIBUTOR_ID, entry.getName().substring(("META-INF/" + MESSAGE_DISTRIBUTOR_ID).length()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure opening or scanning the APK yields an empty map, so callers never get
			// null.
			channelDatas = new HashMap();
		}
		return channelDatas;
	}

	private static class LoadConfigTask implements Runnable {
		@Override
		public void run() {

			Map loadedConfig = new HashMap();
			try (InputStream in = appContext.getAssets().open("TrackSdkConfig.properties")) {
				Properties propConfig = new Properties();
				propConfig.load(in);
				Map metaInfChannelInfo = null;
				for (Map.Entry<Object, Object> entry : propConfig.entrySet()) {

					final Object key = entry.getKey();
					Object value = entry.getValue();
					// APK channel values override the properties file; the file value is the fallback
					switch ((String) key) {
						case "distributor_id":
							Object distributorValue = getApkChannelValue("distributor_id");
							if (distributorValue != null) {
								value = distributorValue;
							} else {
								//distributor 没有获取成功，尝试使用其他来源获取
								if (metaInfChannelInfo == null) {
									// The zip scan runs at most once per load and is shared by
									// both keys.
									metaInfChannelInfo = readApkChannelInfo();
								}
								if (metaInfChannelInfo.containsKey("distributor_id")) {
									value = metaInfChannelInfo.get(DISTRIBUTOR_ID);
								}
							}
							break;
						case "channel_id":

							Object channelValue = getApkChannelValue("channel_id");
							if (channelValue != null) {
								value = channelValue;
							} else {
								if (metaInfChannelInfo == null) {
									metaInfChannelInfo = readApkChannelInfo();
								}
								if (metaInfChannelInfo.containsKey("channel_id")) {
									value = metaInfChannelInfo.get(CHANNEL_ID);
								}
							}
							break;
					}
					// Only keys present in the properties file are stored. An APK value for a key
					// missing from the file is never added.
					loadedConfig.put(key, value);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			config = loadedConfig;
		}
	}


}
