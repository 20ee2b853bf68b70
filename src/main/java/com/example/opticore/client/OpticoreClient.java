package com.example.opticore.client;

import com.example.opticore.config.ConfigManager;
import com.example.opticore.config.FastAccessConfig;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;

/**
 * The client and Mod Menu entrypoints named in fabric.mod.json: the settings are read and cached
 * before the first frame, and Mod Menu opens the settings screen.
 */
public class OpticoreClient implements ClientModInitializer, ModMenuApi {

    @Override
    public void onInitializeClient() {
        ConfigManager.load();
        FastAccessConfig.updateCache();
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ConfigScreenBuilder::createConfigScreen;
    }
}
