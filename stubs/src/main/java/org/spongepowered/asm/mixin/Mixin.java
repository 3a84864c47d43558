// Stand-in for the SpongePowered Mixin annotation, not Mixin's code: nothing applies mixins here.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    Class<?>[] value();

    boolean remap() default true;
}
