/*
 * A grammar parser that takes the ParserBase type and adds no members.
 */
package app.core.lang.engine.grammar.module.grammar;

import app.core.lang.engine.grammar.core.ParserBase;

public class GrammarParser implements ParserBase {
}
