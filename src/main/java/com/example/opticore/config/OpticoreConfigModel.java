package com.example.opticore.config;

/**
 * The settings that ConfigScreenBuilder shows and that ConfigManager saves as JSON. Each default
 * equals the screen's setDefaultValue, so a new file and the screen's reset agree.
 */
public class OpticoreConfigModel {
    public int passiveMobDistanceSq = 4096;
    public int hostileMobDistanceSq = 4096;
    public int armorStandDistanceSq = 1024;
    public int droppedItemDistanceSq = 1024;
    public int miscEntityDistanceSq = 4096;
    public int itemFrame2DDistance = 12;

    public int storageDistanceSq = 4096;
    public int decorativeDistanceSq = 4096;
    public int machineDistanceSq = 4096;

    public boolean aggressiveParticleCulling = true;
    public boolean disableDistantAnimations = true;
    public boolean disableDistantShadows = true;
    public boolean debugMode = false;
    public boolean aggressiveShaderCulling = true;
    public CullMode shaderCullMode = CullMode.AUTO;
    public int manualShaderCullPercentage = 25;
    public boolean enableLoadStabilizer = true;

    public int chunkUpdatesResting = 10;
    public int chunkUpdatesSprinting = 4;
    public int chunkUpdatesElytra = 1;
}
