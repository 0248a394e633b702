/*
 * Holds the pieces a grammar module works with: a module context and an empty config made with the
 * host, and a loader and state that stay null until assigned.
 */
package app.core.lang.engine.grammar.module.grammar;

import app.core.lang.engine.grammar.module.lang.ModuleContext;
import app.core.lang.engine.grammar.module.support.GrammarConfig;
import app.core.lang.engine.grammar.module.support.GrammarLoader;

/** The host a GrammarModuleFactory is initialized on. */
public class GrammarModuleHost {
    public ModuleContext module = new ModuleContext();
    public GrammarLoader loader;
    public GrammarConfig config = new GrammarConfig();
    public Object state;
}
