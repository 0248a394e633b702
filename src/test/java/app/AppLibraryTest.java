/*
 * Unit tests pinning down four behaviours. A node factory hands out one cached TreeNode per key.
 * GrammarModuleFactory gives a parser only for "grammar" requests. Its init wires a
 * GrammarModuleHost: the loader points back at the module, and the owner receives a binding
 * carrying the loader, state and config. A ResolverBase subclass that implements only its abstract
 * hooks gets null from every other hook called here.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.core.StringFactory.Source.Buffer.KeyedNode.TreeNode;
import app.core.StringFactory.Source.Buffer.KeyedNode.nodes.KeyedNode;
import app.core.lang.engine.grammar.module.grammar.GrammarModuleFactory;
import app.core.lang.engine.grammar.module.grammar.GrammarParser;
import app.core.lang.engine.grammar.module.grammar.GrammarModuleHost;
import app.core.lang.engine.grammar.module.support.support.OwnerBinding;
import app.core.lang.engine.grammar.parse.Request;
import app.core.lang.engine.grammar.support.GrammarOwner;
import app.meta.core.model.Binding;
import app.meta.core.model.Descriptor;
import app.meta.core.model.Node;
import app.meta.core.model.Source;
import app.meta.core.model.Target;
import app.meta.core.model.handle.Entry;
import app.meta.core.model.handle.Handler;
import app.meta.core.model.resolve.ParserBase;
import app.meta.core.model.resolve.ResolverBase;
import app.meta.core.model.spec.Spec;

import org.junit.Test;

public class AppLibraryTest {

    @Test
    public void stringFactoryMakesOneTreeNodePerKey() {
        // The factory is taken from the field of a fresh KeyedNode, so each test run starts with
        // an empty cache.
        KeyedNode.StringFactory factory = new KeyedNode().factory;
        TreeNode title = factory.newNode("title");
        assertEquals("title", title.key);
        assertEquals(TreeNode.class, title.getClass());
        // Asking again for the same key must return the identical instance, while a different key
        // gives a new node.
        assertSame(title, factory.newNode("title"));
        assertNotSame(title, factory.newNode("body"));
    }

    @Test
    public void grammarFactoryGivesAParserOnlyForTheGrammarKind() {
        GrammarModuleFactory factory = new GrammarModuleFactory();
        // Only the "grammar" kind yields a parser; the "lexer" request gets null, not an
        // exception.
        assertTrue(factory.parser(new Request("grammar")) instanceof GrammarParser);
        assertNull(factory.parser(new Request("lexer")));
    }

    /**
     * Owner, state and config are filled before init because the tests expect init to copy them
     * into the owner's binding. A null rule leaves the config empty.
     */
    private static GrammarModuleHost host(GrammarOwner owner, String rule, String body) {
        GrammarModuleHost host = new GrammarModuleHost();
        host.module.owner = owner;
        host.state = "state";
        if (rule != null) host.config.put(rule, body);
        new GrammarModuleFactory().init(host);
        return host;
    }

    @Test
    public void initializeBindsTheLoaderAndAttachesTheConfig() {
        GrammarOwner owner = new GrammarOwner();
        GrammarModuleHost host = host(owner, "expr", "term ('+' term)*");
        // init points the loader at the host's own module instance.
        assertSame(host.module, host.loader.module);
        assertSame(owner, host.module.owner);
        // The binding added by init is expected as the owner's first entry.
        OwnerBinding binding = owner.bindings.get(0);
        assertSame(host.loader, binding.loader);
        assertEquals("term ('+' term)*", binding.config.get("expr"));
        assertEquals("state", binding.state);
    }

    @Test
    public void aRejectedConfigIsResetAndStillAttached() {
        GrammarOwner owner = new GrammarOwner();
        // A body of only whitespace is expected to clear the config map.
        GrammarModuleHost host = host(owner, "expr", " ");
        assertTrue(host.config.isEmpty());
        // assertSame requires the very map the host holds to be attached, not a copy of it.
        assertSame(host.config, owner.bindings.get(0).config);
    }

    @Test
    public void anEmptyConfigOrNoOwnerAttachesNothing() {
        GrammarOwner owner = new GrammarOwner();
        // With an empty config the loader is still bound, but the owner gets no binding.
        GrammarModuleHost empty = host(owner, null, null);
        assertSame(empty.module, empty.loader.module);
        assertTrue(owner.bindings.isEmpty());
        // With no owner, init must still complete and leave the owner null.
        assertNull(host(null, "expr", "term").module.owner);
    }

    /**
     * init takes any Object and casts it, so passing anything other than a GrammarModuleHost ends
     * in ClassCastException.
     */
    @Test(expected = ClassCastException.class)
    public void initializeNeedsAGrammarHost() {
        new GrammarModuleFactory().init(new Object());
    }

    @Test
    public void resolverOptionalHooksAnswerNull() {
        // Implements just the five hooks a subclass has to provide, each returning null.
        ResolverBase resolver = new ResolverBase() {
            public Handler<?> resolve(ParserBase<?> p, Spec s, Class<?> c) { return null; }
            public Binding<?> lookup(Source p, Spec s, Class<?> c) { return null; }
            public Descriptor bind(Source p, Spec s, Class<?> c) { return null; }
            public Node<?> filter(Target p, Spec s, Class<?> c) { return null; }
            public Entry parse(ParserBase<?> p, Spec s, Class<?> c) { return null; }
        };
        ParserBase<String> parser = new ParserBase<String>() {
        };
        // None of the seven calls below reaches the five hooks above. Each must answer null by
        // itself, even with null specs and, for apply, a null parser.
        assertNull(resolver.cache(parser, String.class));
        assertNull(resolver.lookupAll(parser, null, String.class));
        assertNull(resolver.create(parser, null, String.class));
        assertNull(resolver.match(parser, null, String.class));
        assertNull(resolver.build(parser, null, String.class));
        assertNull(resolver.apply(null, null, String.class));
        assertNull(resolver.select(parser, null, String.class));
    }
}
