/*
 * A name-keyed map of player services plus one shared index. onDestroy stops and destroys each
 * service, then clears both.
 */
package com.belritix.smartmansions.musicplayer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps MusicServices by name across screens, with the index of the sub-stop being played.
 */
public class AudioManager {

    private final Map<String, MusicService> services = new HashMap<>();
    /**
     * -1 means no sub-stop is selected; onDestroy sets it back to -1.
     */
    private int substopIndex = -1;

    public MusicService getService(String name) {
        return services.get(name);
    }

    /**
     * A service already stored under the same name is replaced without being stopped.
     */
    public void addService(String name, MusicService service) {
        services.put(name, service);
    }

    public void removeService(String name) {
        services.remove(name);
    }

    public int getSubstopIndex() {
        return substopIndex;
    }

    public void setSubstopIndex(int substopIndex) {
        this.substopIndex = substopIndex;
    }

    /**
     * Stops and releases every service it holds.
     */
    public void onDestroy() {
        for (MusicService service : services.values()) {
            service.processStopRequest();
            service.destroy();
        }
        services.clear();
        substopIndex = -1;
    }
}
