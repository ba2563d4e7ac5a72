/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.solrinix.app;

public class Snippet {
}
