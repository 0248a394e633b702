package app.core.lang.engine.grammar.module.support.support;

import app.core.lang.engine.grammar.module.support.GrammarConfig;
import app.core.lang.engine.grammar.module.support.GrammarLoader;

/** A loader bound to an owner with its config and state. */
public class OwnerBinding {
    public final GrammarLoader loader;
    public final GrammarConfig config;
    public final Object state;

    public OwnerBinding(GrammarLoader loader, GrammarConfig config, Object state) {
        this.loader = loader;
        this.config = config;
        this.state = state;
    }
}
