package app.core.lang.engine.grammar.support;

import app.core.lang.engine.grammar.module.support.support.OwnerBinding;

import java.util.ArrayList;
import java.util.List;

/** Owns a grammar and the loader bindings attached to it. */
public class GrammarOwner {
    public final List<OwnerBinding> bindings = new ArrayList<>();

    public GrammarOwner attach(OwnerBinding binding) {
        bindings.add(binding);
        return this;
    }
}
