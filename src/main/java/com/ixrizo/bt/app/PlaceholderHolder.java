/*
 * Empty package-private class with no fields or methods.
 */
package com.ixrizo.bt.app;

class PlaceholderHolder {
}
