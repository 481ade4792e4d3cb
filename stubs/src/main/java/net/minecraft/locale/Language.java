// Stand-in host (Minecraft): en_us translations read from every assets/*/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.*;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import standin.ClassPathResources;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        for (URL url : ClassPathResources.find("assets", "lang/en_us.json")) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    entries.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (IOException e) {
                // A file that cannot be read aborts the whole load here, where the game logs the
                // error and goes on.
                throw new UncheckedIOException(e);
            }
        }
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
