package app.core.lang.engine.grammar.core;

/** A parser that a module factory creates. */
public interface ParserBase {
}
