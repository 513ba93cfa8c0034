/*
 * Declares an empty public class with no fields or methods.
 */
package me.miromex.bluethefox.api;

public class Playermovement {}
