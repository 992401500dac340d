/*
 * Declares an empty Pivot class with no fields or methods.
 */
package Core.operations;

public class Pivot {
}
