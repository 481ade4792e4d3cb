// Stand-in host (NeoForge): a config's values, read from and written to a plain TOML file.
package net.neoforged.neoforge.common;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.Function;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Reads the file (written with the defaults when absent); a value that is missing or unreadable takes its default, a number out of range its nearest bound. */
    public void load(Path file) {
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                StringBuilder text = new StringBuilder();
                for (ConfigValue<?> value : values) {
                    text.append("#").append(value.comment).append("\n#Range: ").append(value.min).append(" ~ ").append(value.max)
                            .append("\n").append(value.name).append(" = ").append(value.defaultValue).append("\n\n");
                }
                Files.writeString(file, text);
            }
            Map<String, String> read = new HashMap<>();
            for (String line : Files.readAllLines(file)) {
                String trimmed = line.strip();
                int eq = trimmed.indexOf('=');
                // Section headers are skipped, so keys match by bare name; NeoForge nests values
                // under their pushed path.
                if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith("[") || eq < 0) continue;
                read.put(trimmed.substring(0, eq).strip(), trimmed.substring(eq + 1).strip());
            }
            // Corrected or defaulted values are not written back to the file, while NeoForge saves
            // the corrected config.
            values.forEach(value -> value.read(read.get(value.name)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final String name;
        private final String comment;
        private final T defaultValue;
        private final T min;
        private final T max;
        private final Function<String, T> parser;
        private T value;

        ConfigValue(String name, String comment, T defaultValue, T min, T max, Function<String, T> parser) {
            this.name = name;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.parser = parser;
            this.value = defaultValue;
        }

        void read(String text) {
            value = defaultValue;
            if (text == null) return;
            try {
                T parsed = parser.apply(text);
                value = parsed.compareTo(min) < 0 ? min : parsed.compareTo(max) > 0 ? max : parsed;
            } catch (NumberFormatException ignored) {
            }
        }

        /**
         * Gives the default before any load, whereas NeoForge throws IllegalStateException when
         * the config is not loaded yet.
         */
        public T get() { return value; }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String name, String comment, int defaultValue, int min, int max) {
            super(name, comment, defaultValue, min, max, Integer::parseInt);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String name, String comment, double defaultValue, double min, double max) {
            super(name, comment, defaultValue, min, max, Double::parseDouble);
        }
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(name, comment, defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(name, comment, defaultValue, min, max));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }
}
