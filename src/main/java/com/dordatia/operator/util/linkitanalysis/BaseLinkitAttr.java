package com.dordatia.operator.util.linkitanalysis;

/**
 * Base of the attribute groups parsed from a LinKIT "mget all" answer (ports, protocols, system).
 * Each group keeps its own alias, which Analysis reads through getAlias rather than by field name.
 */
public abstract class BaseLinkitAttr {

    /**
     * Null until an alias line is parsed; reset empties it.
     */
    private String alias;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Empties the parsed state before a new answer is read.
     */
    public void reset() {
        alias = "";
    }
}
