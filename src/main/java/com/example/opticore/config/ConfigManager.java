package com.example.opticore.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Holds the one shared config and keeps it in opticore.json in the game's config folder.
 */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** Replaced only by load(), at start; the settings screen edits this object in place. */
    public static OpticoreConfigModel CONFIG = new OpticoreConfigModel();

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("opticore.json");
    }

    /**
     * A missing file gives the defaults and is written. An unreadable file gives the defaults and
     * is left as it is, so the game still starts and the user's file is not lost.
     */
    public static void load() {
        Path file = file();
        CONFIG = new OpticoreConfigModel();
        if (Files.notExists(file)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            OpticoreConfigModel loaded = GSON.fromJson(reader, OpticoreConfigModel.class);
            // An empty file reads as null and keeps the defaults.
            if (loaded != null) {
                CONFIG = loaded;
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[Opticore] Could not read " + file + ", using defaults: " + e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(CONFIG));
        } catch (IOException e) {
            System.err.println("[Opticore] Could not save " + file + ": " + e);
        }
    }
}
