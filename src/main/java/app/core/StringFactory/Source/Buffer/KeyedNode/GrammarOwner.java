package app.core.StringFactory.Source.Buffer.KeyedNode;

/** The grammar a node belongs to. */
public class GrammarOwner {
}
