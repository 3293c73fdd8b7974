/*
 * A named meta-data entry with its expected value; the name is kept by NamedComponent.
 */
package com.vivo.unionsdk.manifest;

/** A meta-data entry of the reference manifest. */
public class MetaEntry extends NamedComponent {
    private final String value;

    public MetaEntry(String name, String value) {
        super(name);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
