/*
 * Declares an empty class named test with no fields or methods.
 */
package mdb;

public class test {
}
