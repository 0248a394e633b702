package app.core.StringFactory.Source.Buffer.KeyedNode;

import java.util.HashMap;
import java.util.Map;

/** Makes one node per key: a key asked for again gets the node made the first time. */
public abstract class FactoryBase {
    private final Map<String, TreeNode> nodes = new HashMap<>();

    protected abstract TreeNode createNode(String key);

    protected TreeNode make(String key) {
        return nodes.computeIfAbsent(key, this::createNode);
    }
}
