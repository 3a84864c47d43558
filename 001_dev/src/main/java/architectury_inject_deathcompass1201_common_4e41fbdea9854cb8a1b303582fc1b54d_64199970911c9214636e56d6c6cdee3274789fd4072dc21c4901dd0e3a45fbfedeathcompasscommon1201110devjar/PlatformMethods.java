/*
 * Always reports the current target as the fixed string "forge"; no other value is returned.
 */
package architectury_inject_deathcompass1201_common_4e41fbdea9854cb8a1b303582fc1b54d_64199970911c9214636e56d6c6cdee3274789fd4072dc21c4901dd0e3a45fbfedeathcompasscommon1201110devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
