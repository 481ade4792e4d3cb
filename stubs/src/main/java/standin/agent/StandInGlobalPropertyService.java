// Stand-in host: Mixin's global properties (a service Mixin requires), kept in a plain map.
package standin.agent;

import java.util.*;

import org.spongepowered.asm.service.*;

public class StandInGlobalPropertyService implements IGlobalPropertyService {
    private final Map<String, Object> properties = new HashMap<>();

    private record Key(String name) implements IPropertyKey {
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @Override public void setProperty(IPropertyKey key, Object value) { properties.put(((Key) key).name(), value); }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) { Object value = getProperty(key); return value == null ? defaultValue : value.toString(); }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(((Key) key).name(), defaultValue); }
}
