// Stand-in for the SpongePowered At annotation, not Mixin's code.
package org.spongepowered.asm.mixin.injection;

public @interface At {
    String value();

    String target() default "";

    int ordinal() default -1;

    Shift shift() default Shift.NONE;

    enum Shift {
        NONE, AFTER
    }
}
