/*
 * Lets a parser report the grammar owner and source it works on.
 */
package app.core.StringFactory.Source.Buffer.KeyedNode;

public interface ParserBase {
    GrammarOwner grammar();

    Source source();
}
