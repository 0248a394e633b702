/*
 * A parse request that carries one kind string, fixed at construction.
 */
package app.core.lang.engine.grammar.parse;

public class Request {
    public final String kind;

    public Request(String kind) {
        this.kind = kind;
    }
}
