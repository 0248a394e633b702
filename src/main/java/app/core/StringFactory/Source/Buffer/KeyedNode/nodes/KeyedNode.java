/*
 * Defines a tree node that carries its Source, an optional owning KeyedNode, and its own
 * StringFactory and Buffer. The nested factory turns string keys into plain TreeNodes through the
 * base factory's make.
 */
package app.core.StringFactory.Source.Buffer.KeyedNode.nodes;

import app.core.StringFactory.Source.Buffer.KeyedNode.FactoryBase;
import app.core.StringFactory.Source.Buffer.KeyedNode.TreeNode;
import app.core.StringFactory.Source.Buffer.KeyedNode.GrammarOwner;
import app.core.StringFactory.Source.Buffer.KeyedNode.ParserBase;
import app.core.StringFactory.Source.Buffer.KeyedNode.Source;
import app.core.StringFactory.Source.Buffer.core.impl.Buffer;

public class KeyedNode extends TreeNode implements ParserBase {
	private static final long serialVersionUID = 1L;
	/**
	 * Each node gets its own factory instance, and the final field keeps that reference fixed.
	 */
	public final StringFactory factory = new StringFactory();
	public final Buffer buffer = new Buffer();

	public final Source source;
	/**
	 * Null for nodes built by the one-argument or no-argument constructors, so callers of owner()
	 * must handle null.
	 */
	protected final KeyedNode owner;

	@Override
	public GrammarOwner grammar() {
		return grammarOwner;
	}

	@Override
	public Source source() {
		return source;
	}

	public final KeyedNode owner() {
		return owner;
	}

	public KeyedNode(final Source source) {
		this(source, null);
	}

	/**
	 * Creates a fresh Source and chains through the one-argument constructor, so the node has no
	 * owner.
	 */
	public KeyedNode() {
		this(new Source());
	}

	public KeyedNode(Source source, KeyedNode owner) {
		super(null);
		this.source = source;
		this.owner = owner;
	}

	public static final class StringFactory extends FactoryBase {

		@Override
		protected TreeNode createNode(final String key) {
			return new TreeNode(key);
		}

		/**
		 * Goes through FactoryBase.make rather than calling createNode directly.
		 */
		public TreeNode newNode(final String key) {
			return super.make(key);
		}
	}

}
