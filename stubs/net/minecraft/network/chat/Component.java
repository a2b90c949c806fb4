// Stand-in for Minecraft's Component: a text, literal or shown from the loaded mod's en_us lang file.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static void loadLanguage(String modId) throws Exception {
        try (Reader reader = new InputStreamReader(
                Component.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), StandardCharsets.UTF_8)) {
            LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    public static Component literal(String text) {
        return new Component(null, new Object[] {text});
    }

    public String getString() {
        if (key == null) return (String) args[0];
        Object[] shown = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        // Any java.util.Formatter pattern works here, where Minecraft's translations take only %s
        // and %1$s-style arguments.
        return LANGUAGE.containsKey(key) ? String.format(LANGUAGE.get(key), shown) : key;
    }
}
