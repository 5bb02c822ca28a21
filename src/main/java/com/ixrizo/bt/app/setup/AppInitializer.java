package com.ixrizo.bt.app.setup;

/**
 * Called first in BTApplication.onCreate, before the application context is stored, so it takes
 * no context and has nothing to set up yet.
 */
public final class AppInitializer {

    /**
     * Does nothing, so it may be called at any time and any number of times.
     */
    public static void init() {
    }
}
