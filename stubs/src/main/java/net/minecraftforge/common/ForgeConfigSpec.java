// Stand-in for Forge 47: a config spec whose values are read from, checked against and written to a
// TOML file through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Here the spec itself loads a file once through load; in Forge the config tracker loads it,
 * watches the file and reloads it with ModConfigEvent.Reloading when it changes, which nothing
 * here does.
 */
public class ForgeConfigSpec {
    private final ConfigSpec spec;
    private final Map<List<String>, String> comments;
    private CommentedConfig data;

    private ForgeConfigSpec(ConfigSpec spec, Map<List<String>, String> comments) {
        this.spec = spec;
        this.comments = comments;
    }

    /** Reads the file; a missing file or value, or one the spec refuses, is put back to its default and written. */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file).sync().preserveInsertionOrder().build()) {
            config.load();
            if (!spec.isCorrect(config)) {
                spec.correct(config);
                comments.forEach(config::setComment);
                config.save();
            }
            data = CommentedConfig.copy(config);
        }
    }

    public static class Builder {
        private final ConfigSpec spec = new ConfigSpec();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            spec.define(path, defaultValue);
            return add(new BooleanValue(), path);
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            spec.define(path, defaultValue);
            return add(new ConfigValue<>(), path);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            spec.defineInRange(path, defaultValue, min, max);
            return add(new IntValue(), path);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path,
                Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            spec.defineList(path, defaultSupplier::get, elementValidator);
            return add(new ConfigValue<>(), String.join(".", path));
        }

        private <V extends ConfigValue<?>> V add(V value, String path) {
            value.path = List.of(path.split("\\."));
            if (comment != null) {
                comments.put(value.path, comment);
                comment = null;
            }
            values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            ForgeConfigSpec built = new ForgeConfigSpec(spec, comments);
            values.forEach(value -> value.owner = built);
            return built;
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        ForgeConfigSpec owner;

        public T get() {
            if (owner.data == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return owner.data.get(path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
