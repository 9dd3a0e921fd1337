/*
 * Turns input strings into DocumentNode trees. It builds a DocumentBuilder from the resolvers,
 * parser factory and names collected in ResolverBuilder, then passes the parsed result through the
 * registered hooks. The builder's collections are taken when the Resolver is constructed, and
 * resolve builds a fresh DocumentBuilder on every call.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ArrayList;
import java.util.Set;

public class Resolver {
    public final List resolvers;
    public final ParserFactory chain;
    public final List hooks;
    public final List names;

    public Resolver(ResolverBuilder builder) {
        // The resolver list is merged with the builder's name set, which starts as
        // DocumentBuilder.defaultTypes().
        this.resolvers = DocumentBuilder.mergeFactories(ResolverBuilder.resolverListOf(builder), ResolverBuilder.namesSetOf(builder));
        this.chain = ResolverBuilder.chainFactoryOf(builder);
        this.hooks = ResolverBuilder.hookListOf(builder);
        this.names = ResolverBuilder.nameListOf(builder);
        // Creates one parser from the chain factory with the names and an empty map, then discards
        // it, so any exception that factory throws for this context surfaces at construction.
        this.chain.create(new DefaultParserContext(this.names, Collections.emptyMap()));
    }

    public final DocumentBuilder build() {
        return new DocumentBuilder(this.resolvers, this.chain, this.names);
    }

    /**
     * A null input goes to InputChecks.fail, and null is returned if that call returns.
     */
    public DocumentNode resolve(String input) {
        if (input != null) {
            DocumentNode result = this.build().parse(input);
            return this.applyHooks(result);
        }
        InputChecks.fail("input must not be null");
        return null;
    }

    public final DocumentNode applyHooks(DocumentNode result) {
        // No hook type is supported: any registered hook fails.
        Iterator iterator = this.hooks.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw new NullPointerException();
        }
        return result;
    }

    public static class ResolverBuilder {
        public final List resolverList = new ArrayList();
        public final List nameList = new ArrayList();
        public final List hookList = new ArrayList();
        public Set namesSet = DocumentBuilder.defaultTypes();
        public ParserFactory chainFactory;

        public static List resolverListOf(ResolverBuilder builder) {
            return builder.resolverList;
        }

        public static Set namesSetOf(ResolverBuilder builder) {
            return builder.namesSet;
        }

        public static ParserFactory chainFactoryOf(ResolverBuilder builder) {
            return builder.getChainFactory();
        }

        public static List hookListOf(ResolverBuilder builder) {
            return builder.hookList;
        }

        public static List nameListOf(ResolverBuilder builder) {
            return builder.nameList;
        }

        public Resolver create() {
            return new Resolver(this);
        }

        /**
         * With no chainFactory set, returns a new factory that produces DefaultContentParser. It
         * is not stored, so every call creates another one.
         */
        public final ParserFactory getChainFactory() {
            ParserFactory factory = this.chainFactory;
            if(factory == null) {
                factory = new ParserFactory() {
                    @Override
                    public ContentParser create(ParserContext context) {
                        return new DefaultContentParser(context);
                    }
                };
            }

            return factory;
        }
    }

}
