/*
 * Defines an extension point where a subclass must implement five abstract operations, each keyed
 * by a context object, a Spec and a Class, and may override the optional ones; callers must handle
 * null from any optional operation that is left unoverridden.
 */
package app.meta.core.model.resolve;

import app.meta.core.model.Target;
import app.meta.core.model.build.Builder;
import app.meta.core.model.Result;
import app.meta.core.core.Selector;
import app.meta.core.core.Matcher;
import app.meta.core.model.Binding;
import app.meta.core.model.Descriptor;
import app.meta.core.model.Node;
import app.meta.core.model.Source;
import app.meta.core.model.cache.Cache;
import app.meta.core.model.handle.Entry;
import app.meta.core.model.handle.Handler;
import app.meta.core.model.lookup.Lookup;
import app.meta.core.model.spec.Spec;
import app.meta.core.model.spec.Token;

// The non-abstract lookups return null unless a subclass overrides them.
public abstract class ResolverBase {

    /**
     * Each subclass must supply these; the context parameter varies between ParserBase, Source and
     * Target.
     */
    public abstract Handler<?> resolve(ParserBase<?> p, Spec spec, Class<?> c);

    public abstract Binding<?> lookup(Source p, Spec spec, Class<?> c);

    public abstract Descriptor bind(Source p, Spec spec, Class<?> c);

    public abstract Node<?> filter(Target p, Spec spec, Class<?> c);

    public abstract Entry parse(ParserBase<?> p, Spec spec, Class<?> c);

    /**
     * Takes no Spec, so any result can depend only on the parser and the class.
     */
    public Cache cache(ParserBase<?> p, Class<?> c) { return null; }

    public Lookup<?, ?> lookupAll(ParserBase<?> p, Spec spec, Class<?> c) { return null; }

    public Result create(ParserBase<?> p, Spec spec, Class<?> c) {
        return null;
    }

    public Matcher<?> match(ParserBase<?> p, Spec spec, Class<?> c) {
        return null;
    }

    public Builder build(ParserBase<?> p, Spec spec, Class<?> c) {
        return null;
    }

    /**
     * Unlike the others, works from a Target and a Token rather than a parser and a Spec.
     */
    public Object apply(Target target, Token token, Class<?> c) {
        return null;
    }

    public Selector select(ParserBase<?> p, Spec spec, Class<?> c) {
        return null;
    }
}
