/*
 * Builds ISO8583 packets that find their settings by their own application and area names in a map
 * of configurations held by the factory. The lookup happens each time a packet calls getConfig, so
 * configurations added later are still seen. A factory can make itself the shared default, and
 * then response packets are built exactly like request packets.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.finance.packet.ISO8583Config;
import com.landicorp.android.finance.packet.PacketConfig;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.util.HashMap;
import java.util.Map;

public class PacketFactory {
    /**
     * Shared instance, replaced by any factory that calls setDefaultFactorySelf.
     */
    private static PacketFactory defaultFactory = new PacketFactory();
    private Map<String, PacketConfig> configs= null;
    /**
     * Cleared only by setDefaultFactorySelf, after which createResponsePacket returns
     * createPacket's kind.
     */
    private boolean isResponsePacketDifferent = true;


    protected PacketFactory() {
    }

    public static PacketFactory getDefaultFactory() {
        return defaultFactory;
    }

    public void setDefaultFactorySelf() {
        defaultFactory = this;
        isResponsePacketDifferent = false;
    }

    /**
     * The packet resolves its configuration each time it is asked. It gets null when no
     * configuration matches or when the match is not an ISO8583Config.
     */
    public Packet createPacket(SyncedSettings appConfigColle, SyncedSettings sysConfigColle) {
        return new ISO8583LocalPacket(){
            @Override
            public ISO8583Config getConfig() {
                PacketConfig config = PacketFactory.this.getConfig(getApplicationName(), getAreaName());
                if (config == null) {
                    return null;
                }
                if(config instanceof ISO8583Config) {
                    return (ISO8583Config) config;
                }
                return null;
            }
        };
    }

    /**
     * Return the packet instance used for responses; the same kind as
     * {@link #createPacket} unless response packets are different.
     * @param appConfigColle application settings
     * @param sysConfigColle system settings
     * @return packet instance
     */
    public Packet createResponsePacket(SyncedSettings appConfigColle, SyncedSettings sysConfigColle) {
        if(!isResponsePacketDifferent) {
            return createPacket(appConfigColle,sysConfigColle);
        } else {
            // Differs from createPacket's packet only in that isForResponse returns true.
            return new ISO8583LocalPacket(){
                @Override
                public ISO8583Config getConfig() {
                    PacketConfig config = PacketFactory.this.getConfig(getApplicationName(), getAreaName());
                    if (config == null) {
                        return null;
                    }
                    if(config instanceof ISO8583Config) {
                        return (ISO8583Config) config;
                    }
                    return null;
                }

                @Override
                protected boolean isForResponse() {
                    return true;
                }
            };
        }
    }

    /**
     * The key joins the names with '@', so application "pay" and area "cn" look up "pay@cn".
     * Returns null before any config is added.
     */
    public PacketConfig getConfig(String packetApplicationName, String packetAreaName) {
        if(configs == null) {
            return null;
        }
        return configs.get(packetApplicationName + "@" + packetAreaName);
    }

    /**
     * A config with the same application and area replaces the earlier one.
     */
    public void addConfig(PacketConfig config) {
        if (configs == null) {
            configs = new HashMap<>();
        }
        this.configs.put(config.getApplicationName() + "@" + config.getAreaName(), config);
    }

}
