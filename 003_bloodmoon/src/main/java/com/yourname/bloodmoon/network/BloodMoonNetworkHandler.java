/*
 * Holds the mod's single SimpleChannel and registers its one message type. It also sends the blood
 * moon active flag from a server level to every client in that level's dimension. A client and
 * server connect on this channel only when both report protocol version "1".
 */
package com.yourname.bloodmoon.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class BloodMoonNetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("bloodmoon", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    
    private static int packetId = 0;
    
    public static void register() {
        // The sync packet takes id 0 and packetId moves to 1, so register must run before any
        // send.
        INSTANCE.registerMessage(packetId++, BloodMoonSyncPacket.class,
            BloodMoonSyncPacket::encode,
            BloodMoonSyncPacket::decode,
            BloodMoonSyncPacket::handle
        );
    }
    
    public static void syncBloodMoonState(ServerLevel level, boolean isActive) {
        if (!level.f_46443_) {
            INSTANCE.send(
                PacketDistributor.DIMENSION.with(level::m_46472_),
                new BloodMoonSyncPacket(isActive)
            );
        }
    }
}
