package app.config;

import java.io.File;

/**
 * 存储配置
 */
public class StorageConfig {

    /**
     * Defaults to false; directory, appName and channel stay null until assigned.
     */
    public static boolean enabled;

    /**
     * 存储目录
     */
    public static File directory;

    public static String appName;

    public static String channel;

}
