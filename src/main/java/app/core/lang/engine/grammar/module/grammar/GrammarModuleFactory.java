package app.core.lang.engine.grammar.module.grammar;

import app.core.lang.engine.grammar.core.ModuleFactoryBase;
import app.core.lang.engine.grammar.core.ParserBase;
import app.core.lang.engine.grammar.parse.Request;
import app.core.lang.engine.grammar.support.GrammarOwner;

public class GrammarModuleFactory extends ModuleFactoryBase
        implements app.core.lang.engine.grammar.core.Loader {
    @Override
    protected void initialize() {
        // context must be an iseGrammarModuleFactory, or this cast throws ClassCastException.
        iseGrammarModuleFactory host = (iseGrammarModuleFactory)context;

        app.core.lang.engine.grammar.module.support.GrammarLoader loader = new app.core.lang.engine.grammar.module.support.GrammarLoader(host.module);

        // The loader is stored on host even when config is empty.
        host.loader = loader;

        if( !host.config.isEmpty() ) {
            // A rejected config is reset, then still bound to the owner below.
            if(!loader.accepts(host.config))
                // invalid configuration. reset it.
                host.config.reset();
            app.core.lang.engine.grammar.module.lang.ModuleContext host2 = host.module;
            // With no owner, nothing is attached; otherwise attach's result replaces the owner.
            if(host2.owner!=null)
                host2.owner = host2.owner.attach(
                        new app.core.lang.engine.grammar.module.support.support.OwnerBinding(loader,host.config,host.state) );
        }
    }

    @Override
    protected ParserBase createParser(Request request) {
        // Only the "grammar" kind gets a parser; any other kind yields null.
        if(request.kind.equals("grammar"))
            return new GrammarParser();
        else
            return null;
    }

    @Override
    public final void setOwner(GrammarOwner host) {
        // the owner is not recorded
    }
}
