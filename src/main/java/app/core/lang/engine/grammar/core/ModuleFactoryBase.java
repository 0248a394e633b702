package app.core.lang.engine.grammar.core;

import app.core.lang.engine.grammar.parse.Request;

/** A factory set up on a host context, then asked for parsers by request. */
public abstract class ModuleFactoryBase {
    protected Object context;

    public final void init(Object context) {
        this.context = context;
        initialize();
    }

    public final ParserBase parser(Request request) {
        return createParser(request);
    }

    protected abstract void initialize();

    protected abstract ParserBase createParser(Request request);
}
