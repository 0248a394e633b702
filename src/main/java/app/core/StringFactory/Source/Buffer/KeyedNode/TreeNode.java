package app.core.StringFactory.Source.Buffer.KeyedNode;

/** A node named by its key. */
public class TreeNode {
    public final String key;
    protected GrammarOwner grammarOwner;

    public TreeNode(String key) {
        this.key = key;
    }
}
