/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.brarilin.ui.js;

public class JJKWebGenesCollectGuide {

}
