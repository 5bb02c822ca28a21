/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ixrizo.bt.app;

class EmptyHolder {
}
