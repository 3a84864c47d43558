// Stand-in for the SpongePowered Inject annotation, not Mixin's code.
package org.spongepowered.asm.mixin.injection;

public @interface Inject {
    String[] method();

    At[] at();
}
