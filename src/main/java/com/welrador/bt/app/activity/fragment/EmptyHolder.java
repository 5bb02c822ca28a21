/*
 * A holder type with no fields or methods.
 */
package com.welrador.bt.app.activity.fragment;

class EmptyHolder {
}
