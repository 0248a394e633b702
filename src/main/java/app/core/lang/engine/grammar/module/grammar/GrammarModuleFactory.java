/*
 * Gives a module host grammar support: initialization builds a GrammarLoader for the host's module
 * and stores it on the host. A non-empty config is checked against that loader and, when the
 * module has an owner, bound to it together with the host state. Parser requests of kind "grammar"
 * get a GrammarParser and every other kind gets null.
 */
package app.core.lang.engine.grammar.module.grammar;

import app.core.lang.engine.grammar.core.Loader;
import app.core.lang.engine.grammar.core.ModuleFactoryBase;
import app.core.lang.engine.grammar.core.ParserBase;
import app.core.lang.engine.grammar.module.lang.ModuleContext;
import app.core.lang.engine.grammar.module.support.GrammarLoader;
import app.core.lang.engine.grammar.module.support.support.OwnerBinding;
import app.core.lang.engine.grammar.parse.Request;
import app.core.lang.engine.grammar.support.GrammarOwner;

public class GrammarModuleFactory extends ModuleFactoryBase
        implements Loader {
    @Override
    protected void initialize() {
        // context must be a GrammarModuleHost, or this cast throws ClassCastException.
        GrammarModuleHost host = (GrammarModuleHost) context;

        GrammarLoader loader = new GrammarLoader(host.module);

        // The loader is stored before any config check, so the host keeps it even when the config
        // is rejected or empty.
        host.loader = loader;

        if( !host.config.isEmpty() ) {
            if(!loader.accepts(host.config))
                // invalid configuration. reset it.
                host.config.reset();
            ModuleContext module = host.module;
            // Modules without an owner get no binding; attach returns the owner that replaces the
            // current one.
            if(module.owner!=null)
                module.owner = module.owner.attach(
                        new OwnerBinding(loader,host.config,host.state) );
        }
    }

    @Override
    protected ParserBase createParser(Request request) {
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
