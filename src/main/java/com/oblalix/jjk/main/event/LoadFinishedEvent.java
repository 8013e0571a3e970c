/*
 * Empty event type that carries no data; only its class identifies it.
 */
package com.oblalix.jjk.main.event;

public class LoadFinishedEvent {

}
