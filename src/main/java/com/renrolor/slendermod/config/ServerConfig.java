/*
 * Mutable static settings whose starting values equal the defaults in SlenderModConfig; they
 * change only when other code assigns them.
 */
package com.renrolor.slendermod.config;

public class ServerConfig
{
    public static boolean playingOnMap = false;
    public static boolean onNightEvent = true;
    public static int nightEventChance = 20;
    public static boolean spawnInHouse = false;
    public static int SlendermanSpawnrateNightEvent = 100;
    public static int stalkNearHouseChance = 50;
    public static boolean VanillaStyleTeleport = false;
}
