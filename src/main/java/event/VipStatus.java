/*
 * Holds one shared VipStatusData instance and a shared concurrent map.
 */
package event;

import java.util.concurrent.ConcurrentHashMap;

public abstract class VipStatus {
    public static final VipStatusData INSTANCE = new VipStatusData();
    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();
}
