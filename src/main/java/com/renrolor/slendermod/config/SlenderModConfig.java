/*
 * Declares the mod's Forge config spec in one static block. Each value is defined inside the
 * Slenderman Config section, then the section is closed and SPEC is built, so all fields are set
 * once the class loads. The three int values carry ranges that Forge checks against the loaded
 * file.
 */
package com.renrolor.slendermod.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class SlenderModConfig
{
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue cameraGUI;
    public static final ForgeConfigSpec.BooleanValue playingOnMap;
    public static final ForgeConfigSpec.BooleanValue onNightEvent;
    public static final ForgeConfigSpec.BooleanValue spawnInHouse;
    public static final ForgeConfigSpec.BooleanValue vanillaStyleTeleport;
    public static final ForgeConfigSpec.IntValue nightEventChance;
    public static final ForgeConfigSpec.IntValue SlendermanSpawnrateNightEvent;
    public static final ForgeConfigSpec.IntValue stalkNearHouseChance;

    static
    {
        BUILDER.push("Slenderman Config");

        cameraGUI = BUILDER.comment("Show the camera frames").define("cameraGUI", false);
        playingOnMap = BUILDER.comment("Playing on a map: no chapters are placed").define("playingOnMap", false);
        onNightEvent = BUILDER.comment("Night Event").define("onNightEvent", true);
        spawnInHouse = BUILDER.comment("Slenderman can spawn in buildings").define("spawnInHouse", false);
        vanillaStyleTeleport = BUILDER.comment("Slenderman teleports in the vanilla style").define("vanillaStyleTeleport", false);
        // Range 0 to 100, default 20; a value outside the range fails validation and Forge
        // corrects it.
        nightEventChance = BUILDER.comment("Chance for the Night Event to appear each night").defineInRange("nightEventChance", 20, 0, 100);
        // Unlike the other two chances, this one allows values up to 200.
        SlendermanSpawnrateNightEvent = BUILDER.comment("Spawnrate of Slenderman during the Night Event").defineInRange("SlendermanSpawnrateNightEvent", 100, 0, 200);
        stalkNearHouseChance = BUILDER.comment("Chance for Slenderman to stalk you near your house at night").defineInRange("stalkNearHouseChance", 50, 0, 100);

        BUILDER.pop();
        // Built after pop so the section is closed; anything defined on BUILDER afterwards is not
        // part of SPEC.
        SPEC = BUILDER.build();
    }
}
