/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.selsadex;

public class AATApplication {
}
