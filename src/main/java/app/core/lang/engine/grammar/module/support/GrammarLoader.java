package app.core.lang.engine.grammar.module.support;

import app.core.lang.engine.grammar.module.lang.ModuleContext;

/** Loads grammar rules into a module. */
public class GrammarLoader {
    public final ModuleContext module;

    public GrammarLoader(ModuleContext module) {
        this.module = module;
    }

    /** A config is accepted when every rule has a name and a body. */
    public boolean accepts(GrammarConfig config) {
        for (java.util.Map.Entry<String, String> rule : config.entrySet()) {
            if (rule.getKey() == null || rule.getKey().isEmpty() || rule.getValue() == null || rule.getValue().trim().isEmpty()) {
                return false;
            }
        }
        return true;
    }
}
