/*
 * Base class for service commands. The command name is the subclass's simple name, and the
 * parameters live in one mutable map.
 */
package com.vivo.unionsdk.cmd;

import java.util.HashMap;
import java.util.Map;

/** A command for the bound service: its name (the class's) and its parameters. */
public abstract class BaseCommand {
    protected final HashMap<String, Object> params = new HashMap<>();

    public String getName() {
        // For example, QueryOrderCommand sends "QueryOrderCommand", the name that CommandClient
        // matches answers against.
        return getClass().getSimpleName();
    }

    public void setCommandParams(Map map) {
        // Replaces all parameters; null leaves the map empty.
        params.clear();
        if (map != null) {
            params.putAll(map);
        }
    }

    public Map getCommandParams() {
        return params;
    }

    @Override
    public String toString() {
        return getName() + params;
    }
}
