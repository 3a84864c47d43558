/*
 * Carries one boolean, the blood moon active flag, from server to client. Encode writes it, decode
 * reads it back into a new packet, and handle passes it to BloodMoonEventManager's client state.
 */
package com.yourname.bloodmoon.network;

import com.yourname.bloodmoon.BloodMoonEventManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class BloodMoonSyncPacket {
    private final boolean isBloodMoonActive;
    
    public BloodMoonSyncPacket(boolean isBloodMoonActive) {
        this.isBloodMoonActive = isBloodMoonActive;
    }
    
    public static void encode(BloodMoonSyncPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.isBloodMoonActive);
    }
    
    public static BloodMoonSyncPacket decode(FriendlyByteBuf buffer) {
        return new BloodMoonSyncPacket(buffer.readBoolean());
    }
    
    public static void handle(BloodMoonSyncPacket packet, Supplier<NetworkEvent.Context> context) {
        // Update client-side blood moon state
        context.get().enqueueWork(() -> BloodMoonEventManager.setClientSideBloodMoon(packet.isBloodMoonActive));
        // The state change runs later on the main thread through enqueueWork, but the packet is
        // marked handled now.
        context.get().setPacketHandled(true);
    }
}
