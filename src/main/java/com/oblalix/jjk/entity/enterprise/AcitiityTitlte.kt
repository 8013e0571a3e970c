/*
 * Holds one mutable title string and has no other state or behavior.
 */
package com.oblalix.jjk.entity.enterprise

class AcitiityTitlte(var title: String)
