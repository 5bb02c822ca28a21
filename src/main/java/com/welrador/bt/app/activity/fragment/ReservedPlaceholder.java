/*
 * An empty package-private class; it holds no state or behaviour.
 */
package com.welrador.bt.app.activity.fragment;

class ReservedPlaceholder {}
