/*
 * Carries one module's grammar owner, which starts out null.
 */
package app.core.lang.engine.grammar.module.lang;

import app.core.lang.engine.grammar.support.GrammarOwner;

public class ModuleContext {
    public GrammarOwner owner;
}
