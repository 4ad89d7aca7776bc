package com.evdatix.alofriendmake;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
