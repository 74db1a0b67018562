/*
 * Declares an empty final class with no members or behavior.
 */
package com.eltario.venuciaapp;

public final class EmptyHolder {

}
