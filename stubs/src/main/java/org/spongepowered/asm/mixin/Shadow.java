// Stand-in for the SpongePowered Shadow annotation, not Mixin's code.
package org.spongepowered.asm.mixin;

public @interface Shadow {
}
