/*
 * Declares an empty package-private class with no fields or behaviour.
 */
package com.welrador.bt.app.activity.fragment;

class EmptyPlaceholder {

    EmptyPlaceholder() {
    }
}
