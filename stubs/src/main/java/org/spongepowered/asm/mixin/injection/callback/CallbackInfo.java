// Stand-in for the SpongePowered CallbackInfo, not Mixin's code.
package org.spongepowered.asm.mixin.injection.callback;

/**
 * Empty, unlike Mixin's, which offers cancel().
 */
public class CallbackInfo {
}
