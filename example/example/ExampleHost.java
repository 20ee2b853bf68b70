/*
 * Reads fabric.mod.json from the classpath to find the client entrypoint, the Mod Menu entrypoint
 * and the first client mixin class, builds each by reflection and calls it the way the loaders
 * would. main runs start() before opening the settings screen, so the screen is built from the
 * loaded config. It then prints every category, applies the Label=value arguments to entries found
 * by label across all categories, and saves once if any were given. Last, it renders one frame per
 * remaining argument and prints the flags and frustum the hook left.
 */
package example;

import com.example.opticore.compat.OpticoreCompat;
import com.example.opticore.config.FastAccessConfig;
import com.example.opticore.mixin.MixinLevelRenderer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.ConfigScreen;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_243;
import net.minecraft.class_4184;
import net.minecraft.class_4604;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The example that plays the host (the game, Fabric Loader, Mod Menu and Mixin can't run here),
 * joining the mod's classes through fabric.mod.json as they would. An argument Label=value changes
 * that setting; any other is one frame's chunk statistics text.
 */
public class ExampleHost {

    public static void main(String[] args) throws Exception {
        start();
        ConfigScreen screen = openSettings();
        for (ConfigCategory category : screen.getCategories()) {
            System.out.println("[" + category.getTitle() + "]");
            // A fresh map per category lists only that category's own entries, with sub-categories
            // flattened; "(locked)" marks an entry whose requirement is false right now.
            collect(category.getEntries(), new LinkedHashMap<>()).forEach((label, entry) -> System.out.println(
                    "  " + label + " = " + entry.getValue() + (entry.isEditable() ? "" : " (locked)")));
        }

        Map<String, AbstractConfigListEntry<?>> entries = entries(screen);
        boolean edited = false;
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq < 0) {
                continue;
            }
            // Set before the attempt, so even a refused edit still leads to the save below.
            edited = true;
            try {
                set(Objects.requireNonNull(entries.get(arg.substring(0, eq)), "no such entry"), arg.substring(eq + 1));
                System.out.println("set " + arg);
            } catch (RuntimeException e) {
                System.out.println("refused " + arg + ": " + e.getMessage());
            }
        }
        if (edited) {
            // Runs the saving runnable once for all edits, then shows the file as written.
            screen.saveAll();
            System.out.println("saved:\n" + Files.readString(FabricLoader.getInstance().getConfigDir().resolve("opticore.json")));
        }

        class_4184 camera = new class_4184(new class_243(8.5, 70, -3.25));
        for (String arg : args) {
            if (arg.indexOf('=') < 0) {
                // Frames run after the save, so every Label=value argument already applies
                // wherever it stands; the stutter flag carries over from one frame to the next.
                renderFrame(arg, camera);
                class_4604 frustum = OpticoreCompat.currentFrustum;
                System.out.printf("frame \"%s\": isStutterRisk=%s chunkLoadingBusy=%s frustum at (%s, %s, %s)%n",
                        arg, FastAccessConfig.isStutterRisk, FastAccessConfig.chunkLoadingBusy,
                        frustum.x, frustum.y, frustum.z);
            }
        }
    }

    /** As Fabric Loader at start: the client entrypoint. */
    public static void start() throws Exception {
        ((ClientModInitializer) entrypoint("client")).onInitializeClient();
    }

    /** As Mod Menu: the settings screen, opened with no parent. */
    public static ConfigScreen openSettings() throws Exception {
        // The cast needs the factory to return a ConfigScreen; null means there is no parent
        // screen.
        return (ConfigScreen) ((ModMenuApi) entrypoint("modmenu")).getModConfigScreenFactory().create(null);
    }

    /** Every entry of the screen by label; a sub-category gives its entries. */
    public static Map<String, AbstractConfigListEntry<?>> entries(ConfigScreen screen) {
        Map<String, AbstractConfigListEntry<?>> entries = new LinkedHashMap<>();
        screen.getCategories().forEach(category -> collect(category.getEntries(), entries));
        return entries;
    }

    /**
     * As Mixin would: the handler that the mixins file lists at the head of
     * class_761.method_22710, on a renderer whose method_3289 gives this frame's text.
     */
    public static void renderFrame(String stats, class_4184 camera) throws Exception {
        // Two lookups: fabric.mod.json names the mixins file as the first entry of "mixins", and
        // that file gives the package and, as its first "client" entry, the class name; later
        // entries are not used.
        JsonObject mixins = read(read("fabric.mod.json").getAsJsonArray("mixins").get(0).getAsString());
        Class<?> mixin = Class.forName(mixins.get("package").getAsString() + "."
                + mixins.getAsJsonArray("client").get(0).getAsString());
        // Takes the first declared method whose @Inject targets method_22710; getDeclaredMethods
        // has no fixed order, and if none matches, orElseThrow throws NoSuchElementException.
        Method hook = Arrays.stream(mixin.getDeclaredMethods())
                .filter(m -> m.isAnnotationPresent(Inject.class)
                        && Arrays.asList(m.getAnnotation(Inject.class).method()).contains("method_22710"))
                .findFirst().orElseThrow();
        hook.setAccessible(true);
        MixinLevelRenderer renderer = new MixinLevelRenderer() {
            @Override
            public String method_3289() {
                return stats;
            }
        };
        // Arguments go in the handler's parameter order; only the renderer, the camera and the
        // text carry data, and the rest are nulls, identity matrices, a Vector4f of ones, false
        // flags and a non-cancellable CallbackInfo.
        hook.invoke(renderer, null, null, false, camera, new Matrix4f(), new Matrix4f(), new Matrix4f(), null,
                new Vector4f(1), false, new CallbackInfo("method_22710", false));
    }

    private static JsonObject read(String resource) throws Exception {
        // The leading "/" resolves from the classpath root, not the example package; a missing
        // resource gives a null stream, which the reader rejects with NullPointerException.
        try (InputStreamReader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/" + resource))) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object entrypoint(String name) throws Exception {
        // Each call makes a new instance of the first class listed under that name, so start() and
        // openSettings() each get their own object.
        return Class.forName(read("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray(name)
                .get(0).getAsString()).getDeclaredConstructor().newInstance();
    }

    private static Map<String, AbstractConfigListEntry<?>> collect(List<AbstractConfigListEntry<?>> list,
            Map<String, AbstractConfigListEntry<?>> into) {
        for (AbstractConfigListEntry<?> entry : list) {
            if (entry instanceof SubCategoryListEntry sub) {
                collect(sub.getValue(), into);
            } else {
                // Keyed by the label's text; a repeated label replaces the earlier entry but keeps
                // the first one's position.
                into.put(entry.getFieldName().toString(), entry);
            }
        }
        return into;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> void set(AbstractConfigListEntry<T> entry, String text) {
        Object value = entry.getValue();
        // Boolean.valueOf would turn any other text into false, so such text is refused here
        // instead of silently saving false; the regex is case-sensitive, so "TRUE" is refused too.
        if (value instanceof Boolean && !text.matches("true|false")) {
            throw new IllegalArgumentException("takes true or false");
        }
        // The current value's type picks the parse: "40" gives Integer 40, and "forty" throws
        // NumberFormatException; anything that is not an Integer or a Boolean is taken as an enum,
        // so "MANUAL" must match a constant's name exactly.
        entry.setValue((T) (value instanceof Integer ? Integer.valueOf(text) : value instanceof Boolean
                ? Boolean.valueOf(text) : Enum.valueOf(((Enum) value).getDeclaringClass(), text)));
    }
}
