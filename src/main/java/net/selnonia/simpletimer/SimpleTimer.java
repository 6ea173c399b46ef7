package net.selnonia.simpletimer;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("simpletimer")
public class SimpleTimer {

    /**
     * Registration is handed to ClientEvents with Forge's loading context.
     */
    public SimpleTimer(FMLJavaModLoadingContext context) {
        // Pass the context to your registration logic
        ClientEvents.register(context);
    }
}
