/*
 * Holds a component's class name, fixed at construction; PackageData keys its service maps by it.
 */
package com.vivo.unionsdk.manifest;

/** A manifest component known by its class name. */
public class NamedComponent {
    private final String name;

    public NamedComponent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
