/*
 * Declares an empty class that has no fields, methods or behaviour.
 */
package com.oblalix.jjk.main.placeholder;

public class MainPlaceholder {

}
