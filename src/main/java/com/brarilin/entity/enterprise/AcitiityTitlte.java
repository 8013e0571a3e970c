/*
 * Wraps one title string, set at construction, in a public mutable field.
 */
package com.brarilin.entity.enterprise;

public class AcitiityTitlte {
    public AcitiityTitlte(String title) {
        this.title = title;
    }

    public String title;
}
