package app.core.lang.engine.grammar.module.support;

import java.util.LinkedHashMap;

/** Grammar rules by name, each with its body. */
public class GrammarConfig extends LinkedHashMap<String, String> {
    public void reset() {
        clear();
    }
}
