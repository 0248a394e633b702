package app.core.StringFactory.Source.Buffer.KeyedNode;

/** Where a node's text comes from. */
public class Source {
}
