/*
 * A loader is handed the grammar owner it is to work for.
 */
package app.core.lang.engine.grammar.core;

import app.core.lang.engine.grammar.support.GrammarOwner;

public interface Loader {
    void setOwner(GrammarOwner owner);
}
