/*
 * Holds one compile-time constant; Java inlines such values, so callers read it without loading
 * this class.
 */
package com.jallerio.util;

public class Constants {

    /**
     * Number of notifications the unfiltered notifications request asks for; the same page size as
     * ServerConfig.defaultItemCount.
     */
    public static final int DEFAULT_NOTIFICATIONS_TYPE = 20;
}
