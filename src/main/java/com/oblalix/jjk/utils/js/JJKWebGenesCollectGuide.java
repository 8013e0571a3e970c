/*
 * Event with no fields, posted when a page script calls toGenesCollectGuide.
 */
package com.oblalix.jjk.utils.js;

public class JJKWebGenesCollectGuide {
}
