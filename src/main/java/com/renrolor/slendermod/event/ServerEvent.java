/*
 * Subscribes to the Forge event bus for slendermod but declares no handlers.
 */
package com.renrolor.slendermod.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "slendermod")
public class ServerEvent {


}
